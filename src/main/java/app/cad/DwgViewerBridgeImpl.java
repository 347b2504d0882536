/*
 * Connects the CAD viewer SDK's bridge to this app. Most capability queries return fixed answers.
 * The remaining methods route exit, save-as, export and upload into app dialogs, the file explorer
 * and local file moves. dwgFileWillOpen stores the opened path in filePath, and exitHandler and
 * refreshFile compare it with the SDK's temp file path to tell an unnamed new drawing from an
 * existing file. A successful export is either shared at once, or scanned and followed by a
 * confirmation dialog; a failed one shows a message.
 */
package app.cad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_ConfirmSavePathCallback;
import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileTypeManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_UploadFileResultCallback;
import com.ElreVan.Api.publicApi.ElreVan_Api_UploadImageResultCallback;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import alldocs.logging.AllDocsLog;
import app.dialog2.DialogChoiceListener;
import app.dialog3.AlertDialogBuilder;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogUtils;
import app.dialog3.VigourAlertDialogBuilder;
import app.document.FileUtils2;
import app.documents.DocumentIntentState;
import app.export.ExportConfirmListener;
import app.reflect.ReflectionUtils;
import app.util2.ActivityStackHolder;
import app.util2.VivoUiUtils;

public final class DwgViewerBridgeImpl extends ElreVan_Api_DwgViewerBridge {
    /**
     * Set only in dwgFileWillOpen and null before it runs; exitHandler with z true and refreshFile
     * call equalsIgnoreCase on it and would throw before any open.
     */
    public String filePath;

    @Override
    public boolean canExportFile(String fileName) {
        return true;
    }

    @Override
    public boolean canInsertLocalImage() {
        return true;
    }

    @Override
    public boolean canSaveAsFile(String fileName) {
        return true;
    }

    @Override
    public boolean canSaveFile(String fileName) {
        if (!super.canSaveFile(fileName)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canShareFile(String fileName) {
        return true;
    }

    @Override
    public boolean canShowFileInfo(String fileName) {
        return true;
    }

    @Override
    public void confirmSavePath(String str, int i, boolean z, ElreVan_Api_ConfirmSavePathCallback confirmSavePathCallback) {
        // Confirms the proposed path and type unchanged, so the user sees no confirmation step.
        confirmSavePathCallback.onConfirm(str, i);
    }

    @Override
    public void didFinishSave(String str, String str1) {
    }

    @Override
    public void dwgFileDidClose(Activity activity) {
        super.dwgFileDidClose(activity);
    }

    @Override
    public void dwgFileWillOpen(Activity activity, String str, int i) {
        super.dwgFileWillOpen(activity, str, i);
        // Kept for exitHandler and refreshFile, which need the path of the drawing now open.
        this.filePath = str;
    }

    @Override
    public void exitHandler(Activity activity, boolean z, boolean z1) {
        boolean isTemp;
        // When z is false, optToExitFile runs with no dialog; the three-button dialog appears only
        // when z is true.
        if (!z) {
            optToExitFile(activity);
            return;
        }
        // A drawing still at the temp path has no name of its own, so the middle button says
        // Saveas instead of Save.
        isTemp = filePath.equalsIgnoreCase(ElreVan_Api_FileManager.getTempFilePath());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Exit");
        builder.setPositiveButton("Exit without save", new ExitClickListener(this, activity));
        builder.setNeutralButton(isTemp ? "Saveas and exit" : "Save and exit",
                new SaveClickListener(this, isTemp, activity));
        builder.setNegativeButton("Cancel", new DialogChoiceListener(5, this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void exportResult(Activity activity, boolean z, String filePath, boolean z2, int i) {
        AllDocsLog.debug("ElreVanApiDemoDwgBridge", "exportResult result:" + z + " filePath:" + filePath + " isExportForShare:" + z2);
        // When z2 is true (logged as isExportForShare) the file is shared and no result dialog
        // appears, whether or not z reports success.
        if (z2) {
            ElreVan_Api_ApplicationContext.getInstance().shareFile(activity, filePath, -1);
            return;
        }

        if (!z) {
            float romVer = ReflectionUtils.getMergedRomVersion(activity);
            boolean torviRia = DialogUtils.sTorviRiaEnabled;
            DialogBuilder failBuilder;
            // The merged ROM version picks the builder: 13.0 or higher uses
            // VigourAlertDialogBuilder, while 12.5, for example, uses AlertDialogBuilder.
            if (romVer >= 13.0f) {
                failBuilder = new VigourAlertDialogBuilder(activity, -2);
            } else {
                failBuilder = new AlertDialogBuilder(activity, -2);
            }
            failBuilder.setMessageRes(R.string.save_fail);
            failBuilder.setNegativeButtonRes(R.string.alert_I_know, (android.content.DialogInterface.OnClickListener) null);
            // Not cancelable, so only the acknowledge button closes the failure message.
            failBuilder.setCancelable(false);
            Dialog failDlg = failBuilder.create();
            DialogUtils.sTorviRiaEnabled = true;
            failDlg.show();
            return;
        }

        // The file is scanned before the confirmation appears; the dialog opens on the activity at
        // the top of the app's stack, which may not be the activity passed in.
        String ext = FileUtils2.getFileExtension(filePath);
        FileUtils2.scanFile(filePath);
        VivoUiUtils.showKeyDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new ExportConfirmListener(activity, filePath, ext, 1));
    }

    @Override
    public boolean fileCanModify() {
        if (!super.fileCanModify()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean fileNeedUpload(String str, int i, int i1) {
        return true;
    }

    @Override
    public void finishViewDwgFile(Activity activity, boolean z, boolean closeTask) {
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so the caller learns whether
        // viewing succeeded.
        activity.setResult(z ? -1 : 0);
        // finishAndRemoveTask also drops the task from recents; finish keeps the task.
        if (closeTask) {
            activity.finishAndRemoveTask();
        } else {
            activity.finish();
        }
    }

    @Override
    public String getFileModifiedDateString(String fileName) {
        return "";
    }

    @Override
    public String getFileSizeString(String fileName) {
        return "";
    }

    @Override
    public int getThumbImageResId(String fileName) {
        return R.drawable.icon_filetype_dwg;
    }

    @Override
    public String insertLocalImageText() {
        return null;
    }

    @Override
    public boolean isDownloading() {
        return false;
    }

    @Override
    public boolean isLatestFile() {
        return true;
    }

    @Override
    public boolean isUploading() {
        return false;
    }

    @Override
    public void loadDwgFile(Activity activity) {
        super.loadDwgFile(activity);
    }

    @Override
    public void logOpenEvent(boolean z, long j) {
    }

    @Override
    public void refreshFile(Activity activity, boolean z) {
        super.refreshFile(activity, z);
        // A drawing at the temp path gets the fixed title NewFile1, the same default name that
        // selectSavePath offers.
        if (filePath.equalsIgnoreCase(ElreVan_Api_FileManager.getTempFilePath())) {
            setTitle(activity, "NewFile1");
        }
    }

    @Override
    public int saveImageBgColor() {
        return 0xFFFFFF;
    }

    @Override
    public String saveImageFilePath(String filePath) {
        // Example: for /a/b/plan.dwg the image path is /a/b/plan.jpg, in the same folder as the
        // drawing with its extension replaced by .jpg.
        String filename = ZWString.deletePathExtension(ZWString.lastPathComponent(filePath));
        String folder = ZWString.deleteLastPathComponent(filePath);
        return ZWString.stringByAppendPathComponent(folder, filename + ".jpg");
    }

    @Override
    public int saveImageWidth() {
        return 1500;
    }

    @Override
    public boolean saveImageWithFullDrawing() {
        return true;
    }

    @Override
    public void selectFile(Object target, ElreVan_Api_FileTypeManager.FileType type, int requestCode) {
        // No picker opens. An Activity target gets an immediate empty result with code 0; any
        // other target is cast to Fragment and receives code 0 with no data, and a target that is
        // not a Fragment makes the cast throw.
        if (target instanceof Activity) {
            selectFileResult(target, null, 0, false, -1, requestCode);
        } else {
            ((Fragment) target).onActivityResult(requestCode, 0, null);
        }
    }

    @Override
    public void selectSavePath(Activity activity, String path, int saveType, boolean isExport, int exportType, int requestCode) {
        // A plain save-as asks for a name in a dialog. An export opens FileExplorerActivity
        // instead, with exportType 0 meaning picture and any other value meaning PDF.
        if (!isExport) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Save as");
            EditText editText = new EditText(activity);

            boolean isTemp = path.equalsIgnoreCase(ElreVan_Api_FileManager.getTempFilePath());
            String name;
            // A new drawing at the temp path has no name to reuse, so NewFile1 is suggested;
            // otherwise the current file name without its extension is suggested.
            if (isTemp) {
                name = "NewFile1";
            } else {
                name = ZWString.deletePathExtension(ZWString.lastPathComponent(path));
            }
            editText.setText(name);

            builder.setView(editText);
            builder.setPositiveButton("OK", new SaveNameClickListener(this, editText, activity, isExport, exportType, requestCode, path));
            builder.setNegativeButton("Cancel", new DiscardClickListener(this, activity, isExport, exportType, requestCode));
            AlertDialog dialog = builder.create();
            // Back and outside touches cannot dismiss the dialog, so the user must pick OK or
            // Cancel, and each hands control to its own listener.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Intent intent = new Intent(activity, FileExplorerActivity.class);
            intent.putExtra("purpose", exportType == 0 ? "save_as_picture" : "save_as_pdf");
            intent.putExtra("contentUri", Uri.parse(path));
            intent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
            intent.putExtra("is_cad", true);
            intent.putExtra("isExport", isExport);
            intent.putExtra("exportType", exportType);
            intent.putExtra("requestCode", requestCode);

            // The activity is stored on the singleton file manager before the explorer starts, so
            // later code can reach it from that singleton.
            ZWFileManagerImpl fileManager = ZWFileManagerImpl.getInstance();
            fileManager.activity = activity;
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean shouldSaveWithImage() {
        return false;
    }

    @Override
    public boolean showSearchBtnInMoreMenu() {
        return true;
    }

    @Override
    public boolean supportBlockPalette() {
        return false;
    }

    @Override
    public void uploadFile(Context context, String dstPath, int i, String srcPath, String[] uploadArgs, ElreVan_Api_UploadFileResultCallback uploadFileResultCallback) {
        // The upload is a local move from srcPath to dstPath, after which dstPath is reported as
        // finished.
        ElreVan_Api_FileManager.moveItemAtPath(srcPath, dstPath);
        uploadFileResultCallback.uploadFileFinish(dstPath);
    }

    @Override
    public void uploadImage(String str, String str1, ElreVan_Api_UploadImageResultCallback uploadImageResultCallback) {
    }
}
