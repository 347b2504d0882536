/*
 * Runs one UI action, picked by actionId, against the currently tracked share or viewer activity
 * and its toolbar fragments, with viewId as the action's single integer argument. Share choices
 * become an export-device code that is returned as the share activity's result. Viewer actions
 * show prompts, reset export state or schedule the export runnable. Toolbar actions look up their
 * fragment by tag and stop quietly when it is absent; otherwise they mark the pressed button, then
 * start a numbered native command through ZWDwgJni or open a picker activity for a result. Each
 * instance holds two immutable ints, so it can be queued and run later.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.config.PaletteManager;
import app.reflect.ReflectionUtils;

import com.ElreVan.Api.Activity.ZWColorPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgOperationActivity;
import com.ElreVan.Api.Activity.ZWDwgShareActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Activity.ZWPermissionRequestActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWAnnotationToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWDrawToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWExportToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMeasureToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWSelectionToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;
import com.ElreVan.Api.publicApi.ElreVan_Api_PaletteManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one share, viewer or toolbar action. {@code actionId} selects the action,
 * {@code viewId} carries its argument (a button id, export type, layer index or delay).
 */
public final class ToolbarActionRunnable implements Runnable {
    /**
     * Chooses the switch branch in run: values 0 to 15 have their own cases, and any other value
     * falls to the delayed-export default.
     */
    public final int actionId;
    /**
     * Its meaning depends on actionId. It is an R.id button id for cases 0, 4, 5, 14 and 15, and
     * an export index 0 to 4 for case 6. It is a layer index for cases 7 to 13, a prompt argument
     * for case 1, a message id for cases 2 and 3, and a delay in milliseconds for the default.
     */
    public final int viewId;

    /**
     * Takes viewId first and actionId second, the reverse of the field order, so callers pass the
     * argument before the action number; e.g. new ToolbarActionRunnable(R.id.LineBtn, 5) starts
     * the line command.
     */
    public ToolbarActionRunnable(int viewId, int actionId) {
        this.actionId = actionId;
        this.viewId = viewId;
    }

    @Override
    public final void run() {
        // Copies both fields into locals. run never writes the fields, so running one instance
        // again repeats the same action.
        int id = actionId;
        int viewId = this.viewId;
        switch(id){
            // Share screen: maps the pressed share button to an export-device code, logs the
            // matching event, and hands the code back through the result Intent to the activity
            // that started the share screen.
            case 0:
            {
                // The share screen comes from its own tracker, while every other case reads the
                // viewer activity from sTaskQueue.
                Activity activity = (ZWDwgShareActivity) ZWDwgShareActivity.tracker.getActivity();
                String event;
                // Starts at 2, so the PDF button, which sets only the event name, keeps 2. File
                // gives -1, picture 0 and DWF 1, and an unknown id gives -1 with a null event
                // name.
                int exportDevice = 2;
                if (viewId == R.id.shareWithFile) {
                    event = "sharefile";
                    exportDevice = -1;
                } else if (viewId == R.id.shareWithPic) {
                    event = "sharepic";
                    exportDevice = 0;
                } else if (viewId == R.id.shareWithPDF) {
                    event = "sharepdf";
                } else if (viewId == R.id.shareWithDWF) {
                    event = "sharedwf";
                    exportDevice = 1;
                } else {
                    exportDevice = -1;
                    event = null;
                }
                ElreVan_Api_CollectInfo2.logEvent(0, event, null);
                Intent intent = new Intent();
                // Both extras travel with RESULT_OK; e.g. tapping shareWithDWF returns
                // ExportDevice 1 and IsQuickShare false.
                intent.putExtra("IsQuickShare", false);
                intent.putExtra("ExportDevice", exportDevice);
                activity.setResult(Activity.RESULT_OK, intent);
                // setResult must come before finish for the caller's onActivityResult to receive
                // these extras.
                activity.finish();
                return;
            }
            // Shows a viewer prompt selected by viewId, and does nothing when no viewer activity
            // is tracked.
            case 1:
            {
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity();
                if (activity != null) {
                    activity.showPrompt(viewId);
                }
                return;
            }
            // Ends an export flow: hides the export views and shows prompt 0, then uses the upload
            // listener's kind to decide how to resume.
            case 2:
            {
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity();
                activity.hideExportingViews();
                ((ZWDwgViewerActivity)activity).showPrompt(0);
                UploadListener listener = activity.uploadImageListener;
                if (listener != null) {
                    // Kind 0 queues ActionRunnable 2. Any other kind first undoes the last native
                    // command and then queues ActionRunnable 6. With no listener neither runs, but
                    // the message below still shows.
                    switch (((KindSwitchHandler)listener).kind) {
                        case 0:
                            TaskHolder taskHolder = ZWDwgViewerActivity.sTaskQueue;
                            taskHolder.runOnUiThread2(new ActionRunnable(2));
                            break;
                        default:
                            ZWDwgJni.cmdUndo();
                            TaskHolder taskHolder2 = ZWDwgViewerActivity.sTaskQueue;
                            ActionRunnable action = new ActionRunnable(6);
                            taskHolder2.runOnUiThread2(action);
                            break;
                    }
                }
                // Runs whether or not an upload listener was set.
                ReflectionUtils.showMessage2(viewId);
            }
            return;
            // Clears the exiting flag and re-enables the toolbar, then hides the export views and
            // shows message viewId.
            case 3:
            {
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity();
                activity.setExiting(false);
                activity.setToolbarEnabled(true);
                activity.hideExportingViews();
                ReflectionUtils.showMessage2(viewId);
                return;
            }
            // Annotation toolbar: commands 901 to 905 run only in view mode 0. Any other mode gets
            // the 3D-limit toast and no command.
            case 4:
            {
                // Each toolbar case finds its fragment by tag in the viewer's fragment manager and
                // stops when that fragment is not attached.
                ZWAnnotationToolsbarFragment fragment4 = (ZWAnnotationToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("AnnotationToolsbar");
                if (fragment4 == null) {
                    return;
                }
                if (ZWDwgJni.getCurrentViewMode() != 0) {
                    Toast.makeText(fragment4.getActivity().getApplicationContext(), R.string.Tools3dLimitPromt, Toast.LENGTH_LONG).show();
                } else {
                    String flag2 = null;
                    if(viewId == R.id.ArrowBtn) {
                        ZWDwgJni.excuteCmd(905);
                        flag2 = "Arrow";
                    } else if(viewId == R.id.RevCloudBtn) {
                        ZWDwgJni.excuteCmd(904);
                        flag2 = "Cloud";
                    } else if(viewId == R.id.FreelineBtn) {
                        ZWDwgJni.excuteCmd(903);
                        flag2 = "Brush";
                    } else if(viewId == R.id.MTextBtn) {
                        ZWDwgJni.excuteCmd(902);
                        flag2 = "Text";
                    } else if(viewId == R.id.AnnotationImageBtn) {
                        // Image annotation is on by default because the preference lookup falls
                        // back to true. Only an explicit false stops it, with a toast, before
                        // command 901 runs.
                        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(fragment4.getActivity().getApplicationContext());
                        boolean flag3 = shared.getBoolean(fragment4.getResources().getString(R.string.ZWAnnotationImageKey), true);
                        if(!flag3) {
                            Toast.makeText(fragment4.getActivity().getApplicationContext(), R.string.EnableAnnotationImage, Toast.LENGTH_LONG).show();
                            return;
                        }

                        ZWDwgJni.excuteCmd(901);
                        flag2 = "Multi-image";
                    } else if(viewId == R.id.SmartVoiceBtn) {
                        // Voice input starts a permission request activity instead of a native
                        // command. Its outcome arrives in that activity's onActivityResult under
                        // request code 10001.
                        Activity activity2 = fragment4.getActivity();
                        Intent intent = new Intent(((Context)activity2), ZWPermissionRequestActivity.class);
                        intent.putExtra("PermissionRequestCode", 10001);
                        intent.putExtra("IgnoreDenyDialog", false);
                        activity2.startActivityForResult(intent, 10001);
                        flag2 = "SmartVoice";
                    }
                    if(flag2 != null) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("Annotating Tools", flag2);
                        } catch (JSONException e) {
                        }
                    }
                }
                return;
            }
            // Drawing toolbar: the pressed button is marked selected before its command starts,
            // and each button maps to one command id from 101 to 110.
            case 5:
            {
                ZWDrawToolsbarFragment fragment = (ZWDrawToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("DrawToolsbar");
                if (fragment == null) break;
                int id9 = ZWDrawToolsbarFragment.toolbarContainerId;
                fragment.setSelectedMode(viewId);
                String flag=null;
                int mCmdId=-1;
                // A viewId that matches no button leaves flag null and runs no command, although
                // setSelectedMode has already recorded it.
                if(viewId==R.id.CircleBtn) {
                    mCmdId = 101;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Circle";

                }else if(viewId==R.id.PolylineBtn){
                    mCmdId=102;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Polyline";
                }else if(viewId==R.id.LineBtn) {
                    mCmdId = 103;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Line";
                }else if(viewId==R.id.RectangleBtn) {
                    mCmdId = 104;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Rectangle";
                }else if(viewId==R.id.ArcBtn) {
                    mCmdId = 105;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Arc";
                }else if(viewId==R.id.TextBtn) {
                    mCmdId = 107;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Text";
                }else if(viewId==R.id.MleaderBtn) {
                    mCmdId = 108;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Mleader";
                }else if(viewId==R.id.InsertBlockBtn) {
                    PaletteManager.getInstance();
                    // While the palette is syncing, block insertion is refused: the selection is
                    // cleared to 0, the Syncing message is shown, and command 106 does not run.
                    if(ElreVan_Api_PaletteManager.shareInstance().isSyncing()){
                        fragment.setSelectedMode(0);
                        ReflectionUtils.showMessage2(R.string.Syncing);
                        return;
                    }
                    mCmdId = 106;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Insert Block";
                }else if(viewId==R.id.SmartPenBtn) {
                    mCmdId = 109;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="SmartPen";
                }else if(viewId==R.id.ImageBtn){
                    mCmdId=110;
                    ZWDwgJni.excuteCmd(mCmdId);
                    flag="Image";
                }
                if(flag!=null){
                    try {
                        JSONObject json=new JSONObject();
                        json.put("Drawing Tools",flag);
                    } catch (JSONException e) {
                    }
                }
                break;
            }
            // Export toolbar: here viewId is an index, not a button id. Indices 1 and 2 swap
            // places when passed on, so 1 exports type 2 with tag 2pdf and 2 exports type 1 with
            // tag 2dwf. Indices 3 and 4 pass no tag, and any other index returns without
            // exporting.
            case 6:
            {
                ZWExportToolsbarFragment fragment5 = (ZWExportToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("ExportToolsbar");
                if (fragment5 == null) break;
                if(viewId==0) {
                    fragment5.startExport(0, "2jpeg");
                } else if(viewId==1) {
                    fragment5.startExport(2, "2pdf");
                } else if(viewId==2) {
                    fragment5.startExport(1, "2dwf");
                } else if(viewId==3) {
                    fragment5.startExport(3, null);
                } else if(viewId==4) {
                    fragment5.startExport(4, null);
                } else {
                    return;
                }
                break;
            }
            // Layer rename: openLayer must run first because getLayerName takes no index and reads
            // the layer just opened. The bundle carries the index into the dialog along with the
            // current name.
            case 7:
            {
                ZWDwgViewerActivity activity10 = ((ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity());
                Bundle bundle = new Bundle();
                int id10 = ZWLayerListToolsbarFragment.layerListContainerId;
                bundle.putInt("LayerIndex", viewId);
                ZWDwgJni.openLayer(viewId);
                String oldName = ZWDwgJni.getLayerName();
                ElreVan_Api_DialogUtility.showInputLayerNameDialog(activity10, oldName, bundle);
                break;
            }
            // Layer delete: when the native call returns false, the user sees CannotDeleteLayer;
            // success shows nothing here.
            case 8:
            {
                Activity activity9 = ZWDwgViewerActivity.sTaskQueue.getActivity();
                ZWLayerListToolsbarFragment fragment9 = ((ZWLayerListToolsbarFragment)(activity9).getFragmentManager().findFragmentByTag("LayerListToolsbar"));
                if (fragment9 == null) {
                    return;
                }
                int id5 = ZWLayerListToolsbarFragment.layerListContainerId;
                if(ZWDwgJni.deleteLayerByIndex(viewId) ==false) {
                    ElreVan_Api_Utility.showMessage(((Context) activity9), R.string.CannotDeleteLayer);
                }
                break;
            }
            // Makes layer viewId the current layer. Like the other layer cases, it does nothing
            // unless the layer list toolbar is attached.
            case 9:
            {
                ZWLayerListToolsbarFragment fragment10 = (ZWLayerListToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("LayerListToolsbar");
                if (fragment10 == null) break;

                    int id7 = ZWLayerListToolsbarFragment.layerListContainerId;
                    ZWDwgJni.changeCLayerByIndex(viewId);
                break;
            }
            // Changes the colour of layer viewId after logging a color event.
            case 10:
            {
                ZWLayerListToolsbarFragment fragment2 = (ZWLayerListToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("LayerListToolsbar");

                if (fragment2 == null) break;

                    ZWLayerListToolsbarFragment.logLayerEvent("color");
                    ZWDwgJni.changeLayerColorByIndex(viewId);

                break;
            }
            // Cases 11, 12 and 13 run identical steps: log hide_show and toggle the state of layer
            // viewId.
            case 11:
            {
                ZWLayerListToolsbarFragment fragment3 = (ZWLayerListToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("LayerListToolsbar");

                if (fragment3 == null) break;
                    ZWLayerListToolsbarFragment.logLayerEvent("hide_show");
                    ZWDwgJni.changeLayerStateByIndex(viewId);
                break;
            }
            case 12:
            {
                ZWLayerListToolsbarFragment fragment4 = (ZWLayerListToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("LayerListToolsbar");

                if (fragment4 == null) break;
                    ZWLayerListToolsbarFragment.logLayerEvent("hide_show");
                    ZWDwgJni.changeLayerStateByIndex(viewId);
                break;
            }
            case 13:
            {
                ZWLayerListToolsbarFragment fragment8 = (ZWLayerListToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("LayerListToolsbar");

                if (fragment8 == null) break;
                    ZWLayerListToolsbarFragment.logLayerEvent("hide_show");
                    ZWDwgJni.changeLayerStateByIndex(viewId);
                break;
            }
            // Measure toolbar: selectTool marks the button first, then one command from 201 to 209
            // runs. Ids also used by other toolbars, such as AlignBtn and ArcBtn, are told apart
            // by actionId, not by the id itself.
            case 14:
            {
                int cmdId=-1;
                String flag=null;
                final ZWMeasureToolsbarFragment fragment8 = (ZWMeasureToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("MeasureToolsbar");
                // Without the measure fragment, no tool is selected and no command runs.
                if(fragment8!=null){
                    fragment8.selectTool(viewId);
                    if(viewId==R.id.AlignBtn) {
                        cmdId = 201;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Aligned Dimension";

                    }else if(viewId==R.id.RadialBtn) {
                        cmdId = 202;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Radial Dimension";

                    }else if(viewId==R.id.AngularBtn){
                        cmdId=203;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Angular Dimension";

                    }else if(viewId==R.id.LinearBtn) {
                        cmdId = 204;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Linear Dimension";

                    }else if(viewId==R.id.ArcBtn){
                        cmdId= 205;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Arc Length Dimension";

                    }else if(viewId==R.id.OrdinateBtn) {
                        // When the application context's pre-install check returns true, ordinate
                        // dimensions are not offered: the selection is cleared to 0 and no command
                        // runs.
                        if(ElreVan_Api_ApplicationContext.isHuaweiPreInsVersion()) {
                            fragment8.selectTool(0);
                            return;
                        }
                        cmdId = 206;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Ordinate Dimension";
                    }else if(viewId == R.id.AreaBtn) {
                        cmdId = 207;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Area";
                    }else if(viewId==R.id.DistanceBtn) {
                        cmdId = 208;
                        ZWDwgJni.excuteCmd(cmdId);
                        flag="Distance";
                    } else if(viewId==R.id.CoordinateBtn) {
                        cmdId = 209;
                        // Coordinate query hides the unit view before command 209 starts.
                        fragment8.unitView.setVisibility(View.GONE);
                        ZWDwgJni.excuteCmd(cmdId);
                        flag = "Coordinate Query";
                    }
                    if(flag!=null){
                        try {
                            JSONObject json=new JSONObject();
                            json.put("Measuring Tools",flag);
                        } catch (JSONException e) {
                        }
                    }
                }
                break;
            }
            // Selection toolbar: marks the pressed button, then either runs an edit command from
            // 1001 to 1011 or opens another bar or activity. funcId is set only for some buttons,
            // so Edit Text, Block Insert and Edit Block log no function event.
            case 15:
            {
                ZWSelectionToolsbarFragment fragment6 = (ZWSelectionToolsbarFragment)ZWDwgViewerActivity.sTaskQueue.getActivity().getFragmentManager().findFragmentByTag("SelectionToolsbar");
                if (fragment6 == null) break;
                int id6 = ZWSelectionToolsbarFragment.containerId;
                fragment6.selectButton(viewId);
                String flag1=null;
                int funcId=0;
                int cmdId = 0;
                if(viewId==R.id.MoveBtn) {
                    cmdId = 1001;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1001;
                    flag1="Move";
                }  else if(viewId==R.id.CopyBtn) {
                    cmdId = 1002;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1002;
                    flag1="Copy";
                }else if(viewId==R.id.RotateBtn) {
                    cmdId = 1003;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1003;
                    flag1="Rotate";
                }else if(viewId==R.id.ScaleBtn) {
                    cmdId = 1004;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1004;
                    flag1="Scale";
                }else if(viewId==R.id.EraseBtn) {
                    cmdId = 1005;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1005;
                    flag1="Erase";
                }else if(viewId==R.id.MirrorBtn) {
                    cmdId = 1006;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1006;
                    flag1="Mirror";
                }else if(viewId==R.id.MirrorHorBtn){
                    cmdId=1007;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1007;
                    flag1="MirrorHor";
                }else if(viewId==R.id.MirrorVerBtn) {
                    cmdId = 1008;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1008;
                    flag1="MirrorVer";
                }else if(viewId==R.id.AlignBtn) {
                    cmdId = 1009;
                    ZWDwgJni.excuteCmd(cmdId);
                    funcId=1009;
                    flag1="Align";
                }else if(viewId==R.id.EditTextBtn) {
                    cmdId = 1011;
                    ZWDwgJni.excuteCmd(cmdId);
                    flag1="Edit Text";
                }else if(viewId==R.id.BlockInsertBtn) {
                    // Block insert clears the button selection and opens an option list with one
                    // entry per palette name, numbered from 1000; e.g. three palettes give 1000,
                    // 1001 and 1002. The choice returns under request code 1058.
                    fragment6.selectButton(0);
                    Intent intent = new Intent(fragment6.getActivity(),
                            ZWDwgOperationActivity.class);
                    ArrayList<Integer> optArray = new ArrayList<Integer>();
                    for(int i=0;i<PaletteManager.getInstance().paletteNames.size();i++){
                        optArray.add(i+1000);
                    }
                    intent.putIntegerArrayListExtra("OptionIndexArray", optArray);
                    intent.putExtra("PaletteList", true);
                    intent.putExtra("OptionStyle", 2);
                    fragment6.getActivity().startActivityForResult(intent,
                            1058);
                    flag1="Add Block to Palette";
                }else if(viewId==R.id.EditBlockBtn) {
                    cmdId = 1010;
                    ZWDwgJni.excuteCmd(cmdId);
                    flag1="Block Attribute Edit";
                }else if(viewId==R.id.ChangeLayerBtn) {
                    // Change layer opens bar 3 of the main toolbar instead of running a command.
                    funcId=1013;
                    fragment6.mainToolsbar.showBar(3, null);
                }else if(viewId==R.id.ChangeColorBtn) {
                    boolean isIndexColor = false;
                    funcId=1014;
                    // An index of -1 means no index colour was found, so the RGB value is sent and
                    // IsIndexColor stays false; otherwise the index is sent with IsIndexColor
                    // true. The picker answers under request code 1052.
                    long color = ZWDwgJni.getPickFirstColorIndex();
                    if (color == -1) {
                        color = ZWDwgJni.getPickFirstColorRGB();
                    } else {
                        isIndexColor = true;
                    }
                    Intent intent = new Intent(fragment6.getActivity(),
                            ZWColorPickerActivity.class);
                    intent.putExtra("PickForEntity", true);
                    intent.putExtra("Color", color);
                    intent.putExtra("IsIndexColor", isIndexColor);
                    fragment6.getActivity().startActivityForResult(intent,
                            1052);
                }
                if(flag1!=null){
                    try {
                        JSONObject json=new JSONObject();
                        json.put("Editing Tools",flag1);
                    } catch (JSONException e) {
                    }
                }
                // funcId 0 marks buttons that have no function event.
                if(funcId!=0){
                    ElreVan_Api_CollectInfo2.logFunctionEvent(0, funcId);
                }

                break;
            }
            // Any other actionId schedules the viewer's export runnable on its handler after
            // viewId milliseconds; e.g. 500 waits half a second. Without a tracked viewer nothing
            // is scheduled.
            default:
            {
                Activity activity = ZWDwgViewerActivity.sTaskQueue.getActivity();
                if (activity != null) {
                    ((ZWDwgViewerActivity)activity).handler.postDelayed(((ZWDwgViewerActivity)activity).exportRunnable, viewId);
                }
                return;
            }
        }
    }
}
