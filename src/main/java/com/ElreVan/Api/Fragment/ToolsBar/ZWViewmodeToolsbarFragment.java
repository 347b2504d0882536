/*
 * Drives a bottom-sheet toolbar for choosing how a drawing is shown. It offers a 2D, 3D-wireframe
 * or 3D-solid mode, a standard view direction, and one of five preset background colors read from
 * the native ZWDwgJni layer. onCreateView inflates the layout, wires each button to a listener
 * built around this fragment and fills colorButtons in preset order. It then calls
 * refreshViewModeState, which reads the current mode and default background from native code and
 * syncs selection and visibility. selectedColorIndex is shared by the create, refresh and
 * activity-result paths as a zero-based slot into colorButtons, where a negative value means no
 * preset is highlighted.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWColorButton;
import com.ElreVan.Api.View.ZWComplexVerticalNoAutoSizeButton;
import com.ElreVan.Api.View.ZWScrollView;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.toolbar.ToolsbarClickListener;
import app.toolbar.ScrollRunnable;
import app.toolbar.ViewButtonClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;

public final class ZWViewmodeToolsbarFragment extends ZWToolsbarFragment {
  /**
   * Resource id of the layout container that hosts this toolbar, set once when the class loads.
   */
  public static final int viewModeToolbarContainerId;
  public final ToolsbarClickListener viewModeButtonListener;
  public final Handler handler;
  public final ViewButtonClickListener viewButtonListener;
  public View viewButtonGroup;
  public ZWComplexVerticalNoAutoSizeButton button2d;
  public ZWComplexVerticalNoAutoSizeButton buttonWireframe;
  public ZWComplexVerticalNoAutoSizeButton buttonSolid;
  public View viewModeTab;
  public ZWScrollView scrollView;
  public final ToolsbarClickListener colorButtonListener;
  /**
   * Preset color buttons in the order setupColorButton adds them, so slot 0 holds background index
   * 1 and slot 4 holds index 5.
   */
  public final ArrayList colorButtons;
  /**
   * Resource id of the mode button last marked selected; starts at the 2D button.
   */
  public int selectedViewModeId;
  /**
   * Zero-based slot into colorButtons; negative values skip every highlight step.
   */
  public int selectedColorIndex;

  public ZWViewmodeToolsbarFragment() {
    this.selectedColorIndex = 0;
    this.selectedViewModeId = R.id.viewmode_2d;
    this.colorButtons = new ArrayList();
    // Bound to the main looper so the delayed scrollbar runnable runs on the UI thread.
    this.handler = new Handler(Looper.getMainLooper());
    this.viewButtonListener = new ViewButtonClickListener(2);
    this.colorButtonListener = new ToolsbarClickListener(this, 0);
    this.viewModeButtonListener = new ToolsbarClickListener(this, 3);
  }

  static {
    ElreVan_Api_Utility.dip2px(13.0f);
    ElreVan_Api_Utility.dip2px(37.0f);
    viewModeToolbarContainerId = R.id.viewmodeToolsbarContainer;
  }

  @Override
  public final void setContainer(RelativeLayout relativeLayout) {
    this.container = relativeLayout;
    // Sizing happens only once a screen height has been recorded; otherwise the container keeps
    // its layout-defined params.
    if (ElreVan_Api_Utility.sScreenHeight > 0) {
      ViewGroup parent = (ViewGroup) relativeLayout.getParent();
      int mainToolsbarHeight = parent.findViewById(ZWMainToolsbarFragment.CONTAINER_ID).getLayoutParams().height;
      // Landscape uses 188dp and portrait 340dp, converted to pixels.
      int dimension =
        ElreVan_Api_Utility.isLandscape(getActivity())
          ? ElreVan_Api_Utility.dip2px(188.0f)
          : ElreVan_Api_Utility.dip2px(340.0f);
      RelativeLayout.LayoutParams layoutParams2 =
        (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
      layoutParams2.height = dimension;
      // A bottom margin of minus the height offsets the container by its full height past its
      // normal bottom edge.
      layoutParams2.setMargins(0, 0, 0, -dimension);
      relativeLayout.setLayoutParams(layoutParams2);
    }
  }

  public final void setupColorButton(View view, int colorIndex) {
    ZWColorButton colorButton = (ZWColorButton) view;
    // The native color is packed as 0xRRGGBB in the low 24 bits; for 0xFF8000 this yields red 255,
    // green 128, blue 0, passed to setFillColor in blue, green, red order.
    long backgroundColor = ZWDwgJni.getBgColorAtIndex(colorIndex);
    int blue = (int) (backgroundColor & 0xff);
    int green = (int) ((backgroundColor & 0xff00) >> 8);
    int red = (int) ((backgroundColor & 0xff0000) >> 16);
    colorButton.setFillColor(blue, green, red);
    colorButton.setColorStyle(1);
    // Appending here is what gives each button its slot, so the call order sets the mapping
    // between slots and background indices.
    colorButtons.add(colorButton);
  }

  public final void refreshViewModeState() {
    if (getActivity() == null) return;
    // The buttons exist only after onCreateView, so a call that comes before the view is built
    // does nothing.
    if (button2d == null || buttonWireframe == null || buttonSolid == null) return;
    // Mode and view-direction controls show only in model view, while the background preset is
    // refreshed in both cases.
    if (ZWDwgJni.isInModelView()) {
      viewModeTab.setVisibility(View.VISIBLE);
      viewButtonGroup.setVisibility(View.VISIBLE);
      buttonWireframe.setEnabled(true);
      buttonSolid.setEnabled(true);
      int currentViewMode = ZWDwgJni.getCurrentViewMode();
      button2d.setSelected(false);
      buttonWireframe.setSelected(false);
      buttonSolid.setSelected(false);
      // Mode 0 selects 2D and hides the view-direction group: GONE in landscape, which frees its
      // space, and INVISIBLE in portrait, which keeps it. Mode 1 selects wireframe. The empty case
      // 3 falls through, so 3 and any other value select solid.
      switch (currentViewMode) {
        case 0: {
          button2d.setSelected(true);
          if (ElreVan_Api_Utility.isLandscape(getActivity())) {
            viewButtonGroup.setVisibility(View.GONE);
          } else {
            viewButtonGroup.setVisibility(View.INVISIBLE);
          }
          this.selectedViewModeId = R.id.viewmode_2d;
          break;
        }
        case 1: {
          buttonWireframe.setSelected(true);
          this.selectedViewModeId = R.id.viewmode_3dwireframe;
          break;
        }
        case 3: {
        }
        default: {
          buttonSolid.setSelected(true);
          this.selectedViewModeId = R.id.viewmode_3dsolid;
        }
      }
    } else {
      viewModeTab.setVisibility(View.GONE);
      viewButtonGroup.setVisibility(View.GONE);
    }
    // Clear the old highlight before recomputing, since the index can change below.
    int colorIndex = this.selectedColorIndex;
    if (colorIndex >= 0) {
      ((ZWColorButton) colorButtons.get(colorIndex)).setSelected(false);
    }
    int defaultBgIndex = ZWDwgJni.getDefaultBackGroundColorIndex(ZWDwgJni.isInModelView());
    // Native background indices start at 1 while list slots start at 0, so a default of 3
    // highlights slot 2, the third preset; a default of 0 or less leaves none highlighted.
    this.selectedColorIndex = defaultBgIndex - 1;
    int newIndex = this.selectedColorIndex;
    if (newIndex >= 0) {
      ((ZWColorButton) colorButtons.get(newIndex)).setSelected(true);
    }
    // Each refresh, including the one at the end of onCreateView and after a configuration change,
    // expands the sheet fully.
    if (bottomSheetBehavior != null) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  public final void flashScrollbar() {
    // Portrait returns with no change.
    if (!ElreVan_Api_Utility.isLandscape(getActivity())) return;
    ZWScrollView scrollView = this.scrollView;
    // The current fading flag and fade duration are captured before being overridden, then handed
    // to the runnable posted half a second later.
    boolean wasEnabled = scrollView.isScrollbarFadingEnabled();
    ZWScrollView scrollView2 = this.scrollView;
    int fadeDuration = scrollView2.getScrollBarFadeDuration();
    this.scrollView.setVerticalScrollBarEnabled(true);
    this.scrollView.setScrollbarFadingEnabled(false);
    this.scrollView.setScrollBarFadeDuration(0);
    this.scrollView.invalidate();
    handler.postDelayed(new ScrollRunnable(this, wasEnabled, fadeDuration), 500L);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1051 && resultCode == Activity.RESULT_OK) {
      int colorIndex = this.selectedColorIndex;
      if (colorIndex >= 0) {
        ((ZWColorButton) colorButtons.get(colorIndex)).setSelected(false);
      }
      // The picked value is stored negated and passed to native code as is; for a positive
      // PickedColor the index becomes negative, so no preset button is highlighted for it.
      this.selectedColorIndex = -data.getExtras().getInt("PickedColor");
      ZWDwgJni.changeBgColorIndex(this.selectedColorIndex);
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // Orientation decides how the view-direction group is hidden in 2D, so the state is recomputed
    // after each change.
    refreshViewModeState();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
    super.onCreateView(inflater, container, b);
    View v = inflater.inflate(R.layout.viewmodetoolslayout, container, false);
    setupBottomSheet(v);

    this.viewModeTab = v.findViewById(R.id.viewmode_tab);

    this.button2d = (ZWComplexVerticalNoAutoSizeButton) v.findViewById(R.id.viewmode_2d);
    this.button2d.setOnClickListener(this.viewModeButtonListener);

    this.buttonWireframe = (ZWComplexVerticalNoAutoSizeButton) v.findViewById(R.id.viewmode_3dwireframe);
    this.buttonWireframe.setOnClickListener(this.viewModeButtonListener);

    this.buttonSolid = (ZWComplexVerticalNoAutoSizeButton) v.findViewById(R.id.viewmode_3dsolid);
    this.buttonSolid.setOnClickListener(this.viewModeButtonListener);

    this.viewButtonGroup = v.findViewById(R.id.viewbtngroup);

    v.findViewById(R.id.viewbtn_front).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_back).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_top).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_bottom).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_left).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_right).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_nw).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_sw).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_ne).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_se).setOnClickListener(this.viewButtonListener);
    v.findViewById(R.id.viewbtn_home).setOnClickListener(this.viewButtonListener);

    // The fragment can create its view more than once; without clearing, new buttons would be
    // appended after stale ones and the slots would point at old views.
    colorButtons.clear();
    setupColorButton(v.findViewById(R.id.layoutcolor_btn1), 1);
    setupColorButton(v.findViewById(R.id.layoutcolor_btn2), 2);
    setupColorButton(v.findViewById(R.id.layoutcolor_btn3), 3);
    setupColorButton(v.findViewById(R.id.layoutcolor_btn4), 4);
    setupColorButton(v.findViewById(R.id.layoutcolor_btn5), 5);

    v.findViewById(R.id.colorBtn1).setOnClickListener(this.colorButtonListener);
    v.findViewById(R.id.colorBtn2).setOnClickListener(this.colorButtonListener);
    v.findViewById(R.id.colorBtn3).setOnClickListener(this.colorButtonListener);
    v.findViewById(R.id.colorBtn4).setOnClickListener(this.colorButtonListener);
    v.findViewById(R.id.colorBtn5).setOnClickListener(this.colorButtonListener);
    v.findViewById(R.id.colorBtn6).setOnClickListener(this.colorButtonListener);

    // Highlights the preset from the previous state now that the list is filled;
    // refreshViewModeState below clears it and applies the native default.
    int colorIndex = this.selectedColorIndex;
    if (colorIndex >= 0) {
      ((ZWColorButton) colorButtons.get(colorIndex)).setSelected(true);
    }

    this.scrollView = (ZWScrollView) v.findViewById(R.id.viewModelScrollView);

    // OK and close each get their own listener instance, told apart by the number passed with this
    // fragment.
    v.findViewById(R.id.okBtn).setOnClickListener(new ToolsbarClickListener(this, 1));
    v.findViewById(R.id.closeBtn).setOnClickListener(new ToolsbarClickListener(this, 2));

    refreshViewModeState();
    return v;
  }
}
