/*
 * Runs one of two deferred actions chosen by mode. Mode 0 dismisses the Dialog in primary and then
 * finishes the Activity in secondary; LaunchManager posts it this way one second after showing its
 * export dialog. Any other mode copies the Uri in primary into the File in secondary. If the copy
 * reports success, it passes both to the after-save step of the ThirdDocOpenHelper in owner.
 */
package app.docopen;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import java.io.File;

import alldocs.logging.AllDocsLog;

import app.document.FileUtils2;

public final class DismissOrSaveTask implements Runnable {
    /**
     * The fields are typed Object, so each caller must pair the mode with matching objects. In
     * mode 0 a wrong type throws ClassCastException out of run, because only the other branch
     * catches.
     */
    public final int mode;
    public final Object owner;
    public final Object primary;
    public final Object secondary;

    public DismissOrSaveTask(Object owner, Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (mode) {
            case 0:
                ((Dialog) primary).dismiss();
                ((Activity) secondary).finish();
                return;
            default:
                try {
                    // Runs only if the copy succeeded. Every failure here, including a bad
                    // cast, is logged and swallowed.
                    if (FileUtils2.copyUriToFile((Uri) primary, (File) secondary)) {
                        ThirdDocOpenHelper.afterSaveToPrivateDirInThread((ThirdDocOpenHelper) owner, (Uri) primary, (File) secondary);
                    }
                } catch (SecurityException e) {
                    AllDocsLog.errorWithThrowable("ThirdDocOpenHelper", "saveFileToPrivateDir: SecurityException e = " + e.getMessage(), e);
                } catch (Exception e2) {
                    AllDocsLog.errorWithThrowable("ThirdDocOpenHelper", "saveFileToPrivateDir: e = " + e2.getMessage(), e2);
                }
                return;
        }
    }
}
