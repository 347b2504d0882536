/*
 * Full-screen pager over the images of one annotation, with a description field that can be
 * switched into edit mode. On first creation it opens the annotation in the native layer and
 * copies every info's file path and description into two parallel lists. After recreation it
 * restores those lists from the saved bundle instead. The action bar buttons toggle editing
 * through AnnotationEditToggleListener, and back while editing discards the typed text.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.base.AnnotationEditToggleListener;
import app.base.AnnotationFocusListener;
import app.base.ImageViewerAdapter;
import app.base.PageChangeListener;

import com.ElreVan.Api.Fragment.ZWCommonActionbarCenter;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class ZWAnnotationImageViewerActivity extends ZWScreenMatchingActivity {
    public ZWCommonActionbarCenter actionBar;
    public EditText descriptionInput;
    public View descriptionGroup;
    public LinkedList pendingEdits;
    public final ImageViewerAdapter pagerAdapter = new ImageViewerAdapter(this);
    public ViewPager viewPager;
    /**
     * Annotation image opened in the native layer; infoCount pages follow, and currentInfoIndex is
     * the page whose description is shown.
     */
    public int imageIndex;
    public int infoCount;
    public int currentInfoIndex;
    public boolean barsHidden;
    public boolean editing;
    /**
     * Holds descriptions in the same order as filePaths, so index i in both lists belongs to page
     * i.
     */
    public ArrayList descriptions;
    public ArrayList filePaths;
    public static final int defaultFlag;

    /**
     * In edit mode the right and left buttons read Save and Cancel and the keyboard is shown;
     * otherwise they read Edit and Back2 and the keyboard is hidden.
     */
    public final void setEditing(boolean isEditing) {
        editing = isEditing;
        if (editing) {
            ((InputMethodManager) getSystemService("input_method")).showSoftInput(descriptionInput, 2);
            actionBar.setRightBtnText(R.string.Save);
            actionBar.setLeftBtnText(R.string.Cancel);
            return;
        }
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(descriptionInput.getWindowToken(), 0);
        actionBar.setRightBtnText(R.string.Edit);
        actionBar.setLeftBtnText(R.string.Back2);
    }

    public final void setBarsHidden(boolean hidden) {
        barsHidden = hidden;
        // Hiding uses GONE for the action bar but INVISIBLE for the description group, which keeps
        // its layout space. Showing leaves edit mode first.
        if (hidden) {
            actionBar.setVisibility(View.GONE);
            descriptionGroup.setVisibility(View.INVISIBLE);
        } else {
            actionBar.setVisibility(View.VISIBLE);
            setEditing(false);
            descriptionGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(descriptionInput.getWindowToken(), 0);
        // While editing, back restores the stored description for the current page, dropping the
        // typed text, and leaves edit mode instead of closing.
        if (editing) {
            descriptionInput.setText((CharSequence) descriptions.get(currentInfoIndex));
            setEditing(false);
            if (descriptionInput.hasFocus()) {
                descriptionInput.clearFocus();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.annotationimageviewerlayout);
        ActionBar systemBar = getActionBar();
        if (systemBar != null) {
            systemBar.hide();
        }
        if (ZWDwgViewerActivity.currentFilePath == null) {
            finish();
            return;
        }
        actionBar = findViewById(R.id.annotationimageview_actionbar);
        actionBar.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.zw5_dwg_background1));
        actionBar.setLeftBtnClickListener(new AnnotationEditToggleListener(this, 0));
        actionBar.setRightBtnClickListener(new AnnotationEditToggleListener(this, 1));
        viewPager = findViewById(R.id.annotationImageViewpager);
        descriptionInput = findViewById(R.id.annotationImageDesc);
        descriptionGroup = findViewById(R.id.annotationImageDescGroup);
        pendingEdits = new LinkedList();
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            imageIndex = extras.getInt("imageIndex");
            currentInfoIndex = extras.getInt("currentInfoIndex");
            // The native layer must open the annotation before its info count and its per-index
            // paths and descriptions can be read.
            ZWDwgJni.openAnnotationImage(imageIndex);
            infoCount = ZWDwgJni.getAnnotaionImageInfoCount();
            filePaths = new ArrayList(infoCount);
            descriptions = new ArrayList(infoCount);
            // Example: infoCount 3 and currentInfoIndex 1 fill both lists with entries 0 to 2 and
            // show the second description.
            for (int index = 0; index < infoCount; index++) {
                filePaths.add(ZWDwgJni.getAnnotationImageInfoFilePath(index));
                descriptions.add(ZWDwgJni.getAnnotationImageInfoDescription(index));
            }
            descriptionInput.setText((CharSequence) descriptions.get(currentInfoIndex));
        } else {
            imageIndex = savedInstanceState.getInt("imageIndex");
            infoCount = savedInstanceState.getInt("imageInfoCount");
            currentInfoIndex = savedInstanceState.getInt("currentInfoIndex");
            filePaths = savedInstanceState.getStringArrayList("filePaths");
            descriptions = savedInstanceState.getStringArrayList("currentDescriptions");
        }
        // The adapter is set before setCurrentItem so the requested page exists; the page listener
        // is added after it, so the initial jump is not reported as a page change.
        viewPager.setAdapter(pagerAdapter);
        setBarsHidden(true);
        // setBarsHidden(true) does not touch edit mode, so this call sets the initial button
        // labels and hides the keyboard.
        setEditing(false);
        viewPager.setCurrentItem(currentInfoIndex);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        descriptionInput.setOnFocusChangeListener(new AnnotationFocusListener(this));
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
        // Keys must match those read in onCreate; infoCount is stored as imageInfoCount and
        // descriptions as currentDescriptions.
        outState.putInt("imageIndex", imageIndex);
        outState.putInt("imageInfoCount", infoCount);
        outState.putInt("currentInfoIndex", currentInfoIndex);
        outState.putStringArrayList("filePaths", filePaths);
        outState.putStringArrayList("currentDescriptions", descriptions);
    }

    static {
        defaultFlag = 0;
    }
}
