/*
 * Screen that lists attribute texts for editing. In edit mode, taken from the isEditAttribute
 * extra, the texts start from the native default texts; otherwise every one starts empty. The
 * texts and the change flag survive recreation through the saved bundle. Leaving by back hides the
 * keyboard and asks the native layer to undo.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import app.base.AttributeEditorClickListener;
import app.base.AttributeRowAdapter;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

public class ZWAttributeEditorActivity extends ZWBaseActivity {
    public static final int defaultMode;
    public ListView attributeList;
    /**
     * currentTexts holds the working copy, kept in a separate array from defaultTexts.
     */
    public String[] defaultTexts;
    public String[] currentTexts;
    public boolean hasChanged;
    public boolean flag = false;
    public boolean editAttribute;
    public int attributeCount;

    /**
     * Runs only when the window has a focused view, because that view's token is needed to hide
     * the keyboard.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (getWindow().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public final void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
        // Runs after super.onBackPressed(), so leaving by back also issues a native undo.
        ZWDwgJni.cmdUndo();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attributeeditorwindow);
        setTitle(R.string.AttributeEditor);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        if (ZWDwgViewerActivity.currentFilePath == null) {
            finish();
            return;
        }
        findViewById(R.id.common_actionbar_leftbtn).setOnClickListener(new AttributeEditorClickListener(this, 0));
        findViewById(R.id.common_actionbar_rightbtn).setOnClickListener(new AttributeEditorClickListener(this, 1));
        attributeList = findViewById(R.id.AttributeListView);
        editAttribute = getIntent().getExtras().getBoolean("isEditAttribute", false);
        if (savedInstanceState != null) {
            hasChanged = savedInstanceState.getBoolean("HasChanged");
            attributeCount = savedInstanceState.getInt("AttributeObjectCount");
            defaultTexts = savedInstanceState.getStringArray("AttributeDefaultTexts");
            currentTexts = savedInstanceState.getStringArray("AttributeCurrentTexts");
        } else {
            hasChanged = false;
            attributeCount = ZWDwgJni.getAttributeObjectCount();
            defaultTexts = (String[]) ZWDwgJni.getAttributeDefaultTexts(editAttribute);
            // With no default texts, currentTexts starts as an empty array; in edit mode it stays
            // that way.
            if (defaultTexts == null) {
                currentTexts = new String[0];
            }
            if (editAttribute) {
                if (defaultTexts != null) {
                    // clone gives a separate array, so editing currentTexts leaves defaultTexts
                    // unchanged.
                    currentTexts = defaultTexts.clone();
                }
            } else {
                // Example: attributeCount 3 gives three empty strings, one per attribute,
                // replacing any empty array set above.
                currentTexts = new String[attributeCount];
                for (int index = 0; index < attributeCount; index++) {
                    currentTexts[index] = "";
                }
            }
        }
        // The adapter is created only after both text arrays are in place.
        AttributeRowAdapter adapter = new AttributeRowAdapter(this);
        attributeList.setAdapter(adapter);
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
        // Keys match the ones read back in onCreate.
        outState.putBoolean("HasChanged", hasChanged);
        outState.putInt("AttributeObjectCount", attributeCount);
        outState.putStringArray("AttributeDefaultTexts", defaultTexts);
        outState.putStringArray("AttributeCurrentTexts", currentTexts);
    }

    static {
        defaultMode = 0;
    }
}
