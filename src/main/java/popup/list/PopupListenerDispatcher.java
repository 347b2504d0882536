/*
 * Forwards prepared and dismissed events to each non-null listener registered on a popup window.
 * Each call snapshots the window's popupListeners into a set first, and the listeners are
 * themselves dispatchers that pass the same event on.
 */
package popup.list;

import com.torviria.widget.popup.VListPopupWindow;

import java.util.HashSet;

public final
class PopupListenerDispatcher {
    public final VListPopupWindow popupWindow;

    public PopupListenerDispatcher(VListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public final void notifyPrepared() {
        // Iterates a copy of popupListeners, so callbacks that add or remove entries cannot disturb the loop.
        // Duplicates collapse and null entries are skipped.
        HashSet<PopupListenerDispatcher> listeners = new HashSet<>();

        if (null != popupWindow.popupListeners) {
            listeners.addAll(popupWindow.popupListeners);
        }
        for (PopupListenerDispatcher popupListener : listeners) {
            if (popupListener == null) {
                continue;
            }
            // Call order follows the HashSet, not the order of registration.
            popupListener.notifyPrepared();
        }
    }

    public final void notifyDismissed() {
        // Same snapshot rule as notifyPrepared; a null popupListeners collection sends nothing.
        HashSet<PopupListenerDispatcher> listeners = new HashSet<>();

        if (null != popupWindow.popupListeners) {
            listeners.addAll(popupWindow.popupListeners);
        }
        for (PopupListenerDispatcher popupListener : listeners) {
            if (popupListener == null) {
                continue;
            }
            popupListener.notifyDismissed();
        }
    }
}
