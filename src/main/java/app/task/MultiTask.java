/*
 * Runs one of several unrelated UI actions picked by an integer type, casting the one shared
 * target to whatever class that branch expects. Type 0 asks the activity's web view for a script
 * value and hands the answer to an async callback. Type 1 starts a progress generator, type 2
 * builds and shows a non-cancelable saving-progress dialog, and type 3 is a self-reposting tick
 * that advances simulated progress. Types 4 and 5 show a scroll bar and a file tip, and types
 * below 0 or above 7 evict idle OkHttp connections. A target that does not match its type fails
 * with ClassCastException inside run.
 */
package app.task;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.StringLogHelpers;
import androidx.core.content.ContextCompat;

import app.base.ClickDispatcher;
import app.base.TaskHolder;
import app.base.UiTaskRunnable2;
import app.convert2.AppDeps;
import app.cad.PluginLoadCallback;
import app.dialog.DialogClickListener;
import app.dialog3.DialogUtils;
import app.dialog3.StateDescriptionDelegate;
import app.dialog3.VigourAlertDialogBuilder;
import app.download.DownloadDialogHolder;
import app.progress.ActionListener;
import app.progress.ProgressGenerator;
import ui.button.ButtonAccessibilityDelegate;

import com.torviria.core.utils.TextWeightUtils;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.dialog.R;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

import okhttp3.ConnectionPool;

import app.document.FontAndNavBarUtils;

/** @noinspection ALL*/
public final class MultiTask implements Runnable {

    /**
     * Object the chosen branch acts on; its runtime class must match the cast used by the branch
     * for the type.
     */
    public final Object target;

    /**
     * Branch selector read by run; fixed at construction.
     */
    public final int type;

    /**
     * Stores both values unchecked, so a type/target mismatch only surfaces when run casts the
     * target.
     */
    public MultiTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {

        switch (this.type) {
            case 0: {
                FenbevoDownloadCallback fenbevoDownloadCallback = (FenbevoDownloadCallback) this.target;
                OfficeActivity activity = fenbevoDownloadCallback.activity;

                // The script result arrives asynchronously in ExportDataCallback, which wraps this
                // task.
                activity.webView.evaluateJavascript("window.fenbevoData", new ExportDataCallback(this));

                break;
            }
            case 1: {
                UiTaskRunnable2 uiTaskRunnable2 = (UiTaskRunnable2) this.target;

                // The generator is reached through the UI task's target, which must be a download
                // callback; start is skipped while the activity has no generator.
                ProgressGenerator progressGenerator = ((FenbevoDownloadCallback) uiTaskRunnable2.target).activity.progressGenerator;
                if (progressGenerator != null) {
                    progressGenerator.start();
                }
            }

            break;
            case 2: {
                final DownloadDialogHolder self = (DownloadDialogHolder) this.target;

                Dialog dialog = self.dialog;

                // A new dialog is built only when none exists or the last one is hidden; otherwise
                // run returns at once, so repeated posts never stack two dialogs.
                if (dialog == null || !dialog.isShowing()) {
                    Context context = self.context;

                    VigourAlertDialogBuilder binding = new VigourAlertDialogBuilder(context, -2);

                    // The builder is kept on the holder so the text-size and color steps further
                    // down can reach its views.
                    self.binding = binding;

                    binding.flags |= 0x200;
                    Context context2 = binding.context;

                    binding.setTransportMessage(context2.getText(com.vivo.alldocuments.R.string.saving_plz_wait));

                    binding.setCancelableImpl(false);
                    binding.flags |= 0x1000;

                    // Content views are created lazily; this makes sure scrollView exists before
                    // it is passed to setCustomView.
                    if (binding.scrollView == null) {
                        binding.initContentView();
                    }

                    ContextWrapper contextWrapper = binding.context;
                    // The layout id comes from the dialog theme attribute, falling back to the
                    // default progress layout, and the TypedArray is recycled as soon as it has
                    // been read.
                    TypedArray typedArray = contextWrapper.obtainStyledAttributes(null, R.styleable.VDialog, 0, R.style.Vigour_VDialog_Alert);

                    int resourceId = typedArray.getResourceId(R.styleable.VDialog_vigourProgressLayout, R.layout.torviria_dialog_vigour_progress_layout);

                    typedArray.recycle();
                    View view = View.inflate(contextWrapper, resourceId, null);

                    RelativeLayout contentProgressLayout = (RelativeLayout) view.findViewById(R.id.content_progress_layout);
                    LinearLayout contentLayoutProgressbar = (LinearLayout) view.findViewById(R.id.content_progress_layout_progressbar);
                    // The holder's target is cast to VProgressBar for setup, while its value is
                    // the View added to the layout and given padding below.
                    binding.loadingIndicator = new TaskHolder(contextWrapper, 1);
                    VProgressBar vProgressBar = (VProgressBar) binding.loadingIndicator.target;
                    if (vProgressBar != null) {
                        vProgressBar.prepareHorizontal();
                    }

                    // Full width and 10 dp tall, with 3 dp top and bottom padding applied on the
                    // next line.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, FontAndNavBarUtils.dpToPx(10));

                    ((View) binding.loadingIndicator.value).setPadding(((View) binding.loadingIndicator.value).getPaddingLeft(), FontAndNavBarUtils.dpToPx(3.0f), ((View) binding.loadingIndicator.value).getPaddingRight(), FontAndNavBarUtils.dpToPx(3.0f));

                    contentLayoutProgressbar.addView((View) binding.loadingIndicator.value, layoutParams);
                    binding.descText = (TextView) view.findViewById(R.id.content_progress_layout_num);
                    binding.percentText = (TextView) view.findViewById(R.id.content_progress_layout_percent);

                    TextWeightUtils.applyTextWeight(binding.descText, 65);
                    TextWeightUtils.applyTextWeight(binding.percentText, 65);

                    ((View) binding.loadingIndicator.value).setAccessibilityDelegate(new StateDescriptionDelegate(contentProgressLayout));
                    // Accessibility delegates are set both on the bar and on its surrounding
                    // layout.
                    contentProgressLayout.setAccessibilityDelegate(new ButtonAccessibilityDelegate(1, binding));
                    binding.contentLayout.addView(view);
                    binding.setCustomView(binding.scrollView);

                    VProgressBar vProgressBar2 = (VProgressBar) ((View) binding.loadingIndicator.value);
                    // The negative button gets no listener; the positive cancel button gets a
                    // DialogClickListener that receives this task.
                    binding.setNegativeButtonImpl(com.vivo.alldocuments.R.string.waiting_background, null);
                    binding.setPositiveButtonImpl(com.vivo.alldocuments.R.string.common_cancel, new DialogClickListener(2, this));
                    // create() runs only after content and buttons are configured, and storing the
                    // dialog lets the isShowing check above find it on the next run.
                    self.dialog = binding.create();
                    if (vProgressBar2 != null) {
                        // Switches the bar to determinate mode with the app's progress drawable
                        // and makes it follow the locale's layout direction.
                        vProgressBar2.setIndeterminate(false);
                        Drawable drawable = ContextCompat.getDrawable(self.context, com.vivo.alldocuments.R.drawable.progress_bar_drawable);
                        if (drawable != null) {
                            vProgressBar2.setProgressDrawable(drawable);
                        }
                        vProgressBar2.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
                    }

                    TextView textView = self.binding.transportText;
                    textView.setTextSize(15.0f);
                    self.binding.descText.setTextSize(12.0f);
                    self.binding.percentText.setTextSize(12.0f);

                    textView.setTextColor(self.dialog.getContext().getColor(com.vivo.alldocuments.R.color.download_desc_text_color));

                    // Both outside touches and the back press are blocked.
                    self.dialog.setCanceledOnTouchOutside(false);
                    self.dialog.setCancelable(false);
                    // The shared static flag is set just before show and is not reset anywhere
                    // here.
                    DialogUtils.sTorviRiaEnabled = true;
                    self.dialog.show();
                    // The positive button is looked up after show(), and this replaces the click
                    // listener the button had.
                    self.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(29, this));

                    break;
                } else {
                    return;
                }
            }

            case 3: {
                ProgressGenerator self = (ProgressGenerator) this.target;
                // Once stopped, the tick neither advances nor reposts, which ends the loop.
                if (self.stopped) {
                    break;
                }

                // While the task manager reports running, progress holds still and the runnable is
                // reposted after the current delay; removing pending copies first keeps exactly
                // one tick queued.
                if (AppDeps.taskManager.isRunning()) {
                    self.handler.removeCallbacks(this);
                    self.handler.postDelayed(this, self.delay);
                } else {
                    // Each tick adds 1. The delay rises to 2000 ms past 65 and to 5000 ms past 80,
                    // so at 81 both checks pass and the 5000 ms value wins. When the value reaches
                    // 91 the generator stops without reposting or reporting, so listeners see at
                    // most 90.
                    float progress = self.progress + 1.0f;
                    self.progress = progress;
                    if (progress > 90) {
                        self.stop();
                    } else {
                        if (progress > 65) {
                            self.delay = 2000;
                        }

                        if (progress > 80) {
                            self.delay = 5000;
                        }

                        self.handler.removeCallbacks(this);
                        self.handler.postDelayed(this, self.delay);

                        ActionListener actionListener = self.listener;

                        if (actionListener != null) {
                            // The listener is optional, and the float progress is cut to an int
                            // when reported.
                            actionListener.onProgress((int) self.progress);
                        }

                    }
                }

                break;
            }
            case 4:
                ((VFastNestedScrollView) this.target).setScrollBarShow(true);
                break;
            case 5:
                // The tip is shown on the loading activity held by the plugin callback's owner.
                ZWLoadingActivity.showThirdFileTip(((PluginLoadCallback) this.target).owner.loadingActivity);
                break;
            case 6:
                break;
            case 7:

                StringLogHelpers.notifyListener(this.target);
                SystemClock.uptimeMillis();

                throw null;
            default:
                // The served okhttp schedules its own pool cleanup; this branch only evicts the
                // idle connections of the given pool.
                ((ConnectionPool) this.target).evictAll();
                break;
        }
    }
}
