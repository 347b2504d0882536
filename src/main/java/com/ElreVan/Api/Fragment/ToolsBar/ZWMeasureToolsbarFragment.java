/*
 * Bottom-sheet toolbar of measuring tools. onCreateView registers nine tool buttons in
 * modeButtons, each with this fragment as click listener and its own badge, and also wires the
 * undo, ok and cancel buttons. A tool click goes through BadgeView.handleClick with a
 * ToolbarActionRunnable holding the button's view id and code 14. selectedTool holds the view id
 * of the highlighted tool, or 0 for none. refreshButtons enables or hides the buttons from the
 * native view mode and the DWF flag, and refreshMainToolsbar resets everything and queues bar 0 on
 * the main toolbar.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ToolbarActionRunnable;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWScrollView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.readystatesoftware.viewbadger.BadgeView;

import app.toolbar.MeasureToolbarClickListener;
import app.toolbar.ViewButtonClickListener;

import java.util.ArrayList;

public final class ZWMeasureToolsbarFragment extends ZWToolsbarFragment implements View.OnClickListener {
   public static final int measureContainerId = R.id.measureToolsbarContainer;
   public static final int unitContainerId = R.id.measureUnitviewToolsbarContainer;
   /**
    * When true, every tool except area, distance and coordinate is set to GONE.
    */
   public boolean hidden;
   public View undoButton;
   /**
    * Holds the nine tool buttons in the order they are added in onCreateView; it stays null until
    * then, and refreshButtons uses that as its "no view yet" test.
    */
   public ArrayList modeButtons;
   /**
    * View id of the highlighted tool button; 0 means none.
    */
   public int selectedTool = 0;
   public ZWScrollView scrollView;
   public ZWUnitToolsbarFragment unitFragment;
   public View unitView;

   /**
    * The cancel check must come before selectTool(0), because that call resets selectedTool and
    * the native command would then never be cancelled.
    */
   @Override
   public final void refreshMainToolsbar() {
      this.unitView.setVisibility(View.GONE);
      if(this.selectedTool != 0) {
         ZWDwgJni.cancel();
      }

      this.selectTool(0);
      this.mainToolsbar.enqueueBar(0, null);
   }

   @Override
   public final void onClick(View view) {
      if(view == null) {
         return;
      }

      BadgeView.handleClick(view, new ToolbarActionRunnable(view.getId(), 14));
   }

   /**
    * Area, distance and coordinate are never hidden, only enabled in view mode 0; the other tools
    * are hidden when hidden is true, and otherwise disabled for DWF files. For example, hidden
    * false in view mode 1 on a DWG file leaves all nine buttons shown but disabled.
    */
   public final void refreshButtons(boolean hidden) {
      this.hidden = hidden;
      // Before onCreateView only the flag is stored; onCreateView applies it once the buttons
      // exist.
      if(this.modeButtons == null) {
         return;
      }

      boolean enabled = ZWDwgJni.getCurrentViewMode() == 0;

      for(Object item : this.modeButtons) {
         View button = (View)item;
         if(button.getId() == R.id.AreaBtn || button.getId() == R.id.DistanceBtn || button.getId() == R.id.CoordinateBtn) {
            button.setEnabled(enabled);
         } else if(this.hidden) {
            button.setVisibility(View.GONE);
         } else {
            button.setVisibility(View.VISIBLE);
            if(ZWDwgJni.isDwfFile()) {
               button.setEnabled(false);
            } else {
               button.setEnabled(enabled);
            }
         }
      }

      // modeButtons being set means onCreateView has run, and that same call also found unitView.
      this.unitView.setVisibility(View.GONE);
      BottomSheetBehavior behavior = this.bottomSheetBehavior;
      if(behavior != null) {
         behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }

   }

   /**
    * toolId is a button's view id; the old button is deselected before the new one is marked, and
    * passing the current id does nothing. The undo button is hidden only when going back to 0.
    */
   public final void selectTool(int toolId) {
      if(toolId != this.selectedTool) {
         if(toolId == 0) {
            this.undoButton.setVisibility(View.GONE);
         }

         if(this.selectedTool != 0) {
            this.getView().findViewById(this.selectedTool).setSelected(false);
         }

         this.selectedTool = toolId;
         if(this.selectedTool != 0) {
            this.getView().findViewById(this.selectedTool).setSelected(true);
         }

      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      super.onCreateView(inflater, parent, savedInstanceState);
      View view = inflater.inflate(R.layout.measuretoolslayout, parent, false);
      this.setupBottomSheet(view);
      this.modeButtons = new ArrayList();
      View button = view.findViewById(R.id.AlignBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.AlignBtn, this.getActivity(), view, "MeasureTools_Algin");
      button = view.findViewById(R.id.RadialBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.RadialBtn, this.getActivity(), view, "MeasureTools_Radial");
      button = view.findViewById(R.id.AngularBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.AngularBtn, this.getActivity(), view, "MeasureTools_Angular");
      button = view.findViewById(R.id.LinearBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.LinearBtn, this.getActivity(), view, "MeasureTools_Linear");
      button = view.findViewById(R.id.ArcBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.ArcBtn, this.getActivity(), view, "MeasureTools_Arc");
      button = view.findViewById(R.id.OrdinateBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.OrdinateBtn, this.getActivity(), view, "MeasureTools_Ordinate");
      button = view.findViewById(R.id.AreaBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.AreaBtn, this.getActivity(), view, "MeasureTools_Area");
      button = view.findViewById(R.id.DistanceBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.DistanceBtn, this.getActivity(), view, "MeasureTools_Distance");
      button = view.findViewById(R.id.CoordinateBtn);
      button.setOnClickListener(this);
      this.modeButtons.add(button);
      BadgeView.addBadgeById(R.id.CoordinateBtn, this.getActivity(), view, "MeasureTools_Coordinate");
      this.undoButton = view.findViewById(R.id.undoBtn);
      this.undoButton.setOnClickListener(new ViewButtonClickListener(1));
      view.findViewById(R.id.okBtn).setOnClickListener(new MeasureToolbarClickListener(this, 0));
      view.findViewById(R.id.cancelBtn).setOnClickListener(new MeasureToolbarClickListener(this, 1));
      this.unitView = view.findViewById(R.id.measureUnitviewToolsbarContainer);
      this.scrollView = (ZWScrollView)view.findViewById(R.id.measureScrollView);
      // Applies the hidden flag that was stored before the buttons existed.
      this.refreshButtons(this.hidden);
      return view;
   }
}
