/*
 * Runnable that acts on a popup window by action code, either showing it again or closing it, so
 * the choice can be posted to run later.
 */
package popup.list;

import com.torviria.widget.popup.VListPopupWindow;

public final
class PopupActionRunnable implements Runnable {
    public final int action;
    public final VListPopupWindow popupWindow;

    public PopupActionRunnable(VListPopupWindow popupWindow, int action) {
        this.action = action;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        // Action 0 calls showAgain(). Every other value, including unknown ones, calls closePopup().
        switch (this.action) {
            case 0:
                this.popupWindow.showAgain();
                break;
            default:
                this.popupWindow.closePopup();
                break;
        }
    }
}
