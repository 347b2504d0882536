/*
 * Copies the content behind a source uri into a local file named by a destination uri, then hands
 * that destination to the document opener. run reads the source through the application's content
 * resolver and writes with a FileOutputStream. It closes both streams on every path and logs close
 * failures instead of throwing them. An OpenFileTask is posted to the activity's mainHandler only
 * after a successful copy, so opening waits until the copy has finished.
 */
package app.docopen;

import android.net.Uri;
import android.os.FileUtils;

import alldocs.logging.AllDocsLog;

import app.base.SavePathCallback;
import app.document.FileUtils2;

import com.vivo.alldocuments.activity.launch.LaunchActivity;
import com.vivo.alldocuments.application.OfficeApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CopyFileTask implements Runnable {
    public final LaunchActivity activity;
    /**
     * callback and path play no part in the copy; both are forwarded unchanged to OpenFileTask.
     */
    public final SavePathCallback callback;
    public final String path;
    public final Uri sourceUri;
    /**
     * Must map to a filesystem path, because it is written with a plain FileOutputStream rather
     * than through the resolver.
     */
    public final Uri destUri;

    public CopyFileTask(LaunchActivity launchActivity, Uri source, Uri dest, String path, SavePathCallback callback) {
        this.activity = launchActivity;
        this.sourceUri = source;
        this.destUri = dest;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Uri uri = this.sourceUri;
        Uri uri2 = this.destUri;
        int i = LaunchActivity.DEFAULT_FLAG;
        LaunchActivity launchActivity = this.activity;
        InputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            try {
                // This local path is the destination's file path, not the path field; Uri.decode
                // turns percent escapes back into characters before the File is built.
                String path = FileUtils2.getFileUriPath(uri2);
                File file = new File(Uri.decode(path));
                fileInputStream = OfficeApplication.instance.getContentResolver().openInputStream(uri);
                // Creating the stream creates or truncates the destination file before any byte of
                // the source is read.
                fileOutputStream = new FileOutputStream(file);
                FileUtils.copy(fileInputStream, fileOutputStream);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e);
                    }
                }
                try {
                    fileOutputStream.close();
                } catch (Exception e2) {
                    AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e2);
                }
            } catch (FileNotFoundException e3) {
                AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e3);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e4) {
                        AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e4);
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e5) {
                        AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e5);
                    }
                }
                return;
            } catch (IOException e6) {
                AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e6);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e7) {
                        AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e7);
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e8) {
                        AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e8);
                    }
                }
                return;
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e9) {
                        AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e9);
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e10) {
                        AllDocsLog.errorWithThrowable("FileUtils", "copyFile copy e ", e10);
                    }
                }
                throw th;
            }
            // Reached only on success, since both I/O handlers return; the document opened is the
            // destination uri, not the source.
            launchActivity.mainHandler.post(new OpenFileTask(launchActivity, uri2, this.path, this.callback));
        } catch (Throwable th2) {
            // run() cannot declare checked throwables, so rethrow lets th2 propagate as it is
            // instead of wrapping it.
            throw rethrow(th2);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the generic cast is erased, so
        // the original throwable leaves unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
