/*
 * Maps file names to numeric document-type codes and builds intents that hand a file to other
 * apps, either to open it or to share it. Extension lookups go through getExtension and the static
 * extensionTypeMap. Opening and sharing both turn a path into a content URI through this package's
 * FileProvider authority and grant read access to the receiver. getPathFromUri resolves content
 * and file URIs back to filesystem paths. openWithOtherApps passes a URI's file to
 * createOpenFileIntent and shows a toast on failure.
 */
package app.document;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import alldocs.logging.AllDocsLog;
import com.android.internal.util.CollectionUtils;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.constant.Constants;

import app.documents.DocumentIntentState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vivo.util.VLog;

public abstract class FileUtils {

	/**
	 * Keys are lowercase extensions that include the dot. Values group formats: .docx, .odt and
	 * .rtf share 0, spreadsheets share 1, presentations 2 and drawing formats 3.
	 */
	public static final HashMap extensionTypeMap;

	static {
		HashMap hashMap = new HashMap();

		hashMap.put(".odt", 0);
		hashMap.put(".odg", 3);
		hashMap.put(".odp", 2);
		hashMap.put(".ods", 1);
		hashMap.put(".fodt", 0);
		hashMap.put(".fodg", 3);
		hashMap.put(".fodp", 2);
		hashMap.put(".fods", 1);
		hashMap.put(".ott", 0);
		hashMap.put(".otg", 3);
		hashMap.put(".otp", 2);
		hashMap.put(".ots", 1);
		hashMap.put(".rtf", 0);
		hashMap.put(".doc", 0);
		hashMap.put(".vsd", 3);
		hashMap.put(".vsdx", 3);
		hashMap.put(".pub", 3);


		hashMap.put(".ppt", 2);
		hashMap.put(".pps", 2);
		hashMap.put(".dps", 2);
		hashMap.put(".xls", 1);
		hashMap.put(".dot", 0);
		hashMap.put(".pot", 2);
		hashMap.put(".xlt", 1);
		hashMap.put(".docx", 0);
		hashMap.put(".pptx", 2);
		hashMap.put(".ppsx", 2);
		hashMap.put(".xlsx", 1);
		hashMap.put(".dotx", 0);
		hashMap.put(".potx", 2);
		hashMap.put(".xltx", 1);
		hashMap.put(".csv", 1);
		hashMap.put(".et", 1);
		hashMap.put(".ett", 1);
		hashMap.put(".xlsm", 1);
		hashMap.put(".wps", 0);
		hashMap.put(".docm", 0);
		hashMap.put(".dotm", 0);
		hashMap.put(".dpt", 2);
		hashMap.put(".pptm", 2);
		hashMap.put(".potm", 2);
		hashMap.put(".ppsm", 2);
		hashMap.put(".abw", 0);
		hashMap.put(".pmd", 3);
		hashMap.put(".emf", 3);
		hashMap.put(".svm", 3);
		hashMap.put(".wmf", 3);
		hashMap.put(".svg", 3);

		//PDF and Txt
		hashMap.put(".pdf", 4);
		hashMap.put(".txt", 5);
		hashMap.put(".log", 5);
		hashMap.put(".lrc", 5);
		hashMap.put(".c", 5);
		hashMap.put(".cpp", 5);
		hashMap.put(".h", 5);
		hashMap.put(".asm", 5);
		hashMap.put(".s", 5);
		hashMap.put(".java", 5);
		hashMap.put(".asp", 5);
		hashMap.put(".bat", 5);
		hashMap.put(".bas", 5);
		hashMap.put(".prg", 5);
		hashMap.put(".cmd", 5);

		//iWork
		hashMap.put(".key", 6);
		hashMap.put(".numbers", 7);
		hashMap.put(".pages", 8);

		//CAD
		hashMap.put(".dwg", 9);
		hashMap.put(".dws", 9);
		hashMap.put(".dxf", 9);
		hashMap.put(".dwf", 9);
		hashMap.put(".dwt", 9);

		//Mind Maps
		hashMap.put(".fenbevo", 10);

		//Images
		hashMap.put(".psd", 11);
		hashMap.put(".ai", 12);

		//Markdown
		hashMap.put(".md", 13);

		extensionTypeMap = hashMap;
		HashMap object = new HashMap();
		object.put(0, "Docx");
		object.put(4, "PDF");
		object.put(2, "PPT");
		object.put(1, "Excel");
		object.put(5, "Txt");
		object.put(6, "Keynote");
		object.put(7, "Numbers");
		object.put(8, "Pages");
		object.put(9, "CAD");
		object.put(10, "Fenbevo");
		object.put(11, "Photoshop");
	}

	/**
	 * Keeps the dot and the original case, so "report.v2.DOCX" gives ".DOCX". A name without a dot
	 * gives an empty string.
	 */
	public static String getExtension(String name) {
		if (name == null) {
			return "";
		}
		int indexOf = name.lastIndexOf('.');
		if (indexOf < 0) {
			return "";
		}
		return name.substring(indexOf);
	}

	/**
	 * Returns the lowercased extension without its dot, so "A.PDF" gives "pdf". Null or empty
	 * names and names without a dot give null, and a trailing dot such as "name." gives ".".
	 */
	public static String getLowerCaseExtension(String name) {
		String extension = null;
		if (name != null && name.length() > 0) {
			String lowerCase = name.toLowerCase();
			int indexOf = lowerCase.lastIndexOf(".");
			if (indexOf >= 0) {
				extension = lowerCase.substring(indexOf);
			}
			if (extension != null && extension.length() > 1) {
				extension = extension.substring(1);
			}
		}
		return extension;
	}

	/**
	 * Returns null for a missing file or a directory. Otherwise the caller must pass an Activity
	 * context, because on SDKs above 33 the context is cast to Activity to query the installed
	 * handlers.
	 */
	public static Intent createOpenFileIntent(Context context, File file) {
		if (!file.exists() || file.isDirectory()) {
			AllDocsLog.error("FileUtils", "getFileIntentToOpen: file error ");
			return null;
		}
		// The file URI is used only to read the extension for the MIME lookup. The intent itself
		// carries the content URI built below.
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent("android.intent.action.VIEW");
		String mimeType = null;
		String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		if (!TextUtils.isEmpty(fileExtensionFromUrl)) {
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl.toLowerCase());
		}
		// CAD documents get a fixed MIME type, chosen by whether the extension contains dwg, which
		// replaces whatever the map returned.
		if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.CAD) {
			mimeType = getExtension(file.getName()).contains("dwg") ? "application/acad" : "application/x-autocad";
		}
		if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO && mimeType == null && uri.getPath() != null && getExtension(file.getName()).toLowerCase().contains("vsdx")) {
			mimeType = "application/vsdx";
		}
		// The authority must match the FileProvider declared for this package. FileProvider throws
		// IllegalArgumentException for files outside its configured paths.
		Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Up to SDK 33 the intent targets the system resolver directly and is returned as is.
		// Later versions get a chooser instead.
		if (Build.VERSION.SDK_INT <= 33) {
			intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
		}
		intent.setDataAndType(uriForFile, mimeType);
		intent.putExtra("File_Path", file.getPath());
		intent.addCategory("android.intent.category.DEFAULT");
		if (Build.VERSION.SDK_INT <= 33) {
			return intent;
		}
		Intent createChooser = Intent.createChooser(intent, "");
		ArrayList arrayList = new ArrayList();
		List<ResolveInfo> queryIntentActivities = ((Activity) context).getPackageManager().queryIntentActivities(intent, 0);
		if (CollectionUtils.isEmpty(queryIntentActivities)) {
			return createChooser;
		}
		// Keep this app's own activities out of the chooser
		for (ResolveInfo resolveInfo : queryIntentActivities) {
			// Matching is case-insensitive and by substring, so any package whose name contains
			// this app's package name is also excluded.
			String packageName = resolveInfo.activityInfo.packageName;
			if (packageName.toLowerCase().contains("com.vivo.alldocuments")) {
				arrayList.add(new ComponentName(packageName, resolveInfo.activityInfo.name));
			}
		}
		createChooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[]) arrayList.toArray(new ComponentName[0]));
		createChooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Turning off auto-launch makes the chooser appear even when only one other app can open
		// the file.
		createChooser.putExtra("android.intent.extra.AUTO_LAUNCH_SINGLE_CHOICE", false);
		return createChooser;
	}

	public static String uriToPath(Uri uri) {
		AllDocsLog.debug("FileUtils", "getFileUriPath: uri = " + uri);
		if (uri == null) {
			return "";
		}
		return uri.getPath();
	}

	/**
	 * Looks up the case-sensitive extension from getExtension, so "a.docx" gives 0. Both "a.DOCX"
	 * and unknown extensions give -2.
	 */
	public static int getFileTypeCode(String name) {
		String extension = getExtension(name);
		AllDocsLog.debug("FileUtils", "extn: " + extension);
		HashMap hashMap = extensionTypeMap;
		if (!hashMap.containsKey(extension)) {
			return -2;
		}
		return (Integer) hashMap.get(extension);
	}

	/**
	 * Does nothing when the URI has no path or the file is gone. Any exception from building or
	 * starting the intent is logged and shown as the open-failure toast.
	 */
	public static void openWithOtherApps(Context context, Uri uri) {
		AllDocsLog.debug("FileUtils", "openWithOtherApps: uri = " + uri);
		if (uri != null && uri.getPath() != null) {
			File file = new File(uri.getPath());
			if (!file.exists()) {
				AllDocsLog.debug("FileUtils", "openWithOtherApps: file does not exist");
				return;
			}
			try {
				context.startActivity(createOpenFileIntent(context, file));
			} catch (Exception e) {
				AllDocsLog.errorWithThrowable("FileUtils", "openWithOtherApps: file does not exist ", e);
				Toast.makeText(context, context.getString(R.string.open_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns "" for a null URI and the URI path for file URIs. Other URIs are queried for the
	 * _data column, and an empty cursor leaves the result as "".
	 */
	public static String getPathFromUri(Uri fileUri) {
		Cursor cursor = null;
		String path = "";
		AllDocsLog.debug("FileUtils", "queryMimeFromUri: uri = " + fileUri);
		if (fileUri == null) {
			return "";
		}
		if ("file".equals(fileUri.getScheme())) {
			return uriToPath(fileUri);
		}
		try {
			cursor = OfficeApplication.instance.getContentResolver().query(fileUri, new String[]{"_data"}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex("_data"));
			}
		} catch (Exception e) {
			// When the query fails, the URI path is used instead, trimmed to start at the storage
			// root. For example, "/external/storage/emulated/0/Download/a.pdf" becomes
			// "/storage/emulated/0/Download/a.pdf".
			path = uriToPath(fileUri);
			if (path.contains("/storage/emulated/0")) {
				path = path.substring(path.indexOf("/storage/emulated/0"));
			}
			String message = "queryPathFromContentUri e: " + e;
			VLog.w("FileUtils", "AllDocumentsWarn- " + message);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		AllDocsLog.debug("FileUtils", "queryPathFromContentUri: path = " + path);
		return path;
	}

	/**
	 * Sends the file through a share chooser as a content URI. The URI travels both as the stream
	 * extra and as ClipData, so the read grant reaches whichever app is picked in the chooser.
	 */
	public static void shareFile(OfficeActivity activity, Uri uri) {
		if (uri != null && uri.getPath() != null) {
			File file = new File(uri.getPath());
			if (!file.exists()) {
				AllDocsLog.debug("FileUtils", "share: file does not exist");
				return;
			}
			Intent intent = null;
			if (file.exists() && !file.isDirectory()) {
				Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
				Intent intent2 = new Intent("android.intent.action.SEND");
				intent2.setType(activity.getContentResolver().getType(uriForFile));
				// Mode 1 is the read-URI grant, given directly to the named share package on top
				// of the intent flags.
				activity.grantUriPermission("com.vivo.share", uriForFile, 1);
				intent2.putExtra("android.intent.extra.STREAM", uriForFile);
				intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent2.setClipData(ClipData.newRawUri("", uriForFile));
				intent = Intent.createChooser(intent2, "share");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
