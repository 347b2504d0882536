/*
 * Shows a grid of blocks under two tabs and drives palette create, delete and select work through
 * background tasks. Tab 0 is the palette library and any other selectedId value is the drawing
 * tab. onCreate wires the views to BlockPickerClickListener variants, then either restores the tab
 * and progress state or loads the current palette. updateTabState and refreshPalettes keep the
 * library panel, tab colours and adapter in step with PaletteManager's palette name list. Child
 * screens and dialogs come back through onActivityResult, where the request code picks the action:
 * 1055 create, 1056 delete a block, 1057 delete a palette, 101 the add-palette menu and 102 the
 * palette list.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BackgroundSyncTask;
import app.base.BlockPickerClickListener;
import app.base.MultiTypeAdapter;
import app.base.PaletteDeleteListener;
import app.base.TaskHolder;
import app.config.BlockDeleteTask;
import app.config.BlockInsertTask;
import app.config.DocumentHelper;
import app.config.PaletteManager;
import app.config.RequestProvider;

import com.ElreVan.Api.Fragment.Dialog.ZWCreatePaletteFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWImageButton;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_PaletteManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

import java.util.ArrayList;

public class ZWBlockPickerActivity extends ZWBaseActivity implements RequestProvider {

    /**
     * Static, so one holder is shared by every instance of this activity. onResume gives it this
     * activity, onPause gives it null, and provide() hands this same holder to RequestProvider
     * callers.
     */
    public static final TaskHolder sharedPicker = new TaskHolder(2);

    public MultiTypeAdapter blockAdapter;
    public GridView blockGridView;
    public View libraryPanel;
    public View libraryLayout;
    public TextView libraryButton;
    public View drawingLayout;
    public TextView drawingButton;
    public TextView paletteTitle;
    /**
     * Holds the same list object as PaletteManager's paletteNames and is reassigned in onCreate
     * and refreshPalettes. Its elements are Strings, as the casts below assume.
     */
    public ArrayList palettes;
    /**
     * Tab in use: 0 shows the palette library and any other value shows the drawing tab, as
     * updateTabState treats it. The value is saved and restored across recreation.
     */
    public int selectedId = 0;
    public RelativeLayout progressView;
    public TextView progressText;
    public ZWImageButton addPaletteButton;
    public ZWImageButton syncPaletteButton;

    public boolean pendingUpdate;

    /**
     * Offers entries 0x14 and 0x15, which are 20 and 21. Under request 101, onActivityResult maps
     * these to the empty-palette dialog and the create-palette fragment.
     */
    public static void openOptionMenu(ZWBlockPickerActivity activity) {
        Intent intent = new Intent(activity, ZWDwgOperationActivity.class);
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(0x14));
        list.add(Integer.valueOf(0x15));
        intent.putIntegerArrayListExtra("OptionIndexArray", list);
        intent.putExtra("OptionStyle", 4);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Re-reads the palette names after a change. With at least one palette, the panel is shown
     * only on tab 0, the title becomes the first name, and the method returns without refreshing
     * the adapter. With none, the panel is hidden and the grid is refreshed.
     */
    public static void refreshPalettes(ZWBlockPickerActivity activity) {
        activity.palettes = PaletteManager.getInstance().paletteNames;
        if(activity.palettes.size() > 0) {
            if(activity.selectedId == 0) {
                activity.libraryPanel.setVisibility(View.VISIBLE);
            }

            activity.paletteTitle.setText(((String)activity.palettes.get(0)));
            return;
        }

        activity.libraryPanel.setVisibility(View.GONE);
        activity.blockAdapter.notifyDataSetChanged();
    }

    @Override  // app.config.RequestProvider
    public final TaskHolder provide() {
        return sharedPicker;
    }

    /**
     * Takes the name typed in the input dialog; a null or empty name ends here and starts no task.
     * The palette source is FilePath when the result carries it, otherwise the path from
     * getDwtFilePath(2). The formatted PaletteCreated message and the name go to the TaskHolder
     * given to BlockInsertTask.
     */
    public final void createPaletteFromIntent(Intent intent) {
        String paletteName = intent.getExtras().getString("InputFieldData");
        if(paletteName == null || paletteName.equalsIgnoreCase("")) {
            return;
        }

        String filePath = intent.getExtras().containsKey("FilePath") ? intent.getExtras().getString("FilePath") : ElreVan_Api_FileManager.getDwtFilePath(2);
        String message = String.format(this.getString(R.string.PaletteCreated), paletteName);
        PaletteManager manager = PaletteManager.getInstance();
        TaskHolder callback = new TaskHolder(this, message, paletteName, 0);
        new BlockInsertTask(manager, paletteName, callback, 0).execute(new String[]{filePath});
    }

    /**
     * Styles one tab as selected (white text, blue background) and the other as unselected. On tab
     * 0 the library panel shows only when palettes is non-empty; on any other tab it is hidden.
     * The adapter is refreshed in both cases so the grid follows the tab.
     */
    public final void updateTabState(int id) {
        if(id == 0) {
            int visibility = this.palettes.size() > 0 ? View.VISIBLE : View.GONE;
            this.libraryPanel.setVisibility(visibility);
            this.libraryButton.setTextColor(this.getResources().getColor(R.color.zw5_white));
            this.libraryLayout.setBackground(this.getDrawable(R.drawable.blue_round8_bg));
            this.drawingButton.setTextColor(this.getResources().getColor(R.color.zw5_dwg_textcolor1));
            this.drawingLayout.setBackground(this.getDrawable(R.drawable.dwg_round8_bg));
        }
        else {
            this.libraryPanel.setVisibility(View.GONE);
            this.libraryButton.setTextColor(this.getResources().getColor(R.color.zw5_dwg_textcolor1));
            this.libraryLayout.setBackground(this.getDrawable(R.drawable.dwg_round8_bg));
            this.drawingButton.setTextColor(this.getResources().getColor(R.color.zw5_white));
            this.drawingLayout.setBackground(this.getDrawable(R.drawable.blue_round8_bg));
        }

        this.blockAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty name closes the native palette and redraws the grid. Any other name becomes
     * the title and is loaded by a BackgroundSyncTask given that name.
     */
    public final void selectPalette(String name) {
        if(name == null || name.compareToIgnoreCase("") == 0) {
            ZWDwgJni.closePalette();
            this.blockAdapter.notifyDataSetChanged();
        }
        else {
            this.paletteTitle.setText(name);
            new BackgroundSyncTask(0, this).execute(new String[]{name});
        }
    }

    /**
     * The overlay's visibility and text are saved in onSaveInstanceState and put back in onCreate.
     */
    public final void showProgress() {
        this.progressView.setVisibility(View.VISIBLE);
        this.progressText.setText("");
    }

    @Override  // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int index;
        // Same value as Activity.RESULT_OK.
        int resultOk = -1;
        if(requestCode == 1056) {
            if(resultCode == resultOk) {
                // The block name is read here, before BlockDeleteTask runs, so the message still
                // names the block at this index.
                index = intent.getExtras().getInt("DeleteBlockIndex");
                String message = String.format(this.getString(R.string.BlockDeleted), new Object[]{ZWDwgJni.getBlockDefNameByIndex(index, 0)});
                PaletteManager manager = PaletteManager.getInstance();
                DocumentHelper callback = new DocumentHelper(1, this, message);
                new BlockDeleteTask(manager, index, callback).execute(new String[0]);
            }
        }
        else if(requestCode == 1057) {
            if(resultCode == resultOk) {
                index = intent.getExtras().getInt("DeletePaletteIndex");
                // The overlay shows before deletion starts. The name is looked up by index in
                // PaletteManager's list, so the index must still be valid there.
                this.showProgress();
                String paletteName = (String)PaletteManager.getInstance().paletteNames.get(index);
                ElreVan_Api_PaletteManager.shareInstance().deletePalette(paletteName, new PaletteDeleteListener(this, paletteName));
            }
        }
        else if(requestCode == 1055) {
            if(resultCode == resultOk) {
                this.createPaletteFromIntent(intent);
            }
        }
        else if(requestCode == 101) {
            if(resultCode == resultOk) {
                // Only 20 and 21, the two entries openOptionMenu offers, do anything; the default
                // -1 and other values are ignored.
                int optionIndex = intent.getIntExtra("OptionIndex", -1);
                if(optionIndex == 20) {
                    ElreVan_Api_DialogUtility.showCreateEmptyPaletteDialog(this);
                }
                else if(optionIndex == 21) {
                    new ZWCreatePaletteFragment().show(this.getFragmentManager(), null);
                }
            }
        }
        else if(requestCode == 102) {
            // Palette options are offset by 1000
            if(resultCode == resultOk) {
                // Example: OptionIndex 1002 selects the palette at position 2. Values below 1000,
                // including the default -1, are ignored.
                index = intent.getIntExtra("OptionIndex", -1);
                if(index >= 1000) {
                    this.selectPalette(((String)this.palettes.get(index - 1000)));
                }
            }
            else if(resultCode == 1) {
                // Result code 1 asks to delete instead. The position is stored under
                // DeletePaletteIndex, the same key the 1057 branch reads.
                index = intent.getIntExtra("OptionIndex", -1);
                if(index >= 1000) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("DeletePaletteIndex", index - 1000);
                    ElreVan_Api_DialogUtility.showDeletePaletteDialog(this, bundle);
                }
            }
        }
    }

    @Override  // android.app.Activity
    public final void onBackPressed() {
        // Cancels native work before the default back handling closes the activity.
        ZWDwgJni.cancel();
        super.onBackPressed();
    }

    @Override  // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.blockpickerlayout);
        ActionBar actionBar = this.getActionBar();
        if(actionBar != null) {
            actionBar.hide();
        }

        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        this.getWindow().setLayout(-1, -1);
        // With no current drawing path, the activity finishes before any view lookup or listener
        // is set.
        if(ZWDwgViewerActivity.currentFilePath == null) {
            this.finish();
            return;
        }

        this.progressView = (RelativeLayout)this.findViewById(R.id.progressView);
        this.progressText = (TextView)this.findViewById(R.id.progressText);
        this.findViewById(R.id.closeButton).setOnClickListener(new BlockPickerClickListener(this, 0));
        this.findViewById(R.id.SyncPaletteBtn).setOnClickListener(new BlockPickerClickListener(this, 1));
        this.findViewById(R.id.AddPaletteBtn).setOnClickListener(new BlockPickerClickListener(this, 2));
        this.addPaletteButton = (ZWImageButton)this.findViewById(R.id.AddPaletteBtn);
        // Setting a listener again replaces the earlier one. This button ends up with variant 3
        // rather than 2, and the sync button below ends up with 4 rather than 1.
        this.addPaletteButton.setOnClickListener(new BlockPickerClickListener(this, 3));
        this.syncPaletteButton = (ZWImageButton)this.findViewById(R.id.SyncPaletteBtn);
        this.syncPaletteButton.setOnClickListener(new BlockPickerClickListener(this, 4));
        boolean syncPaletteState = ElreVan_Api_User.shareInstance().getSyncPaletteState();
        // The sync icon reflects the user's saved sync state.
        this.syncPaletteButton.setImageResource((syncPaletteState ? R.drawable.icon_edit_library_snyc_clicked : R.drawable.icon_edit_library_snyc_normal));
        this.libraryLayout = this.findViewById(R.id.LibraryLayout);
        this.libraryLayout.setOnClickListener(new BlockPickerClickListener(this, 5));
        this.libraryButton = (TextView)this.libraryLayout.findViewById(R.id.LibraryButton);
        this.drawingLayout = this.findViewById(R.id.DrawingLayout);
        this.drawingLayout.setOnClickListener(new BlockPickerClickListener(this, 6));
        this.drawingButton = (TextView)this.drawingLayout.findViewById(R.id.DrawingButton);
        this.palettes = PaletteManager.getInstance().paletteNames;
        this.paletteTitle = (TextView)this.findViewById(R.id.paletteTitle);
        this.libraryPanel = this.findViewById(R.id.LibraryPannel);
        if(this.palettes.size() == 0) {
            this.libraryPanel.setVisibility(View.GONE);
        }

        this.libraryPanel.setOnClickListener(new BlockPickerClickListener(this, 7));
        this.blockGridView = (GridView)this.findViewById(R.id.blockGridView);

        this.blockAdapter = new MultiTypeAdapter(0, this);
        this.blockGridView.setAdapter(this.blockAdapter);
        // On recreation, the tab and progress overlay come back from the bundle and no palette is
        // reloaded; the title is resolved again only on tab 0 with palettes present. On a first
        // start, the current palette is selected and loaded.
        if(savedInstanceState != null) {
            this.selectedId = savedInstanceState.getInt("SelectedId");
            this.progressView.setVisibility(savedInstanceState.getInt("PdVisibility"));
            this.progressText.setText(savedInstanceState.getString("PdText"));
            if(this.selectedId == 0 && this.palettes.size() > 0) {
                this.paletteTitle.setText(PaletteManager.getInstance().resolveCurrentPalette());
            }
        }
        else {
            this.selectPalette(PaletteManager.getInstance().resolveCurrentPalette());
        }

        // When the viewer bridge reports no block palette support, the library tab and the add and
        // sync buttons are hidden. The drawing tab (1) is then forced, even over a restored
        // selectedId.
        if(!ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge().supportBlockPalette()) {
            this.libraryLayout.setVisibility(View.GONE);
            this.addPaletteButton.setVisibility(View.GONE);
            this.syncPaletteButton.setVisibility(View.GONE);
            if(this.selectedId != 1) {
                this.selectedId = 1;
            }
            this.updateTabState(this.selectedId);
        }
        else {
            this.updateTabState(this.selectedId);
        }
    }

    @Override  // android.app.Activity
    public final void onDestroy() {
        // 0x66 is 102, the palette-list request code, and 101 is the option menu. Any such child
        // screen still open is finished along with this activity.
        this.finishActivity(0x66);
        this.finishActivity(101);
        super.onDestroy();
    }

    @Override  // android.app.Activity
    public final void onPause() {
        // Together with onResume, this keeps the shared holder given this activity only while it
        // is resumed.
        sharedPicker.setActivity(null);
        super.onPause();
    }

    @Override  // android.app.Activity
    public final void onResume() {
        super.onResume();
        sharedPicker.setActivity(this);
    }

    @Override  // android.app.Activity
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreate.
        outState.putInt("SelectedId", this.selectedId);
        outState.putInt("PdVisibility", this.progressView.getVisibility());
        outState.putString("PdText", this.progressText.getText().toString());
    }
}
