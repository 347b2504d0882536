/*
 * Holds the opened document's parameters as process-wide static fields, which readIntent copies in
 * from an Intent and writeIntent forwards to another Intent. readIntent also derives fileSize and
 * fileExtension from the path of the data URI. getDocumentPath turns that path into a key through
 * FileUtils2.md5Hex, or gives "" when no URI is set. Because the state is static, each readIntent
 * overwrites what the previous document left, except for fields it keeps when their input is
 * missing.
 */
package app.documents;

import app.document.FileUtils2;

import android.content.Intent;
import android.net.Uri;

import com.vivo.alldocuments.constant.Constants;

import java.io.File;

public abstract class DocumentIntentState {

    public static final boolean enabled = true;

    public static Uri documentUri;

    public static Constants.DOCUMENT_TYPE documentType = Constants.DOCUMENT_TYPE.DEFAULT;

    public static String documentId = "";

    public static String fileExtension = "";

    public static int operationType = 1;

    public static boolean xspace = false;
    public static boolean xspaceMultiUser = false;
    public static String fromSource = "";
    public static boolean openExistingAllowed = true;
    /** Set while the document screen runs in split screen or another small multi-window mode. */
    public static boolean isSmallWindow = false;

    public static long fileSize;
    public static boolean spareFlagL;
    public static boolean spareFlagM;

    public static String getDocumentPath() {
        return documentUri == null ? "" : FileUtils2.md5Hex(documentUri.getPath());
    }

    public static void readIntent(Intent intent) {
        documentId = intent.getStringExtra("doc_id");
        documentUri = intent.getData();
        int intExtra = intent.getIntExtra("doc_type", -1);
        // An absent or out-of-range doc_type (default -1) leaves documentType as it was, so an
        // earlier document's type can carry over.
        if (intExtra >= 0 && intExtra < Constants.DOCUMENT_TYPE.values().length) {
            documentType = Constants.DOCUMENT_TYPE.values()[intExtra];
        }
        operationType = intent.getIntExtra("operation_type", 1);
        xspace = intent.getBooleanExtra("xspace", false);
        xspaceMultiUser = intent.getBooleanExtra("xspace_multiuser", false);
        fromSource = intent.getStringExtra("FROM");
        openExistingAllowed = intent.getBooleanExtra("anOpenDocumentAlreadyExists", true);

        Uri uri = intent.getData();
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                // File.length returns 0 when the path names no readable file, as with a path taken
                // from a content URI.
                fileSize = new File(path).length();
                // The extension is the text after the last '.' (char code 46), so
                // "/sdcard/report.final.docx" gives "docx"; without a dot, fileExtension keeps its
                // previous value.
                int lastIndexOf = path.lastIndexOf(46);
                if (lastIndexOf != -1) {
                    fileExtension = path.substring(lastIndexOf + 1);
                }
            }
        }
    }

    /**
     * Forwards only the id, type, xspace flags, operation type and source; openExistingAllowed,
     * fileSize and fileExtension are not written.
     */
    public static void writeIntent(Intent intent, Uri uri) {
        intent.setData(uri);
        intent.putExtra("doc_id", documentId);
        intent.putExtra("doc_type", documentType.ordinal());
        intent.putExtra("xspace", xspace);
        intent.putExtra("xspace_multiuser", xspaceMultiUser);
        intent.putExtra("operation_type", operationType);
        intent.putExtra("FROM", fromSource);
    }
}
