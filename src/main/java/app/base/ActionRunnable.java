/*
 * Runs one of a fixed set of viewer, editor and drawing-engine tasks, chosen by the integer action
 * given at construction, so a single Runnable type can be posted for many jobs. Most branches look
 * up the current ZWDwgViewerActivity through ZWDwgViewerActivity.sTaskQueue when they run, instead
 * of keeping a reference, and then call into it and the static ZWDwgJni bridge. Branch 13 uses
 * ZWTextEditorActivity.bridge instead. Branches 0 to 21 are separate tasks. Every other value,
 * including the default 22, falls into a diagnostic branch that logs details of a native library
 * file.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Activity.ZWTextEditorActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMarkToolsBottombarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.View.ZWDwgFloatView;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.View.ZWInsertImageViewGroup;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

import java.io.File;
import java.util.ArrayList;

import app.config.DocumentHelper;
import app.convert2.DebugLog;
import android.util.Log;
import app.util2.VivoUiUtils;
import app.toolbar.ToolbarAction;
import vivo.util.VLog;

/**
 * Holds no state besides the action code, so one instance can be posted more than once. Most
 * branches change widgets directly, so under Android's view rules run belongs on the UI thread.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 21 map to specific tasks, and any other value reaches
     * the default diagnostic branch.
     */
    public final int action;

    public ActionRunnable(int action) {
        this.action = action;
    }

    /**
     * Defaults to 22, which no case matches, so a runnable built with this constructor only runs
     * the native library diagnostic in the default branch.
     */
    public ActionRunnable() {
        this.action = 22;
    }

    @Override
    public final void run() {
        switch (action) {
            // Reloads the viewer's autosave settings. Case 18 does the same through a local
            // variable.
            case 0:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).reloadAutosaveSettings();
                return;
            // Cases 1, 2 and 6 each only clear the viewer's uploadImageListener reference and
            // change nothing else.
            case 1:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).uploadImageListener = null;
                return;
            case 2:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).uploadImageListener = null;
                return;
            case 3:
                // Marks the viewer as exiting before the engine exit call. It then clears
                // menuBarEnabled and copies that flag onto the more button, so the button's
                // enabled state matches the field.
                ZWDwgViewerActivity act = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                act.setExiting(true);
                ZWDwgJni.exit();
                act.menuBarEnabled = false;
                act.actionBarView.moreButton.setEnabled(act.menuBarEnabled);
                return;
            case 4:
                ZWDwgViewerActivity iact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                // Hands the exit decision to the viewer bridge. It passes the activity, whether
                // the engine reports unsaved modifications, and false.
                iact.dwgViewerBridge.exitHandler(iact, ZWDwgJni.isModified(), false);
                return;
            case 5:
                ZWDwgViewerActivity jact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                // Cancels an image insertion. It clears the stored path to an empty string,
                // empties the handle views and the image, drops the engine's pending image info,
                // hides the overlay and clears the upload listener.
                jact.insertImagePath = "";
                ZWInsertImageViewGroup nivg = jact.insertImageViewGroup;
                nivg.handleContainer.removeAllViews();
                nivg.imageView.setImageDrawable(null);
                ZWDwgJni.cleanImageInfo();
                jact.insertImageViewGroup.setVisibility(View.INVISIBLE);
                jact.uploadImageListener = null;
                return;
            case 6:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).uploadImageListener = null;
                return;
            case 7: {
                // Before and after the viewer is fetched, the current file's entry is removed from
                // the DocumentHelper cache. exitAfterSave is cleared and the exiting flag is set
                // before the engine exits, and then the toolbar is disabled.
                DebugLog.log("optToExitFile");
                DocumentHelper.getInstance()
                        .deleteEntry(ZWDwgViewerActivity.currentFilePath);
                ZWDwgViewerActivity nact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                nact.exitAfterSave = false;
                nact.setExiting(true);
                DocumentHelper.getInstance()
                        .deleteEntry(ZWDwgViewerActivity.currentFilePath);
                ZWDwgJni.exit();
                nact.setToolbarEnabled(false);
                // The path is passed to addFilePahtToSP only when one is set. A null
                // currentFilePath skips this step.
                if (ZWDwgViewerActivity.currentFilePath != null) {
                    ElreVan_Api_ApplicationContext.getInstance().addFilePahtToSP(nact, ZWDwgViewerActivity.currentFilePath);
                }
                return;
            }
            case 8:
                ZWDwgViewerActivity oact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                // Reverses the exiting state: it clears the flag, turns the toolbar back on and
                // hides the export views.
                oact.setExiting(false);
                oact.setToolbarEnabled(true);
                oact.hideExportingViews();
                return;
            case 9: {
                ZWDwgViewerActivity pact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                // Autosave. The whole step is skipped when no viewer activity is current, and the
                // prompt count is copied from promptStringId before the tip is shown.
                if (pact != null) {
                    pact.pendingCount = pact.promptStringId;
                    pact.showPrompt(R.string.AutosaveTips);
                    DocumentHelper helper = DocumentHelper.getInstance();
                    String filePath = ZWDwgViewerActivity.currentFilePath;
                    String cachePath;
                    // A cache path exists only for files listed in helper.value. It is
                    // helper.owner joined with the result of ZWString.encryptBase64 on the file
                    // path, so for path p the copy would sit at owner/encryptBase64(p).
                    if (!((ArrayList) helper.value).contains(filePath)) {
                        cachePath = null;
                    } else {
                        String encodedName = ZWString.encryptBase64(filePath);
                        cachePath = ZWString.stringByAppendPathComponent((String) helper.owner, encodedName);
                    }
                    // Prefer the cached copy of the file when it exists, else the file itself
                    if (cachePath != null && ElreVan_Api_FileManager.fileExistAtPath(cachePath)) {
                        ElreVan_Api_FileManager.copyItemAtPath(cachePath, ElreVan_Api_FileManager.getTempFilePath());
                    } else {
                        ElreVan_Api_FileManager.copyItemAtPath(ZWDwgViewerActivity.currentFilePath,
                                ElreVan_Api_FileManager.getTempFilePath());
                    }
                    // The engine save call comes only after the copy into the temp path has
                    // finished. autosaveRunnable is cleared on the viewer afterwards.
                    ZWDwgJni.save(null, 32766, null, 0, false, 0, 0, 0);
                    pact.autosaveRunnable = null;
                }
                return;
            }
            case 10: {
                // Enters text search. It logs a type 1 search event, cancels any running engine
                // command and clears the pick-first selection before changing the UI.
                ElreVan_Api_CollectInfo2.logEvent(1, "search", null);
                if (ZWDwgJni.isInCommand()) {
                    ZWDwgJni.cancel();
                }
                if (!ZWDwgJni.isPickFistEmpty()) {
                    ZWDwgJni.clearPickFirst();
                }
                ZWDwgViewerActivity qact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                if (qact.dwgView != null) {
                    qact.dwgView.setInSearch(true);
                    ZWDwgView zv = qact.dwgView;
                    // Long press is turned off only when the drawing view's gestureType is 1.
                    // Other gesture types keep it.
                    if (zv.gestureType == 1) {
                        zv.gestures.longPressEnabled = false;
                    }
                }
                ZWMainToolsbarFragment mainToolsbarFragment = qact.getMainToolsbarFragment();
                mainToolsbarFragment.suspended = true;
                // If currentBarIndex is not 20, the unit bar is prepared with ToolbarAction kind
                // 0. Otherwise the selected bar is shown again, with ToolbarAction kind 1 when
                // that index is non-zero, or bar 0 with no callback when it is zero.
                if (mainToolsbarFragment.currentBarIndex != 20) {
                    mainToolsbarFragment.prepareUnitBar(new ToolbarAction(mainToolsbarFragment, 0));
                } else {
                    int sourceBarIndex = mainToolsbarFragment.selectedBarIndex;
                    if (sourceBarIndex != 0) {
                        mainToolsbarFragment.postShowBar(sourceBarIndex, new ToolbarAction(mainToolsbarFragment, 1));
                    } else {
                        mainToolsbarFragment.postShowBar(0, null);
                    }
                }
                // Switches the float view to its search layout. It hides the search, multi-file,
                // undo, redo and mode buttons, shows the bottom group, disables zoom and pan,
                // clears the hint and the query, then opens the keyboard after a delay.
                ZWDwgFloatView qv = qact.dwgFloatView;
                qv.searchButton.setVisibility(View.GONE);
                qv.multiFileButton.setVisibility(View.GONE);
                qv.bottomGroup.setVisibility(View.VISIBLE);
                qv.undoButton.setVisibility(View.GONE);
                qv.redoButton.setVisibility(View.GONE);
                qv.modeButton.setVisibility(View.GONE);
                qv.hintText.setText("");
                qv.zoomButton.setEnabled(false);
                qv.panButton.setEnabled(false);
                qv.searchEditText.setText("");
                qv.showKeyboardDelayed();
                // A type 0 search event is logged once the layout is set up, pairing with the type
                // 1 event logged at the start.
                ElreVan_Api_CollectInfo2.logEvent(0, "search", null);
                return;
            }
            case 11: {
                ZWDwgViewerActivity ract = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                // Reopens the keyboard only while a drawing view exists and is in search mode.
                // Otherwise it does nothing.
                if (ract.dwgView != null && ract.dwgView.inSearch) {
                    ract.dwgFloatView.showKeyboardDelayed();
                }
                return;
            }
            case 12:
                ZWDwgJni.selectPlotArea(false, 0);
                return;
            case 13: {
                // Sends the editor's text to the engine as a new string before hiding the keyboard
                // and closing the editor.
                ZWTextEditorActivity sact = (ZWTextEditorActivity) ZWTextEditorActivity.bridge.getActivity();
                ZWDwgJni.newString(sact.textEditor.getEditableText().toString());
                sact.hideKeyboard();
                sact.finish();
                return;
            }
            case 14: {
                ZWInsertImageViewGroup tact = ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).insertImageViewGroup;
                // Duplicates the insertion image. A new software-layer ImageView with the same
                // drawable and a bordered background goes into the handle container at the old
                // layout, then the original moves by a quarter of its size. A 200 by 100 image at
                // margins 10,10 moves to 60,35.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tact.imageView.getLayoutParams();
                ImageView newImageView = new ImageView(tact.getContext());
                newImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                newImageView.setImageDrawable(tact.imageView.getDrawable());
                newImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                newImageView.setBackground(ZWInsertImageViewGroup.createBorderDrawable());
                newImageView.setPadding(1, 1, 1, 1);
                tact.handleContainer.addView(newImageView);
                // The copy gets its own params, built from the old ones before they change, so the
                // copy stays at the original spot while the original moves.
                newImageView.setLayoutParams(new RelativeLayout.LayoutParams((RelativeLayout.MarginLayoutParams) params));
                params.leftMargin = params.leftMargin + params.width / 4;
                params.topMargin = params.topMargin + params.height / 4;
                tact.imageView.setLayoutParams(params);
                // Image info is stored and the handles are laid out only after the move, so both
                // reflect the shifted position.
                tact.storeImageInfo(true);
                tact.layoutHandles();
                return;
            }
            case 15: {
                ZWDwgViewerActivity uact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                String insertPath = uact.insertImagePath;
                // A null insert path undoes the insertion in the engine and clears the listener.
                // Otherwise a KindSwitchHandler(1, 0) is set as the listener before the upload
                // starts. An empty path from case 5 is not null, so it takes the upload branch.
                if (insertPath == null) {
                    ZWDwgJni.cmdUndo();
                    uact.uploadImageListener = null;
                } else {
                    uact.uploadImageListener = new KindSwitchHandler(1, 0);
                    uact.uploadInsertedImage(insertPath);
                }
                return;
            }
            case 16: {
                // Opens the new-layer name dialog only when the LayerListToolsbar fragment is
                // present. It passes an empty default name and LayerIndex -1 in the arguments.
                ZWLayerListToolsbarFragment fragment = (ZWLayerListToolsbarFragment) ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).getFragmentManager().findFragmentByTag("LayerListToolsbar");
                if (fragment != null) {
                    ZWLayerListToolsbarFragment.logLayerEvent("new");
                    Bundle args = new Bundle();
                    args.putInt("LayerIndex", -1);
                    ElreVan_Api_DialogUtility.showInputLayerNameDialog(fragment.getActivity(), "", args);
                }
                return;
            }
            case 17: {
                ZWDwgViewerActivity viewer = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                // Finishes the current engine operation, then returns the main toolbar to bar 0 if
                // the MarkToolsBottombar fragment is attached.
                ZWDwgJni.done();
                ZWMarkToolsBottombarFragment fragment = (ZWMarkToolsBottombarFragment) viewer.getFragmentManager().findFragmentByTag("MarkToolsBottombar");
                if (fragment != null) {
                    fragment.mainToolsbar.showBar(0, null);
                }
                return;
            }
            case 18:
                ZWDwgViewerActivity syact = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                syact.reloadAutosaveSettings();
                return;
            case 19: {
                // Shows the loading view only when the current activity is a DwgViewerHost. Any
                // other activity gets no change.
                Activity ract = ZWDwgViewerActivity.sTaskQueue.getActivity();
                if (ract instanceof app.base.DwgViewerHost) {
                    ((ZWDwgViewerActivity) ract).showLoadingView();
                }
                return;
            }
            case 20:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).onExportFinished(0, false);
                return;
            case 21:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).onPrintFinished(0);
                return;
            default:
                try {
                    // Diagnostic branch. It walks the directories from getNativeLibraryDirs_26
                    // looking for the named library, logs the sha256File result, the length and
                    // the path of the first match, and logs each path that is missing. It returns
                    // quietly when the list is null.
                    String[] dirs = VivoUiUtils.getNativeLibraryDirs_26();
                    if (dirs == null) return;
                    for (String dir : dirs) {
                        // Each directory entry is trimmed before the file is built, so spaces
                        // around entries in the list do not change the lookup path.
                        File soFile = new java.io.File(dir.trim(), "libvivoseckey.so");
                        if (soFile.exists()) {
                            String hash = VivoUiUtils.sha256File(soFile);
                            Log.i("SecurityKey", "so_sha256=" + hash + ",len=" + soFile.length() + ",soFile=" + soFile.getAbsolutePath());
                            break;
                        } else {
                            Log.i("SecurityKey", "soFile=" + soFile.getAbsolutePath() + " not exist");
                        }
                    }
                } catch (Throwable th) {
                    // Any Throwable from the lookup, file access or hashing is logged with its
                    // stack trace instead of being thrown, so run does not propagate from this
                    // branch.
                    VLog.e("SecurityKey", "Error: " + th.getMessage(), th);
                }
        }
    }
}
