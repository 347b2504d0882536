/*
 * Toolbar of edit commands for the current selection. onCreateView wires each edit button to this
 * fragment, and a click goes through BadgeView.handleClick with a ToolbarActionRunnable holding
 * the button's view id and code 15. featureFlags is a bit mask for the optional buttons. It is
 * saved under "FeatureFlag" in onSaveInstanceState, restored in onCreate and applied in
 * onCreateView, so it survives the fragment being recreated. onActivityResult handles a palette
 * choice (request 1058) and a colour pick (request 1052).
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ToolbarActionRunnable;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.readystatesoftware.viewbadger.BadgeView;

import app.toolbar.SelectionToolbarClickListener;

import app.config.BlockInsertTask;
import app.config.DocumentHelper;
import app.config.PaletteManager;

public final class ZWSelectionToolsbarFragment extends ZWToolsbarFragment implements View.OnClickListener {
   public static final int containerId = R.id.selectionToolsbarContainer;
   public View editTextButton;
   /**
    * Bit 1 shows edit text, bit 2 shows block insert (only with block palette support), and bit 4
    * shows edit block.
    */
   public int featureFlags = 0;
   public View blockInsertButton;
   public View editBlockButton;
   /**
    * View id of the highlighted edit button; 0 means none.
    */
   public int selectedButton = 0;

   /**
    * The flags are always stored, but they reach the buttons only once the view exists. For
    * example flags 5 (1+4) show edit text and edit block and hide block insert.
    */
   public final void updateButtonVisibility(int flags) {
      this.featureFlags = flags;
      if(this.editTextButton != null) {
         if((flags & 1) != 0) {
            this.editTextButton.setVisibility(View.VISIBLE);
         } else {
            this.editTextButton.setVisibility(View.GONE);
         }

         // Without block palette support from the viewer bridge, the block insert button is hidden
         // whatever the flags say.
         if(this.blockInsertButton != null && ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge().supportBlockPalette()) {
            if((flags & 2) != 0) {
               this.blockInsertButton.setVisibility(View.VISIBLE);
            } else {
               this.blockInsertButton.setVisibility(View.GONE);
            }
         } else {
            this.blockInsertButton.setVisibility(View.GONE);
         }

         if(this.editBlockButton != null) {
            if((flags & 4) != 0) {
               this.editBlockButton.setVisibility(View.VISIBLE);
            } else {
               this.editBlockButton.setVisibility(View.GONE);
            }
         }

      }
   }

   public final void selectButton(int buttonId) {
      if(buttonId != this.selectedButton) {
         // Change layer and change colour never become the highlighted button, and choosing the
         // already selected id does nothing.
         if(buttonId != R.id.ChangeLayerBtn && buttonId != R.id.ChangeColorBtn) {
            if(this.selectedButton != 0) {
               this.getView().findViewById(this.selectedButton).setSelected(false);
            }

            this.selectedButton = buttonId;
            if(this.selectedButton != 0) {
               this.getView().findViewById(this.selectedButton).setSelected(true);
            }

         }
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == 1058) {
         // Bar 20 is queued whether the chooser was confirmed or cancelled.
         this.mainToolsbar.enqueueBar(20, null);
         if(resultCode == Activity.RESULT_OK) {
            int optionIndex = data.getIntExtra("OptionIndex", -1);
            // Options from 1000 on select a palette
            if(optionIndex >= 1000) {
               String[] paths = new String[1];
               String paletteName = (String)PaletteManager.getInstance().paletteNames.get(optionIndex - 1000);
               PaletteManager paletteManager = PaletteManager.getInstance();
               DocumentHelper callback = new DocumentHelper(3, this, paletteName);
               // The chosen palette's file path is given to a BlockInsertTask, with a
               // DocumentHelper of type 3 that holds this fragment and the palette name.
               paths[0] = ElreVan_Api_FileManager.getPaletteFilePath(paletteName);
               (new BlockInsertTask(paletteManager, paletteName, callback, 1)).execute(paths);
            }
         }
      } else if(requestCode == 1052 && resultCode == Activity.RESULT_OK) {
         // Sets the current colour from the picked colour index; a cancelled pick changes nothing.
         ZWDwgJni.switchCeColorByIndex(data.getExtras().getInt("PickedColor"));
      }
   }

   @Override
   public final void onClick(View view) {
      if(view == null) {
         return;
      }

      BadgeView.handleClick(view, new ToolbarActionRunnable(view.getId(), 15));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Restores the flags saved by onSaveInstanceState, so onCreateView shows the same optional
      // buttons after recreation.
      if(savedInstanceState != null) {
         this.featureFlags = savedInstanceState.getInt("FeatureFlag", 0);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      super.onCreateView(inflater, parent, savedInstanceState);
      View view = inflater.inflate(R.layout.selectiontoolslayout, parent, false);
      view.findViewById(R.id.MoveBtn).setOnClickListener(this);
      view.findViewById(R.id.CopyBtn).setOnClickListener(this);
      view.findViewById(R.id.RotateBtn).setOnClickListener(this);
      view.findViewById(R.id.ScaleBtn).setOnClickListener(this);
      view.findViewById(R.id.EraseBtn).setOnClickListener(this);
      view.findViewById(R.id.MirrorBtn).setOnClickListener(this);
      view.findViewById(R.id.MirrorHorBtn).setOnClickListener(this);
      view.findViewById(R.id.MirrorVerBtn).setOnClickListener(this);
      view.findViewById(R.id.AlignBtn).setOnClickListener(this);
      view.findViewById(R.id.ChangeLayerBtn).setOnClickListener(this);
      view.findViewById(R.id.ChangeColorBtn).setOnClickListener(this);
      this.editTextButton = view.findViewById(R.id.EditTextBtn);
      this.editTextButton.setOnClickListener(this);
      this.blockInsertButton = view.findViewById(R.id.BlockInsertBtn);
      this.blockInsertButton.setOnClickListener(this);
      this.editBlockButton = view.findViewById(R.id.EditBlockBtn);
      this.editBlockButton.setOnClickListener(this);
      BadgeView.addBadgeById(R.id.BlockInsertBtn, this.getActivity(), view, "BlockInsert");
      BadgeView.addBadgeById(R.id.EditBlockBtn, this.getActivity(), view, "EditBlock");
      view.findViewById(R.id.okBtn).setOnClickListener(new SelectionToolbarClickListener(this, 0));
      view.findViewById(R.id.cancelBtn).setOnClickListener(new SelectionToolbarClickListener(this, 1));
      // Applies flags that were set or restored before the buttons existed.
      this.updateButtonVisibility(this.featureFlags);
      return view;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("FeatureFlag", this.featureFlags);
   }
}
