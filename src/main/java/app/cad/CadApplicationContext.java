/*
 * Adapts the base CAD application context to this app. It initialises the engine once, hands file
 * editing to an external CAD app, and turns button events into numeric click reports. It routes
 * the More menu to the save-as, open-with and settings screens, and on start it restores saved
 * launch parameters into the static DocumentIntentState. initOnce and reInit share the initialized
 * flag, and editFile and DismissAction share exitDialog. onPause measures from the time recorded
 * by the latest onResume.
 */
package app.cad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FeatureManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileTypeManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.settings.OfficeSettingsActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.constant.Constants;

import app.config.DocumentHelper;
import app.document.FileUtils;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.dialog3.TouchEventHandler;
import app.documents.DocumentIntentState;
import app.file.DialogClickListener2;
import app.report.EventReport;
import app.update.UpgradeManager;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;

import java.io.File;
import java.util.HashMap;

public final class CadApplicationContext extends ElreVan_Api_ApplicationContext {
    public String appKey = "";
    public String appSecret = "";
    /**
     * Set only when the superclass init returns 0, so a failed init is tried again on the next
     * initOnce; reInit clears it to force a new init.
     */
    public boolean initialized = false;
    /**
     * Wall-clock time of the latest onResume; onPause subtracts it to get the seconds spent on
     * screen.
     */
    public long lastResumeMillis;
    /**
     * Dialog shown while the external CAD app is being launched; DismissAction with action 0 sets
     * it back to null when that dialog closes.
     */
    public TouchEventHandler exitDialog = null;
    /**
     * Bound to the main looper so the delayed task posted in editFile runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns 0 without calling the superclass when already initialised; otherwise returns the
     * superclass init result. The DWG viewer bridge is installed on every call that gets past the
     * early return, even when init fails.
     */
    public final int initOnce(Context context) {
        if (initialized) {
            return 0;
        }
        int init = super.init(context, appKey, appSecret);
        setDwgViewerBridge(new DwgViewerBridgeImpl());
        if (init == 0) {
            initialized = true;
        }
        return init;
    }

    @Override
    public final void didLoadFile(Context context, String s) {
        super.didLoadFile(context, s);
        // An upgrade query follows each file load, after the superclass has handled it.
        UpgradeManager.queryUpgrade();
    }

    @Override
    public final void editFile(Context context, String s) {
        super.editFile(context, s);
        // Ignore repeated edit requests within 500 ms
        long now = System.currentTimeMillis();
        // The timestamp lives in a static field of another class, so any other writer of it also
        // counts. Example: edits at 10 000 ms and 10 300 ms differ by 300, so the second returns
        // early, after the superclass call but before the click report.
        if (now - FontAndNavBarUtils.lastSaveTime < 500L) {
            return;
        }
        FontAndNavBarUtils.lastSaveTime = now;

        PackageManager packageManager = context.getPackageManager();
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.ZWSoft.ZWCAD");
        // Both checks are needed because a launch intent can exist and still resolve to no
        // activity. In that case a dialog offers to get the app from the store, and the click is
        // still reported below.
        if (launchIntentForPackage == null || packageManager.queryIntentActivities(launchIntentForPackage, 0).isEmpty()) {
            VivoUiUtils.showTextDialog(context, String.format(context.getString(R.string.title_goto_cad_store), context.getString(R.string.ElreVanName)),
                    new DialogClickListener2(3, this, context)).setOnDismissListener(new DismissAction(this, 1));
        } else {
            // The dialog reference is kept so its dismissal can clear it; the task posted next
            // runs 5 seconds later on the main thread.
            exitDialog = VivoUiUtils.showAlertDialog(context);
            exitDialog.setOnDismissListener(new DismissAction(this, 0));
            handler.postDelayed(new androidx.appcompat.widget.a_2(12, this), 5000L);
            // A content URI under this app's FileProvider authority (package name plus
            // ".fileprovider") lets the external app read the file, together with the read-grant
            // flag added below; FileProvider throws IllegalArgumentException for a file outside
            // its configured paths.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(s));
            Intent intent = new Intent("android.intent.action.VIEW");
            // NEW_TASK is required to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String mimeType = ElreVan_Api_FileTypeManager.mimeType(s);
            intent.setDataAndType(uriForFile, mimeType);
            // The explicit component targets one specific activity of the external app, not a
            // chooser.
            intent.setComponent(new ComponentName("com.ZWSoft.ZWCAD", "com.ZWSoft.ZWCAD.Activity.ZWOpenFileActivity"));
            // Checking resolveActivity first avoids the ActivityNotFoundException that
            // startActivity would throw if that component were missing.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
        }
        // Edit clicks report code 3 whichever branch ran.
        EventReport.reportClickText(String.valueOf(3));
    }

    /**
     * No feature manager or user object is provided; both getters return null.
     */
    @Override
    public final ElreVan_Api_FeatureManager getFeatureManager() {
        return null;
    }

    @Override
    public final ElreVan_Api_FileManager getFileManager() {
        // Shared singleton, also used by SaveNameClickListener to find the document directory.
        return ZWFileManagerImpl.getInstance();
    }

    @Override
    public final ElreVan_Api_User getUserInstance() {
        return null;
    }

    @Override
    public final boolean isDemestic() {
        return true;
    }

    @Override
    public final boolean isExternalImpMoreHandle() {
        return false;
    }

    /**
     * Only "button_click" events with a non-null params map are reported, keyed on the
     * "button_name" entry: return→1, more→2, share→4, 2jpeg→5, 2pdf→6. "export" and any other name
     * report nothing, and eventLabel is not read.
     */
    @Override
    public final void logEvent2(String eventName, String eventLabel, HashMap params) {
        if ("button_click".equals(eventName)) {
            if (params != null) {
                String buttonName = (String) params.get("button_name");
                if ("return".equals(buttonName)) {
                    String appId = EventReport.eventAppId;
                    EventReport.reportClickText(String.valueOf(1));
                    return;
                }
                if ("more".equals(buttonName)) {
                    String appId = EventReport.eventAppId;
                    EventReport.reportClickText(String.valueOf(2));
                    return;
                }
                if ("share".equals(buttonName)) {
                    String appId = EventReport.eventAppId;
                    EventReport.reportClickText(String.valueOf(4));
                    return;
                }
                if (!"export".equals(buttonName)) {
                    if ("2jpeg".equals(buttonName)) {
                        String appId = EventReport.eventAppId;
                        EventReport.reportClickText(String.valueOf(5));
                    } else if ("2pdf".equals(buttonName)) {
                        String appId = EventReport.eventAppId;
                        EventReport.reportClickText(String.valueOf(6));
                    }
                }
            }
        }
    }

    /**
     * Selection 0 opens the file explorer in save-as mode, 1 offers other apps to open the file,
     * and 2 opens the settings screen. Any other value does only the superclass work. Uri.encode
     * escapes path separators too, so the whole path is encoded before parsing.
     */
    @Override
    public final void moreHandle(Context context, String filePath, int selection) {
        super.moreHandle(context, filePath, selection);
        Uri uri = Uri.parse(Uri.encode(filePath));
        switch (selection) {
            case 0: {
                AllDocsLog.info("ZWAPPAPI_track", "moreHandle sMoreOptionSaveAS");
                Intent intent = new Intent(context, FileExplorerActivity.class);
                intent.putExtra("purpose", "save_as_origin");
                intent.putExtra("contentUri", uri);
                intent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
                intent.putExtra("is_cad", true);
                context.startActivity(intent);
                break;
            }
            case 1: {
                AllDocsLog.info("ZWAPPAPI_track", "moreHandle sMoreOptionOpenByOtherApp");
                FileUtils.openWithOtherApps(context, uri);
                break;
            }
            case 2: {
                AllDocsLog.info("ZWAPPAPI_track", "moreHandle sMoreOptionSettinig");
                Intent intent = new Intent(context, OfficeSettingsActivity.class);
                intent.putExtra("is_cad", true);
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Reads the CAD launch parameters from shared preferences into the static DocumentIntentState
     * fields, derives the file size and extension from the stored URI, then sends the notice and
     * page-state reports.
     */
    @Override
    public final void onAppStart(Context context) {
        super.onAppStart(context);
        DocumentHelper prefs = SharedConfig.preferences;
        DocumentIntentState.documentId = prefs.getString2("cad_doc_id", "");
        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("loadCadParam sDocId:"), DocumentIntentState.documentId, "ZWManager");

        // The default -1 and the bound check stop a missing or out-of-range stored ordinal from
        // indexing the enum, and documentType then keeps its earlier value. Example: with 3
        // constants, a stored 3 is ignored and a stored 2 selects the last one.
        int typeIndex = prefs.getInt("cad_doc_type", -1);
        if (typeIndex >= 0 && typeIndex < Constants.DOCUMENT_TYPE.values().length) {
            DocumentIntentState.documentType = Constants.DOCUMENT_TYPE.values()[typeIndex];
        }

        DocumentIntentState.xspace = prefs.getBoolean("cad_xspace", false);
        DocumentIntentState.operationType = prefs.getInt("cad_operation_type", 0);
        DocumentIntentState.fromSource = prefs.getString2("cad_FROM", "");
        String uriStr = prefs.getString2("cad_origin_uri", "");
        // An empty stored URI leaves any earlier documentUri in place.
        if (!TextUtils.isEmpty(uriStr)) {
            DocumentIntentState.documentUri = Uri.parse(uriStr);
        }
        AllDocsLog.debug("ZWManager", "loadCadParam sUri:" + DocumentIntentState.documentUri);
        if (DocumentIntentState.documentUri != null) {
            String path = DocumentIntentState.documentUri.getPath();
            if (path != null) {
                File file = new File(path);
                // File.length returns 0 when the file does not exist.
                DocumentIntentState.fileSize = file.length();
                // Example: path "/storage/plans/site.dwg" gives the extension "dwg"; a path
                // without a dot leaves fileExtension unchanged.
                int dotIndex = path.lastIndexOf('.');
                if (dotIndex != -1) {
                    DocumentIntentState.fileExtension = path.substring(dotIndex + 1);
                }
            }
        }
        EventReport.reportNoticeShown(false);
        EventReport.reportPageState(false);
    }

    @Override
    public final void onPause(Context context) {
        super.onPause(context);
        // Whole seconds since the last onResume, truncated: a resume at 10 000 ms and a pause at
        // 72 500 ms report 62.
        EventReport.reportTimeOnly((int) ((System.currentTimeMillis() - lastResumeMillis) / 1000L));
    }

    @Override
    public final void onResume(Context context) {
        super.onResume(context);
        lastResumeMillis = System.currentTimeMillis();
    }

    /**
     * Clearing initialized forces initOnce to run the superclass init again. The instance is
     * registered first, then the CAD parameters for filePath are saved before the file is opened
     * under this class's name.
     */
    @Override
    public final void reInit(Context context, String filePath, int selection) {
        initialized = false;
        ElreVan_Api_ApplicationContext.setInstance(this);
        initOnce(context);
        CadSoManager.saveCadParam(filePath);
        openFile(context, filePath, selection, "app.cad.CadApplicationContext");
    }
}
