/*
 * Shows the drawing's layers in a swipeable bottom-sheet list, backed by the layer data held in
 * ZWDwgJni. The constructor and refreshLayers reload the native layer list and cache its count,
 * and setContainer uses that count to size the sheet. onCreateView builds the list with its
 * adapter, swipe menus and add, ok and close buttons. Each of these gets a listener object that is
 * handed this fragment, which is why the state fields are public. Results from the colour, name
 * and layer-choice screens arrive in onActivityResult, which wraps each follow-up edit in a
 * runnable passed through a premium-feature check.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.base.MenuItemClickListener;
import app.base.MultiTypeAdapter;
import app.base.ToolbarActionRunnable;
import app.base.ViewerActionRunnable;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.readystatesoftware.viewbadger.BadgeView;

import app.toolbar.AttributeEditorHolder;
import app.toolbar.LayerSwipeListener;
import app.toolbar.LayerToolbarClickListener;

import java.util.HashMap;

import app.ui2.SwipeMenuItem;

public final class ZWLayerListToolsbarFragment extends ZWToolsbarFragment {
   public static final int layerListContainerId = R.id.layerListContainer;
   public SwipeMenuListView layerList;
   /**
    * Loaded from preferences in onCreateView (default true) and replaced by refreshLayers; while
    * true the add-layer row is hidden.
    */
   public boolean fastView;
   public MultiTypeAdapter adapter;
   /**
    * Index of the current layer, read from native code on each refresh.
    */
   public int currentLayerIndex;
   public int selectedIndex = 0;
   public View addLayerButton;
   public boolean dwfFile;
   /**
    * Cached native layer count that computeListHeight multiplies by the row height; it goes stale
    * until the constructor or refreshLayers reads it again.
    */
   public int layerCount;
   public int pendingLayerIndex = -1;
   /** What a tap on a row's colour button does: 0 change the colour, 1 show or hide, 2 make current. */
   public int mode = 0;
   /** Row whose more-operations menu was opened last. */
   public int openedMenuPosition = -1;

   /**
    * The native list is filled before the count is read, so the count matches the list that was
    * just built.
    */
   public ZWLayerListToolsbarFragment() {
      ZWDwgJni.fillLayerList();
      this.layerCount = ZWDwgJni.getLayerNum();
   }

   /**
    * Makes the given layer current by index; when the pick-first selection is not empty, bar 0 is
    * also queued on the main toolbar.
    */
   public static void switchLayer(ZWLayerListToolsbarFragment fragment, int layerIndex) {
      logLayerEvent("switch");
      ZWDwgJni.changeCLayerByIndex(layerIndex);
      if(!ZWDwgJni.isPickFistEmpty()) {
         fragment.mainToolsbar.enqueueBar(0, null);
      }

   }

   /**
    * Sends one analytics event of type 2 under "layer", with the action string stored as "data1".
    */
   public static void logLayerEvent(String action) {
      HashMap<String, String> params = new HashMap<>();
      params.put("data1", action);
      ElreVan_Api_CollectInfo2.logEvent(2, "layer", params);
   }

   /**
    * Sizes the container only once the screen height is known; before that the layout params are
    * left untouched.
    */
   @Override
   public final void setContainer(RelativeLayout container) {
      this.container = container;
      if(ElreVan_Api_Utility.sScreenHeight > 0) {
         ViewGroup parent = (ViewGroup)container.getParent();
         int maxHeight;
         if(ElreVan_Api_Utility.isLandscape(this.getActivity())) {
            maxHeight = ElreVan_Api_Utility.dip2px(188.0F);
         } else {
            maxHeight = ElreVan_Api_Utility.dip2px(340.0F);
         }

         // The content height is capped at 188 dp in landscape and 340 dp in portrait; for example
         // 3 layers need 3*57+80 = 251 dp, which is kept in portrait but cut to 188 dp in
         // landscape.
         int height = Math.min(this.computeListHeight(), maxHeight);
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)container.getLayoutParams();
         layoutParams.height = height;
         // The bottom margin is minus the height, so the container is offset by exactly its own
         // height.
         layoutParams.setMargins(0, 0, 0, -height);
         container.setLayoutParams(layoutParams);
      }

   }

   /**
    * Builds one 60 x 55 dp swipe-menu button from a background and an icon resource; it needs an
    * attached activity for the resources.
    */
   public final SwipeMenuItem createMenuItem(int backgroundRes, int iconRes) {
      Context context = this.getActivity();
      SwipeMenuItem item = new SwipeMenuItem();
      item.background = context.getResources().getDrawable(backgroundRes);
      item.width = ElreVan_Api_Utility.dip2px(60.0F);
      item.height = ElreVan_Api_Utility.dip2px(55.0F);
      item.icon = context.getResources().getDrawable(iconRes);
      return item;
   }

   /**
    * Reloads native layer data in a fixed order: the list is filled first, so the current index
    * and the count read after it refer to the same list.
    */
   public final void refreshLayers(boolean fastView) {
      this.fastView = fastView;
      ZWDwgJni.fillLayerList();
      this.currentLayerIndex = ZWDwgJni.getCLayerIndex();
      this.layerCount = ZWDwgJni.getLayerNum();
      View addLayerButton = this.addLayerButton;
      if(addLayerButton != null) {
         int visibility;
         // 0 is VISIBLE and 8 is GONE: the add row shows only when native code allows editing the
         // list and fast view is off.
         if(ZWDwgJni.canEditLayerList() && !this.fastView) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         ((ViewGroup)addLayerButton.getParent()).setVisibility(visibility);
      }

      // The adapter, the add button and the sheet behavior can still be null if this runs before
      // onCreateView, hence the null checks.
      MultiTypeAdapter adapter = this.adapter;
      if(adapter != null) {
         adapter.notifyDataSetChanged();
      }

      BottomSheetBehavior behavior = this.bottomSheetBehavior;
      if(behavior != null) {
         behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }

   }

   public final int computeListHeight() {
      // 57 dp per row plus 80 dp for the rest of the sheet, converted to pixels; with no layers it
      // is 80 dp.
      return ElreVan_Api_Utility.dip2px(this.layerCount * 57 + 80);
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request 1052 carries the chosen colour; if it is cancelled, ZWDwgJni.done() is called
      // instead of applying it.
      if(requestCode == 1052) {
         // With RESULT_OK, data and its extras are read without a null check.
         if(resultCode == Activity.RESULT_OK) {
            int color = data.getExtras().getInt("Color");
            int pickedColor = data.getExtras().getInt("PickedColor");
            ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(this.getActivity(), "LayerTools_ChangeColor_Done", new AttributeEditorHolder(pickedColor, color));
         } else {
            ZWDwgJni.done();
         }
      } else if(requestCode == 1053) {
         if(resultCode == Activity.RESULT_OK) {
            int layerIndex = data.getExtras().getInt("LayerIndex");
            String layerName = data.getExtras().getString("InputFieldData");
            // A negative index means a new layer is created
            String feature = "LayerTools_RenameLayer_Done";
            if(layerIndex < 0) {
               feature = "LayerTools_CreateLayer_Done";
            }

            // The same runnable serves rename and create, and only the feature name checked before
            // it runs changes with the sign of the index.
            ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(this.getActivity(), feature, new ViewerActionRunnable(layerName, layerIndex, 1, 0));
         }
      } else if(requestCode == 1054) {
         if(resultCode == Activity.RESULT_OK) {
            int layerIndex = data.getExtras().getInt("LayerIndex");
            ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(this.getActivity(), "LayerTools_SwitchCLayer_Done", new ToolbarActionRunnable(layerIndex, 9));
         }
      } else if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
         Bundle extras = data.getExtras();
         int layerIndex = extras.getInt("LayerIndex");
         String defValue = data.getExtras().getString("DefValue");
         Bundle args = new Bundle();
         args.putInt("LayerIndex", layerIndex);
         ElreVan_Api_DialogUtility.showInputLayerNameDialog(this.getActivity(), defValue, args);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      super.onCreateView(inflater, parent, savedInstanceState);
      this.dwfFile = ZWDwgJni.isDwfFile();
      View view = inflater.inflate(R.layout.layerlistlayout, parent, false);
      this.setupBottomSheet(view);
      this.layerList = (SwipeMenuListView)view.findViewById(R.id.LayerList);
      Activity activity = this.getActivity();
      View title = view.findViewById(R.id.layerToolsTitle);
      // Id 99 marks a badge that is already attached
      if((BadgeView)title.findViewById(99) == null && (!(title.getParent() instanceof ViewGroup) || (BadgeView)((ViewGroup)title.getParent()).findViewById(99) == null)) {
         BadgeView badge = new BadgeView(activity, title);
         badge.setBadgePosition(6);
         badge.setFeatureName("LayerTools");
         badge.setId(99);
         badge.setTextSize(10.0F);
      }

      this.addLayerButton = view.findViewById(R.id.AddLayer);
      BadgeView.addBadge(this.getActivity(), this.addLayerButton, "LayerTools_CreateLayer");
      int visibility;
      if(ZWDwgJni.canEditLayerList() && !this.fastView) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      ((ViewGroup)this.addLayerButton.getParent()).setVisibility(visibility);
      // The code passed to LayerToolbarClickListener tells the add (0), ok (1) and close (2)
      // buttons apart.
      this.addLayerButton.setOnClickListener(new LayerToolbarClickListener(this, 0));
      this.fastView = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).getBoolean(this.getResources().getString(R.string.ZWFastViewKey), true);
      this.adapter = new MultiTypeAdapter(this);
      this.layerList.setAdapter(this.adapter);
      // 1 is ListView.CHOICE_MODE_SINGLE, so at most one row is checked at a time.
      this.layerList.setChoiceMode(1);
      // Three separate LayerSwipeListener instances serve as menu creator, menu-item listener and
      // swipe listener, each holding this fragment.
      this.layerList.setMenuCreator(new LayerSwipeListener(this));
      this.layerList.setOnItemClickListener(new MenuItemClickListener(2, this));
      this.layerList.setOnMenuItemClickListener(new LayerSwipeListener(this));
      view.findViewById(R.id.okBtn).setOnClickListener(new LayerToolbarClickListener(this, 1));
      view.findViewById(R.id.closeBtn).setOnClickListener(new LayerToolbarClickListener(this, 2));
      this.layerList.setOnSwipeListener(new LayerSwipeListener(this));
      return view;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public final void onResume() {
      super.onResume();
   }

}
