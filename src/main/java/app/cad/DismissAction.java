/*
 * Dialog dismiss listener for CadApplicationContext. editFile registers it with action 0 on the
 * launch dialog and with action 1 on the store prompt, and only action 0 clears the host's
 * exitDialog reference.
 */
package app.cad;

import android.content.DialogInterface;

public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int action;
    public final CadApplicationContext host;

    public DismissAction(CadApplicationContext cadApplicationContext, int action) {
        this.action = action;
        this.host = cadApplicationContext;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (action) {
            case 0:
                host.exitDialog = null;
                return;
            default:
                host.getClass();
        }
    }
}
