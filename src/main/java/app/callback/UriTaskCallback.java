package app.callback;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import app.document.WorkExecutor;

import com.vivo.alldocuments.R;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Work that needs a live activity, handed over by VivoUiUtils.runWithActivity. Kind 0 is the
 * fallback of a failed "save as original": the source is copied to the target through the
 * activity's content resolver on the work thread, and the outcome is shown as a toast.
 */
public final class UriTaskCallback {
    public final Object owner;
    public final Uri source;
    public final Uri target;
    public final int kind;

    public UriTaskCallback(Object owner, Uri source, Uri target, int kind) {
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.kind = kind;
    }

    public final void onActivity(final Activity activity) {
        WorkExecutor.post(new Runnable() {
            @Override
            public void run() {
                final boolean saved = copy(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // save_as_success, or the generic failure text.
                        Toast.makeText(activity, saved ? activity.getString(R.string.save_as_success) : activity.getString(R.string.plz_check_network), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private boolean copy(Activity activity) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(this.source);
            out = activity.getContentResolver().openOutputStream(this.target);
            if (in == null || out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
