/*
 * Applies one UI change on the viewer activity for a command sent with an integer value. The
 * action picks the target: the annotation image buttons, the drawing view's gesture type, a
 * prompt, the color picker, the layer list (refresh, deselect or select), or, by default, a tool
 * button chosen by a tool code. Because it extends ActionTask, a NullPointerException from a
 * missing activity or view silently ends the action, while other exceptions propagate. The default
 * case calls its sub-toolbar fields without null checks, so a missing toolbar ends the action the
 * same silent way.
 */
package app.command;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ElreVan.Api.Activity.ZWColorPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWAnnotationToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWDrawToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMeasureToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWSelectionToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWAnnotationImageViewGroup;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.View.ZWImageButton;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import app.toolbar.LayerItemTag;

public final class ToolbarCommandTask extends ActionTask {
    public final int action;
    public final int value;

    /**
     * Argument order is value first, then action.
     */
    public ToolbarCommandTask(int value, int action) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final void execute() {
        int action = this.action;
        int value = this.value;
        switch (action) {
            case 0:
                {
                    // Case 0: a non-negative value selects one annotation image button, and a
                    // negative value clears the whole button group and hides it. Nothing happens
                    // if the group does not exist.
                    ZWAnnotationImageViewGroup group = ZWDwgJni.getActivity().annotationImageView;
                    if (group != null) {
                        if (value >= 0) {
                            // Image buttons use the index offset by 100 as their view id
                            ZWImageButton button = null;
                            for (int i = 0; i < group.annotationButtons.size(); i++) {
                                // For example, value 3 matches the button whose id is 103. The
                                // scan stops at the first match.
                                if (((ZWImageButton) group.annotationButtons.get(i)).getId() == value + 100) {
                                    button = (ZWImageButton) group.annotationButtons.get(i);
                                    break;
                                }
                            }
                            // If no button has that id, button stays null. The group's selection
                            // is still cleared, and selectButton is called with null.
                            group.clearSelection();
                            group.selectButton(button);
                            return;
                        }
                        // Only negative values reach this point. The buttons are cleared first,
                        // then the group is made invisible.
                        group.clearAnnotationButtons();
                        group.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
            case 1:
                {
                    // Case 1 passes the value straight through as the gesture type. Nothing
                    // happens if the drawing view has not been created.
                    ZWDwgView dwgView = ZWDwgJni.getActivity().dwgView;
                    if (dwgView != null) {
                        dwgView.setGestureType(value);
                    }
                    return;
                }
            case 2:
                // Case 2 passes the value unchanged to the activity as the prompt to show.
                ZWDwgJni.getActivity().showPrompt(value);
                return;
            case 3:
                {
                    Activity activity = ZWDwgJni.getActivity();
                    // Case 3 opens the color picker for a result, with request code 8, and marks
                    // the pick as not being for an entity.
                    Intent intent = new Intent(activity, ZWColorPickerActivity.class);
                    intent.putExtra("PickForEntity", false);
                    // A negative value stands for an index color
                    intent.putExtra("Color", (long) (value >= 0 ? value : -value));
                    intent.putExtra("IsIndexColor", value < 0);
                    activity.startActivityForResult(intent, 8);
                    return;
                }
            case 4:
                {
                    // Case 4 refreshes the layer list using its fast view and compares the layer
                    // count from before the refresh with the count after it.
                    ZWMainToolsbarFragment fragment = ZWDwgJni.getActivity().getMainToolsbarFragment();
                    ZWLayerListToolsbarFragment layerList = fragment.layerListToolsbar;
                    if (layerList != null) {
                        int oldCount = layerList.layerCount;
                        ZWLayerListToolsbarFragment current = fragment.layerListToolsbar;
                        current.refreshLayers(current.fastView);
                        // The bar is laid out again only when the count changed, bar 3 is the
                        // selected bar and the device is not in landscape. For example, going from
                        // 5 to 6 layers with bar 3 open in portrait lays it out again from
                        // getBarLayout(3).
                        if (oldCount != fragment.layerListToolsbar.layerCount && fragment.selectedBarIndex == 3 && !ElreVan_Api_Utility.isLandscape()) {
                            fragment.layoutBar(fragment.getBarLayout(3), 3, false);
                        }
                    }
                    return;
                }
            case 5:
                {
                    // Case 5 deselects the layer row at the given adapter position. Case 6 works
                    // the same way, but also stores the selected index and marks the row selected.
                    ZWLayerListToolsbarFragment layerList = ZWDwgJni.getActivity().getMainToolsbarFragment().layerListToolsbar;
                    if (layerList != null) {
                        SwipeMenuListView listView = layerList.layerList;
                        if (listView != null) {
                            // getChildAt takes an index among the visible children, so the
                            // position is offset by the first visible position. For example,
                            // position 12 with row 10 first visible gives child 2. An off-screen
                            // row returns null and is skipped.
                            View childAt = listView.getChildAt(value - listView.getFirstVisiblePosition());
                            if (childAt != null && childAt instanceof SwipeMenuLayout) {
                                View contentView = ((SwipeMenuLayout) childAt).getContentView();
                                if (contentView != null) {
                                    // Each row's content view carries a LayerItemTag.
                                    // canRenameLayer and canDeleteLayer take no layer argument and
                                    // are called after openLayer(value), so the tag records their
                                    // answers from after that layer was opened.
                                    LayerItemTag tag = (LayerItemTag) contentView.getTag();
                                    ZWDwgJni.openLayer(value);
                                    tag.canRename = ZWDwgJni.canRenameLayer();
                                    tag.canDelete = ZWDwgJni.canDeleteLayer();
                                    tag.nameText.setSelected(false);
                                    tag.bgView.setSelected(false);
                                }
                            }
                        }
                    }
                    return;
                }
            case 6:
                {
                    ZWLayerListToolsbarFragment layerList = ZWDwgJni.getActivity().getMainToolsbarFragment().layerListToolsbar;
                    if (layerList != null) {
                        // The index is stored before any view lookup, so it is kept even when the
                        // list view or the row is missing.
                        layerList.selectedIndex = value;
                        SwipeMenuListView listView = layerList.layerList;
                        if (listView != null) {
                            View childAt = listView.getChildAt(value - listView.getFirstVisiblePosition());
                            if (childAt != null && childAt instanceof SwipeMenuLayout) {
                                View contentView = ((SwipeMenuLayout) childAt).getContentView();
                                if (contentView != null) {
                                    LayerItemTag tag = (LayerItemTag) contentView.getTag();
                                    ZWDwgJni.openLayer(value);
                                    tag.canRename = ZWDwgJni.canRenameLayer();
                                    tag.canDelete = ZWDwgJni.canDeleteLayer();
                                    // Unlike case 5, the name text and the background are marked
                                    // selected.
                                    tag.nameText.setSelected(true);
                                    tag.bgView.setSelected(true);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Default case: the value is a tool code, and its hundreds digit picks the
                    // sub-toolbar. A code that is in a group but matches no listed button changes
                    // nothing on that toolbar.
                    ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                    ZWMainToolsbarFragment fragment = activity.getMainToolsbarFragment();
                    // The hundreds of the tool code select the toolbar
                    switch (value / 100) {
                        case 1:
                            {
                                ZWDrawToolsbarFragment drawToolsbar = fragment.drawToolsbar;
                                // For example, 104 gives group 1 and selects the rectangle button
                                // on the draw toolbar. Group 1 covers codes 101 to 110.
                                switch (value) {
                                    case 101:
                                        drawToolsbar.setSelectedMode(R.id.CircleBtn);
                                        break;
                                    case 102:
                                        drawToolsbar.setSelectedMode(R.id.PolylineBtn);
                                        break;
                                    case 103:
                                        drawToolsbar.setSelectedMode(R.id.LineBtn);
                                        break;
                                    case 104:
                                        drawToolsbar.setSelectedMode(R.id.RectangleBtn);
                                        break;
                                    case 105:
                                        drawToolsbar.setSelectedMode(R.id.ArcBtn);
                                        break;
                                    case 106:
                                        drawToolsbar.setSelectedMode(R.id.InsertBlockBtn);
                                        break;
                                    case 107:
                                        drawToolsbar.setSelectedMode(R.id.TextBtn);
                                        break;
                                    case 108:
                                        drawToolsbar.setSelectedMode(R.id.MleaderBtn);
                                        break;
                                    case 109:
                                        drawToolsbar.setSelectedMode(R.id.SmartPenBtn);
                                        break;
                                    case 110:
                                        drawToolsbar.setSelectedMode(R.id.ImageBtn);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                        case 2:
                            {
                                ZWMeasureToolsbarFragment measureToolsbar = fragment.measureToolsbar;
                                // Group 2 codes 201 to 209 each select one tool on the measure
                                // toolbar.
                                switch (value) {
                                    case 201:
                                        measureToolsbar.selectTool(R.id.AlignBtn);
                                        break;
                                    case 202:
                                        measureToolsbar.selectTool(R.id.RadialBtn);
                                        break;
                                    case 203:
                                        measureToolsbar.selectTool(R.id.AngularBtn);
                                        break;
                                    case 204:
                                        measureToolsbar.selectTool(R.id.LinearBtn);
                                        break;
                                    case 205:
                                        measureToolsbar.selectTool(R.id.ArcBtn);
                                        break;
                                    case 206:
                                        measureToolsbar.selectTool(R.id.OrdinateBtn);
                                        break;
                                    case 207:
                                        measureToolsbar.selectTool(R.id.AreaBtn);
                                        break;
                                    case 208:
                                        measureToolsbar.selectTool(R.id.DistanceBtn);
                                        break;
                                    case 209:
                                        measureToolsbar.selectTool(R.id.CoordinateBtn);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                        case 6:
                            // Group 6 selects no button. It only queues bar 0, and only when bar 3
                            // is the selected bar.
                            if (fragment.selectedBarIndex == 3) {
                                fragment.enqueueBar(0, null);
                            }
                            break;
                        case 9:
                            {
                                ZWAnnotationToolsbarFragment annotationToolsbar = fragment.annotationToolsbar;
                                // Annotation codes start at 900, so 900 itself is a valid tool,
                                // unlike the other groups, which start at x01.
                                switch (value) {
                                    case 900:
                                        annotationToolsbar.setSelectedMode(R.id.SmartVoiceBtn);
                                        break;
                                    case 901:
                                        annotationToolsbar.setSelectedMode(R.id.AnnotationImageBtn);
                                        break;
                                    case 902:
                                        annotationToolsbar.setSelectedMode(R.id.MTextBtn);
                                        break;
                                    case 903:
                                        annotationToolsbar.setSelectedMode(R.id.FreelineBtn);
                                        break;
                                    case 904:
                                        annotationToolsbar.setSelectedMode(R.id.RevCloudBtn);
                                        break;
                                    case 905:
                                        annotationToolsbar.setSelectedMode(R.id.ArrowBtn);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                        case 10:
                            {
                                ZWSelectionToolsbarFragment selectionToolsbar = fragment.selectionToolsbar;
                                // Group 10 codes 1001 to 1011 each select one button on the
                                // selection toolbar. Code 1009 uses the same id name as measure
                                // code 201, but on a different toolbar.
                                switch (value) {
                                    case 1001:
                                        selectionToolsbar.selectButton(R.id.MoveBtn);
                                        break;
                                    case 1002:
                                        selectionToolsbar.selectButton(R.id.CopyBtn);
                                        break;
                                    case 1003:
                                        selectionToolsbar.selectButton(R.id.RotateBtn);
                                        break;
                                    case 1004:
                                        selectionToolsbar.selectButton(R.id.ScaleBtn);
                                        break;
                                    case 1005:
                                        selectionToolsbar.selectButton(R.id.EraseBtn);
                                        break;
                                    case 1006:
                                        selectionToolsbar.selectButton(R.id.MirrorBtn);
                                        break;
                                    case 1007:
                                        selectionToolsbar.selectButton(R.id.MirrorHorBtn);
                                        break;
                                    case 1008:
                                        selectionToolsbar.selectButton(R.id.MirrorVerBtn);
                                        break;
                                    case 1009:
                                        selectionToolsbar.selectButton(R.id.AlignBtn);
                                        break;
                                    case 1010:
                                        selectionToolsbar.selectButton(R.id.EditBlockBtn);
                                        break;
                                    case 1011:
                                        selectionToolsbar.selectButton(R.id.EditTextBtn);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    // After any tool code, including codes in unlisted groups, the annotation
                    // image buttons lose their selection.
                    ZWAnnotationImageViewGroup group = activity.annotationImageView;
                    if (group != null) {
                        group.clearSelection();
                    }
                    return;
                }
        }
    }
}
