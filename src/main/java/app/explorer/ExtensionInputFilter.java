/*
 * Bounds what may be typed or pasted into the picker's name field so that the name plus the
 * extension text fits in MAX_NAME_BYTES of UTF-8, cutting oversized input to its longest prefix
 * that fits.
 */
package app.explorer;

import android.text.InputFilter;
import android.text.Spanned;

import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the name and the extension shown beside it within the 255 bytes a file name may take.
 */
public final class ExtensionInputFilter implements InputFilter {
    public static final int MAX_NAME_BYTES = 255;
    public final FileExplorerActivity activity;

    public ExtensionInputFilter(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String extension = activity.mExtensionText != null ? activity.mExtensionText.getText().toString() : "";
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        // room counts what is left once the replaced range drops out; it may be zero or below.
        // Example: 248 kept bytes and ".docx" (5 bytes) leave room 2, so pasting "中a" (4 bytes) is
        // cut, and since "中" alone needs 3 bytes the result is empty.
        int room = MAX_NAME_BYTES - bytes(kept) - bytes(extension);
        CharSequence input = source.subSequence(start, end);
        if (bytes(input.toString()) <= room) {
            return null;
        }
        int keep = 0;
        while (keep < input.length() && bytes(input.subSequence(0, keep + 1).toString()) <= room) {
            keep++;
        }
        return input.subSequence(0, keep);
    }

    private static int bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8).length;
    }
}
