/*
 * Screen that shows an annotation image and lets the user edit its text. On creation it requires
 * an open drawing, reads the image path and initial text from the intent extras, and loads the
 * image file that the native layer locates. A static TaskHolder handed out through RequestProvider
 * points at this activity only between onResume and onPause. The two action bar buttons are
 * handled by ExitClickListener instances told apart by index 0 and 1.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.base.ExitClickListener;
import app.base.NoOpEditorActionListener;
import app.base.TaskHolder;

import com.ElreVan.Api.Fragment.ZWCommonActionbarCenter;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

import app.config.RequestProvider;

public class ZWAnnotationImageEditorActivity extends ZWScreenMatchingActivity implements RequestProvider {
    /**
     * Static, so it outlives each instance; onResume stores this activity and onPause clears it
     * again.
     */
    public static final TaskHolder overlayState = new TaskHolder(2);
    public EditText textInput;
    public ImageView imageView;
    public String filePath;

    @Override
    public final TaskHolder provide() {
        return overlayState;
    }

    @Override
    public final void onBackPressed() {
        // The keyboard is hidden with the text field's window token before super.onBackPressed()
        // leaves the screen.
        ZWDwgJni.newString("");
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.annotationimageeditorlayout);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Without an open drawing there is nothing to annotate, so the screen closes before any
        // view lookup.
        if (ZWDwgViewerActivity.currentFilePath == null) {
            finish();
            return;
        }
        ZWCommonActionbarCenter actionbarCenter = findViewById(R.id.annotationimageview_actionbar);
        actionbarCenter.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.zw5_dwg_background1));
        actionbarCenter.setLeftBtnClickListener(new ExitClickListener(this, 0));
        actionbarCenter.setRightBtnClickListener(new ExitClickListener(this, 1));
        imageView = findViewById(R.id.AnnotationImageEditorImage);
        textInput = findViewById(R.id.AnnotationImageEditorText);
        Intent intent = getIntent();
        // The text is seeded from the extras only on first creation. After recreation the
        // EditText restores its own text; the path is read from the extras each time.
        filePath = intent.getExtras().getString("filePath");
        if (state == null) {
            textInput.setText(intent.getExtras().getString("defValue"));
        }
        // If the located file cannot be decoded, decodeFile returns null and the image view is
        // left empty.
        Bitmap bitmap = BitmapFactory.decodeFile(ZWDwgJni.findImageFile(filePath));
        imageView.setImageBitmap(bitmap);
        // Puts the cursor after the last character of the restored or seeded text.
        textInput.setSelection(textInput.length());
        textInput.setOnEditorActionListener(new NoOpEditorActionListener());
    }

    @Override
    public final void onPause() {
        overlayState.setActivity(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        overlayState.setActivity(this);
    }
}
