/*
 * Handles the three buttons of the file exit dialog: open another file, save then exit, or save
 * under a new name then exit. Each button first dismisses the dialog. The save-and-exit path may
 * show a further confirmation instead. That happens when the drawing's meta type is 5 and the
 * device is online without Wi-Fi, unless the user earlier ticked do-not-remind in a confirm
 * dialog.
 */
package app.dialog2;

import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWConfirmDoSomethingFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWFileExitConfirmFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWFileExitFragment;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.HashMap;

public final class FileExitClickListener implements View.OnClickListener {

    public final int mode;
    public final ZWFileExitFragment fragment;

    public FileExitClickListener(ZWFileExitFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                fragment.getDialog().dismiss();
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity) fragment.getActivity();
                activity.getClass();
                ZWDwgViewerActivity.queueFileOpen();
                break;
            }
            case 1: {
                int metaType;
                HashMap<String, String> props;
                fragment.getDialog().dismiss();
                ZWDwgViewerActivity activity2 = (ZWDwgViewerActivity) fragment.getActivity();
                activity2.getClass();
                
                metaType = ZWDwgViewerActivity.currentMetaType;
                // The prompt appears only when all four checks pass: meta type 5, network
                // available, not on Wi-Fi and doNotRemind still false. Failing any one falls
                // through to an immediate save.
                if (metaType == 5) {
                    if (ElreVan_Api_Utility.checkNetWorkAvailable()) {
                        if (!ElreVan_Api_Utility.isWifiConnected()) {
                            if (!ZWConfirmDoSomethingFragment.doNotRemind) {
                                ZWFileExitConfirmFragment tmp = new ZWFileExitConfirmFragment();
                                tmp.setCancelable(false);
                                // The break leaves the switch without saving or logging, and the
                                // non-cancelable confirm dialog takes over; ActionClickListener
                                // mode 1 does the exit-after-save step for this dialog type.
                                tmp.show(fragment.getActivity().getFragmentManager(), (String) null);
                                break;
                            }
                        }
                    }
                }
                
                ZWDwgViewerActivity sav = (ZWDwgViewerActivity) fragment.getActivity();
                // exitAfterSave is set before saveFile so the activity exits once saving
                // completes.
                sav.exitAfterSave = true;
                sav.saveFile();

                // The save event is logged only on this direct path, under the key spelled
                // postion.
                props = new HashMap<>();
                props.put("postion", "exit");
                ElreVan_Api_CollectInfo2.logEvent(0, "save", props);
                break;
            }
            default: {
                fragment.getDialog().dismiss();
                ZWDwgViewerActivity activity3 = (ZWDwgViewerActivity) fragment.getActivity();
                activity3.exitAfterSave = true;
                activity3.saveFileAs();
                break;
            }
        }
    }
}
