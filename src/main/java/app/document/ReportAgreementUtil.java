/*
 * Records a user agreement by inserting one row into a fixed content provider. The row holds the
 * package name, a fixed version number, the current time, the caller's type code, the short
 * time-zone name, and agree and state flags set to 1.
 */
package app.document;

import android.content.ContentValues;
import android.net.Uri;

import com.vivo.alldocuments.activity.BaseActivity;

import alldocs.logging.AllDocsLog;

import java.util.TimeZone;

public abstract class ReportAgreementUtil {

    public static final Uri agreementUri = Uri.parse("content://com.vivo.abe.user.conset.record.provider");
    public static final String stateColumn = "state";
    public static final String pathColumn = "path";

    public static void reportAgreement(BaseActivity activity, int type) {
        AllDocsLog.debug("ReportAgreementUtil", "reportAgree: ");
        ContentValues values = new ContentValues();
        values.put("package_name", "com.vivo.alldocuments");
        values.put("version", 20240130);
        values.put("timestamp", System.currentTimeMillis());
        values.put("type", type);
        values.put("timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        values.put("agree", 1);
        values.put(stateColumn, 1);
        try {
            Uri uri = activity.getContentResolver().insert(agreementUri, values);
            // A null URI from the first insert triggers one retry without the state and path
            // columns. The second insert's result is not checked, and an exception from either
            // insert is logged.
            if (uri == null) {
                values.remove(stateColumn);
                values.remove(pathColumn);
                activity.getContentResolver().insert(agreementUri, values);
            }
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("ReportAgreementUtil", "reportAgree: ", e);
        }
    }
}
