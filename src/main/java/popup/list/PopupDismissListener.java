/*
 * Resets a list popup's state when its PopupWindow dismisses, then forwards the dismiss to every
 * registered listener. onDismiss does nothing while popupWindow.dismissListener is null and clears
 * that field before anything else. skipDismiss lets a caller suppress the dismissImmediately call
 * for one dismissal, and it is reset afterwards. Listeners are copied into a HashSet before the
 * loop, so changes to dismissListeners during a callback do not disturb the iteration, and a
 * listener registered twice is called once.
 */
package popup.list;

import android.view.View;
import android.widget.PopupWindow;

import com.torviria.widget.popup.VListPopupWindow;

import java.util.HashSet;

//num1.1 核心职责: 消失清理
//num1.1.1 当 PopupWindow 消失时，重置弹窗状态，并解绑列表父控件上的 OnWindowFocusChangeListener。
//num1.1.2 最后将消失事件通知给所有已注册的消失监听器。
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * When true, the next onDismiss skips dismissImmediately, and it is then cleared back to
     * false.
     */
    public boolean skipDismiss;
    public final VListPopupWindow popupWindow;

    public PopupDismissListener(VListPopupWindow popupWindow) { this.popupWindow = popupWindow; }

    /* **0节点 标准实现方法 重写功能：在弹窗消失时执行清理和通知 */
    @Override
    public final void onDismiss() {
        //没有消失监听器时不处理
        if (popupWindow.dismissListener == null) { return; }
        popupWindow.dismissListener = null;
        VListPopupWindow.resetDismissListener(popupWindow);
        if (!skipDismiss) popupWindow.dismissImmediately();
        skipDismiss = false;
        popupWindow.hasDismissed = false;
        popupWindow.animateAnchor(false);
        if (popupWindow.getListView() != null && (popupWindow.getListView().getParent() instanceof View)) {
            ((View) popupWindow.getListView().getParent()).getViewTreeObserver()
                    .removeOnWindowFocusChangeListener(popupWindow);
        }
        //* **** 监听器集合：复制后再逐个通知
        final HashSet<PopupWindow.OnDismissListener> dismissListenerArrayList = new HashSet<PopupWindow.OnDismissListener>();
        // A null dismissListeners collection simply means nobody is notified.
        if (popupWindow.dismissListeners != null) {
            dismissListenerArrayList.addAll(popupWindow.dismissListeners);
        }

        for (PopupWindow.OnDismissListener listener : dismissListenerArrayList) {
            // Null entries in the collection are skipped rather than called.
            if (listener == null) { continue; }
            listener.onDismiss();
        }
        //**0节点 end
    }
    /* **0节点 end */
}
