package app.explorer;

import android.text.InputFilter;
import android.text.Spanned;

import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

/**
 * Keeps characters that no file name may hold (\ / : * ? " < > | and line breaks) out of the
 * picker's name field.
 */
public final class NameInputFilter implements InputFilter {
    public static final String INVALID_CHARS = "\\/:*?\"<>|\n\r";
    public final FileExplorerActivity activity;

    public NameInputFilter(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (INVALID_CHARS.indexOf(c) >= 0) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input as typed.
        return kept;
    }
}
