/*
 * Defines the hooks through which the DWG viewer consults its host about a file: what may be
 * saved, shared or exported, where to save, and how to upload. Most methods are overridable
 * defaults, while the abstract ones (uploading files and images, choosing a save path) must be
 * supplied by a subclass. dwgFileWillOpen records the metadata type that fileCanModify and
 * canSaveFile read later. loadDwgFile drives opening in this order: expiry check, size limit,
 * autosave prompt, then background open. The final methods reach into ZWDwgViewerActivity, several
 * of them through the activity held by its static task queue.
 */
package com.ElreVan.Api.publicApi;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWFileExitFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;

import app.config.DocumentHelper;
import app.config.RequestProvider;
import app.util2.VivoUiUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class ElreVan_Api_DwgViewerBridge {

	public static boolean sConfirmUpdateNotLatest;
	/**
	 * In this class only dwgFileWillOpen sets this field. fileCanModify treats types 0 and 5 as
	 * editable and any other value as read-only.
	 */
	public int mMetaDataType = 0;

	public boolean fileCanModify() {
		return mMetaDataType == 0 || mMetaDataType == 5;
	}
	
	public void dwgFileWillOpen(Activity activity, String filePath, int metaDataType) {
		mMetaDataType = metaDataType;
	}

	/**
	 * By default an upload is always requested, whatever the arguments.
	 */
	public boolean fileNeedUpload(String filePath, int metaDataType, int saveImageWidth) {
		return true;
	}

	public abstract void uploadFile(Context context, String path, int type, String mdtSN, final String[] saveParams, ElreVan_Api_UploadFileResultCallback callback);

	public boolean canSaveAsFile(String filePath) {
		return true;
	}

	public boolean canSaveFile(String filePath) {
		return fileCanModify();
	}

	public boolean canShareFile(String filePath) {
		return false;
	}

	public boolean canExportFile(String filePath) {
		return true;
	}

	public void printFileResult(Activity activity, String path) {}

	public void logOpenEvent(boolean success, long time) {}

	public void loadDwgFile(Activity activity) {
		ZWDwgViewerActivity dwgActivity = (ZWDwgViewerActivity) activity;
		// When ZWDwgJni reports expiry, only the expiry dialog is shown; neither the size check
		// nor the open runs.
		if (ZWDwgJni.isExpired()) {
			ElreVan_Api_DialogUtility.showSoExpiredDialog(dwgActivity);
			return;
		}

		long fileSize = ElreVan_Api_FileManager.getFileSize(dwgActivity.currentFilePath);
		// The limit is in megabytes. A limit of 20 gives 20 * 1024 * 1024 = 20,971,520 bytes, and
		// a file of exactly that size still opens.
		if (fileSize > ElreVan_Api_ApplicationContext.getInstance().getFileSizeLimit() * 1024 * 1024) {
			dwgActivity.hideExportingViews();
			// On this branch nothing is opened. The oversize flag on the activity records why, and
			// a failed open is logged with time 0.
			dwgActivity.oversizeLimitReached = true;
			dwgActivity.dwgViewerBridge.logOpenEvent(false, 0);
			ElreVan_Api_ApplicationContext.getInstance().overFileSizeHandle(dwgActivity, dwgActivity.currentFilePath, ElreVan_Api_ApplicationContext.getInstance().getFileSizeLimit());
		} else {
			DocumentHelper documentHelper = DocumentHelper.getInstance();
			String filePath = dwgActivity.currentFilePath;
			String autocadwgPath;
			// An autosave copy exists only for files listed by the document helper
			if (!((ArrayList) documentHelper.value).contains(filePath)) {
				autocadwgPath = null;
			} else {
				// The autosave copy lives in the helper's owner directory, under a name made by
				// ZWString.encryptBase64 from the full original path.
				autocadwgPath = ZWString.stringByAppendPathComponent((String) documentHelper.owner, ZWString.encryptBase64(filePath));
			}
			// If the copy exists, this method does not open anything. It shows the prompt with the
			// copy's path under FilePath, to be handled under sOpenAutoSaveFile. Otherwise the
			// original file opens in the background.
			if(autocadwgPath != null && ElreVan_Api_FileManager.fileExistAtPath(autocadwgPath)) {
				Bundle bundle = new Bundle();
				bundle.putString("FilePath", autocadwgPath);
				ElreVan_Api_DialogUtility.showAutosavePromt(dwgActivity, bundle);
			} else dwgActivity.openFileInBackground(dwgActivity.currentFilePath);
			// Runs in both branches, so the current file is recorded even while the autosave
			// prompt is still pending.
			ElreVan_Api_MultiFileManager.shareInstance().setCurrentFile(dwgActivity.currentFilePath, dwgActivity.currentMetaType);
		}
	}

	/**
	 * File.lastModified and File.length return 0 for a missing file, so these helpers then format
	 * a zero value.
	 */
	public String getFileModifiedDateString(String filePath) {
		long modifyTime = new File(filePath).lastModified();
		return ZWString.ZWStringWithDate(modifyTime);
	}

	public String getFileSizeString(String filePath) {
		long size = new File(filePath).length();
		return ZWString.ZWStringWithFileSize(size);
	}

	public int getThumbImageResId(String filePath) {
		return R.drawable.icon_filetype_dwg;
	}

	public void finishViewDwgFile(Activity activity, boolean isRefreshFile, boolean hasChecked) {
		// The result is RESULT_OK only when isRefreshFile is true.
		activity.setResult(isRefreshFile ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
		activity.finish();
	}

	public void confirmSavePath(String orgFilePath, int metaDataType, boolean imageSave, ElreVan_Api_ConfirmSavePathCallback callback) {
		// The default confirms at once with the original path and metadata type.
		callback.onConfirm(orgFilePath, metaDataType);
	}

	public abstract void selectSavePath(Activity context, String filePath, int metadataType, boolean saveImageWithFullDrawing, int requestCode, int imageWidth);

	public boolean shouldSaveWithImage() {
		return false; 
	}

	public boolean saveImageWithFullDrawing() {
		return false;
	}

	public int saveImageBgColor() {
		return 0;
	}

	public int saveImageWidth() {
		return 0;
	}

	public void didLoadFile(Activity activity) {}

	public void didFinishSave(String oldFileName, String newFileName) {}

	public void dwgFileDidClose(Activity activity) {}

	public boolean supportBlockPalette() {
		return false;
	}

	public abstract void uploadImage(String localRefFilePath, String remoteFileID, ElreVan_Api_UploadImageResultCallback callback);

	public boolean isDownloading() {
		return false;
	}

	public boolean isUploading() {
		return false;
	}

	/**
	 * progress is truncated for uploadProgress but rounded for the label: 42.7 stores 42 while the
	 * text shows 43%. The task queue's activity must be a ZWDwgViewerActivity.
	 */
	public final void refreshProgress(float progress, boolean isUpload) {
		ZWDwgViewerActivity dwgActivity = (ZWDwgViewerActivity) getActivity();
		dwgActivity.uploadProgress = (int) progress;
		dwgActivity.setLoadingText(String.format("%s %.0f%%", 
				isUpload ? VivoUiUtils.appContext.getString(R.string.Uploading) :
								VivoUiUtils.appContext.getString(R.string.Downloading), progress));
	}

	/**
	 * The default has no picker. An Activity gets an immediate result with a null file, canceled
	 * false and type -1, while a Fragment receives RESULT_CANCELED with null data.
	 */
	public void selectFile(Object object, ElreVan_Api_FileTypeManager.FileType filterType, int requestCode) {
		if (object instanceof Activity)
			selectFileResult(object, null, 0, false, -1, requestCode);
		else ((Fragment) object).onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
	}

	public boolean canInsertLocalImage() {
		return false;
	}
	public String insertLocalImageText() {
		return null;
	}

	/**
	 * object must be a ZWDwgViewerActivity; the cast fails for anything else, including fragments.
	 */
	public final void selectFileResult(Object object, String selectedFile, int refFileID, boolean canceled, int selectedFileDefType, int requestCode) {
		((ZWDwgViewerActivity)object).dispatchExportResult(selectedFile, refFileID, canceled, selectedFileDefType, requestCode);
	}

	public void sendFileChangeBrocast(Activity activity, String filePath) {}

	/**
	 * Keeps the drawing's directory and base name and replaces the extension with .jpg, using
	 * ZWString's path helpers.
	 */
	public String saveImageFilePath(String filePath) {
		String fileName = ZWString.lastPathComponent(filePath);
		fileName = ZWString.deletePathExtension(fileName) + ".jpg";
		return ZWString.stringByAppendPathComponent(
				ZWString.deleteLastPathComponent(filePath),
				fileName);
	}

	/**
	 * Logs a failed open with time 0 before showing the single-button load-failure dialog on the
	 * current viewer activity.
	 */
	public void showLoadFileFailedAlert() {
		ZWDwgViewerActivity dwgActivity = (ZWDwgViewerActivity) getActivity();
		dwgActivity.dwgViewerBridge.logOpenEvent(false, 0);
		ElreVan_Api_DialogUtility.showLoadFileFailedDialog(dwgActivity);
	}

	/**
	 * Looks the viewer up through the static task queue rather than a stored reference, so callers
	 * get whatever activity that queue currently holds.
	 */
	public final Activity getActivity() {
		return ZWDwgViewerActivity.sTaskQueue.getActivity();
	}


	public boolean isLatestFile() {
		return true;
	}

	public boolean showSearchBtnInMoreMenu() {
		return false;
	}

	public void optToSaveAndExit(Activity activity) {
		ZWDwgViewerActivity dwgActivity = (ZWDwgViewerActivity) activity;
		// The flag is set before saveFile is called, so it is already in place when the save work
		// runs.
		dwgActivity.exitAfterSave = true;
		dwgActivity.saveFile();
	}

	public void optToSaveasAndExit(Activity activity) {
		ZWDwgViewerActivity dwgActivity = (ZWDwgViewerActivity) activity;
		dwgActivity.exitAfterSave = true;
		dwgActivity.saveFileAs();
	}

	public void optToExitFile(Activity activity) {
		ZWDwgViewerActivity dwgActivity = (ZWDwgViewerActivity) activity;
		dwgActivity.queueFileOpen();
	}

	/**
	 * If isUpdateLatest is false, the file exits directly. Otherwise a non-cancelable
	 * ZWFileExitFragment is shown, with ViewNewFile saying whether the updated file is the latest.
	 */
	public void exitHandler(Activity activity, boolean isUpdateLatest, boolean updatedFileIsLatest) {
		if(!isUpdateLatest) optToExitFile(activity);
		else {
			ZWFileExitFragment fragment = new ZWFileExitFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("ViewNewFile", updatedFileIsLatest);
			fragment.setArguments(bundle);
			fragment.setCancelable(false);
			fragment.show(activity.getFragmentManager(), null);
		}
	}

	public void exportResult(Activity activity, boolean saved, String dirUrl, boolean isUpload, int metaDataType) {}

	public final void setTitle(Activity activity, String title) {
		((ZWDwgViewerActivity)activity).setTitle(title);
	}

	public final void runOnUiThread(Activity activity, Runnable runnable) {
		// Does nothing when the activity does not implement RequestProvider or runnable is null.
		if(activity instanceof RequestProvider && runnable != null)
			((RequestProvider)activity).provide().runOnUiThread2(runnable);
	}
	
	public void refreshFile(Activity activity, boolean reloadFile) {
		// Reloading repeats the whole loadDwgFile sequence, including the expiry, size and
		// autosave checks; false does nothing.
		if(reloadFile) loadDwgFile(activity);
	}

	public boolean canShowFileInfo(String filePath) {
		return true;
	}
}
