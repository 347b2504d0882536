/*
 * Runs the screen shown while a document is sent for analysis. startConvert checks the file size
 * and how many conversions are running, then either hands the file to the AnnexRequest converter
 * or switches the screen straight to an error state. Each state change goes through
 * onAnalysisChanged or updateViews, which record the state, show or hide the progress area, error
 * text and five action buttons, and send a failure event timed from startTime. onClick routes taps
 * to the converter, a cancel dialog, process exit, notification permission handling, or a bottom
 * tips popup placed next to the tapped icon. adjustLayout and setButtonWidth size the same views
 * for orientation, window mode, device class and font scale, and the view fields, activity and
 * converter are mostly read without null checks.
 */
package app.download;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.tipspopupwindow.VTipsContainer;
import com.torviria.widget.tipspopupwindow.VTipsLayout;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.load.OfficeAnalysisLoadHolder$Analysis;
import com.vivo.alldocuments.constant.Constants;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.FiveImage;
import com.vivo.alldocuments.widget.hanyi.FontTextView;
import com.torviria.widget.tipspopupwindow.R;

import app.base.ClickDispatcher;
import app.convert2.AnnexRequest;
import app.convert2.DebugLog;
import app.documents.DocumentIntentState;
import app.report.EventReport;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;

import app.config.DocumentHelper;

import tips.BottomDialog;
import tips.DialogLayoutChangeListener;
import tips.ShadowColorDrawable;
import tips.TipsViewWrap;

import java.io.File;

/**
 * Holds the load screen's views and state as public fields, and acts as the click listener for its
 * buttons and the tips icon, dispatching on the view id.
 */
public final class AnalysisLoadHolder implements View.OnClickListener {
    /**
     * Shown only in the full-queue state, where it receives the names of the conversions already
     * running.
     */
    public FiveImage fiveImage;

    /**
     * Made visible by adjustLayout for the KEYNOTE, PAGES and NUMBERS document types, and hidden
     * again in multi-window mode or when spareFlagL is set.
     */
    public RelativeLayout bottomContainer;

    /**
     * Replaced by a new BottomDialog on each tap of the tips icon, then built and shown within the
     * same onClick call.
     */
    public BottomDialog tipsPopup;

    public ImageView tipsIconView;

    /**
     * adjustLayout places it above buttonLayout in every branch, with a 10dp bottom margin.
     */
    public NestedScrollView scrollView;

    /**
     * Set by startConvert and read by updateViews, which reports elapsed whole seconds with each
     * failure event; until startConvert sets it, it is 0, so that elapsed time counts from the
     * epoch.
     */
    public long startTime;

    /**
     * Last state passed to updateViews; the retry tap reads it to decide whether to reset
     * progress.
     */
    public OfficeAnalysisLoadHolder$Analysis analysisState;

    /**
     * Only tested for null in onClick, which ignores every tap while it is null.
     */
    public DownloadCallback callback;

    /**
     * Holds the dialog returned when showLeadToNotificationOrMoveToBack shows the notification
     * lead instead of moving the task back.
     */
    public Dialog leadDialog;

    /**
     * Passed as the click listener to the notification lead dialog; the cancel dialog gets its own
     * new ExitDialogClickListener instead.
     */
    public ExitDialogClickListener exitDialogClickListener;

    public BaseActivity activity;

    public CommonTitleView titleView;

    public FontTextView fileNameText;

    public FontTextView subtitleText;

    /**
     * Drawn in one flat color per state through setProgressColors, and hidden in the states that
     * show errorText instead.
     */
    public VProgressBar progressBar;

    /**
     * Shows either the percent during analysis, or a network, page-limit or cellular message in
     * the error color.
     */
    public FontTextView progressText;

    /**
     * Used only by the states that hide the progress bar and text, each of which sets a fixed
     * string resource on it.
     */
    public FontTextView errorText;

    /**
     * The five action buttons are switched on and off per state in updateViews, and adjustLayout
     * gives each of them the same width through setButtonWidth.
     */
    public VButton hideButton;

    public VButton cancelButton;

    public VButton retryButton;

    public VButton continueButton;

    public VButton exitButton;

    public FontTextView tipsText;

    /**
     * Full-queue panel; visible only in case 8 of updateViews, which hides progressLayout and
     * contentLayout in its place.
     */
    public LinearLayout fiveTaskLayout;

    public LinearLayout progressLayout;

    public RelativeLayout contentLayout;

    public ImageView iconView;

    /**
     * Does the conversion work; this class only starts it and asks for retries, passing true for
     * the continue button and false for retry.
     */
    public AnnexRequest converter;

    /**
     * The root of the load screen (loading_container); the exit dialog sends the task back only
     * while it shows.
     */
    public RelativeLayout loadingLayout;

    /**
     * Highest percent shown so far. updateViews only raises it in the progress state, and only a
     * retry after Cloud_ANALYSIS_ERROR sets it back to 0.
     */
    public int progress;

    public FontTextView fiveTaskText;

    /**
     * Holds the buttons; adjustLayout makes it horizontal in the wide landscape case and vertical
     * otherwise.
     */
    public LinearLayout buttonLayout;

    /**
     * Returns true only when the holder has an activity and that activity's isStarted flag is
     * false; a null activity gives false.
     */
    public static boolean isActivityAvailable(AnalysisLoadHolder holder) {
        BaseActivity baseActivity = holder.activity;
        return baseActivity != null && !baseActivity.isStarted;
    }

    /**
     * Dispatches on the tapped view's id; ids not listed fall to the default case and are ignored.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // No button does anything until callback is set; the callback is not called here,
        // it only gates the handling.
        if (this.callback == null) {
            return;
        }
        int id = view.getId();
        // Local copies that the branches below read without null checks.
        AnnexRequest converter = this.converter;
        BaseActivity activity = this.activity;
        switch (id) {
            // This branch only reports two click events and opens a confirmation dialog; what
            // happens on confirm is up to the ExitDialogClickListener built with this holder and
            // 0.
            case R.id.cancel_button: {
                EventReport.reportClickSecondary(2);
                EventReport.reportClickTertiary(0);
                ExitDialogClickListener listener = new ExitDialogClickListener(this, 0);
                VivoUiUtils.showCancelDialog(this.activity, listener);
                break;
            }
            // Continue resumes with retry(true). It is the button shown in the states with the
            // page-limit and cellular messages (cases 2 and 6 of updateViews).
            case com.vivo.alldocuments.R.id.continue_button:
                EventReport.reportClickTertiary(3);
                converter.retry(true);
                break;
            // Removes the task and then ends the process with System.exit(0), so in the normal
            // case nothing after the exit call runs.
            case com.vivo.alldocuments.R.id.get_button:
                EventReport.reportClickTertiary(1);
                activity.finishAndRemoveTask();
                System.exit(0);
                break;
            // updateViews only ever raises progress, so after a cloud analysis error the value is
            // cleared here. Without this, a new run reporting 10 would keep showing the old 60
            // until it passed it.
            case com.vivo.alldocuments.R.id.retry_button:
                if (this.analysisState == OfficeAnalysisLoadHolder$Analysis.Cloud_ANALYSIS_ERROR) {
                    this.progress = 0;
                }
                EventReport.reportClickTertiary(2);
                converter.retry(false);
                break;
            // Builds a BottomDialog with the analysis technology text step by step: inflate the
            // tips layout, wire the close button, fill a TipsViewWrap, install it in the dialog's
            // container, and style the background by tipType. It then measures the space around
            // the tapped icon to set the width, arrow offset, x and y, and shows it as a
            // drop-down.
            case com.vivo.alldocuments.R.id.tip_iv: {
                BottomDialog bottomDialog = new BottomDialog(activity);
                this.tipsPopup = bottomDialog;
                String string = activity.getString(com.vivo.alldocuments.R.string.show_analysis_technology_tip);
                // Set before the layout is built because tipType later picks the background,
                // elevation and accessibility branch; 1 selects the filled, raised style.
                bottomDialog.tipType = 1;
                Context popupContext = bottomDialog.context;
                View contentView = LayoutInflater.from(popupContext)
                        .inflate(popupContext.getResources().getLayout(
                                R.layout.torviria_tipspopupwindow_text_rom14_0),
                                null, false);
                TextView tipsTextView = (TextView) contentView
                        .findViewById(R.id.tips_text);
                View tipsScrollView = contentView
                        .findViewById(R.id.scroll_view);
                // -1 means no width cap. A cap is computed again later from the space around the
                // anchor.
                int textMaxWidth = bottomDialog.textMaxWidth;
                if (textMaxWidth != -1) {
                    tipsTextView.setMaxWidth(textMaxWidth);
                }
                com.torviria.core.utils.TextWeightUtils.setTextWeightMedium(tipsTextView);
                tipsTextView.setTextColor(popupContext.getResources().getColor(
                        R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                ImageButton closeButton = (ImageButton) contentView
                        .findViewById(R.id.tips_img);
                // The close button's click goes through ClickDispatcher with code 19 and the
                // dialog as its target.
                closeButton.setOnClickListener(new ClickDispatcher(19, bottomDialog));
                closeButton.setImageDrawable(popupContext.getDrawable(
                        R.drawable.torviria_vtipspopupwindow_tool_exit_rom14_0));
                // The wrap groups the close button, text and scroll views so the later width and
                // height steps can reach them. Its horizontalPadding is subtracted from each
                // computed width before that becomes the text's max width.
                TipsViewWrap viewWrap = new TipsViewWrap();
                bottomDialog.viewWrap = viewWrap;
                viewWrap.closeButton = closeButton;
                viewWrap.textView = tipsTextView;
                viewWrap.scrollView = tipsScrollView;
                // At density 3 this is 195px, so a computed width of 936px gives the text a max
                // width of 936 - 195 = 741px.
                viewWrap.horizontalPadding = FontAndNavBarUtils.dpToPx(65);
                tipsTextView.setText(string);
                // Overrides the color set a few lines earlier with the app's own tips text color;
                // the last call wins.
                tipsTextView.setTextColor(activity.getColor(com.vivo.alldocuments.R.color.analysis_tips_text_color));
                com.torviria.core.utils.ViewUtils.installTouchListener(closeButton);
                TipsViewWrap currentWrap = bottomDialog.viewWrap;
                // The wrap was assigned just above, so the layout-change listener is always
                // attached to the text view here.
                if (currentWrap != null) {
                    currentWrap.textView.addOnLayoutChangeListener(new DialogLayoutChangeListener(bottomDialog, 1));
                }
                // Kept non-focusable while the contents are set up; focus and outside touch are
                // turned on just before placement.
                bottomDialog.setFocusable(false);
                ViewGroup contentContainer = bottomDialog.contentContainer;
                // Clears any earlier content so the container holds only this inflated view.
                contentContainer.removeAllViews();
                contentContainer.addView(contentView);
                int tipType = bottomDialog.tipType;
                VTipsContainer tipsContainer = bottomDialog.tipsContainer;
                tipsContainer.setTipType(tipType);
                tipsContainer.setViewWrap(bottomDialog.viewWrap);
                int currentTipType = bottomDialog.tipType;
                // Type 0 gets a transparent background with no elevation, while type 1, the case
                // here, gets a filled background and the elevation dimension. Both hide the
                // container from accessibility.
                if (currentTipType == 0) {
                    bottomDialog.setBackgroundDrawable(new ColorDrawable(0));
                    bottomDialog.setElevation(0.0F);
                    bottomDialog.tipsContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                } else if (currentTipType == 1) {
                    // From API 34 a plain color drawable is used; older versions get a
                    // ShadowColorDrawable built from the shadow color.
                    if (Build.VERSION.SDK_INT >= 34) {
                        bottomDialog.setBackgroundDrawable(new ColorDrawable(popupContext.getResources().getColor(
                                R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0)));
                    } else {
                        bottomDialog.setBackgroundDrawable(new ShadowColorDrawable(popupContext.getResources().getColor(
                                R.color.torviria_vtipspopupwindow_tool_shadow_color_rom_14_0)));
                    }
                    bottomDialog.setElevation(VivoUiUtils.getDimensionPixelSafe(popupContext,
                            R.dimen.torviria_vtipspopupwindow_elevation_rom14_0));
                    // The container and its children are hidden from accessibility services.
                    bottomDialog.tipsContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
                tipsContainer.setFollowSystemColor(bottomDialog.followSystemColor);
                tipsContainer.setFollowSystemRadius(bottomDialog.followSystemRadius);
                BottomDialog popup = this.tipsPopup;
                // 80 is Gravity.BOTTOM. The steps below treat it as a popup centred horizontally
                // on the anchor and lifted above it, with the arrow given the same gravity.
                popup.gravity = 80;
                VTipsLayout popupTipsLayout = popup.tipsLayout;
                if (popupTipsLayout != null) {
                    popupTipsLayout.setArrowGravity(80);
                }
                // Outside touch and focus are enabled only now, after the content and styling are
                // in place.
                this.tipsPopup.setOutsideTouchable(true);
                this.tipsPopup.setFocusable(true);
                int xOffset;
                // The popup is nudged 16dp: right in RTL, left otherwise. The RTL shift by the
                // anchor width is applied later.
                if (OfficeApplication.instance.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    xOffset = FontAndNavBarUtils.dpToPx(16.0F);
                } else {
                    xOffset = -FontAndNavBarUtils.dpToPx(16.0F);
                }
                BottomDialog window = this.tipsPopup;
                // Anchor position in the window and its measured size; both are zero if the icon
                // has not been laid out yet.
                int[] anchorLocation = new int[2];
                view.getLocationInWindow(anchorLocation);
                int[] anchorSize = {view.getMeasuredWidth(), view.getMeasuredHeight()};
                // free space left and right of the anchor, less the screen edge margin
                int leftSpace = anchorLocation[0] - FontAndNavBarUtils.dpToPx(24);
                // For an icon at x=600 that is 48px wide in a 1080px root at density 3, leftSpace
                // is 600 - 72 = 528 and rightSpace is 1080 - 600 - 48 - 72 = 360.
                int rightSpace = view.getRootView().getMeasuredWidth() - anchorLocation[0] - anchorSize[0] - FontAndNavBarUtils.dpToPx(24);
                // When insets are available, the right-hand stable inset is also taken out of
                // rightSpace.
                if (view.getRootWindowInsets() != null && view.getRootWindowInsets() != null) {
                    rightSpace -= view.getRootWindowInsets().getStableInsetRight();
                }
                int rootWidth = view.getRootView().getMeasuredWidth();
                if (view.getRootWindowInsets() != null) {
                    rootWidth -= view.getRootWindowInsets().getStableInsetRight()
                            - view.getRootWindowInsets().getStableInsetLeft();
                }
                // The gravity values are the standard Gravity constants: 3 left, 5 right, 48 top,
                // 80 bottom, and 51, 83, 53, 85 for top-left, bottom-left, top-right and
                // bottom-right. Each branch caps the text width, and the centred and corner ones
                // also shift the arrow and xOffset when the content would overflow the space
                // beside the anchor.
                int gravity = window.gravity;
                int edgeOffset = BottomDialog.arrowEdgeOffset;
                int maxWidth = window.maxWidth;
                // Gravity.LEFT uses the space to the right of the anchor less the arrow height,
                // capped at maxWidth.
                if (gravity == 3) {
                    int width = Math.min(rightSpace - window.getArrowHeight(), maxWidth);
                    TipsViewWrap wrap = window.viewWrap;
                    wrap.textView.setMaxWidth(width - wrap.horizontalPadding);
                } else if (gravity == 5) {
                    int width = Math.min(leftSpace - window.getArrowHeight(), maxWidth);
                    TipsViewWrap wrap = window.viewWrap;
                    wrap.textView.setMaxWidth(width - wrap.horizontalPadding);
                } else if (gravity == 48 || gravity == 80) {
                    // A centred popup can span only twice the smaller side space plus the anchor
                    // width. Continuing the example, min(528, 360) * 2 + 48 = 768px, if maxWidth
                    // is larger.
                    int availableWidth = Math.min(Math.min(leftSpace, rightSpace) * 2 + anchorSize[0], maxWidth);
                    // The target width leaves 24dp on each side of the root width, so 1080 - 144 =
                    // 936px at density 3, again capped at maxWidth.
                    int width = Math.min(rootWidth - FontAndNavBarUtils.dpToPx(48), maxWidth);
                    TipsViewWrap wrap = window.viewWrap;
                    wrap.textView.setMaxWidth(width - wrap.horizontalPadding);
                    // Only when the measured content is wider than the centred space is the popup
                    // shifted toward the roomier side, with the arrow moved back by the same half
                    // difference so it still points at the anchor.
                    if (window.getContentSize().getWidth() > availableWidth) {
                        // More room on the right: the arrow offset becomes minus half the
                        // overflow, and xOffset grows by that half, pushing the popup right.
                        if (rightSpace > leftSpace) {
                            int difference = width - availableWidth;
                            int arrowOffset = window.arrowOffset = -difference / 2;
                            VTipsLayout layout = window.tipsLayout;
                            if (layout != null) {
                                layout.setArrowOffset(arrowOffset);
                            }
                            xOffset += difference / 2;
                        } else {
                            // In the example leftSpace is larger. Half of 936 - 768 is 84, so the
                            // arrow offset is 84 and an LTR xOffset goes from -48 to -132, moving
                            // the popup 84px further left.
                            int halfDifference = (width - availableWidth) / 2;
                            window.arrowOffset = halfDifference;
                            VTipsLayout layout = window.tipsLayout;
                            if (layout != null) {
                                layout.setArrowOffset(halfDifference);
                            }
                            xOffset -= halfDifference;
                        }
                    }
                } else if (gravity == 51 || gravity == 83) {
                    int availableWidth = Math.min(anchorSize[0] / 2 + rightSpace + edgeOffset, maxWidth);
                    int width = Math.min(rootWidth - FontAndNavBarUtils.dpToPx(48), maxWidth);
                    TipsViewWrap wrap = window.viewWrap;
                    wrap.textView.setMaxWidth(width - wrap.horizontalPadding);
                    if (window.getContentSize().getWidth() > availableWidth) {
                        int arrowOffset = window.arrowOffset = width - availableWidth;
                        VTipsLayout layout = window.tipsLayout;
                        if (layout != null) {
                            layout.setArrowOffset(arrowOffset);
                        }
                        xOffset += availableWidth - width;
                    }
                } else if (gravity == 53 || gravity == 85) {
                    int availableWidth = anchorSize[0] / 2 + leftSpace + edgeOffset;
                    int width = Math.min(rootWidth - FontAndNavBarUtils.dpToPx(48), maxWidth);
                    TipsViewWrap wrap = window.viewWrap;
                    wrap.textView.setMaxWidth(width - wrap.horizontalPadding);
                    if (window.getContentSize().getWidth() > availableWidth) {
                        int arrowOffset = window.arrowOffset = availableWidth - width;
                        VTipsLayout layout = window.tipsLayout;
                        if (layout != null) {
                            layout.setArrowOffset(arrowOffset);
                        }
                        xOffset += width - availableWidth;
                    }
                }
                // Registers the dialog's attach-state listener on the anchor before showing.
                view.addOnAttachStateChangeListener(window.attachStateListener);
                int anchorWidth = view.getMeasuredWidth();
                int anchorHeight = view.getMeasuredHeight();
                Size contentSize = window.getContentSize();
                int dropGravity = window.gravity;
                int yOffset;
                int x;
                // Turns the final content size into the x and y offsets for showAsDropDown per
                // gravity; an unknown gravity leaves both at 0.
                if (dropGravity == 3) {
                    yOffset = -(contentSize.getHeight() + anchorHeight) / 2;
                    x = anchorWidth;
                } else if (dropGravity == 5) {
                    int width = contentSize.getWidth();
                    x = -1 * (window.getArrowHeight() + width);
                    yOffset = -(contentSize.getHeight() + anchorHeight) / 2;
                } else if (dropGravity == 48) {
                    x = (contentSize.getWidth() - anchorWidth) * -1 / 2;
                    yOffset = 0;
                } else if (dropGravity == 51) {
                    x = anchorWidth / 2 - edgeOffset;
                    yOffset = 0;
                } else if (dropGravity == 53) {
                    x = (contentSize.getWidth() - anchorWidth / 2 - edgeOffset) * -1;
                    yOffset = 0;
                } else if (dropGravity == 80) {
                    x = (contentSize.getWidth() - anchorWidth) * -1 / 2;
                    yOffset = -anchorHeight - contentSize.getHeight() - window.getArrowHeight();
                } else if (dropGravity == 83) {
                    x = anchorWidth / 2 - edgeOffset;
                    yOffset = -anchorHeight - contentSize.getHeight() - window.getArrowHeight();
                } else if (dropGravity == 85) {
                    x = (contentSize.getWidth() - anchorWidth / 2 - edgeOffset) * -1;
                    yOffset = -anchorHeight - contentSize.getHeight() - window.getArrowHeight();
                } else {
                    yOffset = 0;
                    x = 0;
                }
                // In right-to-left layouts x moves left by the anchor width, on top of the sign of
                // xOffset chosen earlier.
                Context windowContext = window.context;
                if (windowContext != null && windowContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    x -= anchorWidth;
                }
                // Skipped when the wrap or its scroll view is missing; the popup is then shown
                // without a height cap.
                TipsViewWrap sizeWrap = window.viewWrap;
                if (sizeWrap != null && sizeWrap.scrollView != null) {
                    // limit the scrollable text height to the space around the anchor
                    int[] relativeLocation = new int[2];
                    int[] screenLocation = new int[2];
                    int[] measuredSize = {view.getMeasuredWidth(), view.getMeasuredHeight()};
                    view.getLocationOnScreen(screenLocation);
                    Rect visibleFrame = new Rect();
                    view.getRootView().getWindowVisibleDisplayFrame(visibleFrame);
                    int[] rootLocation = new int[2];
                    view.getRootView().getLocationOnScreen(rootLocation);
                    relativeLocation[0] = screenLocation[0] - rootLocation[0];
                    int screenY = screenLocation[1];
                    int relativeY = relativeLocation[1] = screenY - rootLocation[1];
                    // relativeY plus (screenY - relativeY) is screenY, so anchorBottom is the
                    // anchor's bottom edge in screen coordinates.
                    int anchorBottom = relativeLocation[1] + measuredSize[1] + (screenY - relativeY);
                    int gap = FontAndNavBarUtils.dpToPx(10);
                    int tipsMargin = window.tipsMargin;
                    // bottomLimit is the smaller of the arrow height plus 10dp plus tipsMargin,
                    // and the room between the anchor's bottom and the visible frame's bottom.
                    int bottomLimit = Math.min(window.getArrowHeight() + (gap + tipsMargin), visibleFrame.bottom - anchorBottom);
                    int topMarginSum = FontAndNavBarUtils.dpToPx(10) + tipsMargin;
                    // anchorBottom minus the anchor height is its top edge, so the second term is
                    // the room between the anchor and the top of the visible frame.
                    int topLimit = Math.min(window.getArrowHeight() + topMarginSum, anchorBottom - measuredSize[1] - visibleFrame.top);
                    ViewGroup.LayoutParams scrollParams = window.viewWrap.scrollView.getLayoutParams();
                    // A fixed height is set below only when the content does not fit.
                    scrollParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.viewWrap.scrollView.setLayoutParams(scrollParams);
                    int heightGravity = window.gravity;
                    // Side popups may use the space above, beside and below the anchor. Content
                    // taller than that total less 20dp is cut to the total less the arrow and
                    // 52dp.
                    if (heightGravity == 3 || heightGravity == 5) {
                        int reservedSpace = FontAndNavBarUtils.dpToPx(52);
                        int reserved = window.getArrowHeight() + reservedSpace;
                        int total = topLimit + bottomLimit + measuredSize[1];
                        if (window.getContentSize().getHeight() > total - FontAndNavBarUtils.dpToPx(20)) {
                            scrollParams.height = total - reserved;
                            window.viewWrap.scrollView.setLayoutParams(scrollParams);
                        }
                    } else if (heightGravity == 48 || heightGravity == 51 || heightGravity == 53) {
                        int reservedSpace = FontAndNavBarUtils.dpToPx(42);
                        int reserved = window.getArrowHeight() + reservedSpace;
                        if (window.getContentSize().getHeight() > bottomLimit - FontAndNavBarUtils.dpToPx(10)) {
                            scrollParams.height = bottomLimit - reserved;
                            window.viewWrap.scrollView.setLayoutParams(scrollParams);
                        }
                    } else if (heightGravity == 80 || heightGravity == 83 || heightGravity == 85) {
                        int reservedSpace = FontAndNavBarUtils.dpToPx(42);
                        int reserved = window.getArrowHeight() + reservedSpace;
                        // For popups above the anchor, content taller than topLimit less FontAndNavBarUtils.dpToPx(10)
                        // gets a scroll height of topLimit minus the arrow and reserved space.
                        // yOffset is then recomputed from the new content size so the popup still
                        // ends just above the anchor.
                        if (window.getContentSize().getHeight() > topLimit - FontAndNavBarUtils.dpToPx(10)) {
                            scrollParams.height = topLimit - reserved;
                            window.viewWrap.scrollView.setLayoutParams(scrollParams);
                            yOffset = -anchorHeight - window.getContentSize().getHeight() - window.getArrowHeight();
                        }
                    }
                }
                // Final x adds the gravity-based offset to the 16dp nudge and any overflow shift
                // from the width step.
                window.showAsDropDown(view, x + xOffset, yOffset);
                break;
            }
            // Makes sure the notification permission was asked once, may show the permission
            // dialog after a long denial, and otherwise leads to notifications or sends the task
            // to the back.
            case com.vivo.alldocuments.R.id.wait_button: {
                EventReport.reportClickSecondary(1);
                DocumentHelper preferences = SharedConfig.preferences;
                // When the flag is unset and checkNotificationPermission(5002) returns false, the
                // flag is stored and the tap ends here; later taps skip this call.
                if (!preferences.getBoolean("has_check_permission", false) && !activity.checkNotificationPermission(5002)) {
                    AllDocsLog.error("OfficeAnalysisLoadHolder", "onClick: no notification permission");
                    preferences.putBoolean("has_check_permission", true);
                    return;
                }
                // more than seven days since the permission was denied without asking again
                boolean deniedMoreThan7Days = System.currentTimeMillis()
                        - preferences.getLong("no_notification_permission_and_do_not_ask_time", System.currentTimeMillis())
                        > 604800000L;
                // The stored time defaults to now, so with no stored denial the difference is
                // about 0 and the dialog is not shown. Both a missing rationale and the long
                // denial are needed.
                if (!activity.shouldShowNotificationRationale() && deniedMoreThan7Days) {
                    VivoUiUtils.showNotificationPermissionDialog(activity, false);
                    return;
                }
                // Reached only when neither early return fires.
                showLeadToNotificationOrMoveToBack();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Gives 310dp buttons only on tablets or foldables whose current width is over 600dp, and
     * 264dp otherwise. A 1200px screen at density 2 is exactly 600dp, so it still gets 264dp.
     */
    public final void setButtonWidth(VButton button) {
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams lpB = (LinearLayout.LayoutParams) button.getLayoutParams();
        if ((DeviceInfoUtils.isTablet() || DeviceInfoUtils.isFoldable()) && screenWidth > FontAndNavBarUtils.dpToPx(600.0f)) {
            lpB.width = FontAndNavBarUtils.dpToPx(310.0f);
        } else {
            lpB.width = FontAndNavBarUtils.dpToPx(264.0f);
        }
        button.setLayoutParams(lpB);
    }

    /**
     * Moves the task to the back when notifications are not granted (checkSelfPermission is not 0,
     * PERMISSION_GRANTED) or the lead was already shown. Only a granted permission with the lead
     * never shown opens the lead dialog.
     */
    public final void showLeadToNotificationOrMoveToBack() {
        BaseActivity baseActivity = this.activity;
        if (ContextCompat.checkSelfPermission(baseActivity, "android.permission.POST_NOTIFICATIONS") != 0 || SharedConfig.preferences.getBoolean("has_show_lead_to_notification", false)) {
            baseActivity.moveTaskToBack(true);
        } else {
            AllDocsLog.debug("OfficeAnalysisLoadHolder", "showLeadToNotificationDialog: ");
            this.leadDialog = VivoUiUtils.showLeadToNotificationDialog(baseActivity, this.exitDialogClickListener);
        }
    }

    /**
     * Records the state, then shows the matching views for its ordinal. Cases 0 to 8 each set all
     * five buttons, so the button row never carries over from the previous state. The limit
     * argument is used only in case 2's message, and cases 0 and 6 send no failure event.
     */
    public final void updateViews(OfficeAnalysisLoadHolder$Analysis state, int newProgress, int limit) {
        this.analysisState = state;
        long currentTime = System.currentTimeMillis();
        long elapsedMillis = currentTime - this.startTime;
        // Whole seconds since startConvert, truncated: 12500 ms gives 12.
        int errorTime = (int) (elapsedMillis / 1000L);
        Context context = this.activity;
        switch (state.ordinal()) {
            case 0:
                // Progress never goes backward: with progress at 55, a report of 40 leaves 55 on
                // screen, while 60 replaces it.
                if (newProgress >= this.progress) {
                    this.progress = newProgress;
                }
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressText.setVisibility(View.VISIBLE);
                this.progressText.setTextColor(ContextCompat.getColor(context, com.vivo.alldocuments.R.color.analysis_progress_text_color));
                this.progressText.setText(String.format(context.getString(com.vivo.alldocuments.R.string.analyzing_pro), Integer.valueOf(this.progress)));
                this.progressBar.setProgress(this.progress);
                this.errorText.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.GONE);
                this.exitButton.setVisibility(View.GONE);
                this.hideButton.setVisibility(View.VISIBLE);
                this.cancelButton.setVisibility(View.VISIBLE);
                // The normal color fills the bar here; the error states pass the error color
                // instead.
                setProgressColors(com.vivo.alldocuments.R.color.progress_normal_color);
                return;
            // Network failure: the bar keeps its last value in the error color, the text asks the
            // user to check the network, and retry and cancel are offered.
            case 1:
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressText.setVisibility(View.VISIBLE);
                this.progressText.setTextColor(ContextCompat.getColor(context, com.vivo.alldocuments.R.color.analysis_error_color));
                this.progressText.setText(context.getString(com.vivo.alldocuments.R.string.plz_check_network));
                this.errorText.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.hideButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.GONE);
                this.exitButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                setProgressColors(com.vivo.alldocuments.R.color.analysis_error_color);
                EventReport.reportFailure(errorTime, "2", "网络异常");
                return;
            // Page limit: limit is formatted into the message. onAnalysisChanged always passes 0,
            // so only direct updateViews callers can show a real limit.
            case 2:
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressText.setVisibility(View.VISIBLE);
                this.progressText.setTextColor(ContextCompat.getColor(context, com.vivo.alldocuments.R.color.analysis_error_color));
                this.progressText.setText(String.format(context.getString(com.vivo.alldocuments.R.string.max_page_error), Integer.valueOf(limit)));
                this.errorText.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.hideButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.VISIBLE);
                this.exitButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                setProgressColors(com.vivo.alldocuments.R.color.analysis_error_color);
                EventReport.reportFailure(errorTime, "4", "文件页数超过");
                return;
            // Cases 3, 4 and 7 leave only errorText and the exit button, with no cancel or retry.
            case 3:
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.progressText.setVisibility(View.GONE);
                this.errorText.setVisibility(View.VISIBLE);
                this.errorText.setText(com.vivo.alldocuments.R.string.doc_large_error);
                this.hideButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.GONE);
                this.exitButton.setVisibility(View.VISIBLE);
                EventReport.reportFailure(errorTime, "3", "文件大小超大限制");
                return;
            case 4:
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.progressText.setVisibility(View.GONE);
                this.errorText.setVisibility(View.VISIBLE);
                this.errorText.setText(com.vivo.alldocuments.R.string.encrypt_error);
                this.hideButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.GONE);
                this.exitButton.setVisibility(View.VISIBLE);
                EventReport.reportFailure(errorTime, "5", "文件被加密");
                return;
            // Unlike the other errorText states, this one offers cancel and retry rather than
            // exit.
            case 5:
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.progressText.setVisibility(View.GONE);
                this.errorText.setVisibility(View.VISIBLE);
                this.errorText.setText(com.vivo.alldocuments.R.string.cloud_analysis_error);
                this.hideButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.continueButton.setVisibility(View.GONE);
                this.exitButton.setVisibility(View.GONE);
                EventReport.reportFailure(errorTime, "6", "处理失败");
                return;
            // Shows the cellular tip with continue and cancel, and sends no failure event, like
            // case 0.
            case 6:
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressText.setVisibility(View.VISIBLE);
                this.progressText.setTextColor(ContextCompat.getColor(context, com.vivo.alldocuments.R.color.analysis_error_color));
                this.progressText.setText(com.vivo.alldocuments.R.string.network_cell_tip);
                this.errorText.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.hideButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.VISIBLE);
                this.exitButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                setProgressColors(com.vivo.alldocuments.R.color.analysis_error_color);
                return;
            case 7:
                this.fiveTaskLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.progressText.setVisibility(View.GONE);
                this.errorText.setVisibility(View.VISIBLE);
                this.errorText.setText(com.vivo.alldocuments.R.string.analysis_limit_error);
                this.hideButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.GONE);
                this.exitButton.setVisibility(View.VISIBLE);
                EventReport.reportFailure(errorTime, "7", "使用次数超出限制");
                return;
            // Full queue: the task panel replaces the progress and content areas, shows the
            // running conversions and offers only exit.
            case 8:
                this.fiveTaskLayout.setVisibility(View.VISIBLE);
                FiveImage imageFiveTask = this.fiveImage;
                imageFiveTask.setConvertingTaskId(OfficeActivity.getConvertingNames());
                this.progressLayout.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.GONE);
                this.hideButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.continueButton.setVisibility(View.GONE);
                this.exitButton.setVisibility(View.VISIBLE);
                EventReport.reportFailure(errorTime, "1", "任务已满");
                // Reapplies padding and spacing so the task panel fits the current window.
                adjustLayout();
                return;
            default:
                return;
        }
    }

    /**
     * Reports only whether loadingLayout is visible.
     */
    public final boolean isTipsVisible() {
        return this.loadingLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Passes the current progress and a limit of 0, so progress is unchanged in state 0 and case
     * 2's message shows 0.
     */
    public final void onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis state) {
        AllDocsLog.debug("OfficeAnalysisLoadHolder", "analysis : " + state);
        int currentProgress = this.progress;
        int limit = 0;
        updateViews(state, currentProgress, limit);
    }

    /**
     * prepareHorizontal runs on every call, but the custom style is switched on only on the first.
     * The same color is given as start and end, so the fill is solid over the track color.
     */
    public final void setProgressColors(int colorRes) {
        this.progressBar.prepareHorizontal();
        VProgressBar bar = this.progressBar;
        if (!bar.customStyle) {
            bar.customStyle = true;
            bar.applyCustomStyle();
        }
        Context context = this.activity;
        int backgroundColor = context.getColor(com.vivo.alldocuments.R.color.progress_track_color);
        int startColor = context.getColor(colorRes);
        int endColor = context.getColor(colorRes);
        this.progressBar.setProgressColors(backgroundColor, startColor, endColor);
    }

    /**
     * Rejects files over 1 GiB, may ask for notification permission, stamps startTime, and refuses
     * when five or more conversions are running; otherwise it records the uri and starts the
     * converter. The early exits show an error state and start nothing.
     */
    public final void startConvert(Uri uri, File[] files, String[] names, String string) {
        if (uri != null) {
            String path = uri.getPath();
            File file = new File(path);
            // 1073741824 bytes is 1 GiB. A file that does not exist skips this check and goes on
            // to conversion.
            if (file.exists() && file.length() > 1073741824L) {
                onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.DOC_LARGE_ERROR);
                return;
            }
        }
        DebugLog.trace("startConvert");
        BaseActivity activity = this.activity;
        // Uses request code 5001, while the wait button uses 5002.
        if (!DocumentIntentState.openExistingAllowed) {
            activity.checkNotificationPermission(5001);
        }
        AllDocsLog.debug("OfficeAnalysisLoadHolder", "startConvert:");
        // Stamped after the size check, so a too-large file reports its failure time from the
        // previous stamp, or from 0.
        this.startTime = System.currentTimeMillis();
        int size = OfficeActivity.getConvertingNames().size();
        AllDocsLog.debug("OfficeAnalysisLoadHolder", "startConvert size: " + size);
        // With five names already in the converting list, a sixth request gets FIVE_ANALYZING and
        // is not started.
        if (size >= 5) {
            onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.FIVE_ANALYZING);
            return;
        }
        // Saves the uri with false only for conversions that are actually started.
        DebugLog.notificationHolder.save(false, uri);
        this.converter.startConvert(uri, files, names, string);
    }

    /**
     * Sets padding and button spacing in one of two branches, a wide landscape window or
     * everything else. It then applies the params and lets multi-window or spareFlagL override
     * part of them, reading every view field without a check.
     */
    public final void adjustLayout() {
        BaseActivity activity = this.activity;
        DeviceUtils.getDimenPixelSize(activity, com.vivo.alldocuments.R.dimen.analysis_text_padding);
        DeviceUtils.getDimenPixelSize(activity, com.vivo.alldocuments.R.dimen.analysis_text_padding);
        // These params are edited in place in both branches and applied together after them.
        LinearLayout.LayoutParams button2Param = (LinearLayout.LayoutParams) this.cancelButton.getLayoutParams();
        RelativeLayout.LayoutParams bottomContainerP = (RelativeLayout.LayoutParams) this.bottomContainer.getLayoutParams();
        RelativeLayout.LayoutParams scrollP = (RelativeLayout.LayoutParams) this.scrollView.getLayoutParams();
        int textPadding;
        // Horizontal button row only in a landscape window outside multi-window mode with
        // spareFlagL false; every other case gets the vertical stack.
        if (DeviceInfoUtils.isLandscapeWindow() && !activity.isInMultiWindowMode() && !DocumentIntentState.spareFlagL) {
            // Buttons side by side: cancel gets a 42dp start margin as the gap and no top margin.
            this.buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Tablets push the progress area down 100dp; other devices get no top padding.
            if (DeviceInfoUtils.isTablet()) {
                LinearLayout linearLayout = this.progressLayout;
                VivoUiUtils.setPaddingSafe(linearLayout, 0, FontAndNavBarUtils.dpToPx(100.0f), 0, 0);
            } else {
                LinearLayout linearLayout2 = this.progressLayout;
                VivoUiUtils.setPaddingSafe(linearLayout2, 0, FontAndNavBarUtils.dpToPx(0.0f), 0, 0);
            }
            textPadding = FontAndNavBarUtils.dpToPx(92.0f);
            int icon = FontAndNavBarUtils.dpToPx(92.0f);
            FontTextView fontTextView = this.fileNameText;
            VivoUiUtils.setPaddingSafe(fontTextView, 0, FontAndNavBarUtils.dpToPx(12.0f), 0, 0);
            RelativeLayout relativeLayout = this.contentLayout;
            VivoUiUtils.setPaddingSafe(relativeLayout, icon, FontAndNavBarUtils.dpToPx(19.0f), icon, 0);
            button2Param.setMarginStart(FontAndNavBarUtils.dpToPx(42.0f));
            LinearLayout linearLayoutB = this.fiveTaskLayout;
            VivoUiUtils.setPaddingSafe(linearLayoutB, 0, FontAndNavBarUtils.dpToPx(37.0f), 0, FontAndNavBarUtils.dpToPx(28.0f));
            FontTextView fontTextView2 = this.fiveTaskText;
            VivoUiUtils.setPaddingSafe(fontTextView2, 0, FontAndNavBarUtils.dpToPx(17.0f), 0, 0);
            button2Param.topMargin = FontAndNavBarUtils.dpToPx(0.0f);
            // These three document types show bottomContainer and raise the buttons 46dp; other
            // types use 13dp.
            if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.KEYNOTE || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PAGES || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.NUMBERS) {
                this.bottomContainer.setVisibility(View.VISIBLE);
                LinearLayout linearLayout3 = this.buttonLayout;
                VivoUiUtils.setPaddingSafe(linearLayout3, 0, 0, 0, FontAndNavBarUtils.dpToPx(46.0f));
                bottomContainerP.bottomMargin = FontAndNavBarUtils.dpToPx(0.0f);
            } else {
                LinearLayout linearLayout4 = this.buttonLayout;
                VivoUiUtils.setPaddingSafe(linearLayout4, 0, 0, 0, FontAndNavBarUtils.dpToPx(13.0f));
            }
            this.fileNameText.setMaxLines(1);
            this.fileNameText.setSingleLine(true);
            // Rule 2 is RelativeLayout.ABOVE, which keeps the scroll area above the button row
            // with a 10dp gap.
            scrollP.addRule(2, this.buttonLayout.getId());
            scrollP.bottomMargin = FontAndNavBarUtils.dpToPx(10.0f);
        } else {
            // Font scale levels above 3 use a 50dp top padding instead of 100dp.
            boolean isLargeFont = FontAndNavBarUtils.getFontScaleLevel(activity) > 3;
            LinearLayout linearLayout5 = this.progressLayout;
            VivoUiUtils.setPaddingSafe(linearLayout5, 0, isLargeFont ? FontAndNavBarUtils.dpToPx(50.0f) : FontAndNavBarUtils.dpToPx(100.0f), 0, 0);
            FontTextView fontTextView3 = this.fileNameText;
            VivoUiUtils.setPaddingSafe(fontTextView3, 0, FontAndNavBarUtils.dpToPx(22.0f), 0, FontAndNavBarUtils.dpToPx(5.0f));
            int icon2;
            // Content side padding is 92dp on compact foldables, 221dp or 120dp on full-window
            // tablets depending on whether the real display is wider than tall, 36dp on windowed
            // tablets, and 24dp otherwise.
            if (DeviceInfoUtils.isCompactFoldable()) {
                icon2 = FontAndNavBarUtils.dpToPx(92.0f);
            } else if (DeviceInfoUtils.isTablet()) {
                int screenWidth = OfficeApplication.instance.getResources().getDisplayMetrics().widthPixels;
                if (!activity.isInMultiWindowMode() && !DocumentIntentState.spareFlagL) {
                    WindowManager wm1 = (WindowManager) VivoUiUtils.getGlobalContext().getSystemService("window");
                    Point realSize = new Point();
                    wm1.getDefaultDisplay().getRealSize(realSize);
                    int realWidth = realSize.x;
                    WindowManager wm2 = (WindowManager) VivoUiUtils.getGlobalContext().getSystemService("window");
                    Point realSize2 = new Point();
                    wm2.getDefaultDisplay().getRealSize(realSize2);
                    // Both WindowManager reads return the real display size; a 2560x1600 display
                    // takes 221dp.
                    if (realWidth > realSize2.y) {
                        icon2 = FontAndNavBarUtils.dpToPx(221.0f);
                    } else {
                        icon2 = FontAndNavBarUtils.dpToPx(120.0f);
                    }
                } else {
                    icon2 = FontAndNavBarUtils.dpToPx(36.0f);
                }
            } else {
                icon2 = FontAndNavBarUtils.dpToPx(24.0f);
            }
            // Multi-window or spareFlagL forces 36dp whatever the device class.
            if (activity.isInMultiWindowMode() || DocumentIntentState.spareFlagL) {
                icon2 = FontAndNavBarUtils.dpToPx(36.0f);
            }
            RelativeLayout relativeLayout2 = this.contentLayout;
            VivoUiUtils.setPaddingSafe(relativeLayout2, icon2, FontAndNavBarUtils.dpToPx(32.0f), icon2, 0);
            this.buttonLayout.setOrientation(LinearLayout.VERTICAL);
            // Vertical stack: cancel's spacing switches from a start margin to a 16dp top margin.
            textPadding = DeviceUtils.getDimenPixelSize(activity, com.vivo.alldocuments.R.dimen.analysis_text_padding);
            button2Param.setMarginStart(FontAndNavBarUtils.dpToPx(0.0f));
            button2Param.topMargin = FontAndNavBarUtils.dpToPx(16.0f);
            LinearLayout linearLayoutB2 = this.fiveTaskLayout;
            VivoUiUtils.setPaddingSafe(linearLayoutB2, 0, FontAndNavBarUtils.dpToPx(100.0f), 0, FontAndNavBarUtils.dpToPx(28.0f));
            FontTextView fontTextView4 = this.fiveTaskText;
            VivoUiUtils.setPaddingSafe(fontTextView4, 0, FontAndNavBarUtils.dpToPx(56.0f), 0, 0);
            if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.KEYNOTE || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PAGES || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.NUMBERS) {
                this.bottomContainer.setVisibility(View.VISIBLE);
                LinearLayout linearLayout6 = this.buttonLayout;
                VivoUiUtils.setPaddingSafe(linearLayout6, 0, 0, 0, FontAndNavBarUtils.dpToPx(69.0f));
                bottomContainerP.bottomMargin = FontAndNavBarUtils.dpToPx(10.0f);
            } else {
                LinearLayout linearLayout7 = this.buttonLayout;
                VivoUiUtils.setPaddingSafe(linearLayout7, 0, 0, 0, FontAndNavBarUtils.dpToPx(28.0f));
            }
            this.fileNameText.setMaxLines(2);
            scrollP.addRule(2, this.buttonLayout.getId());
            scrollP.bottomMargin = FontAndNavBarUtils.dpToPx(10.0f);
        }
        // Applying the params here makes both branches' edits take effect; the multi-window block
        // below sets scrollP again.
        this.scrollView.setLayoutParams(scrollP);
        this.bottomContainer.setLayoutParams(bottomContainerP);
        this.cancelButton.setLayoutParams(button2Param);
        // textPadding is 92dp in the landscape branch and the analysis_text_padding dimension
        // otherwise.
        VivoUiUtils.setHorizontalPadding(textPadding, this.fileNameText);
        // Applies on top of either branch: a 50dp top padding, bottomContainer hidden and 13dp
        // below the buttons, replacing what the branch set.
        if ((activity.isInMultiWindowMode()) || DocumentIntentState.spareFlagL) {
            LinearLayout linearLayout8 = this.progressLayout;
            VivoUiUtils.setPaddingSafe(linearLayout8, 0, FontAndNavBarUtils.dpToPx(50.0f), 0, 0);
            scrollP.addRule(2, this.buttonLayout.getId());
            scrollP.bottomMargin = FontAndNavBarUtils.dpToPx(10.0f);
            NestedScrollView nestedScrollView = this.scrollView;
            nestedScrollView.setLayoutParams(scrollP);
            RelativeLayout relativeLayout3 = this.bottomContainer;
            relativeLayout3.setVisibility(View.GONE);
            LinearLayout linearLayout9 = this.buttonLayout;
            VivoUiUtils.setPaddingSafe(linearLayout9, 0, 0, 0, FontAndNavBarUtils.dpToPx(13.0f));
        }
        // All five buttons get the same width, which is recalculated on each call from the current
        // screen width.
        setButtonWidth(this.cancelButton);
        setButtonWidth(this.hideButton);
        setButtonWidth(this.exitButton);
        setButtonWidth(this.continueButton);
        setButtonWidth(this.retryButton);
    }
}
