/*
 * Runs one of three UI actions chosen by mode. Mode 0 prepares a BottomSheetDialog's content and
 * may start its show animation. Mode 1 sends an accessibility event to the first qualifying part
 * of a VEditLayout. Any other mode calls a setTheme script in a WebDocActivity's web view. The
 * target is cast to the type its mode expects, so a mismatched pair fails with ClassCastException
 * when run.
 */
package sheet;

import com.torviria.core.utils.ViewUtils;

import android.view.View;
import android.webkit.WebView;

import app.base.GlobalLayoutListener;
import app.util2.VivoUiUtils;

import com.torviria.widget.toolbar.VEditLayout;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); only 0 and 1 are matched exactly, and every other value falls
     * through to the web view branch.
     */
    public final int mode;
    public final Object target;
    /**
     * Meaning depends on mode: in mode 0 it decides whether the show animation starts, in mode 1
     * it picks the search order and whether the title may take focus, otherwise it becomes the
     * setTheme argument.
     */
    public final boolean flag;
    public ActionRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        boolean flag = this.flag;
        switch (mode) {
            case 0:
                // prepareShow is called whether or not flag is set, so the content is ready even
                // when no animation is played.
                GlobalLayoutListener globalLayoutListener = (GlobalLayoutListener) target;
                ((BottomSheetDialog) globalLayoutListener.target).contentHolder.prepareShow();
                if (flag) {
                    ((BottomSheetDialog) globalLayoutListener.target).showAnimator.start();
                    return;
                }
                return;
            case 1:
                View view = null;
                // The first part that is visible and has non-empty text wins: flag true tries
                // title, left button, right button; flag false tries the left button before the
                // title. If none qualifies, view stays null and no event is sent.
                if (flag) {
                    VEditLayout vEditLayout = (VEditLayout) target;
                    if (ViewUtils.isVisible(vEditLayout.centerTitle) && !VivoUiUtils.isEmptyOrNull(vEditLayout.centerTitle.getText() + "")) {
                        // A qualifying title selects the whole layout rather than the title view
                        // itself.
                        view = vEditLayout;
                    } else if (ViewUtils.isVisible(vEditLayout.leftButton) && !VivoUiUtils.isEmptyOrNull(ViewUtils.getAccessibleText(vEditLayout.leftButton) + "")) {
                        view = vEditLayout.leftButton;
                    } else if (ViewUtils.isVisible(vEditLayout.rightButton) && !VivoUiUtils.isEmptyOrNull(ViewUtils.getAccessibleText(vEditLayout.rightButton) + "")) {
                        view = vEditLayout.rightButton;
                    }
                } else {
                    VEditLayout editLayout = (VEditLayout) target;
                    if (ViewUtils.isVisible(editLayout.leftButton) && !VivoUiUtils.isEmptyOrNull(ViewUtils.getAccessibleText(editLayout.leftButton) + "")) {
                        view = editLayout.leftButton;
                    } else if (ViewUtils.isVisible(editLayout.centerTitle) && !VivoUiUtils.isEmptyOrNull(editLayout.centerTitle.getText() + "")) {
                        view = editLayout;
                    } else if (ViewUtils.isVisible(editLayout.rightButton) && !VivoUiUtils.isEmptyOrNull(ViewUtils.getAccessibleText(editLayout.rightButton) + "")) {
                        view = editLayout.rightButton;
                    }
                }
                if (view != null) {
                    VEditLayout focusLayout = (VEditLayout) target;
                    int layoutConstant = VEditLayout.DEFAULT_INT;
                    // The title is focusable only when flag is set and the layout itself was
                    // chosen; picking either button clears its focusability.
                    focusLayout.centerTitle.setFocusable(flag && view == focusLayout);
                    view.sendAccessibilityEvent(128);
                    return;
                }
                return;
            default:
                // For flag false this builds setTheme(false), loaded as
                // javascript:setTheme(false); with no web view the call is skipped.
                StringBuilder sb = new StringBuilder();
                sb.append("setTheme(");
                sb.append(flag);
                sb.append(")");
                String script = sb.toString();
                WebView webView = ((WebDocActivity) target).webView2;
                if (webView != null) {
                    webView.loadUrl("javascript:" + script);
                    return;
                }
                return;
        }
    }
}
