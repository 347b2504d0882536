/*
 * Abstract base for building themed dialogs: the constructor wraps the caller's context in a theme
 * and passes it through the device-type resource mapping, and subclasses supply the concrete
 * dialog through the abstract setters, create and show. setLoadingMessage and setTransportMessage
 * build a shared scrolling column on first use, append their own inflated views to it, record a
 * bit in flags and hand the scroll view to setCustomView. applyWindowStyle later reads those flag
 * bits to adjust the created dialog's window, so it must run after the message setters.
 */
package app.dialog3;

import android.view.Gravity;
import com.torviria.core.utils.TextWeightUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.resmap.ResMapManager;
import com.torviria.widget.dialog.R;
import app.base.TaskHolder;
import app.reflect.ReflectionUtils;
import dialog.PrivacyClickListener;

public abstract class DialogBuilder {
    public ContextWrapper context;
    public DialogInterface.OnShowListener showListener = null;
    /**
     * Bit set of content kinds added so far: 8192 after setLoadingMessage and 512 after
     * setTransportMessage; applyWindowStyle tests it.
     */
    public int flags = 0;
    /**
     * Null until initContentView first runs; the message setters check it so the content column is
     * built only once and reused by later calls.
     */
    public ScrollView scrollView = null;
    public LinearLayout contentLayout = null;
    public TaskHolder loadingIndicator = null;
    public TextView descText = null;
    public TextView percentText = null;
    public TextView titleText = null;
    public TextView transportText = null;
    public DialogListAdapter listAdapter = null;
    public final DialogShowListener dialogShowListener = new DialogShowListener(0, this);

    public abstract Dialog create();

    public abstract DialogBuilder setCancelable(boolean z);

    public abstract DialogBuilder setCustomView(View view);

    public abstract DialogBuilder setIcon(Drawable drawable);

    public abstract DialogBuilder setIconRes(int i);

    public abstract DialogBuilder setMessage(CharSequence charSequence);

    public abstract DialogBuilder setMessageRes(int i);

    public abstract DialogBuilder setNegativeButton(CharSequence charSequence, PrivacyClickListener privacyClickListener);

    public abstract DialogBuilder setNegativeButtonRes(int i, DialogInterface.OnClickListener onClickListener);

    public abstract DialogBuilder setPositiveButton(CharSequence charSequence, PrivacyClickListener privacyClickListener);

    public abstract DialogBuilder setPositiveButtonRes(int i, DialogInterface.OnClickListener onClickListener);

    public abstract DialogBuilder setTitle(String str);

    public abstract DialogBuilder setTitleRes(int i);

    public abstract void show(Dialog dialog);

    public DialogBuilder(Context context, int themeResId) {
        // A theme id of zero or below is taken as a built-in style selector, not a resource id;
        // for example -9 picks the progress dialog style and 0 falls to the default alert style.
        if (themeResId <= 0) {
            this.context = new ContextThemeWrapper(context, getThemeStyle(themeResId));
        } else {
            this.context = new ContextThemeWrapper(context, themeResId);
        }
        // The themed context is replaced by the result of the device-type mapping, so every later
        // inflation and attribute lookup goes through that mapped context.
        this.context = ResMapManager.byDeviceType(this.context).fitConfig(true);
    }

    public final void initContentView() {
        int contentLayoutId;
        int dividerHeight;
        Context context = this.context;
        // Attributes resolve against Vigour_VDialog_Alert as the default style, and each getter
        // below has a library fallback for when the theme leaves the attribute unset; the
        // TypedArray is recycled before inflating.
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.VDialog, 0, R.style.Vigour_VDialog_Alert);
        contentLayoutId = ta.getResourceId(R.styleable.VDialog_vigourContentLayout, R.layout.torviria_dialog_vigour_view_rom13_5);
        dividerHeight = (int) ta.getDimension(R.styleable.VDialog_dialogVigourItemDividerHeight, context.getResources().getDimension(R.dimen.torviria_dialog_vigour_item_divider_height));
        ta.recycle();
        View view = View.inflate(context, contentLayoutId, null);
        // The inflated root must be a ScrollView holding a LinearLayout with id scroll_ll, or
        // these casts fail.
        this.scrollView = (ScrollView) view;
        this.contentLayout = (LinearLayout) view.findViewById(R.id.scroll_ll);
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers go only between children, not before
        // the first or after the last.
        this.contentLayout.setShowDividers(2);
        GradientDrawable dividerDrawable = new GradientDrawable();
        // A GradientDrawable with no color, 1 pixel wide and dividerHeight tall, so each divider
        // works as vertical spacing of that height between stacked content views.
        dividerDrawable.setSize(1, dividerHeight);
        this.contentLayout.setDividerDrawable(dividerDrawable);
    }

    // Non-positive values select one of the built-in dialog styles
    public static int getThemeStyle(int flags) {
        switch (flags) {
            case -13:
                return R.style.Vigour_VDialog_Alert_List_Mark_RadioBtn_Multi;
            case -12:
                return R.style.Vigour_VDialog_Alert_List_Mark_RadioBtn_Single;
            case -11:
                return R.style.Vigour_VDialog_Alert_List_Mark_CheckBox_Multi;
            case -10:
                return R.style.Vigour_VDialog_Alert_List_Mark_CheckBox_Single;
            case -9:
                return R.style.Vigour_VDialog_Alert_ProgressDialog;
            case -8:
                return R.style.Vigour_VDialog_Alert_List_Mark_Double;
            case -7:
                return R.style.Vigour_VDialog_Alert_Mark_Double;
            case -6:
                return R.style.Vigour_VDialog_Alert_List_Mark_Del;
            case -5:
                return R.style.Vigour_VDialog_Alert_List_Mark;
            case -4:
                return R.style.Vigour_VDialog_Alert_List;
            case -3:
                return R.style.Vigour_VDialog_Alert_Mark_Del;
            case -2:
                return R.style.Vigour_VDialog_Alert_Mark;
            case -1:
            default:
                return R.style.Vigour_VDialog_Alert;
        }
    }

    public DialogBuilder setLoadingMessage(String message) {
        this.flags |= 8192;
        // Each call appends another loading view to the same column, so calling this twice shows
        // two loading blocks.
        if (this.scrollView == null) {
            initContentView();
        }
        ContextWrapper context = this.context;
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.VDialog, 0, R.style.Vigour_VDialog_Alert);
        int loadingResId = ta.getResourceId(R.styleable.VDialog_vigourLoadingLayout, R.layout.torviria_dialog_vigour_loading_layout);
        ta.recycle();
        View contentView = View.inflate(context, loadingResId, null);
        LinearLayout loadingLayout = (LinearLayout) contentView.findViewById(R.id.content_loading_layout_progressbar);
        // The indicator's value field is later cast to a View and placed inside the progress-bar
        // container of the inflated layout.
        this.loadingIndicator = new TaskHolder(context, 0);
        this.descText = (TextView) contentView.findViewById(R.id.content_loading_layout_desc);
        // Description text weight is 65 on tablets and 60 otherwise.
        int weightPct = ReflectionUtils.isTablet() ? 65 : 60;
        TextWeightUtils.applyTextWeight(this.descText, weightPct);
        this.descText.setText(message);
        View progressView = (View) this.loadingIndicator.value;
        loadingLayout.addView(progressView);
        this.contentLayout.addView(contentView);
        // Passes the whole scroll view, not just the loading view, to the subclass and returns
        // what setCustomView returns.
        return setCustomView(this.scrollView);
    }

    public DialogBuilder setTransportMessage(CharSequence message) {
        this.flags |= 512;
        if (this.scrollView == null) {
            initContentView();
        }
        Context context = this.context;
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.VDialog, 0, R.style.Vigour_VDialog_Alert);
        int transportResId = ta.getResourceId(R.styleable.VDialog_vigourTransportMessageLayout, R.layout.torviria_dialog_vigour_transport_message);
        ta.recycle();
        View transportView = View.inflate(context, transportResId, null);
        this.transportText = (TextView) transportView.findViewById(R.id.transport_message);
        this.transportText.setText(message);
        // As with the loading message, repeated calls each append one more transport view to the
        // shared column.
        this.contentLayout.addView(transportView);
        return setCustomView(this.scrollView);
    }

    // Loading dialogs on ROM 13.x are centered with their own animation
    public void applyWindowStyle(Dialog dialog) {
        int flags = this.flags;
        // Needs the loading bit and an overall flag value of at most 1048576; for example 8704
        // (8192 plus 512) qualifies, while any value above 1048576 does not.
        if ((flags & 8192) == 8192 && flags <= 1048576) {
            ContextWrapper context = this.context;
            // Only ROM versions from 13.0 up to but not including 14.0 qualify, e.g. 13.5 does and
            // 14.0 does not; the dialog must already have a window.
            if (ReflectionUtils.getMergedRomVersion(context) < 14.0f && ReflectionUtils.getMergedRomVersion(context) >= 13.0f) {
                dialog.getWindow().setWindowAnimations(R.style.VAnimation_Dialog_Center);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        }
    }
}
