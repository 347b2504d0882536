/*
 * Accessibility delegate whose behavior depends on a type code. Type 0 serves a LoadingButton,
 * type 1 reports the view as a ProgressBar, and any other type clears the class name and removes
 * the click action. For type 0, an accessibility-focus event queues a delayed message on the
 * button's handler while a drawType 4 progress is below 1, and any other event clears that
 * handler. Node info then builds a content description from progress, selection state or title
 * whenever the button has no contentDescription of its own, and adds a click action when the root
 * view is enabled and clickable.
 */
package ui.button;

import com.torviria.core.utils.TorviRiaLog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torviria.widget.button.R;
import app.util2.VivoUiUtils;

public final class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    /**
     * Cast to LoadingButton in type 0; types 1 and other never read it.
     */
    public final Object target;
    public final int type;

    public ButtonAccessibilityDelegate(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                // 32768 is AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED. Every other event
                // type goes to the else branch and is handled as loss of focus.
                if (accessibilityEvent.getEventType() == 32768) {
                    if (TorviRiaLog.debugEnabled) {
                        TorviRiaLog.debug("vbutton_5.0.1.1", ((LoadingButton) obj).titleView.getText() + " play has focus.");
                    }
                    LoadingButton loadingButton = (LoadingButton) obj;
                    loadingButton.hasAccessibilityFocus = true;
                    if (loadingButton.drawType == 4 && loadingButton.progressRatio < 1.0f) {
                        boolean accessibilityOn = ButtonBase.isAccessibilityEnabled(loadingButton.context);
                        Handler handler = loadingButton.accessibilityHandler;
                        // The hasMessages check keeps message 2 queued at most once, so repeated
                        // focus events do not stack delays. The delay is the button's
                        // progressDuration plus 7000 ms.
                        if (accessibilityOn && !handler.hasMessages(2) && loadingButton.hasAccessibilityFocus) {
                            handler.sendEmptyMessageDelayed(2, loadingButton.progressDuration + 7000L);
                        } else if (ButtonBase.isAccessibilityEnabled(loadingButton.context) && loadingButton.progressRatio >= 1.0f) {
                            handler.removeCallbacksAndMessages(null);
                            loadingButton.rootView.sendAccessibilityEvent(32768);
                        }
                    }
                } else {
                    if (TorviRiaLog.debugEnabled) {
                        TorviRiaLog.debug("vbutton_5.0.1.1", ((LoadingButton) obj).titleView.getText() + " play has no focus.");
                    }
                    LoadingButton loadingButton2 = (LoadingButton) obj;
                    loadingButton2.hasAccessibilityFocus = false;
                    Handler handler = loadingButton2.accessibilityHandler;
                    // Drops every queued message and callback when the handler exists, so a
                    // pending message 2 does not fire after focus has left.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        int type = this.type;
        switch (type) {
            case 0: {
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                ButtonBase buttonBase = (LoadingButton) this.target;
                int drawType = buttonBase.drawType;
                // Any ratio other than exactly 1.0 takes this branch. The percentage argument is
                // truncated by the int cast, so a progressRatio of 0.437 gives 43.
                if (drawType == 4 && buttonBase.progressRatio != 1.0f) {
                    if (TextUtils.isEmpty(buttonBase.contentDescription)) {
                        StringBuilder sb = new StringBuilder();
                        Context context = buttonBase.context;
                        int stateResId = R.string.torviria_accessibility_download_state;
                        Object[] formatArgs = {(int) (buttonBase.progressRatio * 100.0f)};
                        String progressText = "";
                        if (context == null) {
                            progressText = null;
                        } else {
                            try {
                                if (VivoUiUtils.isValidResId(stateResId)) {
                                    progressText = context.getString(stateResId, formatArgs);
                                }
                            } catch (Exception e) {
                                // keep the empty text when the resource cannot be formatted
                            }
                        }
                        // The description is the formatted state text followed by a percent sign.
                        accessibilityNodeInfo.setContentDescription(sb.append(progressText).append("%").toString());
                        StringBuilder sb2 = new StringBuilder();
                        // The hint names the button by labelText, or by the title text when
                        // labelText is empty, followed by a comma and the button-name string.
                        sb2.append(TextUtils.isEmpty(buttonBase.labelText) ? (String) buttonBase.titleView.getText().toString() : buttonBase.labelText);
                        sb2.append(",");
                        sb2.append(VivoUiUtils.getStringSafe(buttonBase.context, R.string.torviria_accessibility_button_name));
                        accessibilityNodeInfo.setHintText(sb2.toString());
                    }
                } else if (drawType == 4 && buttonBase.progressRatio >= 1.0f) {
                    if (TextUtils.isEmpty(buttonBase.contentDescription)) {
                        accessibilityNodeInfo.setContentDescription(VivoUiUtils.getStringSafe(buttonBase.context, R.string.torviria_accessibility_download_complete));
                    }
                } else if (buttonBase.animType == 5) {
                    if (TextUtils.isEmpty(buttonBase.contentDescription)) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(buttonBase.fillColor == buttonBase.stateSelectedFillColor ? VivoUiUtils.getStringSafe(buttonBase.context, R.string.torviria_accessibility_selection_select_state) : VivoUiUtils.getStringSafe(buttonBase.context, R.string.torviria_accessibility_selection_unselect_state));
                        if (buttonBase.titleView != null) {
                            sb3.append(",");
                            sb3.append(buttonBase.titleView.getText());
                        }
                        accessibilityNodeInfo.setContentDescription(sb3.toString());
                        sb3.setLength(0);
                    }
                    // The Button class name is set even when the button has its own
                    // contentDescription.
                    accessibilityNodeInfo.setClassName(Button.class.getName());
                } else {
                    if (TextUtils.isEmpty(buttonBase.contentDescription)) {
                        StringBuilder sb4 = new StringBuilder();
                        TextView textView = buttonBase.titleView;
                        if (textView != null) {
                            sb4.append(textView.getText());
                        }
                        accessibilityNodeInfo.setContentDescription(sb4.toString());
                        sb4.setLength(0);
                    }
                    accessibilityNodeInfo.setClassName(Button.class.getName());
                }
                // Applies after every type 0 branch: click is offered only when the root view is
                // both enabled and clickable.
                if (buttonBase.rootView.isEnabled() && buttonBase.rootView.isClickable()) {
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                }
                return;
            }
            case 1:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setClassName(ProgressBar.class.getName());
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Blanks the class name and removes any click action that the superclass added for
                // a clickable view.
                accessibilityNodeInfo.setClassName("");
                accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                return;
        }
    }
}
