/*
 * Hosts the export settings screen. onCreate builds a PlotOptions from the saved bundle, fills
 * image defaults and choice lists, and on first creation places ZWExportViewFragment in
 * FragmentContainer. Choices made in a child activity started with request code 1 return through
 * onActivityResult, are written into the options' int array, and refresh the fragment's list.
 * onSaveInstanceState stores that array and the choice map for recreation.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.base.ActionRunnable;
import app.base.TaskHolder;
import app.config.PlotOptions;
import app.config.RequestProvider;

import com.ElreVan.Api.Fragment.ZWExportViewFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

import java.util.HashMap;

public class ZWExportActivity extends ZWBaseActivity implements RequestProvider
{
    public static final TaskHolder tracker = new TaskHolder(2);
    
    public PlotOptions exportOptions;
    
    @Override
    public final TaskHolder provide()
    {
        return tracker;
    }
    
    @Override
    public final void onInsetsApplied(int left, int right, int top, int bottom)
    {
        ViewGroup v = this.findViewById(R.id.FragmentContainer);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        
        // Margins are assigned, not added, so repeated calls leave exactly the latest insets on
        // the container.
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        
        v.setLayoutParams(layoutParams);
    }
    
    @Override
    public final void onActivityResult(int requestedCode, int resultCode, Intent sender)
    {
        super.onActivityResult(requestedCode, resultCode, sender);
        // Only request 1 with RESULT_OK is applied. The chosen index goes into the options
        // slot mapped from the parameter type.
        if(requestedCode == 1 && resultCode == Activity.RESULT_OK)
        {
            // Missing extras default to 0. The parameter type is mapped to a slot in host: a type
            // whose getValueMapped result is 3, with SelectedIndex 1, sets host[3] to 1.
            int targetType = sender.getIntExtra("ExportParameterOption", 0);
            int newIndex = sender.getIntExtra("SelectedIndex", 0);
            int optionIndex = this.exportOptions.getValueMapped(targetType);
            ((int[]) this.exportOptions.host)[optionIndex] = newIndex;
            
            // Choosing index 2 in slot 5 saves the options, cancels and closes this screen, then
            // posts ActionRunnable(12) to the viewer's queue on the UI thread.
            if(exportOptions.getValueMapped(targetType) == 5 && newIndex == 2)
            {
                this.exportOptions.persistOptions(this);
                this.setResult(Activity.RESULT_CANCELED);
                this.finish();
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(12));
            }
            ZWExportViewFragment fragment = (ZWExportViewFragment) this.getFragmentManager()
                    .findFragmentByTag("ExportViewFragment");
            // The fragment or its adapter may not exist yet, and then the refresh is skipped.
            if(fragment != null && fragment.exportAdapter != null)
            {
                fragment.exportAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public final void onBackPressed()
    {
        ZWExportViewFragment fragment = (ZWExportViewFragment) this.getFragmentManager()
                .findFragmentByTag("ExportViewFragment");
        // The fragment is on the back stack, so the default back action would pop it and leave an
        // empty container; finishing with RESULT_CANCELED closes the screen instead.
        if(fragment != null)
        {
            fragment.getActivity().setResult(Activity.RESULT_CANCELED);
            fragment.getActivity().finish();
        }
        else
        {
            super.onBackPressed();
        }
    }
    
    @Override
    public final void onCreate(Bundle bundle)
    {
        // Built before super.onCreate from the saved bundle, which is null on first start, so the
        // options exist before any base-class setup runs.
        this.exportOptions = new PlotOptions(this, bundle);
        
        super.onCreate(bundle);
        
        if(this.getActionBar() != null)
        {
            this.getActionBar().hide();
        }
        this.setContentView(R.layout.fragmentwindow);
        if(ZWDwgViewerActivity.currentFilePath == null)
        {
            this.finish();
        }
        else
        {
            this.setupFullscreen();
            
            // When option 0 is 0 the screen is set up for image export: the kind, the label id per
            // row, and the choices for row 4 (the paper list, or an empty array if the JNI call
            // returns null) and row 5. host is cleared before loadOptions runs.
            if(this.exportOptions.getOption(0) == 0)
            {
                this.exportOptions.kind = "ImageOptions";
                this.exportOptions.pendingTarget = new int[] { R.string.ExportTo, 0, R.string.PlotStyle, 0,
                        R.string.Resolution, R.string.PlotArea, R.string.PlotOrientation };
                String[] paperArray = (String[]) ZWDwgJni.getPaperList(true);
                ((HashMap) this.exportOptions.optionValues).put(4, paperArray == null ? new String[0] : paperArray);
                ((HashMap) this.exportOptions.optionValues).put(5,
                        new String[] { this.getString(R.string.Display), this.getString(R.string.Extents) });
                this.exportOptions.host = null;
                this.exportOptions.loadOptions(this);
            }
            
            // When the view mode is not 0, row 5 offers only Display and Extents (indexes 0 and
            // 1), so a stored index of 2 falls back to 0.
            if(ZWDwgJni.getCurrentViewMode() != 0)
            {
                ((HashMap) this.exportOptions.optionValues).put(5,
                        new String[] { this.getString(R.string.Display), this.getString(R.string.Extents) });
                int[] options = (int[]) this.exportOptions.host;
                if(options[5] == 2)
                {
                    options[5] = 0;
                }
            }
            
            // Only on first creation; after recreation the FragmentManager restores the fragment
            // under the same tag, so adding it again would stack a duplicate.
            if(bundle == null)
            {
                FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
                ZWExportViewFragment fragment = new ZWExportViewFragment();
                fragmentTransaction.replace(R.id.FragmentContainer, fragment, "ExportViewFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                
            }
        }
    }
    
    @Override
    public final void onDestroy()
    {
        // Closes any child still running for request code 1, so it cannot return a result into a
        // destroyed activity.
        this.finishActivity(1);
        super.onDestroy();
    }
    
    @Override
    public final void onPause()
    {
        tracker.setActivity(null);
        super.onPause();
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        tracker.setActivity(this);
    }
    
    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Saved under these keys into the bundle that onCreate later hands to new PlotOptions.
        bundle.putIntArray("ValueIndexArray", (int[]) exportOptions.host);
        // Stored through a HashMap cast, so optionValues must remain a HashMap.
        bundle.putSerializable("ValueMap", (HashMap) exportOptions.optionValues);
    }
    
}
