/*
 * Dialog key listener that consumes the back key, so a dialog using it is not closed by back.
 * Other keys return false and keep their default handling, and every mode, listed or not, gives
 * the same result.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;

    public BackKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                return (keyCode == KeyEvent.KEYCODE_BACK);
            case 1:
                return (keyCode == KeyEvent.KEYCODE_BACK);
            case 2:
                return (keyCode == KeyEvent.KEYCODE_BACK);
            case 3:
                return (keyCode == KeyEvent.KEYCODE_BACK);
            default:
                 return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
