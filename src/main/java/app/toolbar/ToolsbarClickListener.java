/*
 * Click handler for the view-mode toolbar whose type picks the behaviour: type 0 handles the
 * background color buttons, types 1 and 2 queue bar 0, and any other type handles the 2D and 3D
 * mode buttons, with the fragment's selectedColorIndex and selectedViewModeId keeping the current
 * choice.
 */
package app.toolbar;

import android.content.Intent;
import android.view.View;

import com.ElreVan.Api.Activity.ZWColorPickerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWViewmodeToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWColorButton;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;
import java.util.HashMap;

public final class ToolsbarClickListener implements View.OnClickListener {
    public final int type;
    public final ZWViewmodeToolsbarFragment fragment;

    public ToolsbarClickListener(ZWViewmodeToolsbarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int viewId;
        switch (type) {
            case 0: {
                viewId = view.getId();
                int colorIndex;
                // Buttons 1 to 5 map to indexes 0 to 4; an unrecognised id falls back to index 0.
                if (viewId == R.id.colorBtn1) {
                    colorIndex = 0;
                } else if (viewId == R.id.colorBtn2) {
                    colorIndex = 1;
                } else if (viewId == R.id.colorBtn3) {
                    colorIndex = 2;
                } else if (viewId == R.id.colorBtn4) {
                    colorIndex = 3;
                } else if (viewId == R.id.colorBtn5) {
                    colorIndex = 4;
                } else if (viewId == R.id.colorBtn6) {
                    // custom background color: let the user pick one
                    int defaultIndex = ZWDwgJni.getDefaultBackGroundColorIndex(ZWDwgJni.isInModelView());
                    long positionColor;
                    boolean isIndexColor;
                    // A positive default index is looked up and sent as a plain color; zero or
                    // negative is negated and sent as an index color, e.g. -7 becomes color 7 with
                    // IsIndexColor true.
                    if (defaultIndex > 0) {
                        positionColor = ZWDwgJni.getBgColorAtIndex(defaultIndex);
                        isIndexColor = false;
                    } else {
                        positionColor = -defaultIndex;
                        isIndexColor = true;
                    }
                    Intent intent = new Intent(fragment.getActivity(), ZWColorPickerActivity.class);
                    intent.putExtra("PickForEntity", false);
                    intent.putExtra("Color", positionColor);
                    intent.putExtra("IsIndexColor", isIndexColor);
                    // The picker's result returns to the activity under request code 1051, so this
                    // branch leaves the current selection untouched.
                    this.fragment.getActivity().startActivityForResult(
                            intent,
                            1051
                    );
                    return;
                } else {
                    colorIndex = 0;
                }

                int selectedIndex = fragment.selectedColorIndex;
                if (selectedIndex == colorIndex) {
                    return;
                }

                ArrayList<ZWColorButton> colorButtons = fragment.colorButtons;
                // A negative selectedColorIndex means no button is highlighted yet, so there is
                // none to clear.
                if (selectedIndex >= 0) {
                    colorButtons.get(selectedIndex).setSelected(false);
                }

                // The native call receives the index plus one, e.g. colorBtn3 gives index 2 and
                // sends 3.
                ZWDwgJni.changeBgColorIndex(colorIndex + 1);
                fragment.selectedColorIndex = colorIndex;
                colorButtons.get(colorIndex).setSelected(true);
                return;
            }
            case 1: {
                this.fragment.mainToolsbar.enqueueBar(0, null);
                return;
            }
            case 2: {
                this.fragment.mainToolsbar.enqueueBar(0, null);
                return;
            }
        }

        viewId = view.getId();
        // All three mode buttons are cleared and the clicked one highlighted before the early
        // return, so clicking the current mode still shows it as selected.
        fragment.button2d.setSelected(false);
        fragment.buttonWireframe.setSelected(false);
        fragment.buttonSolid.setSelected(false);
        view.setSelected(true);
        if (fragment.selectedViewModeId == viewId) {
            return;
        }

        // The id is stored before the viewButtonGroup null check, so a later click on the same
        // mode returns early even if the group was missing.
        fragment.selectedViewModeId = viewId;
        if (fragment.viewButtonGroup == null) {
            return;
        }

        int visibility = 0;
        String viewMode = null;
        if (viewId == R.id.viewmode_2d) {
            // 2D hides the view button group, as GONE (8) in landscape or INVISIBLE (4) otherwise,
            // while both 3D modes keep the default 0, VISIBLE.
            visibility = ElreVan_Api_Utility.isLandscape(fragment.getActivity()) ? 8 : 4;
            ZWDwgJni.changeViewMode(0);
            viewMode = "2D";
        } else if (viewId == R.id.viewmode_3dwireframe) {
            fragment.flashScrollbar();
            ZWDwgJni.changeViewMode(1);
            viewMode = "3D-WF";
        } else if (viewId == R.id.viewmode_3dsolid) {
            fragment.flashScrollbar();
            ZWDwgJni.changeViewMode(3);
            viewMode = "3D-entity";
        }

        HashMap<String, String> args = new HashMap<>();
        // An id matching none of the three modes logs a null data1 and leaves the group visible.
        args.put("data1", viewMode);
        ElreVan_Api_CollectInfo2.logEvent(
                2,
                "view",
                args
        );
        fragment.viewButtonGroup.setVisibility(visibility);
    }
}
