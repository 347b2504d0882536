/*
 * Builds and launches the viewer's dialogs. Each show method resolves its strings and then calls
 * one of three launchers. Each launcher starts ZWDialogActivity for a result, passing a style code
 * (normal, input or white) and the texts as intent extras. Callers pass either an Activity or an
 * android.app.Fragment, and the dialog is started from whichever was passed, so the result comes
 * back to that caller's onActivityResult. The integer constants are the request codes that tell
 * those results apart, and the string constants are the extra keys. matchRequestCodeToFragmentTag
 * maps some of those codes to toolbar fragment tags.
 */
package com.ElreVan.Api.publicApi;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.ElreVan.Api.Activity.ZWDialogActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

import app.config.PaletteManager;

public class ElreVan_Api_DialogUtility {

	/**
	 * These codes sit below the fragment base, and in the code shown they are only used by dialogs
	 * started from an Activity: load failure, the autosave prompt and the expiry dialog.
	 */
	public static final int sLoadFileFailed = 1001;
	public static final int sOpenAutoSaveFile = 1002;
	public static final int sJniSoExpired = 1003;

	/**
	 * Each code below is the base plus an offset, so sPickColor1 is 1051 and sShareFilePromt is
	 * 1061. Results are told apart only by this number, so a new code must not reuse any value
	 * already taken.
	 */
	public static final int sFragmentRequestBaseCode = 1050;
	public static final int sPickColor1 = sFragmentRequestBaseCode + 1;
	public static final int sPickColor2 = sFragmentRequestBaseCode + 2;
	public static final int sCreateLayer = sFragmentRequestBaseCode + 3;
	public static final int sChangeCLayer = sFragmentRequestBaseCode + 4;
	public static final int sCreateEmptyPalette = sFragmentRequestBaseCode + 5;
	public static final int sDeleteBlock = sFragmentRequestBaseCode + 6;
	public static final int sDeletePalette = sFragmentRequestBaseCode + 7;
	public static final int sSelectPalette = sFragmentRequestBaseCode + 8;
	public static final int sPermissionReason = sFragmentRequestBaseCode + 9;
	public static final int sPermissionDeny = sFragmentRequestBaseCode + 10;
	public static final int sShareFilePromt = sFragmentRequestBaseCode + 11;
	
	/**
	 * sDefaultValue carries the initial text of the input field. The three style keys are boolean
	 * flags that callers put into the bundle, as showDeleteBlockDialog and showShareFilePromt do.
	 */
	public static final String sDefaultValue = "DefaultValue";
	public static final String sTextStyle = "TextStyle";
	public static final String sNoramlStyle = "NoramlStyle";
	public static final String sNeutralStyle = "NeutralStyle";
	
	/**
	 * These values are the intent extra keys, so any code that reads the dialog intent must use
	 * exactly these strings. Renaming a constant's value breaks that link even if the constant's
	 * name stays the same.
	 */
	public static final String sTitleText = "TitleText";
	public static final String sMessageText = "MessageText";
	public static final String sOkString = "OkString";
	public static final String sCancelString = "CancelString";
	public static final String sInputFiledHint = "InputFieldHint";
	public static final String sInputFiledData = "InputFieldData";
	public static final String sShowCancelButton = "ShowCancelButton";
	public static final String sShowOkButton = "ShowOkButton";

	/**
	 * The value under sDialogStyle is 1 when set by the normal launcher, 2 when set by
	 * showInputDialog1 and 3 when set by showWhiteDialog.
	 */
	public static final String sDialogStyle = "DialogStyle";
	public static final int sDialogStyleNormal = 1;
	public static final int sDialogStyleInput1 = 2;
	public static final int sDialogStyleWhite = 3;


	/**
	 * Title id 0 becomes an empty string, and Yes/No replace the button texts. The bundle, which
	 * loadDwgFile fills with the autosave path under FilePath, is added to the intent's extras.
	 */
	public static void showAutosavePromt(Activity activity, Bundle bundle) {
		showNormalDialog(activity, 0, R.string.OpenAutosaveTips, R.string.Yes, R.string.No, sOpenAutoSaveFile, bundle);
	}
	
	/**
	 * Uses the overload without button ids, so both button texts are sent as empty strings.
	 */
	public static void showChangeCLayerDialog(Activity activity, Bundle bundle) {
		showNormalDialog(activity, R.string.Tips, R.string.ChangeCLayerTips, sChangeCLayer, bundle);
	}

	/**
	 * Sends an empty message and an empty default value, with the palette-name prompt as the input
	 * hint. No bundle is attached.
	 */
	public static void showCreateEmptyPaletteDialog(Activity activity) {
		showInputDialog1(activity, activity.getString(R.string.CreateEmptyPalette), "", activity.getString(R.string.InputPaletteName),
				activity.getString(R.string.OK), activity.getString(R.string.Cancel), "", sCreateEmptyPalette, null);
	}

	/**
	 * The message is the localized Delete word, a space, the block definition's name and a
	 * question mark; a block named Door gives "Delete Door?" when the string is Delete. The bundle
	 * must be non-null because the neutral-style flag is written into it.
	 */
	public static void showDeleteBlockDialog(Activity activity, int blockIndex, Bundle bundle) {
		String deleteText = activity.getString(R.string.Delete);
		PaletteManager.getInstance();
		String message = deleteText + " " + ZWDwgJni.getBlockDefNameByIndex(blockIndex, 0) + "?";
		bundle.putBoolean(ElreVan_Api_DialogUtility.sNeutralStyle, true);
		showNormalDialog(activity, message, sDeleteBlock, bundle);
	}

	/**
	 * Follows the same pattern as the block version but with a fixed message. The bundle must be
	 * non-null.
	 */
	public static void showDeletePaletteDialog(Activity activity, Bundle bundle) {
		String message = activity.getString(R.string.DeletePalette);
		bundle.putBoolean(ElreVan_Api_DialogUtility.sNeutralStyle, true);
		showNormalDialog(activity, message, sDeletePalette, bundle);
	}

	public static void showInputLayerNameDialog(Activity activity, String defValue, Bundle bundle) {
		int listId = ZWLayerListToolsbarFragment.layerListContainerId;
		// getInt returns 0 when LayerIndex is absent, which lands in the rename branch. Only a
		// negative index means a new layer.
		int layerIndex = bundle.getInt("LayerIndex");
		// A new layer gets the create title and the enter-name message. A rename gets message id
		// 0, which the int overload turns into an empty string. Both cases report back under
		// sCreateLayer.
		int title = layerIndex < 0 ? R.string.CreateLayer : R.string.RenameLayer;
		int message = layerIndex < 0 ? R.string.EnterLayerName : 0;
		showInputDialog1(activity, title, message, defValue, sCreateLayer, bundle);
	}

	/**
	 * Cancel is hidden through the bundle flag. The null title means no title extra is added at
	 * all.
	 */
	public static void showLoadFileFailedDialog(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(ElreVan_Api_DialogUtility.sShowCancelButton, false);
		showWhiteDialog(activity, null, activity.getString(R.string.CannotOpenFile), activity.getString(R.string.Knew),
				sLoadFileFailed, bundle);
	}

	/**
	 * A resource id of 0 means "no text": each id is resolved only when it is non-zero, and
	 * otherwise the empty string is sent. object must be an Activity or an android.app.Fragment,
	 * or the cast throws.
	 */
	public static void showNormalDialog(Object object, int title, int message, int okBtn, int cancelBtn, int requestCode, Bundle bundle) {
		Activity activity = object instanceof Activity ? (Activity) object : ((Fragment) object).getActivity();
		showNormalDialog(object, title != 0 ? activity.getString(title) : "",
				message != 0 ? activity.getString(message) : "",
				okBtn != 0 ? activity.getString(okBtn) : "",
				cancelBtn != 0 ? activity.getString(cancelBtn) : "",
				requestCode, bundle);
	}
	
	/**
	 * Leaves both button ids at 0, so both buttons get empty-string texts.
	 */
	public static void showNormalDialog(Object object, int title, int message, int requestCode, Bundle bundle) {
		showNormalDialog(object, title, message, 0, 0, requestCode, bundle);
	}

	/**
	 * Passes a null title, so unlike the int overloads (which send "" for id 0) no title extra is
	 * added.
	 */
	public static void showNormalDialog(Object object, String message, int requestCode, Bundle bundle) {
		Activity activity = object instanceof Activity ? (Activity) object : ((Fragment) object).getActivity();
		showNormalDialog(object, null, message, "", "", requestCode, bundle);
	}

	public static void showNormalDialog(Object object, String title, String message, String okBtn, String cancelBtn, int requestCode, Bundle bundle) {
		boolean isActivity = object instanceof Activity;
		Activity activity = isActivity ? (Activity) object : ((Fragment) object).getActivity();
		Intent intent = new Intent(activity, ZWDialogActivity.class);
		intent.putExtra(sDialogStyle, sDialogStyleNormal);
		// A null title is skipped rather than stored, so the intent carries no sTitleText extra in
		// that case.
		if(title != null) intent.putExtra(sTitleText, title);
		intent.putExtra(sMessageText, message);
		intent.putExtra(sOkString, okBtn);
		intent.putExtra(sCancelString, cancelBtn);
		// putExtras runs after the fixed extras, so a bundle key with the same name, such as
		// sTitleText, replaces the value set above.
		if(bundle != null) intent.putExtras(bundle);
		// Starting the dialog from the Fragment instead of its activity makes the result arrive in
		// that fragment's onActivityResult.
		if (isActivity) activity.startActivityForResult(intent, requestCode);
		else ((Fragment) object).startActivityForResult(intent, requestCode);
	}

	/**
	 * The hint and both button ids are 0, so these go out as empty strings.
	 */
	public static void showInputDialog1(Object object, int title, int message, String defValue, int requestCode, Bundle bundle) {
		showInputDialog1(object, title, message, 0, 0, 0, defValue, requestCode, bundle);
	}

	public static void showInputDialog1(Object object, int title, int message, int hint, int okBtn, int cancelBtn, String defValue, int requestCode, Bundle bundle) {
		Activity activity = object instanceof Activity ? (Activity) object : ((Fragment) object).getActivity();
		showInputDialog1(object,
				title != 0 ? activity.getString(title) : "",
				message != 0 ? activity.getString(message) : "",
				hint != 0 ? activity.getString(hint) : "",
				okBtn != 0 ? activity.getString(okBtn) : "",
				cancelBtn != 0 ? activity.getString(cancelBtn) : "",
				defValue, requestCode, bundle);
	}
	
	/**
	 * Unlike the normal launcher, this one puts the title even when it is null, and it sends
	 * defValue under sDefaultValue.
	 */
	public static void showInputDialog1(Object object, String title, String message, String hint, String okBtn, String cancelBtn, String defValue,
										int requestCode, Bundle bundle) {
		boolean isActivity = object instanceof Activity;
		Activity activity = isActivity ? (Activity) object : ((Fragment) object).getActivity();
		Intent intent = new Intent(activity, ZWDialogActivity.class);
		intent.putExtra(sDialogStyle, sDialogStyleInput1);
		intent.putExtra(sTitleText, title);
		intent.putExtra(sMessageText, message);
		intent.putExtra(sInputFiledHint, hint);
		intent.putExtra(sOkString, okBtn);
		intent.putExtra(sCancelString, cancelBtn);
		intent.putExtra(sDefaultValue, defValue);
		if(bundle != null) intent.putExtras(bundle);
		if (isActivity) activity.startActivityForResult(intent, requestCode);
		else ((Fragment) object).startActivityForResult(intent, requestCode);
	}

	/**
	 * This launcher sets no cancel text. The callers in this class also set sShowCancelButton to
	 * false through the bundle.
	 */
	public static void showWhiteDialog(Object object, String title, String message, String okBtn, int requestCode, Bundle bundle) {
		boolean isActivity = object instanceof Activity;
		Activity activity = isActivity ? (Activity) object : ((Fragment) object).getActivity();
		Intent intent = new Intent(activity, ZWDialogActivity.class);
		intent.putExtra(sDialogStyle, sDialogStyleWhite);
		if(title != null) intent.putExtra(sTitleText, title);
		intent.putExtra(sMessageText, message);
		intent.putExtra(sOkString, okBtn);
		if(bundle != null) intent.putExtras(bundle);
		if (isActivity) activity.startActivityForResult(intent, requestCode);
		else ((Fragment) object).startActivityForResult(intent, requestCode);
	}

	/**
	 * Writes the sNoramlStyle flag, so the bundle must be non-null. The first button text is No
	 * and the second is Yes, and the result comes back under sShareFilePromt.
	 */
	public static void showShareFilePromt(Activity activity, Bundle bundle) {
		bundle.putBoolean(sNoramlStyle, true);
		showNormalDialog(activity, R.string.Tips, R.string.RefSharePromt, R.string.No, R.string.Yes, sShareFilePromt, bundle);
	}

	/**
	 * Uses the same single-button form as the load-failure dialog, but reports back under
	 * sJniSoExpired.
	 */
	public static void showSoExpiredDialog(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(ElreVan_Api_DialogUtility.sShowCancelButton, false);
		showWhiteDialog(activity, null, activity.getString(R.string.SoExpried), activity.getString(R.string.Knew),
				sJniSoExpired, bundle);
	}

	/**
	 * The rejected flag switches four things together: the message template, the title, the ok
	 * text, and the request code (sPermissionDeny or sPermissionReason). The result handler can
	 * therefore tell which variant was shown.
	 */
	public static void showPermissionDialg(Activity activity, int permissionTitle, int permissionDesc, boolean rejected, Bundle bundle) {
		
		// String.format fills the chosen template with the permission description text. The
		// template string needs a placeholder for that text to appear.
		String end = String.format(activity.getString(
				rejected ? R.string.SettingPermissionPromt : R.string.AllowPermissionPromt),
				activity.getString(permissionDesc));
		
		// The message reads: prefix, a space, the permission title, a comma and a space, then the
		// formatted ending.
		String message = activity.getString(R.string.PermissionPromtPrefix) + " " + activity.getString(permissionTitle) + ", " + end;
		
		showNormalDialog(activity, 
				activity.getString(rejected ? R.string.PermissionRejected : R.string.PermissionDeclaration), 
				message, 
				activity.getString(rejected ? R.string.GoSetting : R.string.OK), 
				activity.getString(R.string.NoThanks),
				rejected ? sPermissionDeny : sPermissionReason,
				bundle);
	}

	// Maps a dialog request code to the tag of the toolbar fragment that handles its result
	public static String matchRequestCodeToFragmentTag(int requestCode) {
		// Returns null for every code not listed. That covers all codes below the fragment base,
		// plus sCreateEmptyPalette, sDeleteBlock, sDeletePalette, both permission codes and
		// sShareFilePromt.
		String tag = null;
		switch(requestCode) {
		case sPickColor1:
			tag = "ViewModeToolsbar";
			break;
		case sPickColor2:
		// sPickColor2 and sSelectPalette both route to the selection toolbar.
		case sSelectPalette:
			tag = "SelectionToolsbar";
			break;
		case sCreateLayer:
		case sChangeCLayer:
			tag = "LayerListToolsbar";
			break;
		}
		return tag;
	}
}
