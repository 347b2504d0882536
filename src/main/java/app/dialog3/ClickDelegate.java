/*
 * Forwards dialog clicks to a replaceable delegate; while delegate is null, clicks are ignored.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class ClickDelegate implements DialogInterface.OnClickListener {
    public DialogInterface.OnClickListener delegate;

    @Override public void onClick(DialogInterface d, int which) {
        DialogInterface.OnClickListener fn = this.delegate;
        if (fn != null) {
            fn.onClick(d, which);
        }
    }
}
