package app.menu;

import android.widget.PopupWindow;

/**
 * 空 {@link PopupWindow.OnDismissListener} 实现，关闭回调中不做任何处理。
 */
public final class EmptyDismissListener implements PopupWindow.OnDismissListener {

    /** PopupWindow 关闭回调，空实现。 */
    @Override
    public final void onDismiss() {
    }
}
