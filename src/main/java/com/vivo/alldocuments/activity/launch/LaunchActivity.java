/*
 * Entry activity that takes a document URI from another app and routes it to the right opener.
 * Once storage access is granted, onStorageGranted checks the file suffix. Text formats go to an
 * external office package and e-book formats to a reader package, with an install prompt or an
 * unsupported-file dialog when that package is absent; any other case posts a cache task to
 * WorkExecutor. handleLaunchIntent records the caller, user and document id in
 * DocumentIntentState, then sends the URI down one of three paths: a copy into a private cache
 * when the from_xspace extra is set, a direct file open for the app's own provider or readable
 * shared storage, or the save-setting prompt and ThirdDocOpenHelper for URIs only a content
 * resolver can read. handleLaunchIntent relies on the views and the opener listener that onCreate
 * assigns.
 */
package com.vivo.alldocuments.activity.launch;

import app.base.CheckChangeListener;
import app.base.ClickDispatcher;
import app.base.SavePathCallback;
import app.document.FileUtils;
import app.document.FileUtils2;
import app.document.FontAndNavBarUtils;
import app.document.ReflectUtils;
import app.document.SharedConfig;
import app.document.SignatureUtil;
import app.document.WorkExecutor;
import app.config.DocumentHelper;
import app.dialog3.AlertDialogBuilder;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogUtils;
import app.dialog3.VigourAlertDialogBuilder;
import app.docconfig.DocOpenConfig;
import app.docopen.DismissFinishListener;
import app.docopen.FinishWithFadeCallback;
import app.docopen.LaunchCallbacks;
import app.docopen.LaunchManager;
import app.docopen.LaunchManagerHolder;
import app.docopen.ViewClickDispatcher;
import app.docopen.ThirdDocOpenHelper;
import app.docopen.CopyFileTask;
import app.docs.ApkInstallClickListener;
import app.docs.DocWork;
import app.documents.DocumentFormats;
import app.documents.DocumentIntentState;
import app.file.DialogClickListener;
import app.animation.values.BaseAnimatableValue;
import app.reflect.ReflectionUtils;
import app.report.EventReport;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.alldocuments.R;

import com.torviria.widget.button.VButton;
import com.torviria.widget.selection.VCheckBox;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.util.SafeIntent;
import com.vivo.alldocuments.widget.CommonTitleView;

import alldocs.logging.AllDocsLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

public class LaunchActivity extends BaseActivity {

    /**
     * Outer background of the save-setting prompt; handleLaunchIntent tints it with the office
     * background color only when the prompt is shown.
     */
    public View saveSettingBar;
    /**
     * Save-setting prompt container, hidden for private URIs and made visible only when no save
     * choice is stored (or the stored choice is 2) and the referrer is not whitelisted.
     */
    public View saveSettingLayout;
    public TextView fileNameView;
    public TextView typeIconView;
    /**
     * "Don't remind" checkbox; handleLaunchIntent unchecks it every time the prompt is shown, and
     * onCreate attaches a CheckChangeListener to it.
     */
    public VCheckBox noRemindCheckBox;
    public CommonTitleView titleView;
    public VButton cancelButton;
    public VButton confirmButton;
    public TextView subtitleView;
    /**
     * Content URI that could not be mapped to a readable shared-storage file; set only on the
     * private-path branch of handleLaunchIntent, then used for the prompt's file name, type icon
     * and ThirdDocOpenHelper.openThirdDoc.
     */
    public Uri privateUri;
    /**
     * Cleared in handleLaunchIntent when a save setting of 2 was stored; no other write to it
     * appears in this class.
     */
    public boolean autoSaveChecked;
    /**
     * Shared-storage path resolved from the app's own file provider URI; it starts empty so the
     * TextUtils.isEmpty check in handleLaunchIntent can tell whether resolution succeeded.
     */
    public String selfProviderPath = "";
    /**
     * Set in onCreate and subtracted from the current time in the spendTime debug logs, so those
     * logs show milliseconds since onCreate.
     */
    public long launchStartTime = 0L;
    /**
     * Built once in the constructor with a DocOpenConfig aimed at the doc_open content URI;
     * onCreate wires its listener to openCallback.
     */
    public final ThirdDocOpenHelper documentOpener;
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
    /**
     * One listener instance, attached to both buttons in onCreate.
     */
    public final ClickDispatcher buttonClickListener = new ClickDispatcher(24, this);

    /**
     * Final override that only delegates to BaseActivity, so subclasses cannot change this prompt.
     */
    @Override
    public final void showManageStorageDialog() {
        super.showManageStorageDialog();
    }

    @Override
    public final void onStorageGranted() {
        // Without data the suffix checks are skipped and the method falls through to posting the
        // cache task.
        Uri data = getIntent().getData();
        if (data != null) {
            AllDocsLog.debug("AllDocumentsLaunchActivity", "isSupportOpen: uri = " + data);
            String path = FileUtils.getPathFromUri(data);
            AllDocsLog.debug("AllDocumentsLaunchActivity", "isSupportOpen: path = " + path);
            String suffix = TextUtils.isEmpty(path) ? FileUtils2.getFileExtension(data.toString().contains(";") ? data.toString().substring(0, data.toString().indexOf(";")) : data.toString()) : FileUtils2.getFileExtension(path);
            AllDocsLog.debug("AllDocumentsLaunchActivity", "isSupportOpen: suf = " + suffix);
            // An empty suffix or a design format skips both format branches and reaches the cache
            // task below; a suffix in neither the text nor the e-book list does the same.
            if (!TextUtils.isEmpty(suffix) && !DocumentFormats.designFormats.contains(suffix)) {
                if (DocumentFormats.textFormats.contains(suffix)) {
                    String type = getIntent().getType();
                    PackageManager packageManager = this.getPackageManager();
                    DocWork docWork;
                    // The DocWork constructor argument depends only on whether PackageManager
                    // finds the office package; a failed lookup selects the other value.
                    try {
                        packageManager.getPackageInfo("com.vivo.smartoffice", 1);
                        docWork = new DocWork(1);
                    } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                        docWork = new DocWork(2);
                    }
                    AllDocsLog.debug("OtherDocOpenManager", "openOfficeDoc docWork:" + docWork);
                    // The office type follows the preinstalled system apk. The priv-app path is
                    // checked first and wins if both exist; with neither present the type stays
                    // "undefined", officeInstalled stays false and the install prompt is shown.
                    String officeType = "undefined";
                    if (new File("/system/custom/priv-app/vivoOffice/vivoOffice.apk").exists()) {
                        officeType = "YOZO_OFFICE";
                    } else if (new File("/system/custom/app/SmartOffice/SmartOffice.apk").exists()) {
                        officeType = "VIVO_SMART";
                    }
                    boolean officeInstalled = false;
                    // Only the package matching the detected office type is looked up, and a
                    // lookup exception leaves officeInstalled false.
                    if (!officeType.equals("YOZO_OFFICE")) {
                        if (officeType.equals("VIVO_SMART")) {
                            PackageManager localPackageManager = this.getPackageManager();
                            try {
                                if (localPackageManager.getPackageInfo("com.vivo.smartoffice", 0) != null) {
                                    officeInstalled = true;
                                }
                            } catch (Exception e) {
                                AllDocsLog.errorWithThrowable("OtherDocOpenManager", "get vivo Office package info error", e);
                            }
                        }
                    } else {
                        PackageManager pm = this.getPackageManager();
                        try {
                            PackageInfo pi = pm.getPackageInfo("com.yozo.vivo.office", 0);
                            if (pi != null && pi.versionCode < 400040) {
                                officeInstalled = true;
                            } else if (pi.versionCode >= 400040) {
                                officeInstalled = true;
                            }
                        } catch (Exception e) {
                            AllDocsLog.errorWithThrowable("OtherDocOpenManager", "get yozo package info error", e);
                        }
                    }
                    // When not installed, any dialog already held in docWork.values is dismissed.
                    // A new install prompt is then built and stored back into docWork.values, so
                    // the same DocWork and its ApkInstallClickListener refer to it. The method
                    // returns without posting the cache task.
                    if (!officeInstalled) {
                        AllDocsLog.debug("OtherDocOpenManager", "openOfficeDoc showNotInstallDocDialog");
                        BaseAnimatableValue.dismissDialogSafely((Dialog) docWork.values, this);
                        float currentVivoVersion = ReflectionUtils.getMergedRomVersion(this);
                        boolean torviRia = DialogUtils.sTorviRiaEnabled;
                        DialogBuilder builder;
                        // ROM version 13.0 and above uses AlertDialogBuilder and lower versions
                        // use VigourAlertDialogBuilder; for example, 12.5 picks the Vigour
                        // builder.
                        if (currentVivoVersion >= 13.0F) {
                            builder = new AlertDialogBuilder(this, -2);
                        } else {
                            builder = new VigourAlertDialogBuilder(this, -2);
                        }
                        builder.setTitle(this.getString(R.string.install_vivo_office));
                        builder.setMessage(this.getString(R.string.vivo_office_has_been_uninstalled));
                        builder.setPositiveButtonRes(R.string.dialog_install, new ApkInstallClickListener(docWork, this, 0));
                        builder.setNegativeButtonRes(R.string.common_cancel, null);
                        builder.setCancelable(true);
                        Dialog dialog = builder.create();
                        docWork.values = dialog;
                        // Any dismissal of the prompt, by the cancel button or back, goes through
                        // a DismissFinishListener built on this activity.
                        dialog.setOnDismissListener(new DismissFinishListener(this, 2));
                        ((Dialog) docWork.values).show();
                        return;
                    }
                    AllDocsLog.debug("OtherDocOpenManager", "openOfficeDoc openDoc uri:" + data);
                    // When installed, the URI and MIME type go to DocWork and this launcher
                    // finishes at once.
                    docWork.openDocument(this, data, type);
                    this.finish();
                    return;
                }
                if (DocumentFormats.ebookFormats.contains(suffix)) {
                    String type = getIntent().getType();
                    DocWork docWork = new DocWork(0);
                    PackageManager packageManager = this.getPackageManager();
                    // The reader counts as installed only when getPackageInfo returns a result
                    // without throwing.
                    boolean readerInstalled = false;
                    try {
                        if (packageManager.getPackageInfo("com.chaozh.iReader", 0) != null) {
                            readerInstalled = true;
                        }
                    } catch (Exception e) {
                        AllDocsLog.errorWithThrowable("OtherDocOpenManager", "get EBook package info error", e);
                    }
                    if (readerInstalled) {
                        AllDocsLog.debug("OtherDocOpenManager", "openEBook openDoc uri:" + data);
                        docWork.openDocument(this, data, type);
                        this.finish();
                        return;
                    }
                    // With the reader missing and no reader apk in the system image, the file is
                    // reported as unsupported; otherwise an install prompt is offered. The
                    // isFinishing check keeps the dialog off an activity that is already closing.
                    if (!new File("/system/custom/app/iReader/iReader.apk").exists()) {
                        AllDocsLog.debug("OtherDocOpenManager", "openEBook check ebook apk not found");
                        if (!this.isFinishing()) {
                            Dialog localDialog = VivoUiUtils.createDialog(this, R.string.no_support_file, new DialogClickListener(6));
                            localDialog.setOnDismissListener(new DismissFinishListener(this, 4));
                            localDialog.show();
                        }
                    } else {
                        AllDocsLog.debug("OtherDocOpenManager", "openEBook showNotInstallDocDialog");
                        BaseAnimatableValue.dismissDialogSafely((Dialog) docWork.values, this);
                        float currentVivoVersion = ReflectionUtils.getMergedRomVersion(this);
                        boolean torviRia = DialogUtils.sTorviRiaEnabled;
                        DialogBuilder builder;
                        if (currentVivoVersion >= 13.0F) {
                            builder = new AlertDialogBuilder(this, -2);
                        } else {
                            builder = new VigourAlertDialogBuilder(this, -2);
                        }
                        builder.setTitle(this.getString(R.string.install_ebook));
                        builder.setMessage(this.getString(R.string.ebook_has_been_uninstalled));
                        // Same install-prompt pattern as the office branch, with its own strings,
                        // listener mode and dismiss code.
                        builder.setPositiveButtonRes(R.string.dialog_install, new ApkInstallClickListener(docWork, this, 1));
                        builder.setNegativeButtonRes(R.string.common_cancel, null);
                        builder.setCancelable(true);
                        Dialog dialog = builder.create();
                        docWork.values = dialog;
                        dialog.setOnDismissListener(new DismissFinishListener(this, 3));
                        ((Dialog) docWork.values).show();
                    }
                    // Every e-book outcome returns here, so the cache task below never runs for
                    // e-book formats.
                    return;
                }
            }
        }
        // Reached for missing data, empty or design suffixes, and formats outside both lists.
        AllDocsLog.debug("AllDocumentsLaunchActivity", "onPermissionAllowed ==spendTime==:" + (System.currentTimeMillis() - launchStartTime));
        CacheManager cacheManager = CacheDirectories.config;
        androidx.constraintlayout.core.state.ScreenCallback cacheCallback = new androidx.constraintlayout.core.state.ScreenCallback(this);
        WorkExecutor.getInstance();
        // Builds a task from CacheDirectories.config and a callback holding this activity, and
        // posts it to WorkExecutor rather than running it inline.
        androidx.constraintlayout.motion.widget.TwoValueTask cacheTask = new androidx.constraintlayout.motion.widget.TwoValueTask(5, cacheManager, cacheCallback);
        WorkExecutor.post(cacheTask);
    }

    @Override
    public final Intent getIntent() {
        // Each call wraps the current intent in a fresh SafeIntent, so every read of data, type
        // and extras in this class goes through the wrapper.
        return new SafeIntent(super.getIntent());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Colors are fetched again after each configuration change so the views found in onCreate
        // show the values for the new configuration; this requires onCreate to have assigned those
        // views.
        super.onConfigurationChanged(newConfig);
        this.fileNameView.setTextColor(DeviceUtils.getColorById(R.color.launch_file_name_color));
        this.subtitleView.setTextColor(DeviceUtils.getColorById(R.color.launch_subtitle_color));
        this.cancelButton.setStrokeColor(DeviceUtils.getColorById(R.color.launch_cancel_stroke_color));
        this.confirmButton.setTextColor(DeviceUtils.getColorById(R.color.launch_confirm_text_color));
        this.confirmButton.setFillColor(DeviceUtils.getColorById(R.color.launch_confirm_fill_color));
    }

    public LaunchActivity() {
        ThirdDocOpenHelper opener = new ThirdDocOpenHelper();
        DocOpenConfig config = new DocOpenConfig();
        // The config takes its content resolver from OfficeApplication.instance, so the
        // application object must exist before this activity is constructed.
        config.contentResolver = OfficeApplication.instance.getContentResolver();
        config.contentUri = Uri.parse("content://com.vivo.alldocuments.document/doc_open");
        opener.dao = config;
        this.documentOpener = opener;
        // openCallback is final and assigned here even though it is declared below; onCreate hands
        // it to documentOpener as its listener.
        this.openCallback = new LaunchCallbacks(this, 0);
    }

    public final LaunchCallbacks openCallback;

    /**
     * Static entry point that takes the activity explicitly and reads views assigned in onCreate.
     * Each path either removes the task, posts a copy task, starts a document activity or shows
     * the save prompt. When no file path can be derived from the URI, it returns with nothing
     * done.
     */
    public static void handleLaunchIntent(LaunchActivity activity) {
        AllDocsLog.debug("AllDocumentsLaunchActivity", "open ==spendTime==:" + (System.currentTimeMillis() - activity.launchStartTime));

        Object reflectUtils = ReflectUtils.activityManagerService;
        int myUserId;
        try {
            // Own user id via reflection on UserHandle.myUserId; a failure falls back to -1.
            myUserId = (Integer) UserHandle.class.getMethod("myUserId").invoke(null);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("ReflectUtils", "Fail to refelect myUserId", e);
            myUserId = -1;
        }
        int xSpaceUserId;
        try {
            // Hidden static field read with setAccessible. Its value is compared with the user's
            // own id to set DocumentIntentState.xspaceMultiUser, which later picks format 6 over 1
            // for direct opens.
            Field xSpaceField = UserHandle.class.getDeclaredField("XSPACE_USER_ID");
            xSpaceField.setAccessible(true);
            xSpaceUserId = (Integer) xSpaceField.get(null);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("ReflectUtils", "Fail to refelect getXSpaceUserId", e);
            xSpaceUserId = -1;
        }
        AllDocsLog.debug("AllDocumentsLaunchActivity", "open myUserId = " + myUserId + " xSpaceUserId = " + xSpaceUserId);
        DocumentIntentState.xspaceMultiUser = myUserId == xSpaceUserId;
        String referrerAppPkg = "";
        try {
            activity.getIntent();
            Uri data = activity.getIntent().getData();
            Uri referrer = activity.getReferrer();
            if (referrer != null) {
                String referrerStr = referrer.toString();
                if (referrerStr.startsWith("android-app://")) {
                    referrerAppPkg = referrerStr.substring(14);
                }
                SignatureUtil.checkSignature(referrerAppPkg);
            }
            String docSuffix = "";
            if (data != null) {
                String pathFromUri = FileUtils.getPathFromUri(data);
                // The suffix is everything after the last '.', e.g. "/docs/report.docx" gives
                // "docx"; with no dot lastIndexOf returns -1 and the whole path is kept.
                pathFromUri = pathFromUri.substring(pathFromUri.lastIndexOf('.') + 1);
                docSuffix = pathFromUri;
            }
            AllDocsLog.debug("AllDocumentsLaunchActivity", "appSetup from:" + referrerAppPkg + " docSuffix:" + docSuffix);
            // Any exception in this block is logged and the launch continues; fromSource then
            // keeps whatever value it already had.
            DocumentIntentState.fromSource = referrerAppPkg;
            HashMap<String, String> params = new HashMap<>();
            params.put("from", DocumentIntentState.fromSource);
            // Reports the launch event with the caller package under "from" and the current time
            // in milliseconds as a string.
            EventReport.sendEvent("A822|10001", Long.toString(System.currentTimeMillis()), params);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("AllDocumentsLaunchActivity", "appSetup exception ", e);
        }

        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        // Without data there is nothing to open, so the whole task is removed rather than leaving
        // an empty launcher behind.
        if (uri == null) {
            activity.finishAndRemoveTask();
        } else {
            String uriString = uri.toString();
            AllDocsLog.debug("AllDocumentsLaunchActivity", "open: uri = " + uriString);
            HashMap<String, Boolean> map = FileUtils.extensionTypeMap;
            ContentResolver cr = activity.getContentResolver();
            boolean fileExists = false;
            try {
                // Existence is tested by opening a read descriptor and closing it at once; a null
                // descriptor or any exception counts as missing and ends the task.
                ParcelFileDescriptor pfd = cr.openFileDescriptor(uri, "r");
                if (pfd != null) {
                    fileExists = true;
                    try {
                        pfd.close();
                    } catch (Exception e) {
                        AllDocsLog.errorWithThrowable("FileUtils", "isFileExists pfd e ", e);
                    }
                }
            } catch (Exception e) {
                AllDocsLog.errorWithThrowable("FileUtils", "isFileExists openFileDescriptor e ", e);
            }

            if (!fileExists) {
                activity.finishAndRemoveTask();
                return;
            }
            SavePathCallback callback = new SavePathCallback();
            // The from_xspace extra selects the copy path; its value is also stored in
            // DocumentIntentState.xspace.
            boolean fromXSpace = intent.getBooleanExtra("from_xspace", false);
            DocumentIntentState.xspace = fromXSpace;
            AllDocsLog.debug("AllDocumentsLaunchActivity", "open fromXSpace:" + fromXSpace);
            if (fromXSpace) {
                int fileId = intent.getIntExtra("file_id", -1);
                String fileTitle = intent.getStringExtra("vivo_filesafetitle");
                // The document id is the MD5 hex of "xSpace_" plus the title, so the same title
                // always maps to the same id.
                DocumentIntentState.documentId = FileUtils2.md5Hex("xSpace_" + fileTitle);
                AllDocsLog.debug("AllDocumentsLaunchActivity", "open xSpaceId:" + fileId + " title = " + fileTitle);
                callback.format = 4;
                String type = activity.getIntent().getType();
                Uri srcUri = intent.getData();
                // The copy target lives in the XSpaceCache folder under the app's data directory;
                // mkdir creates only that last level.
                String cacheDirPath = OfficeApplication.instance.getDataDir().getAbsolutePath() + File.separator + "XSpaceCache";
                File cacheDir = new File(cacheDirPath);
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                FileUtils2.getFileUriPath(uri);
                // Only the last path segment of the title is used so the file stays inside the cache directory
                String saveName = fileTitle != null ? new File(fileTitle).getName() : null;
                File saveFile = new File(cacheDirPath + File.separator + saveName);
                // Any earlier copy with the same name is deleted so createNewFile starts from an
                // empty file; if creation fails or throws, saveUri stays null.
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                Uri saveUri = null;
                try {
                    boolean created = saveFile.createNewFile();
                    if (created) {
                        AllDocsLog.debug("FileUtils", "getXSpaceSave saveFile :" + saveFile.getAbsolutePath());
                        saveUri = Uri.fromFile(saveFile);
                    }
                } catch (IOException e) {
                    AllDocsLog.errorWithThrowable("FileUtils", "getXSpaceSave e ", e);
                }
                WorkExecutor.getInstance();
                // The copy runs as a CopyFileTask on WorkExecutor with the source URI, target URI,
                // MIME type and callback format 4.
                CopyFileTask task = new CopyFileTask(activity, srcUri, saveUri, type, callback);
                WorkExecutor.post(task);
            } else {
                // URIs served by this app's own file provider carry a shared-storage path after a
                // fixed prefix.
                boolean fromSelfProvider = uriString.startsWith("content://com.vivo.alldocuments.fileprovider/filespath");
                LaunchManager launchManager = LaunchManagerHolder.manager;
                if (fromSelfProvider) {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        // The prefix is 54 characters, so the substring keeps the rest; e.g.
                        // prefix + "/Documents/a.docx" maps to the external storage root +
                        // "/Documents/a.docx". The result is accepted only if it resolves inside
                        // that root, which stops "../" segments from leaving it.
                        String externalPath = (new File(Environment.getExternalStorageDirectory().getPath())).getPath() + uriString.substring(uriString.indexOf("content://com.vivo.alldocuments.fileprovider/filespath") + 54);
                        if (isInsideDirectory(Environment.getExternalStorageDirectory(), new File(externalPath))) {
                            activity.selfProviderPath = externalPath;
                        }
                    }
                    AllDocsLog.debug("AllDocumentsLaunchActivity", "onCreate: self provider path = " + activity.selfProviderPath);
                    // The document id is the MD5 hex of the resolved path and is computed even
                    // when resolution left the path empty.
                    DocumentIntentState.documentId = FileUtils2.md5Hex(activity.selfProviderPath);
                    if (!TextUtils.isEmpty(activity.selfProviderPath)) {
                        callback.format = 1;
                        callback.export = true;
                        Uri externalUri = Uri.parse("file://" + activity.selfProviderPath);
                        String type = intent.getType();
                        FinishWithFadeCallback docSaveCallback = new FinishWithFadeCallback(activity, callback);
                        launchManager.startDocActivity(activity, externalUri, type, callback, docSaveCallback);
                        return;
                    }
                }
                // A null path skips every branch below, so the activity neither opens a document
                // nor finishes.
                String curPath = FileUtils2.getFileUriPath(uri);
                if (curPath != null) {
                    DocumentIntentState.documentId = FileUtils2.md5Hex(curPath);
                    String path = FileUtils.getPathFromUri(uri);
                    // A path counts as private when it is missing, lacks "/storage/emulated/", or
                    // resolves outside the parent of the external storage directory. With the
                    // usual root /storage/emulated/0, "/storage/emulated/0/Download/a.pdf" is
                    // shared and "/data/user/0/x/a.pdf" is private.
                    boolean isPrivatePath = path == null || !path.contains("/storage/emulated/") || !isInsideDirectory(Environment.getExternalStorageDirectory().getParentFile(), new File(path));
                    String tag = "AllDocumentsLaunchActivity";
                    File queryFile;
                    if (!isPrivatePath) {
                        queryFile = new File(path);
                        // Read and write flags are requested on the shared file; if it still
                        // cannot be read, it is treated as private.
                        queryFile.setReadable(true);
                        queryFile.setWritable(true);
                        boolean canRead = queryFile.canRead();
                        AllDocsLog.debug(tag, "open: canRead = " + canRead + " canWrite = " + queryFile.canWrite());
                        isPrivatePath |= !canRead;
                    } else {
                        queryFile = null;
                    }

                    if (isPrivatePath) {
                        // Check whether the content uri can be read; if not, try to resolve it to an external storage file
                        InputStream stream = null;
                        boolean readable = true;
                        try {
                            stream = activity.getContentResolver().openInputStream(uri);
                            AllDocsLog.debug(tag, "checkUriPermission: inputStream = " + stream + " uri = " + uri);
                            if (stream != null) {
                                stream.close();
                            }
                        } catch (Exception e) {
                            AllDocsLog.debug(tag, "checkUriPermission: e = " + e.getMessage());
                            readable = false;
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // For an unreadable URI, the text after "/external_storage_root" (22
                        // characters) is taken as a path under external storage, e.g.
                        // ".../external_storage_root/Download/a.pdf" gives root +
                        // "/Download/a.pdf", used only if it stays inside the root. Either way,
                        // the URI is no longer treated as private.
                        if (!readable) {
                            uri.getPath();
                            int rootIndex = uriString.indexOf("/external_storage_root");
                            if (rootIndex >= 0) {
                                String relativePath = uriString.substring(rootIndex + 22);
                                File candidateFile = new File(Environment.getExternalStorageDirectory(), relativePath);
                                if (isInsideDirectory(Environment.getExternalStorageDirectory(), candidateFile)) {
                                    queryFile = candidateFile;
                                    AllDocsLog.debug(tag, "open: parse from uri string , queryFile = " + queryFile.getPath() + " exists = " + queryFile.exists());
                                }
                            }
                            isPrivatePath = false;
                        }
                    }

                    Uri openUri;
                    if (!isPrivatePath) {
                        AllDocsLog.debug(tag, "open: path = " + path);
                        if (queryFile != null) {
                            openUri = Uri.fromFile(queryFile);
                        } else {
                            openUri = uri;
                        }
                    } else {
                        openUri = uri;
                    }

                    AllDocsLog.debug(tag, "open: isPrivatePath = " + isPrivatePath);
                    // Private URIs either show the save-setting prompt or go straight to
                    // ThirdDocOpenHelper, depending on the stored choice and the referrer
                    // whitelist.
                    if (isPrivatePath) {
                        activity.privateUri = uri;
                        activity.saveSettingLayout.setVisibility(View.GONE);
                        if (activity.privateUri != null) {
                            // A stored choice of -1 (none yet) or 2 shows the prompt; any other
                            // value skips it, with 0 turning auto-save on and other values turning
                            // it off.
                            int saveSetting = SharedConfig.preferences.getInt("open_third_file_save_setting", -1);
                            boolean showSaveSetting = saveSetting == -1 || saveSetting == 2;
                            boolean inWhiteList = DocumentHelper.isReferrerInWhiteList();
                            if (showSaveSetting && !inWhiteList) {
                                activity.saveSettingBar.setBackgroundColor(activity.getColor(R.color.office_background_color));
                                activity.saveSettingLayout.setVisibility(View.VISIBLE);
                                String fileName = FileUtils2.getFileNameFromUri(activity.privateUri);
                                activity.fileNameView.setText(fileName);
                                // 46 is the '.' character; the extension after the last dot is
                                // kept, and a name without a dot leaves the previous fileExtension
                                // in place.
                                int indexDot = fileName.lastIndexOf(46);
                                if (indexDot != -1) {
                                    DocumentIntentState.fileExtension = fileName.substring(indexDot + 1);
                                }
                                AllDocsLog.debug("AllDocumentsLaunchActivity", "showSaveSetting sSuffix:" + DocumentIntentState.fileExtension);
                                // The document type comes from the extension of the full URI
                                // string, not from the displayed name, and selects the type icon.
                                DocumentIntentState.documentType = FileUtils2.getDocumentType(FileUtils2.getFileExtension(activity.privateUri.toString()));
                                AllDocsLog.debug("AllDocumentsLaunchActivity", "showSaveSetting: sDocumentType = " + DocumentIntentState.documentType);
                                activity.typeIconView.setForceDarkAllowed(false);
                                activity.typeIconView.setBackgroundResource(FontAndNavBarUtils.getDocumentIconRes(DocumentIntentState.documentType));
                                // Both cases uncheck the box; a stored value of 2 also clears
                                // autoSaveChecked.
                                if (saveSetting == -1) {
                                    activity.noRemindCheckBox.setChecked(false);
                                } else {
                                    activity.noRemindCheckBox.setChecked(false);
                                    activity.autoSaveChecked = false;
                                }

                                EventReport.reportFromEntry();
                            } else {
                                // Whitelisted referrers always get auto-save off, whatever choice
                                // is stored.
                                if (inWhiteList) {
                                    DocumentHelper.getPreferences().putBoolean("auto_save_switch", false);
                                } else {
                                    DocumentHelper.getPreferences().putBoolean("auto_save_switch", saveSetting == 0);
                                }

                                Uri thirdUri = activity.privateUri;
                                if (thirdUri != null) {
                                    // Opens the content URI through ThirdDocOpenHelper, whose
                                    // listener is openCallback once onCreate has run.
                                    activity.documentOpener.openThirdDoc(thirdUri);
                                }
                            }
                        }
                    } else {
                        // Readable files open directly, with format 6 for the multi-user case and
                        // 1 otherwise, and LaunchCallbacks mode 2 receives the result.
                        if (DocumentIntentState.xspaceMultiUser) {
                            callback.format = 6;
                        } else {
                            callback.format = 1;
                        }

                        String type = activity.getIntent().getType();
                        AllDocsLog.debug("AllDocumentsLaunchActivity", "startDocActivity ==spendTime==:" + (System.currentTimeMillis() - activity.launchStartTime));
                        launchManager.startDocActivity(activity, openUri, type, callback, new LaunchCallbacks(activity, 2));
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, so symlinks and ".." are resolved first. A separator is appended
     * to the base so "/storage/emulated/0abc" is not taken as inside "/storage/emulated/0", while
     * the directory itself counts as inside. A canonicalisation failure returns false.
     */
    public static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllDocsLog.debug("AllDocumentsLaunchActivity", "onCreate uri:" + this.getIntent().getData());
        this.setContentView(R.layout.activity_launch);
        // The start time is taken after showAgreementDialog returns, so the spendTime logs measure
        // from this point.
        this.showAgreementDialog();
        this.launchStartTime = System.currentTimeMillis();
        // View lookups below expect the activity_launch layout; the title view is the only one
        // checked for null before use.
        this.saveSettingBar = this.findViewById(R.id.bg_layout);
        this.saveSettingLayout = this.findViewById(R.id.content_layout);
        this.fileNameView = this.findViewById(R.id.name);
        this.typeIconView = this.findViewById(R.id.file_logo);
        this.titleView = this.findViewById(R.id.title);
        if (this.titleView != null) {
            VivoUiUtils.setStatusBarPadding(this, this.titleView);
            this.titleView.initNavigation();
            this.titleView.setLeftIconClickListener(new ViewClickDispatcher(this, 1));
        }

        this.noRemindCheckBox = this.findViewById(R.id.check);
        this.noRemindCheckBox.setTypeId(6);
        this.noRemindCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
        this.subtitleView = this.findViewById(R.id.bottom_check_box_desc);
        this.cancelButton = this.findViewById(R.id.open_and_save);
        this.cancelButton.setOnClickListener(this.buttonClickListener);
        this.confirmButton = this.findViewById(R.id.only_open);
        this.confirmButton.setOnClickListener(this.buttonClickListener);
        this.confirmButton.setForceDarkAllowed(false);
        // Must be set before openThirdDoc runs so the opener's results reach openCallback.
        this.documentOpener.listener = this.openCallback;

        DocumentHelper pref = SharedConfig.preferences;
        // Each launch resets this flag to false in shared preferences.
        pref.putBoolean("is_from_third_app_and_auto_save_and_no_cache", false);
        pref.getBoolean("key_has_agree_statement_dialog", false);
    }
}
