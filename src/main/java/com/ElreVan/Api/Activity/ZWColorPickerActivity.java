/*
 * Lets the user choose a color index from twelve preset palette swatches, ByLayer and ByBlock
 * buttons and an on-screen digit keypad, then confirm with a Done button. The starting value comes
 * from the Color, IsIndexColor and PickForEntity extras, or from saved state. applyPickedColor
 * moves the selection highlight and shows either a preview swatch or an empty or error image. It
 * enables Done only for an index inside the allowed range that differs from the starting index. On
 * fold devices the Done width is recomputed on each configuration change, and window insets become
 * margins on the fragment container.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.EmptyActionModeCallback;
import app.base.InputTextWatcher;
import app.base.KeypadClickListener;
import app.base.ViewTouchListener;

import com.ElreVan.Api.Fragment.ZWCommonActionbarLeft;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWColorButton;
import com.ElreVan.Api.View.ZWComplexButton;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;

public class ZWColorPickerActivity extends ZWScreenMatchingFolderActivity {
    public EditText indexInput;
    public ZWComplexButton byBlockButton;
    public ZWComplexButton byLayerButton;
    public View emptyColorImage;
    public View errorImage;
    public ZWColorButton currentColorButton;
    public ZWCommonActionbarLeft actionBarView;
    public RelativeLayout doneLayout;
    public TextView doneText;
    /**
     * Twelve preset swatches in palette order; element i shows index i + 1, filled in onCreate.
     */
    public final ArrayList colorButtons;

    /**
     * Current selection as a color index. 1 to 12 also maps to a swatch, 0 to ByBlock and 256 to
     * ByLayer; -1 means the starting color was not an index color.
     */
    public int pickedColor;
    /**
     * Starting color from the Color extra; it is compared with pickedColor only when isIndexColor
     * is set.
     */
    public long color;
    public boolean isIndexColor;
    public boolean pickForEntity;

    public ZWColorPickerActivity() {
        colorButtons = new ArrayList();
    }

    /**
     * Moves the highlight from the old selection to index, then updates the preview and Done's
     * enabled state. Only 1 to 12, 0 and 256 have a button to highlight; other indexes change only
     * the preview.
     */
    public static void applyPickedColor(ZWColorPickerActivity activity, int index) {
        if (activity.pickedColor >= 1 && activity.pickedColor <= 12) {
            ((ZWColorButton) activity.colorButtons.get(activity.pickedColor - 1)).setSelected(false);
        } else if (activity.pickedColor == 256) {
            activity.byLayerButton.setSelected(false);
        } else if (activity.pickedColor == 0) {
            activity.byBlockButton.setSelected(false);
        }

        activity.pickedColor = index;
        if (activity.pickedColor >= 1 && activity.pickedColor <= 12) {
            ((ZWColorButton) activity.colorButtons.get(activity.pickedColor - 1)).setSelected(true);
        } else if (activity.pickedColor == 256) {
            activity.byLayerButton.setSelected(true);
        } else if (activity.pickedColor == 0) {
            activity.byBlockButton.setSelected(true);
        }

        int allowByLayer = 1;
        // For 1 to 255 the native palette returns a packed color. Its low byte is passed first,
        // then the second and third bytes; for example, 0x00FF8040 gives 0x40, 0x80, 0xFF.
        if (activity.pickedColor > 0 && activity.pickedColor < 0x100) {
            int rgb = (int) ZWDwgJni.getColorAtPaletteIndex(activity.pickedColor);
            activity.currentColorButton.setFillColor(rgb & 0xFF, (rgb & 0xFF00) >> 8, (rgb & 0xFF0000) >> 16);
            activity.currentColorButton.setVisibility(View.VISIBLE);
            activity.emptyColorImage.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.GONE);
        } else if (activity.pickedColor == 0 || activity.pickedColor == 256) {
            if (activity.pickForEntity) {
                activity.emptyColorImage.setVisibility(View.VISIBLE);
                activity.errorImage.setVisibility(View.GONE);
            } else {
                activity.emptyColorImage.setVisibility(View.GONE);
                activity.errorImage.setVisibility(View.VISIBLE);
            }

            activity.currentColorButton.setVisibility(View.GONE);
        } else {
            activity.currentColorButton.setVisibility(View.GONE);
            activity.emptyColorImage.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.VISIBLE);
        }

        // Entities accept 0-256 (ByBlock/ByLayer), otherwise only 1-255
        boolean forEntity = activity.pickForEntity;
        int entityFlag = forEntity ? 1 : 0;

        // XOR with 1 gives 0 for entity picks and 1 otherwise.
        int minIndex = entityFlag ^ 1;
        if (!forEntity) {
            allowByLayer = 0;
        }

        int maxIndex = allowByLayer != 0 ? 256 : 255;

        // Example: a non-entity pick of 256 fails against max 255. For an entity pick with
        // starting index color 7, picking 7 leaves Done disabled and picking 8 enables it.
        boolean enabled = activity.pickedColor >= minIndex && activity.pickedColor <= maxIndex && (!activity.isIndexColor || activity.pickedColor != activity.color) ? true : false;

        activity.doneLayout.setEnabled(enabled);
        activity.doneText.setEnabled(enabled);
    }

    @Override // ZWScreenMatchingFolderActivity
    public final void onInsetsApplied(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
        // Applies the insets as margins on the fragment container, so its content stays inside
        // them.
        ViewGroup container = (ViewGroup) findViewById(R.id.FragmentContainer);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        container.setLayoutParams(layoutParams);
    }

    /**
     * Acts only on fold devices: Done is 264 dp wide when isFolder reports true and 310 dp
     * otherwise. Any exception is printed, and the width stays as it was.
     */
    public final void updateLayoutWidth() {
        try {
            if (ElreVan_Api_Utility.isFold()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.doneLayout.getLayoutParams();
                if (ElreVan_Api_Utility.isFolder(this)) {
                    layoutParams.width = ElreVan_Api_Utility.dip2px(264.0f);
                } else {
                    layoutParams.width = ElreVan_Api_Utility.dip2px(310.0f);
                }

                this.doneLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The ROM's performance boost for the keypad screen. No such service exists off the device,
     * so there is nothing to start here.
     */
    public final void goBooster() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the Done width after every configuration change.
        this.updateLayoutWidth();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.colorpickerwindow);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // With no current drawing path, the activity closes before any extras are read.
        if (ZWDwgViewerActivity.currentFilePath == null) {
            finish();
            return;
        }
        goBooster();
        this.actionBarView = (ZWCommonActionbarLeft) this.findViewById(R.id.actionbar);
        this.actionBarView.setTitle(this.getResources().getString(R.string.ColorEditor));
        this.actionBarView.setLeftBtnClickListener(new KeypadClickListener(this, 1));
        this.doneLayout = (RelativeLayout) this.findViewById(R.id.doneBtn);
        this.doneLayout.setOnClickListener(new KeypadClickListener(this, 2));
        this.doneText = (TextView) this.findViewById(R.id.doneText);
        // All three extras are read from getExtras(), so the launching intent must carry a bundle.
        this.color = this.getIntent().getExtras().getLong("Color");
        this.isIndexColor = this.getIntent().getExtras().getBoolean("IsIndexColor");
        this.pickForEntity = this.getIntent().getExtras().getBoolean("PickForEntity");
        // Saved state takes priority over the extras, so a recreated screen keeps the user's pick.
        if (savedInstanceState == null) {
            if (this.isIndexColor) {
                this.pickedColor = (int) this.color;
            } else {
                this.pickedColor = -1;
            }
        } else {
            this.pickedColor = savedInstanceState.getInt("PickedColor");
        }

        this.colorButtons.clear();
        int[] ids = {R.id.colorBtn1, R.id.colorBtn2, R.id.colorBtn3, R.id.colorBtn4, R.id.colorBtn5, R.id.colorBtn6, R.id.colorBtn7, R.id.colorBtn8, R.id.colorBtn9, R.id.colorBtn10, R.id.colorBtn11, R.id.colorBtn12};
        // Swatch i shows palette index i + 1 and has that index as its tag.
        for (int i = 0; i < 12; i++) {
            ZWColorButton colorButton = (ZWColorButton) this.findViewById(ids[i]);
            long colorValue = ZWDwgJni.getColorAtPaletteIndex(i + 1);
            colorButton.setFillColor((int) (0xFF & colorValue), (int) ((0xFF00 & colorValue) >> 8), (int) ((0xFF0000 & colorValue) >> 16));
            colorButton.setColorStyle(5);
            colorButton.setRound(0);
            colorButton.setTag(i + 1);
            colorButton.setOnClickListener(new KeypadClickListener(this, 3));
            this.colorButtons.add(colorButton);
        }

        this.byLayerButton = this.findViewById(R.id.ByLayerGroup);
        this.byLayerButton.bindViews(0, R.id.ByLayerText);
        this.byLayerButton.setOnClickListener(new KeypadClickListener(this, 4));
        this.byBlockButton = this.findViewById(R.id.ByBlockGroup);
        this.byBlockButton.bindViews(0, R.id.ByBlockText);
        this.byBlockButton.setOnClickListener(new KeypadClickListener(this, 5));
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the system keyboard closed; digits
        // come from the keypad buttons below.
        this.getWindow().setSoftInputMode(3);
        this.errorImage = this.findViewById(R.id.errorImage);
        this.emptyColorImage = this.findViewById(R.id.emptyColorImage);
        this.currentColorButton = (ZWColorButton) this.findViewById(R.id.currentColor);
        this.currentColorButton.setColorStyle(2);
        this.currentColorButton.setRound(5);
        this.indexInput = (EditText) this.findViewById(R.id.input);
        this.indexInput.setOnTouchListener(new ViewTouchListener(1, this));
        this.indexInput.addTextChangedListener(new InputTextWatcher(this, 0));
        // The watcher is added before setText, so the initial text also reaches it. A negative
        // pick leaves the field empty.
        if (this.pickedColor >= 0) {
            this.indexInput.setText(String.format("%d", new Object[]{this.pickedColor}));
        } else {
            this.indexInput.setText("");
        }

        this.indexInput.setSelection(this.indexInput.length());
        // The field takes no system keyboard, text selection, long press or copy-paste menu, so
        // only the keypad changes its text.
        this.indexInput.setShowSoftInputOnFocus(false);
        this.indexInput.setTextIsSelectable(false);
        this.indexInput.setLongClickable(false);
        this.indexInput.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        this.errorImage.setVisibility(View.GONE);
        // The hints match the ranges applyPickedColor enforces. The ByLayer and ByBlock row is
        // made visible only for entity picks.
        if (this.pickForEntity) {
            this.findViewById(R.id.byLayerBlockGroup).setVisibility(View.VISIBLE);
            this.indexInput.setHint("0-256");
        } else {
            this.indexInput.setHint("1-255");
        }

        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        // Each digit button has its digit as tag and shares keypad variant 6; Delete uses variant
        // 0.
        for (int digit = 0; digit < 10; ++digit) {
            View digitButton = this.findViewById(buttons[digit]);
            digitButton.setTag(digit);
            digitButton.setOnClickListener(new KeypadClickListener(this, 6));
        }

        this.findViewById(R.id.buttonDel).setOnClickListener(new KeypadClickListener(this, 0));
        this.updateLayoutWidth();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate ahead of the Color extra.
        outState.putInt("PickedColor", this.pickedColor);
    }
}
