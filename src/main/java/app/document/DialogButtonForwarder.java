/*
 * Forwards any click to the wrapped listener but replaces the pressed button with a fixed one
 * chosen by type. Types 1 and 3 send -1 (BUTTON_POSITIVE); types 0, 2 and every other value send
 * -2 (BUTTON_NEGATIVE). The button actually pressed is ignored, so each of a dialog's buttons can
 * be remapped to positive or negative.
 */
package app.document;

import android.content.DialogInterface;

public final class DialogButtonForwarder implements DialogInterface.OnClickListener {
    public final int type;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonForwarder(int i, DialogInterface.OnClickListener onClickListener) {
        this.type = i;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                this.listener.onClick(dialogInterface, -2);
                return;
            case 1:
                this.listener.onClick(dialogInterface, -1);
                return;
            case 2:
                this.listener.onClick(dialogInterface, -2);
                return;
            case 3:
                this.listener.onClick(dialogInterface, -1);
                return;
            default:
                this.listener.onClick(dialogInterface, -2);
                return;
        }
    }
}
