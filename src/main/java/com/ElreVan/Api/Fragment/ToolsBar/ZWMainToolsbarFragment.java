/*
 * Runs the bottom tool strip of ZWDwgViewerActivity, where each button maps to a numbered bar: 1
 * to 7 and 9 to 10 are tool fragments, 8 is a zoom-to-extents action, 21 and 22 are the unit view
 * and unit editor bars, 0 is the main strip itself and 20 is the resting value of currentBarIndex.
 * Taps are routed by onClick through BadgeView.handleClick, and onBarSelected appends bar indices
 * to barQueue with enqueueBar. processQueue then takes entries one at a time, hiding a showing
 * unit bar with prepareUnitBar before handing the entry to a PendingBarTask. getToolsbar creates
 * sub-toolbar fragments lazily and attaches each to its container once. layoutBar and
 * layoutViewBars move bars on and off screen by rewriting RelativeLayout margins, with a negative
 * margin equal to a bar's size parking it out of view.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.base.UiTaskRunnable;
import app.base.ViewerActionRunnable;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.readystatesoftware.viewbadger.BadgeView;

import app.toolbar.Action;
import app.toolbar.MultiTargetCallback;
import app.toolbar.PendingBarTask;
import app.toolbar.ShowBarTask;
import app.toolbar.ToolsbarCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as the click listener for the eight strip buttons wired in onCreateView and owns the
 * sub-toolbar fragments held in the typed fields below.
 */
public final class ZWMainToolsbarFragment extends Fragment implements View.OnClickListener {
   /**
    * Used by attachToolsbar to find the main strip container when onCreateView has not stored it
    * yet.
    */
   public static final int CONTAINER_ID = R.id.MainToolsbarContainer;
   /**
    * Fragment of the selected bar. setSelectedBar fills it from getToolsbar and sets it to null
    * for bar 0. layoutViewBars reads its container, so it must be non-null there.
    */
   public ZWToolsbarFragment currentToolsbar;
   /**
    * Starts at 20. processQueue treats values above 20 (21 unit view, 22 unit editor) as a unit
    * bar on screen, which prepareUnitBar must hide before another bar is shown.
    */
   public int currentBarIndex;
   /**
    * Its container is the layout that prepareUnitBar hides when currentBarIndex is 22.
    */
   public ZWToolsbarFragment secondaryToolsbar;
   /**
    * Saved and restored with instance state. When it is true, the layer button is created
    * disabled.
    */
   public boolean inCommand;
   /** Set while the drawing search is open; the viewer clears it when search ends. */
   public boolean searchActive;
   /**
    * Chooses between the draw button and the annotation button, and updateBarVisibility pushes it
    * to the native side. It is forced true for DWF files.
    */
   public boolean fastViewMode;
   /**
    * FIFO of boxed bar indices: enqueueBar appends to the end and processQueue removes from the
    * head. Duplicates are kept and processed in turn.
    */
   public final ArrayList barQueue;
   /**
    * True while processQueue is working through entries. While it is set, enqueueBar only queues
    * and posts no new processing task.
    */
   public boolean busy;
   /**
    * When true, processQueue returns at once, leaving busy and the queue untouched and not running
    * the action.
    */
   public boolean suspended;
   /**
    * Height taken from the container's layout params at view creation. It becomes the unit view
    * bar's bottom margin when that bar is created while currentBarIndex is 21.
    */
   public int containerHeight;
   /**
    * The RelativeLayout given to onCreateView; getBarLayout returns it as the layout of bar 0.
    */
   public RelativeLayout container;
   /**
    * 0 for the main strip, otherwise the index of the open bar; saved in instance state.
    */
   public int selectedBarIndex;
   /**
    * Each sub-toolbar fragment is created at most once by getToolsbar. Because the instance is
    * retained, the references outlive configuration changes.
    */
   public ZWDrawToolsbarFragment drawToolsbar;
   public ZWMeasureToolsbarFragment measureToolsbar;
   public ZWLayerListToolsbarFragment layerListToolsbar;
   public ZWViewmodeToolsbarFragment viewModeToolsbar;
   public ZWModelToolsbarFragment modelToolsbar;
   public ZWExportToolsbarFragment exportToolsbar;
   public ZWMarkToolsBottombarFragment markToolsbar;
   public ZWSelectionToolsbarFragment selectionToolsbar;
   public ZWAnnotationToolsbarFragment annotationToolsbar;
   public ZWUnitToolsbarFragment unitViewToolsbar;
   public ZWAbstractUnitEditorToolsbarFragment unitEditorToolsbar;
   /**
    * Maximum portrait sheet height in dip for bars 3, 4 and 5. It is 340 by default, and
    * updateSheetHeight changes it on fold devices.
    */
   public int sheetHeightDip;

   public ZWMainToolsbarFragment() {
      super();
      this.sheetHeightDip = 340;
      this.selectedBarIndex = 0;
      // With 20 as the start value, processQueue does not treat any unit bar as showing.
      this.currentBarIndex = 20;
      this.inCommand = false;
      this.fastViewMode = true;
      this.barQueue = new ArrayList();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Retaining the instance keeps barQueue, the flags and the sub-toolbar references across
      // configuration changes. The bundle values below only apply when the fragment is re-created
      // from saved state.
      this.setRetainInstance(true);
      // Missing keys fall back to the values already in the fields.
      if (bundle != null) {
         this.selectedBarIndex = bundle.getInt("SelectedBarIndex", this.selectedBarIndex);
         this.inCommand = bundle.getBoolean("InCommand", this.inCommand);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      // Without a parent, no view is created. The parent must be a RelativeLayout or the cast
      // fails.
      if (group == null) {
         return null;
      } else {
         this.container = (RelativeLayout)group;
         // Captured here so that getToolsbar can later place the unit view bar above the strip.
         this.containerHeight = this.container.getLayoutParams().height;
         // Inflated with attachToRoot false, so the returned view is not yet inside container.
         // That is why updateBarVisibility is given the view itself below.
         View view = inflater.inflate(R.layout.maintoolslayout, group, false);
         View button = view.findViewById(R.id.DrawBtn);
         button.setOnClickListener(this);
         button = view.findViewById(R.id.MeasureBtn);
         button.setOnClickListener(this);
         button = view.findViewById(R.id.LayerBtn);
         button.setOnClickListener(this);
         view.findViewById(R.id.ViewModeBtn).setOnClickListener(this);
         button = view.findViewById(R.id.ModelBtn);
         button.setOnClickListener(this);
         button = view.findViewById(R.id.ExportBtn);
         button.setOnClickListener(this);
         button = view.findViewById(R.id.AnnotationBtn);
         button.setOnClickListener(this);
         view.findViewById(R.id.ZoomExtentsBtn).setOnClickListener(this);
         // While a command runs, the layer button starts disabled. onBarSelected handles a layer
         // tap during a command separately.
         if (this.inCommand) {
            button = view.findViewById(R.id.LayerBtn);
            button.setEnabled(false);
         }

         // For DWF files the draw, model, export and annotation buttons are disabled.
         if (ZWDwgJni.isDwfFile()) {
            button = view.findViewById(R.id.DrawBtn);
            button.setEnabled(false);
            button = view.findViewById(R.id.ModelBtn);
            button.setEnabled(false);
            button = view.findViewById(R.id.ExportBtn);
            button.setEnabled(false);
            button = view.findViewById(R.id.AnnotationBtn);
            button.setEnabled(false);
         }

         int badgeId = R.id.AnnotationBtn;
         // Attaches a badge to four buttons, each under its own key.
         BadgeView.addBadgeById(badgeId, this.getActivity(), view, "MarkTools");
         badgeId = R.id.MeasureBtn;
         BadgeView.addBadgeById(badgeId, this.getActivity(), view, "MeasureTools");
         badgeId = R.id.LayerBtn;
         BadgeView.addBadgeById(badgeId, this.getActivity(), view, "LayerTools");
         badgeId = R.id.ExportBtn;
         BadgeView.addBadgeById(badgeId, this.getActivity(), view, "ExportTools");
         Context context = this.getActivity();
         // The preference, defaulting to true, picks fast view mode; a DWF file forces it on
         // regardless.
         this.fastViewMode =  PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(this.getResources().getString(R.string.ZWFastViewKey), true)
            || ZWDwgJni.isDwfFile();
         // Passing the fresh view matters here. Otherwise updateBarVisibility would search
         // container, which may not hold the buttons yet, and return early.
         this.updateBarVisibility(view);
         // updateBarVisibility may already have queued 20 and 0 for an open unit bar or tool bar.
         // For example, after a restore with selectedBarIndex 3 the queue holds one entry, so the
         // direct showBar is skipped. Only a clean start clears suspended and shows bar 0
         // directly.
         if (this.barQueue.size() == 0) {
            this.suspended = false;
            this.showBar(0, (Action)null);
         }

         this.updateSheetHeight();
         return view;
      }
   }

   /**
    * Only fold devices change the value: 340 dip when isFolder is true, 320 otherwise. Other
    * devices keep the current value, which is 340 from the constructor. It returns early without
    * an activity because isFolder needs one.
    */
   public void updateSheetHeight() {
      if (this.getActivity() == null) {
         return;
      }
      if (ElreVan_Api_Utility.isFold()) {
         if (ElreVan_Api_Utility.isFolder(this.getActivity())) {
            this.sheetHeightDip = 340;
         } else {
            this.sheetHeightDip = 320;
         }
      }
   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      // These keys pair with the ones read in onCreate.
      bundle.putInt("SelectedBarIndex", this.selectedBarIndex);
      bundle.putBoolean("InCommand", this.inCommand);
   }

   /**
    * Bar 0 is this fragment's own container; any other index goes through getToolsbar, which
    * creates and attaches the fragment on first use. It returns null for indices without a bar,
    * such as 8 or 20, or when there is no activity, and callers stop on null.
    */
   public RelativeLayout getBarLayout(int index) {
      RelativeLayout layout;
      if (index == 0) {
         layout = this.container;
      } else {
         ZWToolsbarFragment toolsbar = this.getToolsbar(index);
         if (toolsbar == null) {
            return null;
         }

         layout = toolsbar.container;
      }

      return layout;
   }

   /**
    * True only for indices 1 through 9, so the selection bar (10) and the unit bars (21, 22) do
    * not count.
    */
   public boolean isBarActive() {
      boolean active;
      if (this.selectedBarIndex > 0 && this.selectedBarIndex < 10) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   public void updateBarVisibility(View view) {
      // With a null argument it searches container. If the draw button is absent because the strip
      // is not inflated, it does nothing.
      if (view == null)
         view = this.container;

      if (view.findViewById(R.id.DrawBtn) == null) {
         return;
      }
      // The draw and annotation buttons are exclusive: fast view mode shows annotation,
      // otherwise it shows draw.
      view.findViewById(R.id.DrawBtn).setVisibility(this.fastViewMode ? View.GONE : View.VISIBLE);
      view.findViewById(R.id.AnnotationBtn).setVisibility(this.fastViewMode ? View.VISIBLE : View.GONE);
      // The mode is pushed to ZWDwgJni on every call. The layer and measure bars refresh only if
      // they have already been created.
      ZWDwgJni.setFastViewMode(this.fastViewMode);
      if (this.layerListToolsbar != null) {
         this.layerListToolsbar.refreshLayers(this.fastViewMode);
      }

      if (this.measureToolsbar != null) {
         this.measureToolsbar.refreshButtons(this.fastViewMode);
      }

      // Then it closes open bars: 20 hides a showing unit bar and 0 returns to the main strip. For
      // example, currentBarIndex 21 with selectedBarIndex 2 queues 20 and then 0.
      if (this.currentBarIndex != 20) {
         this.enqueueBar(20, null);
      }

      if (this.selectedBarIndex != 0) {
         this.enqueueBar(0, null);
      }

   }

   /**
    * Logs an event with code 1 for named bars and places sheet bars 3, 4 and 5 off screen first.
    * It then posts a ShowBarTask carrying the layout and action. Without a layout it returns
    * before logging, and the action is dropped.
    */
   public void showBar(int index, Action action) {
      RelativeLayout layout = this.getBarLayout(index);
      if (layout == null) {
         return;
      }

      String eventName;
      switch (index) {
         case 1:
            eventName = "draw";
            break;
         case 2:
            eventName = "measure";
            break;
         case 3:
            eventName = "layer";
            break;
         case 4:
            eventName = "view";
            break;
         case 5:
            eventName = "layout";
            break;
         case 6:
            eventName = "export";
            break;
         case 7:
            eventName = "annotation";
            break;
         case 8:
         case 9:
         // Bars 8 and 9 log nothing here. Bar 8 has no layout, so showBar has already returned for
         // it.
         default:
            eventName = null;
            break;
         case 10:
            eventName = "edittool";
      }

      if (eventName != null) {
         ElreVan_Api_CollectInfo2.logEvent(1, eventName, null);
      }

      // The layer list is refreshed before layoutBar because in portrait the sheet height comes
      // from computeListHeight. layerListToolsbar is non-null here since getBarLayout(3) just
      // created it.
      if (index == 3) {
         this.layerListToolsbar.refreshLayers(this.fastViewMode);
         this.layoutBar(layout, index, true);
      } else if (index == 4) {
         this.layoutBar(layout, index, true);
      } else if (index == 5) {
         // getBarLayout(5) created modelToolsbar, so only the behavior can be null.
         BottomSheetBehavior behavior = this.modelToolsbar.bottomSheetBehavior;
         if (behavior != null) {
            // The layout sheet always opens fully expanded.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
         }

         this.layoutBar(layout, index, true);
      }

      // Posted through ZWDwgViewerActivity.sTaskQueue. postShowBar below builds the same task with
      // a different constructor.
      ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ShowBarTask(index, layout, action));
   }

   /**
    * Uses the same lookup as showBar but does no event logging and no hidden pre-layout. A null
    * layout drops the request and its action.
    */
   public void postShowBar(int index, final Action action) {
      final RelativeLayout layout = this.getBarLayout(index);
      if (layout == null) {
         return;
      }

      ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ShowBarTask(layout, index, action));
   }

   /**
    * Last step of showing a bar: it sets the activity's four floating views for the new bar, lays
    * the bar out visible, then runs the action. A null view ends it early, so the action does not
    * run.
    */
   public static void finishShowBar(ZWMainToolsbarFragment fragment, int index, View view, Action action) {
      if (view == null) {
         return;
      }

      ZWDwgViewerActivity activity = (ZWDwgViewerActivity)fragment.getActivity();
      // Without an activity, the floating views are left alone but the bar is still laid out.
      if (activity != null) {
         // The floating views only show together with the main bar
         boolean mainBar = index == 0;
         // In full screen, the main bar keeps the floating views laid out but invisible. Any other
         // bar removes them.
         if (!ElreVan_Api_Utility.isLandscape(activity) || ElreVan_Api_Utility.isPadOrFoldOpen(activity)) {
            ZWDwgView dwgView = activity.dwgView;
            if (dwgView != null && dwgView.fullScreen) {
               activity.floatingToolsView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               activity.floatingSideView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               activity.floatingLeftView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               activity.floatingRightView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               // On an open fold or pad in multi-window mode, the side view is not removed for
               // other bars and takes the main bar's state instead.
               if (!mainBar && (ElreVan_Api_Utility.isFoldOpen(activity) || ElreVan_Api_Utility.isPad())
                     && ElreVan_Api_Utility.isWindowModeMutilWindow(activity)) {
                  activity.floatingSideView.setVisibility(View.INVISIBLE);
               }
            } else {
               activity.floatingToolsView.setVisibility(mainBar ? View.VISIBLE : View.GONE);
               activity.floatingSideView.setVisibility(mainBar ? View.VISIBLE : View.GONE);
               activity.floatingLeftView.setVisibility(mainBar ? View.VISIBLE : View.GONE);
               activity.floatingRightView.setVisibility(mainBar ? View.VISIBLE : View.GONE);
               // Same multi-window exception outside full screen: the side view stays visible.
               if (!mainBar && (ElreVan_Api_Utility.isFoldOpen(activity) || ElreVan_Api_Utility.isPad())
                     && ElreVan_Api_Utility.isWindowModeMutilWindow(activity)) {
                  activity.floatingSideView.setVisibility(View.VISIBLE);
               }
            }
         }

         // This block runs in landscape when isOnlyPadOrFoldOpen holds. Because it comes later, it
         // overrides the first block for those devices. Outside full screen it shows all four
         // views whatever bar is shown.
         if (ElreVan_Api_Utility.isLandscape(activity) && ElreVan_Api_Utility.isOnlyPadOrFoldOpen(activity)) {
            ZWDwgView dwgView = activity.dwgView;
            if (dwgView != null && dwgView.fullScreen) {
               activity.floatingToolsView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               activity.floatingSideView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               activity.floatingLeftView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               activity.floatingRightView.setVisibility(mainBar ? View.INVISIBLE : View.GONE);
               // Here only a pad, not an open fold, keeps the side view in multi-window mode.
               if (!mainBar && ElreVan_Api_Utility.isPad() && ElreVan_Api_Utility.isWindowModeMutilWindow(activity)) {
                  activity.floatingSideView.setVisibility(View.INVISIBLE);
               }
            } else {
               activity.floatingLeftView.setVisibility(View.VISIBLE);
               activity.floatingRightView.setVisibility(View.VISIBLE);
               activity.floatingToolsView.setVisibility(View.VISIBLE);
               activity.floatingSideView.setVisibility(View.VISIBLE);
            }
         }
      }

      // The view must be a RelativeLayout. Laying it out with hidden false gives its visible
      // margins before the action runs.
      fragment.layoutBar((RelativeLayout)view, index, false);
      if (action != null) {
         action.run();
      }
   }

   /**
    * Positions a bar through its RelativeLayout params. Hidden parks it off screen with a negative
    * bottom margin of its height; visible gives its normal margin. Bars 3 and 5 are sized to their
    * content, 4 is a fixed sheet, 6 is sized by row count, and every other index reuses its
    * existing params.
    */
   public void layoutBar(RelativeLayout layout, int index, boolean hidden) {
      if (layout == null) {
         return;
      }
      // An activity is needed for the orientation and fold queries.
      if (this.getActivity() == null) {
         return;
      }
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
      boolean landscape = ElreVan_Api_Utility.isLandscape(this.getActivity());
      int bottomMargin;
      // The visible main strip sits 67 dip above the bottom; every other bar starts from a 0
      // margin.
      if (index == 0) {
         bottomMargin = ElreVan_Api_Utility.dip2px(67.0F);
      } else {
         bottomMargin = 0;
      }

      if (index != 3 && index != 5) {
         int height;
         int margin;
         if (index != 4) {
            if (index != 6) {
               if (hidden) {
                  // A hidden generic bar moves down by its own current height.
                  bottomMargin = -layoutParams.height;
               }

               // The unit view bar stacks on the selected bar: visible, it sits at that bar's
               // height; hidden, it drops by both heights. For example, its own 58 dip and a
               // selected 44 dip give -102 dip hidden and 44 dip visible.
               if (index == 21) {
                  View selectedLayout = this.getBarLayout(this.selectedBarIndex);
                  if (selectedLayout != null) {
                     RelativeLayout.LayoutParams selectedParams = (RelativeLayout.LayoutParams)selectedLayout.getLayoutParams();
                     if (hidden) {
                        bottomMargin -= selectedParams.height;
                     } else {
                        bottomMargin = selectedParams.height;
                     }
                  }
               }

               // Main strip width: a fold device where isFolder is false gets a centered 540 dip
               // strip in landscape or 475 dip in portrait. A non-fold device in landscape gets a
               // centered 410 dip strip. Other cases keep their width. Rule 14 is
               // CENTER_HORIZONTAL.
               if (index == 0) {
                  if (!landscape || ElreVan_Api_Utility.isFold()) {
                     if (ElreVan_Api_Utility.isFold() && !ElreVan_Api_Utility.isFolder(this.getActivity())) {
                        if (landscape) {
                           layoutParams.width = ElreVan_Api_Utility.dip2px(540.0F);
                        } else {
                           layoutParams.width = ElreVan_Api_Utility.dip2px(475.0F);
                        }

                        layoutParams.addRule(14);
                     }
                  } else {
                     layoutParams.width = ElreVan_Api_Utility.dip2px(410.0F);
                     layoutParams.addRule(14);
                  }
               }

               // clearAnimation cancels any running view animation, so the new margins take effect
               // directly.
               layout.clearAnimation();
               layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0, bottomMargin);
               layout.setLayoutParams(layoutParams);
            } else {
               // The export bar height is 48 dip per row plus 44 dip, so 2 rows give 140 dip and
               // the 5 rows used when isCPVersion is true give 284 dip. -1 is MATCH_PARENT and
               // rule 12 is ALIGN_PARENT_BOTTOM.
               int rowCount;
               if (ZWDwgJni.isCPVersion()) {
                  rowCount = 5;
               } else {
                  rowCount = 2;
               }

               height = ElreVan_Api_Utility.dip2px(rowCount * 48 + 44);
               RelativeLayout.LayoutParams exportParams = new RelativeLayout.LayoutParams(-1, height);
               exportParams.addRule(12);
               if (hidden) {
                  margin = -height;
               } else {
                  margin = bottomMargin;
               }

               exportParams.setMargins(0, 0, 0, margin);
               layout.clearAnimation();
               layout.setLayoutParams(exportParams);
            }
         } else {
            RelativeLayout.LayoutParams viewModeParams;
            // In landscape the view-mode bar is a 188 dip band under a 44 dip top margin, hidden
            // by a -188 dip bottom margin. In portrait it takes the full sheetHeightDip.
            if (landscape) {
               viewModeParams = new RelativeLayout.LayoutParams(-1, ElreVan_Api_Utility.dip2px(188.0F));
               viewModeParams.addRule(12);
               int topMargin = ElreVan_Api_Utility.dip2px(44.0F);
               if (hidden) {
                  margin = -ElreVan_Api_Utility.dip2px(188.0F);
               } else {
                  margin = 0;
               }

               viewModeParams.setMargins(0, topMargin, 0, margin);
            } else {
               height = ElreVan_Api_Utility.dip2px((float)this.sheetHeightDip);
               viewModeParams = new RelativeLayout.LayoutParams(-1, height);
               viewModeParams.addRule(12);
               if (hidden) {
                  margin = -height;
               } else {
                  // bottomMargin is 0 for this index, so the visible sheet sits on the bottom
                  // edge.
                  margin = bottomMargin;
               }

               viewModeParams.setMargins(0, 0, 0, margin);
            }

            layout.clearAnimation();
            layout.setLayoutParams(viewModeParams);
         }
      } else {
         int margin;
         RelativeLayout.LayoutParams sheetParams;
         // The layer and layout sheets share the 188 dip landscape band used by the view-mode bar.
         if (landscape) {
            sheetParams = new RelativeLayout.LayoutParams(-1, ElreVan_Api_Utility.dip2px(188.0F));
            sheetParams.addRule(12);
            int topMargin = ElreVan_Api_Utility.dip2px(44.0F);
            if (hidden) {
               margin = -ElreVan_Api_Utility.dip2px(188.0F);
            } else {
               margin = 0;
            }

            sheetParams.setMargins(0, topMargin, 0, margin);
         } else {
            // In portrait the sheet fits its content up to sheetHeightDip. For example, 3 layout
            // names give 3*57+80 = 251 dip, under a 340 dip cap, while 6 names give 422 dip and
            // are capped at 340.
            int maxHeight = ElreVan_Api_Utility.dip2px((float)this.sheetHeightDip);
            int contentHeight;
            if (index == 3) {
               // Both toolbars must exist here; getBarLayout creates them for indices 3 and 5.
               contentHeight = this.layerListToolsbar.computeListHeight();
            } else {
               contentHeight = ElreVan_Api_Utility.dip2px((float)(this.modelToolsbar.layoutNames.size() * 57 + 80));
            }

            int height = Math.min(contentHeight, maxHeight);
            sheetParams = new RelativeLayout.LayoutParams(-1, height);
            sheetParams.addRule(12);
            if (hidden) {
               margin = -height;
            } else {
               margin = bottomMargin;
            }

            sheetParams.setMargins(0, 0, 0, margin);
         }

         layout.clearAnimation();
         layout.setLayoutParams(sheetParams);
      }

   }

   /**
    * Places the unit view bar next to the current bar and resets the current bar's margins to 0;
    * unitViewToolsbar and currentToolsbar must both be set. In landscape the unit panel is 296 by
    * 103 dip at the bottom left, hidden by a negative left margin of its width and shown 16 dip
    * in. In portrait it is a full-width 58 dip strip.
    */
   public void layoutViewBars(boolean hidden) {
      View unitLayout = this.unitViewToolsbar.container;
      View currentLayout = this.currentToolsbar.container;
      RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams)currentLayout.getLayoutParams();
      RelativeLayout.LayoutParams unitParams;
      if (ElreVan_Api_Utility.isLandscape()) {
         // The mark bar (9) is resized to match: 103 dip in landscape and 44 dip in portrait.
         if (this.selectedBarIndex == 9) {
            currentParams.height = ElreVan_Api_Utility.dip2px(103.0F);
         }

         int width = ElreVan_Api_Utility.dip2px(296.0F);
         unitParams = new RelativeLayout.LayoutParams(width, ElreVan_Api_Utility.dip2px(103.0F));
         unitParams.addRule(9);
         unitParams.addRule(12);
         int leftMargin;
         if (hidden) {
            leftMargin = -width;
         } else {
            leftMargin = ElreVan_Api_Utility.dip2px(16.0F);
         }

         unitParams.setMargins(leftMargin, 0, 0, 0);
         currentParams.setMargins(0, 0, 0, 0);
      } else {
         if (this.selectedBarIndex == 9) {
            currentParams.height = ElreVan_Api_Utility.dip2px(44.0F);
         }

         unitParams = new RelativeLayout.LayoutParams(-1, ElreVan_Api_Utility.dip2px(58.0F));
         unitParams.addRule(12);
         int bottomMargin;
         if (hidden) {
            bottomMargin = -ElreVan_Api_Utility.dip2px(58.0F);
         } else {
            // When visible, it overlaps the top of the current bar by 8 dip; with the mark bar at
            // 44 dip the bottom margin is 36 dip.
            bottomMargin = currentParams.height - ElreVan_Api_Utility.dip2px(8.0F);
         }

         unitParams.setMargins(0, 0, 0, bottomMargin);
         currentParams.setMargins(0, 0, 0, 0);
      }

      unitLayout.clearAnimation();
      unitLayout.setLayoutParams(unitParams);
      currentLayout.clearAnimation();
      currentLayout.setLayoutParams(currentParams);
   }

   /**
    * Hides whichever unit bar currentBarIndex names, then runs a ToolsbarCallback that wraps the
    * action. For other values nothing runs.
    */
   public void prepareUnitBar(Action action) {
      int barIndex = this.currentBarIndex;
      if (barIndex == 21) {
         ToolsbarCallback callback = new ToolsbarCallback(0, action, this);
         // Called for its side effect: it makes sure unitViewToolsbar exists before layoutViewBars
         // reads it.
         this.getToolsbar(21);
         this.layoutViewBars(true);
         callback.run();
      } else if (barIndex == 22) {
         final RelativeLayout layout = this.secondaryToolsbar.container;
         ToolsbarCallback callback = new ToolsbarCallback(1, action, this);
         // With no layout, neither the callback nor the action it wraps is run.
         if (layout != null) {
            // Index 22 takes the generic branch of layoutBar, so hiding moves the editor down by
            // its own height.
            this.layoutBar(layout, barIndex, true);
            callback.run();
         }
      }

   }

   /**
    * Makes sure the unit editor exists, sets the active input and copies the values. It then
    * queues bar 22 and tells the prompt view whether a unit is being edited.
    */
   public void updateUnitValues(double[] values, int[] valueTypes, int editingIndex) {
      getToolsbar(22);
      ZWAbstractUnitEditorToolsbarFragment editor = this.unitEditorToolsbar;
      editor.activeInputIndex = editingIndex;
      editor.updateVisibility();
      // Values are copied only with a valid editing index and arrays of equal length. For example,
      // two values, two types and index 1 copy both values, while index -1 leaves the fields as
      // they were. valueTypes is checked only for its length.
      if (editingIndex >= 0 && values.length == valueTypes.length && editingIndex < values.length) {
         for (int i = 0; i < values.length; ++i) {
            editor.setValue(values[i], i);
         }
      }

      this.enqueueBar(22, null);
      ZWDwgViewerActivity activity = (ZWDwgViewerActivity)this.getActivity();
      // The host must be a ZWDwgViewerActivity or the cast fails.
      activity.dwgPromtView.setEditingUnit(editingIndex >= 0);
   }

   /**
    * Appends the index and, when no pass is running, posts a UiTaskRunnable with code 5 and the
    * callback. Two calls while idle, as in updateBarVisibility, post two tasks.
    */
   public void enqueueBar(int index, MultiTargetCallback callback) {
      this.barQueue.add(index);
      if (!this.busy) {
         ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new UiTaskRunnable(5, callback, 0));
      }

   }

   /**
    * Takes one entry per call. Entries that need no work recurse at once with the same action, so
    * the action still runs when the queue drains. Other entries go to a PendingBarTask, with
    * prepareUnitBar running first when a unit bar must be hidden.
    */
   public void processQueue(Action action) {
      if (this.suspended) {
         return;
      }

      // An empty queue ends the pass; clearing busy lets the next enqueueBar post a fresh task.
      if (this.barQueue.isEmpty()) {
         this.busy = false;
         if (action != null) {
            action.run();
         }

      } else {
         this.busy = true;
         int index = (Integer)this.barQueue.get(0);
         this.barQueue.remove(0);
         PendingBarTask task;
         // Return to the main strip (mode 2): a showing unit bar is hidden first, an open bar is
         // closed, or the entry is skipped when bar 0 is already shown.
         if (index == 0) {
            task = new PendingBarTask(this, index, action, 2);
            if (this.currentBarIndex > 20) {
               this.prepareUnitBar(task);
            } else if (this.selectedBarIndex > 0) {
               task.run();
            } else {
               this.processQueue(action);
            }
         } else if (index < 20) {
            task = new PendingBarTask(this, index, action, 3);
            if (this.currentBarIndex > 20) {
               this.prepareUnitBar(task);
            } else {
               task.run();
            }
         } else if (index == 20) {
            if (this.currentBarIndex > 20) {
               this.prepareUnitBar(new ToolsbarCallback(2, action, this));
            } else {
               this.processQueue(action);
            }
         } else {
            task = new PendingBarTask(this, index, action, 0);
            if (this.currentBarIndex != 20 && this.currentBarIndex != index) {
               this.prepareUnitBar(task);
            } else {
               task.run();
            }
         }

      }
   }

   /**
    * Records the selected bar and tells the activity's toolsbarObserver whether a bar is shown. It
    * then refreshes the chosen bar's buttons; bar 0 clears currentToolsbar.
    */
   public static void setSelectedBar(ZWMainToolsbarFragment fragment, int index) {
      fragment.selectedBarIndex = index;
      ZWDwgViewerActivity activity = (ZWDwgViewerActivity)fragment.getActivity();
      if (fragment.selectedBarIndex == 0) {
         fragment.currentToolsbar = null;
         if (activity != null) {
            activity.toolsbarObserver.setToolsbarShown(false);
         }

      } else {
         if (activity != null) {
            activity.toolsbarObserver.setToolsbarShown(true);
         }

         // getToolsbar creates the fragment if needed, so the draw and measure fields used below
         // are set for indices 1 and 2.
         fragment.currentToolsbar = fragment.getToolsbar(index);
         int selected = fragment.selectedBarIndex;
         if (selected != 1) {
            if (selected != 2) {
               // For bar 9 it toggles annotationToolsbar's buttons: enabled only in view mode 0
               // and always disabled for DWF files. The loop is skipped when the button list is
               // null.
               if (selected == 9) {
                  ZWAnnotationToolsbarFragment annotation = fragment.annotationToolsbar;
                  if (annotation.buttons != null) {
                     boolean enabled;
                     if (ZWDwgJni.getCurrentViewMode() == 0) {
                        enabled = true;
                     } else {
                        enabled = false;
                     }

                     Iterator iterator = annotation.buttons.iterator();

                     while (iterator.hasNext()) {
                        View view = (View)iterator.next();
                        if (ZWDwgJni.isDwfFile()) {
                           view.setEnabled(false);
                        } else {
                           view.setEnabled(enabled);
                        }
                     }
                  }
               }
            } else {
               fragment.measureToolsbar.refreshButtons(fragment.fastViewMode);
            }
         } else {
            fragment.drawToolsbar.updateButtonsEnabled();
         }

         selected = fragment.selectedBarIndex;
         // Draw, measure and bar 9 show a toast when the viewer is ready for a command but not in
         // view mode 0. Gravity 81 is BOTTOM | CENTER_HORIZONTAL, raised by 102 dip.
         if ((selected == 1 || selected == 2 || selected == 9) && ZWDwgJni.readyForCommand()) {
            if (ZWDwgJni.getCurrentViewMode() != 0) {
               Toast toast = Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.Tools3dLimitPromt, Toast.LENGTH_SHORT);
               toast.setGravity(81, 0, ElreVan_Api_Utility.dip2px(102.0F));
               toast.show();
            }
         }

      }
   }

   /**
    * Returns the fragment for a bar index. On first call it creates the fragment and adds it with
    * commitAllowingStateLoss, which schedules the add without failing after state is saved.
    * attachToolsbar then links the fragment to its container. Indices without a bar, such as 8 or
    * 11 to 20, return null, and so does a missing activity.
    */
   public ZWToolsbarFragment getToolsbar(int index) {
      Activity activity = ZWDwgViewerActivity.sTaskQueue.getActivity();
      if (activity == null) {
         return null;
      }

      FragmentManager fragmentManager = activity.getFragmentManager();
      if (fragmentManager == null) {
         return null;
      }

      FragmentTransaction transaction;
      switch (index) {
         case 1:
            if (this.drawToolsbar == null) {
               this.drawToolsbar = new ZWDrawToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWDrawToolsbarFragment.toolbarContainerId, this.drawToolsbar, "DrawToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.drawToolsbar, ZWDrawToolsbarFragment.toolbarContainerId);
            return this.drawToolsbar;
         case 2:
            if (this.measureToolsbar == null) {
               this.measureToolsbar = new ZWMeasureToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWMeasureToolsbarFragment.measureContainerId, this.measureToolsbar, "MeasureToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.measureToolsbar, ZWMeasureToolsbarFragment.measureContainerId);
            return this.measureToolsbar;
         case 3:
            if (this.layerListToolsbar == null) {
               this.layerListToolsbar = new ZWLayerListToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(R.id.layerListContainer, this.layerListToolsbar, "LayerListToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.layerListToolsbar, R.id.layerListContainer);
            return this.layerListToolsbar;
         case 4:
            if (this.viewModeToolsbar == null) {
               this.viewModeToolsbar = new ZWViewmodeToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWViewmodeToolsbarFragment.viewModeToolbarContainerId, this.viewModeToolsbar, "ViewModeToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.viewModeToolsbar, ZWViewmodeToolsbarFragment.viewModeToolbarContainerId);
            // The view-mode bar re-reads its state on every lookup, not only on creation.
            this.viewModeToolsbar.refreshViewModeState();
            return this.viewModeToolsbar;
         case 5:
            if (this.modelToolsbar == null) {
               this.modelToolsbar = new ZWModelToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWModelToolsbarFragment.containerId, this.modelToolsbar, "ModelToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.modelToolsbar, ZWModelToolsbarFragment.containerId);
            return this.modelToolsbar;
         case 6:
            if (this.exportToolsbar == null) {
               this.exportToolsbar = new ZWExportToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWExportToolsbarFragment.toolbarContainerId, this.exportToolsbar, "ExportToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.exportToolsbar, ZWExportToolsbarFragment.toolbarContainerId);
            return this.exportToolsbar;
         case 7:
            if (this.annotationToolsbar == null) {
               this.annotationToolsbar = new ZWAnnotationToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWAnnotationToolsbarFragment.toolbarContainerId, this.annotationToolsbar, "AnnotationToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.annotationToolsbar, ZWAnnotationToolsbarFragment.toolbarContainerId);
            return this.annotationToolsbar;
         case 9:
            if (this.markToolsbar == null) {
               this.markToolsbar = new ZWMarkToolsBottombarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWMarkToolsBottombarFragment.containerId, this.markToolsbar, "MarkToolsBottombar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.markToolsbar, ZWMarkToolsBottombarFragment.containerId);
            return this.markToolsbar;
         case 10:
            if (this.selectionToolsbar == null) {
               this.selectionToolsbar = new ZWSelectionToolsbarFragment();
               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWSelectionToolsbarFragment.containerId, this.selectionToolsbar, "SelectionToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.selectionToolsbar, ZWSelectionToolsbarFragment.containerId);
            return this.selectionToolsbar;
         // Unit view bar. When the current bar is the measure bar, a unit subview is added inside
         // it once. The measure layout is reset to a 186 dip bottom band on every such call.
         case 21:
            ZWToolsbarFragment current = this.currentToolsbar;
            if (current != null) {
               ZWMeasureToolsbarFragment measure = this.measureToolsbar;
               if (current == measure) {
                  boolean unitViewAdded = true;
                  if (measure.unitFragment == null) {
                     // The single-value or two-value variant is chosen from
                     // ZWDwgJni.getValueCount() at creation; later calls reuse whichever variant
                     // was made.
                     if (ZWDwgJni.getValueCount() == 1) {
                        measure.unitFragment = new ZWUnitViewToolsbarFragment();
                     } else {
                        measure.unitFragment = new ZWUnitViewTwoToolsbarFragment();
                     }

                     measure.unitFragment.showUnitView = true;
                     FragmentManager measureManager = measure.getFragmentManager();
                     // Without the measure fragment's manager, the subview is not added and the
                     // measure bar keeps its size.
                     if (measureManager == null) {
                        unitViewAdded = false;
                     } else {
                        transaction = measureManager.beginTransaction();
                        transaction.add(ZWMeasureToolsbarFragment.unitContainerId, measure.unitFragment, "MeasureUnitViewToolsbar");
                        transaction.commitAllowingStateLoss();
                        measure.unitView.setVisibility(View.VISIBLE);
                        measure.scrollView.setScrollBarFadeDuration(1000);
                     }
                  }

                  // Enlarge the measure bar to make room for its unit view
                  if (unitViewAdded) {
                     Fragment host = measure;
                     View measureLayout = measure.container;
                     if (measureLayout != null && host.getActivity() != null) {
                        int measureHeight = ElreVan_Api_Utility.dip2px(186.0F);
                        RelativeLayout.LayoutParams measureParams = new RelativeLayout.LayoutParams(-1, measureHeight);
                        measureParams.addRule(12);
                        measureParams.setMargins(0, 0, 0, 0);
                        measureLayout.clearAnimation();
                        measureLayout.setLayoutParams(measureParams);
                     }
                  }
               }
            }

            if (this.unitViewToolsbar == null) {
               if (ZWDwgJni.getValueCount() == 1) {
                  this.unitViewToolsbar = new ZWUnitViewToolsbarFragment();
               } else {
                  this.unitViewToolsbar = new ZWUnitViewTwoToolsbarFragment();
               }

               transaction = fragmentManager.beginTransaction();
               int unitContainerId = ZWUnitToolsbarFragment.toolsbarContainerId;
               transaction.add(unitContainerId, this.unitViewToolsbar, "UnitViewToolsbar");
               transaction.commitAllowingStateLoss();
               // The new bar's container is sized to getToolsbarHeight. It is placed above the
               // main strip by containerHeight when currentBarIndex is already 21, or hidden below
               // by its own height otherwise.
               int barHeight = this.unitViewToolsbar.getToolsbarHeight();
               ViewGroup parent = (ViewGroup)this.container.getParent();
               View unitLayout = parent.findViewById(unitContainerId);
               RelativeLayout.LayoutParams unitParams = (RelativeLayout.LayoutParams)unitLayout.getLayoutParams();
               unitParams.height = barHeight;
               if (this.currentBarIndex == 21) {
                  unitParams.setMargins(0, 0, 0, this.containerHeight);
               } else {
                  unitParams.setMargins(0, 0, 0, -barHeight);
               }

               unitLayout.setLayoutParams(unitParams);
            }
            this.attachToolsbar(this.unitViewToolsbar, ZWUnitToolsbarFragment.toolsbarContainerId);
            return this.unitViewToolsbar;
         // Unit editor, using the same choice between the one-value and two-value variants.
         case 22:
            if (this.unitEditorToolsbar == null) {
               if (ZWDwgJni.getValueCount() == 1) {
                  this.unitEditorToolsbar = new ZWUnitEditorToolsbarFragment();
               } else {
                  this.unitEditorToolsbar = new ZWUnitEditorTwoToolsbarFragment();
               }

               transaction = fragmentManager.beginTransaction();
               transaction.add(ZWAbstractUnitEditorToolsbarFragment.toolbarContainerId, this.unitEditorToolsbar, "UnitEditorToolsbar");
               transaction.commitAllowingStateLoss();
            }

            this.attachToolsbar(this.unitEditorToolsbar, ZWAbstractUnitEditorToolsbarFragment.toolbarContainerId);
            return this.unitEditorToolsbar;
         default:
            return null;
      }
   }

   /**
    * Links a bar fragment to its container once; later calls do nothing. The container id is
    * searched from the root of the main strip, which is fetched from the activity if onCreateView
    * has not stored it.
    */
   public void attachToolsbar(ZWToolsbarFragment toolsbar, int containerId) {
      RelativeLayout layout;
      if (toolsbar.container == null) {
         if (this.container == null) {
            this.container = this.getActivity().findViewById(CONTAINER_ID);
         }

         layout = this.container.getRootView().findViewById(containerId);
         toolsbar.setContainer(layout);
      }

   }

   /**
    * Ignores taps until ZWDwgJni reports it is ready for a command. Known buttons map to bar
    * indices 1 to 8, and any other id passes on unchanged. The tap then goes to
    * BadgeView.handleClick with a ViewerActionRunnable carrying the view and index.
    */
   @Override
   public void onClick(View view) {
      if (!ZWDwgJni.readyForCommand()) {
         return;
      }

      if (view != null) {
         int barIndex = view.getId();
         if (barIndex == R.id.DrawBtn) {
            barIndex = 1;
         } else if (barIndex == R.id.MeasureBtn) {
            barIndex = 2;
         } else if (barIndex == R.id.LayerBtn) {
            barIndex = 3;
         } else if (barIndex == R.id.ViewModeBtn) {
            barIndex = 4;
         } else if (barIndex == R.id.ModelBtn) {
            barIndex = 5;
         } else if (barIndex == R.id.ExportBtn) {
            barIndex = 6;
         } else if (barIndex == R.id.AnnotationBtn) {
            barIndex = 7;
         } else if (barIndex == R.id.ZoomExtentsBtn) {
            barIndex = 8;
         }

         ViewerActionRunnable tappedRunnable = null;
         tappedRunnable = new ViewerActionRunnable(view, barIndex, 2, 0);
         BadgeView.handleClick(view, tappedRunnable);
      } else {
         this.onBarSelected((View)null, 0);
      }

   }

   /**
    * Logs the choice with code 0, leaves full screen for real bars, then runs a special action or
    * queues the bar. Choosing the bar that is already open, or passing no view, queues 0 and
    * closes it; for example, selectedBarIndex 2 and a measure tap queue 0.
    */
   public void onBarSelected(View view, int index) {
      String eventName;
      switch (index) {
         case 1:
            eventName = "draw";
            break;
         case 2:
            eventName = "measure";
            break;
         case 3:
            eventName = "layer";
            break;
         case 4:
            eventName = "view";
            break;
         case 5:
            eventName = "layout";
            break;
         case 6:
            eventName = "export";
            break;
         case 7:
            eventName = "annotation";
            break;
         case 8:
            eventName = "zoomextent";
            break;
         default:
            eventName = null;
      }

      if (eventName != null) {
         ElreVan_Api_CollectInfo2.logEvent(0, eventName, null);
      }

      // Bars 0 and 8 keep full screen.
      if (index != 0 && index != 8) {
         ((ZWDwgViewerActivity) this.getActivity()).setFullScreenMode(false);
      }

      if (view != null && index != this.selectedBarIndex) {
         // A layer tap during a command with a pick-first selection clears the selection and
         // cancels the command. It then posts a UiTaskRunnable with code 4 after 100 ms instead of
         // queueing the bar here.
         if (index == 3 && ZWDwgJni.isInCommand() && !ZWDwgJni.isPickFistEmpty()) {
            ZWDwgJni.clearPickFirst();
            ZWDwgJni.cancel();
            UiTaskRunnable task = new UiTaskRunnable(4, this);
            this.getView().postDelayed(task, 100L);
         } else if (index == 8) {
            ZWDwgViewerActivity.zoomToExtents();
         } else {
            this.enqueueBar(index, null);
         }
      } else {
         this.enqueueBar(0, null);
      }
   }
}
