/*
 * Closes the dialog kept in helper, then asks the system to open a preinstalled package file from
 * a fixed system path, typed with the MIME type for "apk". kind 0 looks for the office package in
 * two locations in turn, and any other kind looks for the e-book package in one location. If no
 * file is found it logs an error and starts nothing.
 */
package app.docs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;

import alldocs.logging.AllDocsLog;
import app.animation.values.BaseAnimatableValue;

public final class ApkInstallClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * onClick casts helper.values to Dialog, so the DocWork passed in must hold the dialog in
     * values.
     */
    public final BaseAnimatableValue helper;
    public final Activity activity;

    public ApkInstallClickListener(DocWork docWorkHelper, Activity activity, int kind) {
        this.kind = kind;
        this.helper = docWorkHelper;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonId) {
        int kind = this.kind;
        Activity activity = this.activity;
        BaseAnimatableValue helper = this.helper;
        switch (kind) {
            case 0:
                // The dialog is dismissed first, so it closes even when no package file is found
                // below.
                BaseAnimatableValue.dismissDialogSafely((Dialog) helper.values, activity);
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                File file = new File("/system/custom/app/SmartOffice/SmartOffice.apk");
                if (!file.exists()) {
                    // The second location is tried only when the first is absent. If both are
                    // absent, the next check logs and returns.
                    file = new File("/system/custom/priv-app/vivoOffice/vivoOffice.apk");
                }
                if (!file.exists()) {
                    AllDocsLog.error("BaseDocWork", "office apk not found");
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
                activity.startActivity(intent);
                return;
            default:
                BaseAnimatableValue.dismissDialogSafely((Dialog) helper.values, activity);
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                File ebookFile = new File("/system/custom/app/iReader/iReader.apk");
                // Unlike kind 0, only one candidate path is checked here.
                if (ebookFile.exists()) {
                    Intent ebookIntent = new Intent("android.intent.action.VIEW");
                    ebookIntent.setDataAndType(Uri.fromFile(ebookFile), MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
                    activity.startActivity(ebookIntent);
                    return;
                }
                AllDocsLog.error("BaseDocWork", "installEBook ebook apk not found");
                return;
        }
    }
}
