/*
 * Forwards dismiss, cancel and show events to one held listener, only for the interfaces that
 * listener implements; other events are ignored.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class DialogListenerProxy implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, DialogInterface.OnShowListener {
    /**
     * Kept mutable so DialogLifecycle.releaseMessage can set it to null, after which every event
     * is dropped.
     */
    public Object listener;

    public DialogListenerProxy(Object o) {
        this.listener = o;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        if (this.listener instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) this.listener).onDismiss(dialog);
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        if (this.listener instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) this.listener).onCancel(dialog);
        }
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        if (this.listener instanceof DialogInterface.OnShowListener) {
            ((DialogInterface.OnShowListener) this.listener).onShow(dialog);
        }
    }
}
