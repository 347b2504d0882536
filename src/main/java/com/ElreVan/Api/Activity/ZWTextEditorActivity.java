/*
 * Text editor screen for the drawing engine. onCreate fills an EditText from the "defValue" extra
 * and reads the "isMtext" flag. The static TaskHolder bridge points at this activity only between
 * onResume and onPause, so RequestProvider callers of provide() see an editor only while it is in
 * the foreground. Back either cancels the engine command or sends it an empty string, then hides
 * the keyboard and closes.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.base.EditorActionListener;
import app.base.TaskHolder;
import app.base.TextEditorClickListener;
import app.config.RequestProvider;

import com.ElreVan.Api.Fragment.ZWCommonActionbarCenter;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_FeatureManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

public
class ZWTextEditorActivity extends ZWScreenMatchingActivity implements RequestProvider
{
    /**
     * Static, so every instance and every caller of provide() share one holder.
     */
    public static final TaskHolder bridge = new TaskHolder(2);
    public ZWCommonActionbarCenter actionbar;
    public EditText textEditor;
    public boolean isMTextMode;

    @Override
    public final TaskHolder provide() {
        return bridge;
    }

    /**
     * Uses textEditor's window token, so it depends on onCreate having bound the view.
     */
    public final void hideKeyboard() {
        ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(this.textEditor.getWindowToken(), 0);
    }

    @Override
    public final void onBackPressed() {
        // In the remark text command, a user without premium access for whom "MarkTools_Text_Done"
        // is a pro feature has the command cancelled; every other case sends an empty string to
        // the engine.
        if(ZWDwgJni.isInRemarkTextCmd() && !ElreVan_Api_User.shareInstance().canUsePremiumFeature() && ElreVan_Api_FeatureManager.shareInstance().isProFeature("MarkTools_Text_Done")) {
            ZWDwgJni.cancel();
            this.hideKeyboard();
            super.onBackPressed();
        } else {
            ZWDwgJni.newString("");
            this.hideKeyboard();
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.texteditorlayout);
        ActionBar actionBar = this.getActionBar();
        if(actionBar != null) {
            actionBar.hide();
        }
        // With no drawing open, the activity finishes before any view is bound.
        if(ZWDwgViewerActivity.currentFilePath == null) {
            finish();
            return;
        }
        this.actionbar = findViewById(R.id.texteditor_title);
        this.actionbar.setLeftBtnClickListener(new TextEditorClickListener(this, 0));
        this.actionbar.setRightBtnClickListener(new TextEditorClickListener(this, 1));
        this.textEditor = findViewById(R.id.TextEditorText);
        Intent intent = this.getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        this.isMTextMode = intent.getExtras().getBoolean("isMtext", false);

        // On recreation the EditText restores its own text, so "defValue" is applied only on first
        // creation.
        if(savedInstanceState == null) {
            this.textEditor.setText(intent.getExtras().getString("defValue"));
        }
        this.textEditor.setSelection(this.textEditor.length());
        this.textEditor.setOnEditorActionListener(new EditorActionListener(1, this));
    }

    @Override
    public final void onPause() {
        // The bridge is cleared before super.onPause, so it never points at a paused editor.
        bridge.setActivity(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        bridge.setActivity(this);
    }
}
