/*
 * Routes view clicks to one of many handlers chosen by an integer kind, with target holding the
 * object the handler works on. Each branch casts target to the type its kind expects. The branches
 * cover image viewer bars, block picking, closing dialogs and passing back their results, toolbar
 * and prompt toggles, dialog button messages, opening the system file manager, the third-party
 * file open choice and its event report, back navigation, export cancel and download retry. Kinds
 * 16, 17, 20 and 21 do nothing, and any kind above 28 is handled as a download dialog button.
 */
package app.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ElreVan.Api.Activity.ZWAnnotationImageViewerActivity;
import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgFileInfoActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWBaseNormal1DialogFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWBaseNormal2DialogFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWConfirmDoSomethingFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWFileExitConfirmFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWLayerNameErrorFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWReOAuthFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWSaveConfirmFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWSaveFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWModelToolsbarFragment;
import com.ElreVan.Api.Fragment.ZWExportViewFragment;
import com.ElreVan.Api.Fragment.ZWSnapModeFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.View.ZWDwgPromtView;
import com.ElreVan.Api.View.ZWShowMergeView;
import com.torviria.core.utils.TorviRiaLog;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.launch.CadTipActivity;
import com.vivo.alldocuments.activity.launch.LaunchActivity;
import com.vivo.alldocuments.activity.settings.OfficeSettingsActivity;
import com.vivo.alldocuments.activity.settings.info.OfficeInfoActivity;
import com.vivo.alldocuments.activity.settings.info.UserInstructionActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import java.io.File;
import java.util.HashMap;

import alldocs.logging.AllDocsLog;
import app.cad.ZWFileManagerImpl;
import app.config.DocumentHelper;
import app.config.PaletteManager;
import app.convert2.ViewportHolder;
import app.dialog2.DialogChoiceListener;
import app.dialog3.DialogController;
import app.document.FileUtils2;
import app.document.SharedConfig;
import app.documents.DocumentIntentState;
import app.download.DownloadDialogHolder;
import app.download.ThirdFileSaveClickListener;
import tips.BottomDialog;
import app.util2.VivoUiUtils;
import app.report.EventReport;
import app.task.MultiTask;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Must match the runtime type of target, because each branch casts target without checking it
     * first.
     */
    public final int kind;
    /**
     * The object the chosen branch works on: an adapter, activity, fragment, view, dialog or
     * controller, depending on kind.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ImageViewerAdapter adapter = (ImageViewerAdapter) target;
                // The bars toggle only when the viewer is not in edit mode. Clicks while editing
                // are ignored.
                if (!adapter.activity.editing) {
                    adapter.activity.setBarsHidden(!adapter.activity.barsHidden);
                }
                return;
            case 1:
                // The position comes from the BlockItemHolder stored as the clicked view's tag.
                // selectedId 0 picks from the current palette, 1 picks a drawing block, and any
                // other value picks nothing, but the picker closes in every case.
                int layerIndex = ((BlockItemHolder) v.getTag()).position;
                MultiTypeAdapter mtypeAdapter = (MultiTypeAdapter) target;
                ZWBlockPickerActivity act = (ZWBlockPickerActivity) mtypeAdapter.source;
                if (act.selectedId == 0) {
                    ZWDwgJni.selectPaletteBlock(layerIndex, PaletteManager.getInstance().currentPalette);
                } else if (act.selectedId == 1) {
                    ZWDwgJni.selectBlock(layerIndex);
                }
                act.finish();
                return;
            case 2:
                ZWDwgFileInfoActivity act2 = (ZWDwgFileInfoActivity) target;
                act2.setResult(Activity.RESULT_CANCELED);
                act2.finish();
                return;
            case 3:
                ((ZWBaseNormal1DialogFragment) target).getDialog().dismiss();
                return;
            case 4:
                ((ZWBaseNormal2DialogFragment) target).getDialog().dismiss();
                return;
            case 5:
                // Closes the confirm dialog, then reports RESULT_CANCELED with no data to the
                // target fragment, using the request code it was started with.
                ZWConfirmDoSomethingFragment fragment2 = (ZWConfirmDoSomethingFragment) target;
                fragment2.getDialog().dismiss();
                Fragment tg = fragment2.getTargetFragment();
                int requestCode = fragment2.getTargetRequestCode();
                tg.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
                return;
            case 6:
                ZWFileExitConfirmFragment fragment3 = (ZWFileExitConfirmFragment) target;
                fragment3.getDialog().dismiss();
                ZWDwgViewerActivity exitActivity = (ZWDwgViewerActivity) fragment3.getActivity();
                // exitAfterSave is set before saveFileAs starts, so the flag is already in place
                // while the save-as runs.
                exitActivity.exitAfterSave = true;
                exitActivity.saveFileAs();
                return;
            case 7:
                ZWLayerNameErrorFragment fragment4 = (ZWLayerNameErrorFragment) target;
                fragment4.getDialog().dismiss();
                // Sends the fragment's original LayerIndex and DefValue arguments back to the
                // target fragment in a RESULT_OK intent under the same keys.
                Intent iIntent = new Intent();
                int defaultLayoutId = ZWLayerNameErrorFragment.defaultLayoutId;
                iIntent.putExtra("LayerIndex", fragment4.getArguments().getInt("LayerIndex"));
                iIntent.putExtra("DefValue", fragment4.getArguments().getString("DefValue"));
                fragment4.getTargetFragment().onActivityResult(fragment4.getTargetRequestCode(), Activity.RESULT_OK, iIntent);
                return;
            case 8:
                ZWReOAuthFragment fragment5 = (ZWReOAuthFragment) target;
                fragment5.getDialog().dismiss();
                defaultLayoutId = ZWReOAuthFragment.defaultLayoutId;
                return;
            case 9:
                ZWSaveConfirmFragment fragment6 = (ZWSaveConfirmFragment) target;
                fragment6.getDialog().dismiss();
                ZWDwgViewerActivity activity6 = (ZWDwgViewerActivity) fragment6.getActivity();
                activity6.saveFileAs();
                return;
            case 10:
                ((ZWSaveFragment) target).getDialog().dismiss();
                return;
            case 11:
                ((ZWModelToolsbarFragment) target).mainToolsbar.showBar(0, null);
                return;
            case 12:
                ZWExportViewFragment fragment8 = (ZWExportViewFragment) target;
                fragment8.getActivity().setResult(Activity.RESULT_CANCELED);
                fragment8.getActivity().finish();
                return;
            case 13:
                ((ZWSnapModeFragment) target).getActivity().getFragmentManager().popBackStack();
                return;
            case 14:
                ZWDwgPromtView view = (ZWDwgPromtView) target;
                // Flips between relative and absolute coordinate display, updates the button's
                // selected state to match, then redraws the coordinate texts.
                view.posState.relative = !view.posState.relative;
                view.relativePosBtn.setSelected(view.posState.relative);
                view.updateCoordinateTexts();
                return;
            case 15:
                ZWShowMergeView mergeView = (ZWShowMergeView) target;
                // Hides the merge view once. Later clicks find merged already true and do nothing.
                if (!mergeView.merged) {
                    mergeView.merged = true;
                    mergeView.setVisibility(View.GONE);
                }
                return;
            case 16:
            case 17:
                return;
            case 18:
                Message msg = null;
                DialogController controller = (DialogController) target;
                TorviRiaLog.debug("VDialog/VController", "click button id:" + v.getId());
                // Copies the stored message for whichever button was clicked, so the original
                // stays reusable. A button with no stored message sends nothing, and a view that
                // matches none of the three buttons sends nothing either.
                if (v == controller.positiveButton && controller.positiveMessage != null) {
                    msg = Message.obtain((Message) controller.positiveMessage);
                } else if (v == controller.negativeButton && controller.negativeMessage != null) {
                    msg = Message.obtain((Message) controller.negativeMessage);
                } else if (v == controller.neutralButton && controller.neutralMessage != null) {
                    msg = Message.obtain((Message) controller.neutralMessage);
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                // Message 1 with no object goes to the controller handler on every click, whether
                // or not a button message was sent.
                controller.handler.obtainMessage(1, null).sendToTarget();
                return;
            case 19:
                ((BottomDialog) target).dismiss();
                return;
            case 20:
            case 21:
                return;
            case 22:
                OfficeActivity activity18 = (OfficeActivity) target;
                // A null documentUri or an unresolved path becomes a File with an empty path. A
                // missing file is only logged, and the file manager is still opened.
                String path = activity18.documentUri == null ? null : FileUtils2.getFileUriPath(activity18.documentUri);
                File file = new File(path == null ? "" : path);
                if (!file.exists()) {
                    AllDocsLog.error("JumpUtil", "jumpToFileManager: file not exists");
                }
                Intent jumpToFileManager = new Intent();
                jumpToFileManager.setAction("com.vivo.filemanager.intent.action.FILEMANAGER_OPEN_DOCUMENT");
                jumpToFileManager.putExtra("from", activity18.getPackageName());
                jumpToFileManager.putExtra("jump_tab", true);
                // file_name is added only for a non-empty path, while newest_file_path is always
                // set and is empty when no path was resolved.
                if (!TextUtils.isEmpty(path)) {
                    jumpToFileManager.putExtra("file_name", file.getName());
                }
                jumpToFileManager.putExtra("is_need_show_highlight", true);
                jumpToFileManager.putExtra("newest_file_path", file.getPath());
                // SINGLE_TOP reuses the file manager activity if it is already at the top of the
                // stack, instead of starting a new copy.
                jumpToFileManager.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity18.startActivity(jumpToFileManager);
                return;
            case 23:
                ((CadTipActivity) target).finish();
                return;
            case 24: {
                int id = v.getId();
                // Only the two open buttons change settings and open the document. Any other view
                // goes straight to the event report below.
                if (id == R.id.only_open || id == R.id.open_and_save) {
                    int autoSave = v.getId() == R.id.open_and_save ? 1 : 0;
                    LaunchActivity launchActivity = (LaunchActivity) target;
                    if (launchActivity.autoSaveChecked) {
                        // autoSave is 1 for open_and_save, so a checked box stores 0 for it and 1
                        // for the other button. An unchecked box stores 2.
                        SharedConfig.preferences.putInt(autoSave ^ 1, "open_third_file_save_setting");
                    } else {
                        SharedConfig.preferences.putInt(2, "open_third_file_save_setting");
                    }
                    DocumentHelper helper = SharedConfig.preferences;
                    // auto_save_switch follows the chosen button no matter whether the checkbox is
                    // ticked: true for open_and_save, false for only_open.
                    helper.putBoolean("auto_save_switch", autoSave != 0);
                    // The snack bar flag is written only if the snack bar has not been shown
                    // before for the document ID held in DocumentIntentState.documentId.
                    if (!helper.getBoolean("is_third_file_snack_bar_shown_before:" + DocumentIntentState.documentId, false)) {
                        helper.putBoolean("need_show_third_file_snack_bar", autoSave != 0);
                    }
                    Uri pendingUri = launchActivity.privateUri;
                    // The pending document opens only when a private URI was stored. The auto-save
                    // prompt is marked as shown either way.
                    if (pendingUri != null) {
                        launchActivity.documentOpener.openThirdDoc(pendingUri);
                    }
                    helper.putBoolean("is_third_file_auto_save_showed_before", true);
                }
                // click_bt is 1 for open_and_save and 2 for any other view.
                int clickButton = v.getId() == R.id.open_and_save ? 1 : 2;
                // is_check reports the no-remind checkbox state as "1" or "0", read from the
                // target LaunchActivity.
                boolean checked = ((LaunchActivity) target).noRemindCheckBox.isChecked();
                HashMap params = EventReport.buildCommonParams();
                params.put("click_bt", "" + clickButton);
                params.put("is_check", checked ? "1" : "0");
                // The event carries the current wall-clock time in milliseconds, as a decimal
                // string.
                EventReport.sendEvent("A822|10027", Long.toString(System.currentTimeMillis()), params);
                return;
            }
            case 25:
                ((OfficeSettingsActivity) target).onBackPressed();
                return;
            case 26:
                ((OfficeInfoActivity) target).onBackPressed();
                return;
            case 27:
                ((UserInstructionActivity) target).onBackPressed();
                return;
            case 28:
                FileExplorerActivity activity17 = (FileExplorerActivity) target;
                EventReport.reportClickAction(String.valueOf(2));
                // For CAD use other than save_as_origin, the viewer found through
                // ZWFileManagerImpl gets dispatchExportResult with a null first argument, 0, and
                // this explorer's export flag, type and request code before the explorer closes.
                if (activity17.isCad && !TextUtils.equals(activity17.mPurpose, "save_as_origin")) {
                    ZWDwgViewerActivity viewerActivity = (ZWDwgViewerActivity) ZWFileManagerImpl.getInstance().activity;
                    viewerActivity.dispatchExportResult(null, 0, activity17.isExport, activity17.exportType, activity17.requestCode);
                }
                activity17.finish();
                // The close animation is applied right after finish is called.
                activity17.applyCloseAnimation();
                return;
            default:
                // Any kind above 28 ends up here. target must be a MultiTask whose own target is a
                // DownloadDialogHolder.
                MultiTask kitSwitchHandler = (MultiTask) target;
                DownloadDialogHolder task = (DownloadDialogHolder) kitSwitchHandler.target;
                // The mode listener, if one is set, hears the current mode before any resume or
                // dialog.
                if (task.listener != null) {
                    task.listener.onModeChanged(task.mode);
                }
                switch (((DownloadDialogHolder) kitSwitchHandler.target).mode) {
                    // NETWORK_ERROR resumes the download with true. NORMAL resumes with false
                    // unless ViewportHolder.helper.getLastHeight() is 0, in which case a
                    // two-button dialog is shown instead. Other modes do nothing.
                    case NETWORK_ERROR:
                        ((DownloadDialogHolder) kitSwitchHandler.target).downloader.resume(true);
                        return;
                    case NORMAL:
                        if (ViewportHolder.helper.getLastHeight() == 0) {
                            VivoUiUtils.showTwoButtonDialog(v.getContext(), new DialogChoiceListener(2, v), new ThirdFileSaveClickListener(0));
                            return;
                        } else {
                            ((DownloadDialogHolder) kitSwitchHandler.target).downloader.resume(false);
                            return;
                        }
                    default:
                        return;
                }
        }
    }
}
