/*
 * Picks which document activity opens a URI, either reusing the slot activity already showing that
 * path or starting a free one. Each family (web documents, fenbevo, markdown) has eight activity
 * classes, indexed by the slot digit. startDocActivity first rebuilds the open-document list from
 * this app's running ':'-suffixed processes, reading each slot's time, path and convert state from
 * SharedConfig.preferences under keys built by timeKey, pathKey and slotName. It splits those
 * entries into at most six live items and the dead rest, checks the operation type and file
 * suffix, and routes unsupported, export and CAD requests away from the slot families. For the
 * rest it starts the chosen slot with the shared DocumentIntentState extras and broadcasts the
 * live activity names within the package.
 */
package app.docopen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import app.base.SavePathCallback;

import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.launch.CadTipActivity;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown0;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown1;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown2;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown3;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown4;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown5;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown6;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown7;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc0;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc1;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc2;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc3;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc4;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc5;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc6;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc7;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo0;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo1;
import com.vivo.alldocuments.activity.launch.fenbevo.Calvanor;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo3;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo4;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo5;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo6;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo7;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.constant.Constants.DOCUMENT_TYPE;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

import alldocs.logging.AllDocsLog;

import app.cad.CadSoManager;
import app.cad.ManagerHolder;
import app.config.DocumentHelper;
import app.document.FileUtils;
import app.document.FileUtils2;
import app.document.SharedConfig;
import app.documents.DocumentIntentState;
import app.file.DialogClickListener;
import app.update.UpgradeManager;
import app.util2.VivoUiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps no instance state: each startDocActivity call rebuilds its lists from running processes
 * and preferences. Besides launches and the broadcast, its only lasting effect is writing
 * DocumentIntentState.documentType.
 */
public final class LaunchManager {
    /**
     * The array index is the slot number that process names and preference keys carry, so
     * reordering would send a slot digit to a different class.
     */
    public static final Class[] webDocClasses = {WebDoc0.class, WebDoc1.class, WebDoc2.class, WebDoc3.class, WebDoc4.class, WebDoc5.class, WebDoc6.class, WebDoc7.class};
    /**
     * Slot 2 is Calvanor, so its keys read "calvanor_path" and "calvanor_time" rather than
     * "fenbevo2_...".
     */
    public static final Class[] fenbevoClasses = {Fenbevo0.class, Fenbevo1.class, Calvanor.class, Fenbevo3.class, Fenbevo4.class, Fenbevo5.class, Fenbevo6.class, Fenbevo7.class};
    public static final Class[] markDownClasses = {MarkDown0.class, MarkDown1.class, MarkDown2.class, MarkDown3.class, MarkDown4.class, MarkDown5.class, MarkDown6.class, MarkDown7.class};

    /**
     * Returns the shared array itself, so callers can compare families by reference, as
     * startDocActivity does. Every web-document-style type (PAGES, KEYNOTE, NUMBERS, VISIO, PSD
     * and the others listed) maps to the same array and competes for the same eight slots. CAD,
     * DEFAULT and any unlisted type get an empty array.
     */
    public static Class[] classesOf(DOCUMENT_TYPE type) {
        Class[] classes = new Class[0];
        switch (type) {
            case WEBDOC_DEFAULT:
            case PAGES:
            case KEYNOTE:
            case NUMBERS:
            case VISIO:
            case ADOBEILLUSTRAOTR:
            case PSD:
                classes = webDocClasses;
                break;
            case FENBEVO:
                classes = fenbevoClasses;
                break;
            case MARKDOWN:
                classes = markDownClasses;
                break;
            default:
                break;
        }
        return classes;
    }

    /**
     * Joins slot class names for logging; for example, two FENBEVO items with priorities 0 and 2
     * give "[Fenbevo0,Calvanor]". Items whose priority falls outside their family, including every
     * type with no classes, are left out instead of throwing.
     */
    public static String describeLaunchList(ArrayList<DocumentItem> items) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            DocumentItem annotationHolder = items.get(i);
            Class[] classesOf = classesOf(annotationHolder.documentType);
            int index = annotationHolder.priority;
            if (index >= 0 && index < classesOf.length) {
                sb.append(classesOf[index].getSimpleName());
                if (i != items.size() - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Example: FENBEVO and 2 give "calvanor_path". Throws for an index outside 0..7 or a type with no
     * classes.
     */
    public static String pathKey(DOCUMENT_TYPE type, int i) {
        return classesOf(type)[i].getSimpleName().toLowerCase() + "_path";
    }

    /**
     * The slot activity's lower-case class name for a process suffix such as "fenbevo2", which
     * runs Calvanor: the key that slot's activity writes its convert state under. Suffixes of no
     * slot family come back lower-cased.
     */
    public static String slotName(String processSuffix) {
        String name = processSuffix.toLowerCase();
        Class[][] families = {webDocClasses, fenbevoClasses, markDownClasses};
        String[] prefixes = {"webdoc", "fenbevo", "markdown"};
        for (int f = 0; f < prefixes.length; f++) {
            if (name.length() == prefixes[f].length() + 1 && name.startsWith(prefixes[f])) {
                int index = name.charAt(name.length() - 1) - '0';
                if (index >= 0 && index < families[f].length) {
                    return families[f][index].getSimpleName().toLowerCase();
                }
            }
        }
        return name;
    }

    /**
     * Preference key for a slot's saved time; for example, WEBDOC_DEFAULT and 0 give
     * "webdoc0_time". Like pathKey, it throws for an index outside the family or for a type with
     * no classes.
     */
    public static String timeKey(DOCUMENT_TYPE type, int i) {
        return classesOf(type)[i].getSimpleName().toLowerCase() + "_time";
    }

    /**
     * Unlike describeLaunchList, it has no range check, so an out-of-range priority throws. Items
     * built by startDocActivity have already passed timeKey with the same index, or take their
     * index from the family array itself.
     */
    public static String[] simpleNames(ArrayList<DocumentItem> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            DocumentItem annotationHolder = items.get(i);
            names[i] = classesOf(annotationHolder.documentType)[annotationHolder.priority].getSimpleName();
        }
        return names;
    }

    /**
     * Reads the static DocumentIntentState, so documentType must be set first; startDocActivity
     * assigns it from the suffix before either call. The type travels as its ordinal number.
     */
    public static void putLaunchExtras(Intent intent, SavePathCallback savePathCallback) {
        intent.putExtra("doc_id", DocumentIntentState.documentId);
        intent.putExtra("doc_type", DocumentIntentState.documentType.ordinal());
        intent.putExtra("xspace", DocumentIntentState.xspace);
        intent.putExtra("xspace_multiuser", DocumentIntentState.xspaceMultiUser);
        intent.putExtra("FROM", DocumentIntentState.fromSource);
        intent.putExtra("operation_type", savePathCallback.format);
        intent.putExtra("SELF_OPEN", savePathCallback.export);
    }

    /**
     * appUtils.onDone() runs on the illegal-operation, no-free-slot, empty-family and launch
     * paths. It is not called after the unsupported-format dialog, the export path or the CAD
     * path.
     */
    public final void startDocActivity(Activity activity, Uri uri, String fileType, SavePathCallback savePathCallback, LaunchCallback appUtils) {
        AllDocsLog.debug("LaunchManager", "startDocActivity uri:" + uri + " fileType:" + fileType);
        ArrayList<DocumentItem> liveList = new ArrayList<>();
        ArrayList<DocumentItem> deadList = new ArrayList<>();
        ArrayList<DocumentItem> convertList = new ArrayList<>();
        ArrayList<DocumentItem> noConvertList = new ArrayList<>();
        boolean anOpenDocumentAlreadyExists = false;
        // Every running process is scanned before the operation type is checked, so rejected
        // requests still pay for the scan.
        Iterator<ActivityManager.RunningAppProcessInfo> processIterator = ((ActivityManager) OfficeApplication.instance.getSystemService("activity")).getRunningAppProcesses().iterator();
        while (processIterator.hasNext()) {
            String processName = processIterator.next().processName;
            if (processName.startsWith("com.vivo.alldocuments:")) {
                AllDocsLog.debug("LaunchManager", "checkLaunchList processName:" + processName);
                // The process suffix is a document type name followed by a one-digit slot index.
                String simpleName = processName.substring(processName.indexOf(":") + 1);
                DocumentItem annotationHolder = null;
                try {
                    // Example: "fenbevo3" gives type "fenbevo" and index "3". Only one trailing digit
                    // is read.
                    String typeName = simpleName.substring(0, simpleName.length() - 1);
                    String indexText = simpleName.substring(simpleName.length() - 1);
                    DOCUMENT_TYPE documentType;
                    // The type part picks the family. "cad" maps to CAD, but timeKey then throws
                    // because CAD has no classes, so CAD processes are logged as errors and never
                    // become items. Unknown names become DEFAULT and are skipped.
                    switch (typeName) {
                        case "cad":
                            documentType = DOCUMENT_TYPE.CAD;
                            break;
                        case "webdoc":
                            documentType = DOCUMENT_TYPE.WEBDOC_DEFAULT;
                            break;
                        case "fenbevo":
                            documentType = DOCUMENT_TYPE.FENBEVO;
                            break;
                        case "markdown":
                            documentType = DOCUMENT_TYPE.MARKDOWN;
                            break;
                        default:
                            documentType = DOCUMENT_TYPE.DEFAULT;
                            break;
                    }
                    // A non-digit last character throws NumberFormatException, which the catch
                    // below logs; that process then only sets the flag.
                    int parseInt = Integer.parseInt(indexText);
                    if (documentType != DOCUMENT_TYPE.DEFAULT) {
                        String timeKey = timeKey(documentType, parseInt);
                        DocumentHelper documentHelper = SharedConfig.preferences;
                        // A slot with no saved time reads as 0, and one with no saved path reads
                        // as an empty string.
                        long time = documentHelper.getLong(timeKey, 0L);
                        String pathKey = pathKey(documentType, parseInt);
                        String realPath = documentHelper.getString2(pathKey, "");
                        // The convert state is looked up under the slot activity's own name, so
                        // "fenbevo2" reads "calvanor_CONVERT_STATE". Any non-empty value counts as
                        // converting.
                        boolean converting = !TextUtils.isEmpty(documentHelper.getString2(new StringBuilder(slotName(simpleName)).append("_CONVERT_STATE").toString(), ""));
                        Object[] parts = {"simpleNameToLaunchItem pathKey:", pathKey, " realPath:", realPath};
                        StringBuilder sb = new StringBuilder();
                        for (Object part : parts) {
                            sb.append(part);
                        }
                        AllDocsLog.debug("LaunchManager", sb.toString());
                        annotationHolder = new DocumentItem(documentType, time, realPath, parseInt, converting);
                    }
                } catch (Exception e) {
                    AllDocsLog.errorWithThrowable("LaunchManager", "simpleNameToLaunchItem ", e);
                }
                if (annotationHolder != null) {
                    // Only an item with a non-empty name and a set flag joins convertList.
                    // Prepending reverses process order, but both lists are sorted next, so the
                    // comparators decide the final order.
                    if (TextUtils.isEmpty(annotationHolder.name) || !annotationHolder.selected) {
                        noConvertList.add(0, annotationHolder);
                    } else {
                        convertList.add(0, annotationHolder);
                    }
                }
                anOpenDocumentAlreadyExists = true;
            }
        }
        AllDocsLog.debug("LaunchManager", "checkLaunchList convertList:" + describeLaunchList(convertList));
        AllDocsLog.debug("LaunchManager", "checkLaunchList noConvertList:" + describeLaunchList(noConvertList));
        // The two lists use comparator modes 0 and 1, and their sorted order sets which items win
        // the six live places below.
        FileComparator launchItemComparator = new FileComparator(0);
        FileComparator launchItemComparator2 = new FileComparator(1);
        convertList.sort(launchItemComparator);
        noConvertList.sort(launchItemComparator2);
        AllDocsLog.debug("LaunchManager", "checkLaunchList after sort convertList:" + describeLaunchList(convertList));
        AllDocsLog.debug("LaunchManager", "checkLaunchList after sort noConvertList:" + describeLaunchList(noConvertList));
        // Converting items are walked before non-converting ones, so they claim live places first.
        // At most six named items become live; the rest, including every nameless item, go to
        // deadList. Prepending reverses the walk: sorted convert items A and B followed by
        // no-convert item C give liveList [C, B, A].
        for (DocumentItem item : convertList) {
            if (!TextUtils.isEmpty(item.name) && liveList.size() < 6) {
                liveList.add(0, item);
            } else {
                deadList.add(0, item);
            }
        }
        for (DocumentItem item : noConvertList) {
            if (!TextUtils.isEmpty(item.name) && liveList.size() < 6) {
                liveList.add(0, item);
            } else {
                deadList.add(0, item);
            }
        }
        AllDocsLog.debug("LaunchManager", "checkLaunchList liveList:" + describeLaunchList(liveList));
        AllDocsLog.debug("LaunchManager", "checkLaunchList deadList:" + describeLaunchList(deadList));
        AllDocsLog.debug("LaunchManager", "startDocActivity: anOpenDocumentAlreadyExists = " + anOpenDocumentAlreadyExists);
        // Only operation types 1, 3 and 6 go on; for any other type the scanned lists are simply
        // dropped.
        int operationType = savePathCallback.format;
        if (operationType != 1 && operationType != 3 && operationType != 6) {
            AllDocsLog.debug("LaunchManager", "startDocActivity operation illegal:" + operationType);
            appUtils.onDone();
            return;
        }
        // An opaque URI has no path, so the whole URI string is used for path matching and the
        // suffix lookup.
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            path = uri.toString();
        }
        String suffix = "";
        // 46 is the code for '.', and the suffix is the text after the last dot anywhere in path:
        // "/sdcard/a.tar.md" gives "md". With no dot the suffix stays empty.
        int lastIndexOf = path.lastIndexOf(46);
        if (lastIndexOf != -1) {
            suffix = path.substring(lastIndexOf + 1);
        }
        AllDocsLog.debug("LaunchManager", "startDocActivity OPERATION_TYPE_VIEW suffix = " + suffix);
        // This static assignment is read by putLaunchExtras and by the family comparisons below,
        // and it stays set after this call returns.
        DocumentIntentState.documentType = FileUtils2.getDocumentType(suffix.toLowerCase());
        if (DocumentIntentState.documentType == DOCUMENT_TYPE.DEFAULT) {
            // The dialog is skipped for an activity that is already finishing; either way no
            // document activity is started.
            if (!activity.isFinishing()) {
                Dialog createDialog = VivoUiUtils.createDialog(activity, R.string.dialog_content_unSupport_format, new DialogClickListener(4));
                createDialog.setOnDismissListener(new DismissFinishListener(activity, 0));
                createDialog.show();
            }
            return;
        }
        // The export check runs before the CAD check, so an export request never reaches CAD or
        // slot launching.
        if (savePathCallback.export) {
            Toast.makeText(activity, activity.getString(R.string.convert_progress_dialog_msg), Toast.LENGTH_SHORT).show();
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AllDocsLog.debug("LaunchManager", "handleSelfOpen");
            Dialog showAlertDialog = VivoUiUtils.showAlertDialog(activity);
            Window window = showAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            // Mode 0 casts primary to Dialog and secondary to Activity, so this argument order
            // matters; the dialog closes and the activity finishes one second later.
            OfficeApplication.mainHandler.postDelayed(new DismissOrSaveTask(this, showAlertDialog, activity, 0), 1000L);
            return;
        }
        if (DocumentIntentState.documentType == DOCUMENT_TYPE.CAD) {
            HashMap extensionTypeMap = FileUtils.extensionTypeMap;
            String fileUriPath = FileUtils2.getFileUriPath(uri);
            long length;
            File file;
            // An empty path or a missing file gives length 0, which passes the size check below.
            if (!TextUtils.isEmpty(fileUriPath) && (file = new File(fileUriPath)).exists()) {
                length = file.length();
            } else {
                length = 0L;
            }
            // 73400320 bytes is 70 × 1024 × 1024, that is 70 MiB; larger CAD files go to
            // CadTipActivity instead of being opened.
            if (length > 73400320L) {
                activity.startActivity(new Intent(activity, CadTipActivity.class));
                activity.finish();
                return;
            }
            ElreVan_Api_FileManager.setContext(OfficeApplication.instance);
            CadSoManager cadSoManager = ManagerHolder.shared;
            // When the native library loads, the open continues through OpenCadTask's callbacks;
            // otherwise ZWLoadingActivity receives the URI and this activity finishes.
            if (cadSoManager.checkAndLoadSo()) {
                cadSoManager.initLicense(new OpenCadTask(uri, activity));
            } else {
                Intent intent = new Intent(activity, ZWLoadingActivity.class);
                intent.setData(uri);
                activity.startActivity(intent);
                activity.finish();
            }
            return;
        }
        // All eight slots 0 to 7 start free; slots held by live and dead items of the same family
        // are removed next.
        HashSet<Integer> indexSet = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            indexSet.add(i);
        }
        AllDocsLog.debug("LaunchManager", "startDocActivity indexSet:" + indexSet);
        boolean isOpened = false;
        DocumentItem openedItem = null;
        Iterator<DocumentItem> liveIterator = liveList.iterator();
        while (liveIterator.hasNext()) {
            DocumentItem item = liveIterator.next();
            // A live item whose name equals path means the document is already open in that slot.
            // The loop stops there, and the reuse branch never reads indexSet, so skipping the
            // later removals does not matter.
            if (path.equals(item.name)) {
                openedItem = item;
                isOpened = true;
                break;
            }
            // Families are compared by array reference, so a PAGES item and a PSD item block each
            // other's slot numbers, while the same number in another family stays free.
            if (classesOf(item.documentType) == classesOf(DocumentIntentState.documentType)) {
                indexSet.remove(item.priority);
            }
        }
        AllDocsLog.debug("LaunchManager", "startDocActivity indexSet:" + indexSet);
        // For example, live FENBEVO items in slots 0 and 2 plus a dead one in slot 1 leave slots 3
        // to 7 for a new FENBEVO file.
        for (DocumentItem item : deadList) {
            if (classesOf(item.documentType) == classesOf(DocumentIntentState.documentType)) {
                indexSet.remove(item.priority);
            }
        }
        AllDocsLog.debug("LaunchManager", "startDocActivity indexSet:" + indexSet);
        if (isOpened) {
            Class[] openedClasses = classesOf(openedItem.documentType);
            int openedIndex = openedItem.priority;
            // Reopens the slot class that already shows this path, with the same extras as a new
            // launch.
            Intent openIntent = new Intent(activity, openedClasses[openedIndex]);
            openIntent.setAction("android.intent.action.OPEN_DOCUMENT");
            // The read grant lets the slot activity read the URI.
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openIntent.setDataAndType(uri, fileType);
            openIntent.putExtra("file_suffix", suffix);
            openIntent.putExtra("doc_index", openedIndex);
            openIntent.putExtra("anOpenDocumentAlreadyExists", anOpenDocumentAlreadyExists);
            putLaunchExtras(openIntent, savePathCallback);
            try {
                AllDocsLog.debug("LaunchManager", "startActivity isOpened " + isOpened + " " + openedClasses[openedIndex].getSimpleName());
                AllDocsLog.debug("LaunchManager", "startActivity startIntent.getData():" + openIntent.getData());
                activity.startActivity(openIntent);
                if (savePathCallback.export) {
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            } catch (Exception e2) {
                AllDocsLog.errorWithThrowable("LaunchManager", "startActivity e ", e2);
            }
        } else {
            // All eight slots of this family are held by live or dead items, so nothing is
            // launched.
            if (indexSet.isEmpty()) {
                AllDocsLog.error("LaunchManager", "indexSet is empty");
                appUtils.onDone();
                return;
            }
            // Takes whichever free slot the set's iterator returns first.
            int intValue = indexSet.iterator().next();
            Class[] typeClasses = classesOf(DocumentIntentState.documentType);
            // A type that passed the DEFAULT and CAD checks can still belong to no family; such a
            // request ends here.
            if (typeClasses.length == 0) {
                AllDocsLog.error("LaunchManager", "classArray is empty");
                appUtils.onDone();
                return;
            }
            Intent newIntent = new Intent(activity, typeClasses[intValue]);
            newIntent.setAction("android.intent.action.OPEN_DOCUMENT");
            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            newIntent.setDataAndType(uri, fileType);
            newIntent.putExtra("file_suffix", suffix);
            newIntent.putExtra("doc_index", intValue);
            newIntent.putExtra("anOpenDocumentAlreadyExists", anOpenDocumentAlreadyExists);
            putLaunchExtras(newIntent, savePathCallback);
            try {
                AllDocsLog.debug("LaunchManager", "startActivity isOpened " + isOpened + " " + typeClasses[intValue].getSimpleName());
                AllDocsLog.debug("LaunchManager", "startActivity startIntent.getData():" + newIntent.getData());
                activity.startActivity(newIntent);
                if (savePathCallback.export) {
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            } catch (Exception e3) {
                AllDocsLog.errorWithThrowable("LaunchManager", "startActivity e ", e3);
            }
            // The live list is capped at six. The entry at index 0 is dropped to make room and is
            // not moved to deadList, so it is absent from both name arrays.
            if (liveList.size() >= 6) {
                liveList.remove(0);
            }
            // The new entry takes the chosen slot and the current time, has its last flag set to
            // true, and is appended at the end.
            liveList.add(new DocumentItem(DocumentIntentState.documentType, System.currentTimeMillis(), path, intValue, true));
        }
        // Tell the document processes which activities are still in use.
        String[] launchActivities = simpleNames(liveList);
        String[] deadActivities = simpleNames(deadList);
        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("sendFinish launchActivities:").append(Arrays.toString(launchActivities))
                .append(" deadActivities:"), Arrays.toString(deadActivities), "LaunchManager");
        // Only the live names travel in the broadcast; the dead names are only logged. setPackage
        // and the permission argument limit delivery to this package's receivers that hold the
        // FINISH permission.
        Intent finishIntent = new Intent("com.vivo.alldocuments.FINISH");
        finishIntent.putExtra("key_launch_activities", launchActivities);
        finishIntent.setPackage("com.vivo.alldocuments");
        activity.sendBroadcast(finishIntent, "com.vivo.alldocuments.broadcast.FINISH");
        // The upgrade query runs only on the two launch paths, after onDone.
        appUtils.onDone();
        UpgradeManager.queryUpgrade();
    }
}
