/*
 * Bottom sheet that lists the drawing's layout names. The constructor copies the names from native
 * code once, and only if it is ready for commands. setContainer sizes the sheet from that count by
 * the same rule as the layer list: 57 dp per row plus 80 dp, capped at 188 dp in landscape or 340
 * dp in portrait. onCreateView wires the list adapter, the item listener and the ok button.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.base.ClickDispatcher;
import app.base.MultiTypeAdapter;

import app.toolbar.ItemClickListener;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;

public final class ZWModelToolsbarFragment extends ZWToolsbarFragment {
   public static final int containerId = R.id.modelToolsbarContainer;
   public MultiTypeAdapter adapter;
   public final ArrayList layoutNames = new ArrayList();
   public ListView listView;

   /**
    * If native code is not ready or returns null, the list stays empty and the sheet later gets
    * the 80 dp minimum.
    */
   public ZWModelToolsbarFragment() {
      if(ZWDwgJni.readyForCommand()) {
         String[] layouts = (String[])ZWDwgJni.getLayoutList();
         if(layouts != null) {
            int index = 0;

            while(true) {
               if(index >= layouts.length) {
                  break;
               }

               this.layoutNames.add(layouts[index]);
               ++index;
            }
         }
      }

   }

   @Override
   public final void setContainer(RelativeLayout container) {
      this.container = container;
      if(ElreVan_Api_Utility.sScreenHeight > 0) {
         int height;
         if(ElreVan_Api_Utility.isLandscape(this.getActivity())) {
            height = ElreVan_Api_Utility.dip2px(188.0F);
         } else {
            height = ElreVan_Api_Utility.dip2px(340.0F);
         }

         // For example 2 layouts need 2*57+80 = 194 dp, which fits the 340 dp portrait cap but is
         // cut to 188 dp in landscape.
         int listHeight = ElreVan_Api_Utility.dip2px(this.layoutNames.size() * 57 + 80);
         height = Math.min(listHeight, height);
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)container.getLayoutParams();
         layoutParams.height = height;
         // As in the layer list, the bottom margin is minus the height, offsetting the container
         // by its own height.
         layoutParams.setMargins(0, 0, 0, -height);
         container.setLayoutParams(layoutParams);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      super.onCreateView(inflater, parent, savedInstanceState);
      View view = inflater.inflate(R.layout.layouttoolslayout, parent, false);
      this.setupBottomSheet(view);
      this.listView = (ListView)view.findViewById(R.id.listView);
      // ClickDispatcher gets code 11 to route the ok button.
      view.findViewById(R.id.okBtn).setOnClickListener(new ClickDispatcher(11, this));
      this.adapter = new MultiTypeAdapter(this);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new ItemClickListener(1));
      return view;
   }
}
