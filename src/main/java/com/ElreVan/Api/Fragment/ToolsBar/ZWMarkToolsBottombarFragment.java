/*
 * Bottom bar with a title and OK and cancel buttons for the markup tools; a mode number from 0 to
 * 8 picks the title text. setMode can run before the view exists, so it always stores the mode and
 * onCreateView applies it once the title view is found. The constructor calls the raw and
 * temporary audio file path getters and discards what they return.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

import app.toolbar.MarkBottombarClickListener;

public final class ZWMarkToolsBottombarFragment extends ZWToolsbarFragment {
   public static final int containerId = R.id.markToolsBottombarContainer;
   public TextView titleView;
   public int mode;

   public ZWMarkToolsBottombarFragment() {
      ElreVan_Api_FileManager.getRawAudioFilePath();
      ElreVan_Api_FileManager.getTempAudioFilePath();
   }

   /**
    * Modes 0 to 8 each map to one title string, for example 4 to RevCloud; any other value leaves
    * the current title unchanged.
    */
   public final void setMode(int mode) {
      this.mode = mode;
      TextView titleView = this.titleView;
      if(titleView == null) {
         return;
      }

      switch (mode) {
         case 0 :
            titleView.setText(R.string.SmartVoice);
            return;
         case 1 :
            titleView.setText(R.string.AnnotationImage);
            return;
         case 2 :
            titleView.setText(R.string.Text);
            return;
         case 3 :
            titleView.setText(R.string.Freeline);
            return;
         case 4 :
            titleView.setText(R.string.RevCloud);
            return;
         case 5 :
            titleView.setText(R.string.Arrow);
            return;
         case 6 :
            titleView.setText(R.string.AreaTextText);
            return;
         case 7 :
            titleView.setText(R.string.DistanceText);
            return;
         case 8 :
            titleView.setText(R.string.PositionText);
            return;
         default :
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      super.onCreateView(inflater, parent, savedInstanceState);
      View view = inflater.inflate(R.layout.common_bottombar, parent, false);
      this.titleView = (TextView)view.findViewById(R.id.common_bottombar_title);
      // The code given to MarkBottombarClickListener tells OK (0) and cancel (1) apart.
      view.findViewById(R.id.okBtn).setOnClickListener(new MarkBottombarClickListener(this, 0));
      view.findViewById(R.id.cancelBtn).setOnClickListener(new MarkBottombarClickListener(this, 1));
      // Applies a mode that was set before the title view existed.
      this.setMode(this.mode);
      return view;
   }
}
