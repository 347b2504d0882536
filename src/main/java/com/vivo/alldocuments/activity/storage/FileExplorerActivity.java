/*
 * Lets the user choose a folder on shared storage and a file name for saving the current document
 * as a PDF, as a picture or in its own format, then hands the chosen file back. onCreate reads the
 * intent extras, binds the views and builds the breadcrumb and file-list adapters. onResume checks
 * all-files access and opens a starting folder: the folder of the original file when it lies under
 * the storage root, or else a fixed folder there. navigateToDirectory keeps dirStack, the path
 * from the root, in step with both lists, and onClick builds the target file from mCurDir, the
 * typed name and the extension label. Layout and window styling are reapplied on configuration,
 * multi-window and resume changes.
 */
package com.vivo.alldocuments.activity.storage;

import android.app.Activity;
import app.document.FontAndNavBarUtils;
import app.document.DeviceInfoUtils;
import app.document.VisibleFileFilter;
import app.document.FileUtils;
import app.document.FileUtils2;
import app.document.InputLayoutListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.InputTextWatcher;
import app.base.TaskHolder;
import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.torviria.widget.button.VButton;
import com.torviria.widget.components.divider.VDivider;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.storage.adapter.FileAdapter;
import com.vivo.alldocuments.activity.storage.adapter.FileIndexAdapter;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.util.SafeIntent;
import com.vivo.alldocuments.view.BrinoRexLayout;
import com.vivo.alldocuments.widget.CommonTitleView;

import app.explorer.ActionClickListener;
import app.explorer.ExtensionInputFilter;
import app.explorer.FileExplorerInsetsListener;
import app.explorer.FileItemCallback;
import app.explorer.FileScrollListener;
import app.explorer.IndexItemCallback;
import app.explorer.NameInputFilter;

import app.cad.ZWFileManagerImpl;

import app.storage.FileEntry;
import app.task.DeviceUtils;
import app.task.MultiTask;
import app.report.EventReport;
import app.documents.DocumentIntentState;
import alldocs.logging.AllDocsLog;
import app.file.io.ScrollThread;
import app.file.BackgroundTask;
import app.file.ProgressUpdater;
import app.file.TaskBarObserver;
import app.convert2.ViewportHelper;
import app.docopen.FileComparator;
import app.util2.HandlerHolder;
import app.util2.MainHandlerHost;
import app.util2.VivoUiUtils;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Stack;

public class FileExplorerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Pixel size of 48dp, computed once when the class loads; onResume uses it as the task bar
     * height when the system setting cannot be read.
     */
    public static final int SIZE_48DP = FontAndNavBarUtils.dpToPx(48.0f);
    public static final int SPACE_18DP = FontAndNavBarUtils.dpToPx(18.0f);
    private static final String TAG = "FileExplorerActivity";

    public FileAdapter fileAdapter;
    /**
     * Always -1; it is passed to VisibleFileFilter each time a folder is listed.
     */
    public final int fileFilterType = -1;
    /**
     * Rebuilt on every navigation with the current folder's File objects, sorted before it is
     * handed to fileAdapter.
     */
    public ArrayList fileList;
    public FileIndexAdapter indexAdapter;
    /**
     * Folder being listed. It is null until onResume first navigates, and onResume resets it to
     * null so that navigateToDirectory's equality check does not skip the root.
     */
    public File mCurDir = null;
    /**
     * Path from the storage root at index 0 to the current folder on top. Breadcrumbs are built
     * from index 1 on, and back navigation reads the entry below the top.
     */
    public final Stack<File> dirStack = new Stack<>();
    /**
     * Taken from the "purpose" extra; it picks the title and extension in refreshSaveViews and the
     * branch taken in onClick.
     */
    public String mPurpose = null;
    /**
     * URI of the document being saved. Its last segment gives the default name and extension, and
     * its path decides the starting folder in onResume.
     */
    public Uri mContentUri;
    public ImageView mPathArrow;
    public TextView mTitleText;
    /**
     * Optional extension that overrides the one read from the URI, in the save_as_origin case
     * only.
     */
    public String mSuffix = null;
    public ViewGroup mRootLayout;
    public ViewGroup mMultiPicLayout;
    public CommonTitleView mTitleView;
    /**
     * Number of pictures from the intent; a value above 1 hides the multi-picture button row and
     * fixes the bottom bar at 108dp.
     */
    public int mPicNumber;
    /**
     * Filled by updateLayoutForScreenHeight; onCreate reuses it right afterwards, so that method
     * has to run first.
     */
    public RelativeLayout.LayoutParams mBottomLayoutParams;
    public VButton leftButton;
    public VButton rightButton;
    /**
     * File built from the content URI's path; onResume walks its parents to find the starting
     * folder.
     */
    public File mOriginalFile = null;
    public LinearLayout mPathLayout;
    public String mDocumentType = null;
    public BrinoRexLayout mScrollLayout;
    public RecyclerView mIndexRecyclerView;
    public RelativeLayout mBottomLayout;
    public TextView mPathText;
    public RecyclerView mFileRecyclerView;
    public TextView mHintText;
    public TextView mExtensionText;
    public EditText mFileNameEdit;
    /**
     * Recomputed from the night-mode bits of uiMode on each call to updateStatusBarStyle.
     */
    public boolean isDarkMode = false;
    /**
     * isCad, isExport, exportType and requestCode come from intent extras; in the CAD branch of
     * onClick the last three are forwarded to the CAD viewer.
     */
    public boolean isCad = false;
    public boolean isExport = false;
    public int exportType = 0;
    public int requestCode = 0;
    public VDivider mDivider;
    /**
     * Created only on non-tablets in onCreate, and released in onDestroy.
     */
    public ViewportHelper mKeyboardHelper;
    /**
     * Ensures the all-files access screen is launched at most once per activity instance, even
     * though onResume runs again after the user returns.
     */
    private boolean mPermissionRequested = false;

    /**
     * Reads a system setting and returns true only when it equals 1. A missing setting or any
     * other exception is logged and gives false.
     */
    public static boolean isLauncherTaskBarShown() {
        try {
            return Settings.System.getInt(OfficeApplication.instance.getContentResolver(), "pref_task_bar_show_for_others") == 1;
        } catch (Exception e) {
            AllDocsLog.error(TAG, "getLauncherTaskBarShow exception :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Applies the platform's close animations, looked up by name in the android package, on phones
     * and on tablets in multi-window or small-window mode. It is called right after finish() so
     * that the transition applies to that exit.
     */
    public final void applyCloseAnimation() {
        if (!DeviceInfoUtils.isTablet() || (DeviceInfoUtils.isTablet() && (isInMultiWindowMode() || DocumentIntentState.isSmallWindow))) {
            overridePendingTransition(getResources().getIdentifier("activity_close_enter", "anim", "android"), getResources().getIdentifier("activity_close_exit", "anim", "android"));
        }
    }

    /**
     * Only on tablets: resizes and restyles the window, as a full-size square window in
     * multi-window or small-window mode and as a dimmed floating dialog otherwise.
     */
    public final void applyWindowStyle() {
        if (!DeviceInfoUtils.isTablet()) {
            return;
        }
        // FLAG_DIM_BEHIND makes the dim amount set below take effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The shorter display side sets the dialog height. For a 1600x2560 px display at density
        // 2, 80% of 1600 is 1280, capped at 600dp = 1200 px, so the height is 1200.
        int smallestWidth = Math.min(dm.widthPixels, dm.heightPixels);
        // Multi-window or small-window mode fills the screen, uses the activity animation and an
        // opaque surface colour on the root and bottom layouts.
        if (isInMultiWindowMode() || DocumentIntentState.isSmallWindow) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            getWindow().setBackgroundDrawableResource(R.drawable.xy_file_explorer_fold_bg_square);
            mTitleView.setTransparentBackground(false);
            mRootLayout.setBackgroundColor(getColor(R.color.ui_surface_color_10));
            mBottomLayout.setBackgroundColor(getColor(R.color.ui_surface_color_10));
        } else {
            layoutParams.height = Math.min((int) (smallestWidth * 0.8f), FontAndNavBarUtils.dpToPx(600.0f));
            layoutParams.width = FontAndNavBarUtils.dpToPx(486.0f);
            getWindow().setAttributes(layoutParams);
            getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            // The floating dialog uses the dialog animation, a rounded background and a
            // transparent title view.
            getWindow().setBackgroundDrawableResource(R.drawable.file_explorer_fold_bg);
            mTitleView.setTransparentBackground(true);
            mRootLayout.setBackgroundColor(getColor(R.color.ui_surface_color_00));
            mBottomLayout.setBackgroundColor(getColor(R.color.ui_surface_color_00));
        }
        // refreshSaveViews resets the name field to the default name, so the text the user typed
        // is saved here and put back afterwards. Restyling on resume or rotation then keeps the
        // user's input.
        String typedName = mFileNameEdit != null ? mFileNameEdit.getText().toString() : null;
        refreshSaveViews();
        if (typedName != null) mFileNameEdit.setText(typedName);
        // The title moves into the title view with no divider, and the separate title text is
        // hidden.
        mTitleView.setTitleDividerVisibility(false);
        mTitleView.setTitleDividerAlpha(0);
        mTitleView.setTitle(mTitleText.getText());
        mTitleText.setVisibility(View.GONE);
    }

    /**
     * Derives the default file name and extension label from mContentUri and mPurpose. It returns
     * early if any of the three text views is not bound yet, which makes it safe to call only
     * after onCreate has found them.
     */
    public final void refreshSaveViews() {
        if (mTitleText == null || mExtensionText == null || mFileNameEdit == null) {
            AllDocsLog.error(TAG, "not init views");
            return;
        }
        String fileNoExt;
        String selectString;
        // Without a content URI the base name is empty, and the problem is only logged.
        if (mContentUri != null) {
            fileNoExt = mContentUri.getLastPathSegment();
            FileUtils2.getFileExtension(mContentUri.getPath());
        } else {
            fileNoExt = "";
            AllDocsLog.error(TAG, "contentUri is null");
        }
        String fileExt = FileUtils.getLowerCaseExtension(fileNoExt);
        // Cuts the name at its last dot, so "report.v2.dot" becomes "report.v2"; a name without a
        // dot is kept whole.
        if (fileNoExt != null) {
            int extIndex = fileNoExt.lastIndexOf(".");
            if (extIndex != -1) {
                fileNoExt = fileNoExt.substring(0, extIndex);
            }
        }
        if (mPurpose != null) {
            int e;
            switch (mPurpose) {
                // For PDF and picture saves, the label comes from a string resource. fileExt is
                // set only for the accessibility text at the end.
                case "save_as_pdf" -> {
                    mTitleText.setText(R.string.saveAsPdf);
                    mExtensionText.setText(R.string.suffix_pdf);
                    mFileNameEdit.setText(fileNoExt);
                    FontAndNavBarUtils.setAccessibilityAction(mTitleText, getString(R.string.saveAsPdf), null, 2);
                    fileExt = "pdf";
                }
                case "save_as_picture" -> {
                    mTitleText.setText(R.string.saveAsPicture);
                    mFileNameEdit.setText(fileNoExt);
                    mExtensionText.setText(R.string.suffix_value_png);
                    FontAndNavBarUtils.setAccessibilityAction(mTitleText, getString(R.string.saveAsPicture), null, 2);
                    fileExt = "png";
                }
                case "save_as_origin" -> {
                    selectString = getString(R.string.saveAsOrigin);
                    mTitleText.setText(selectString);
                    // The name shown is formatted from a string resource around the base name. For
                    // CAD files only the part after the last slash is kept, so "dir/plan" becomes
                    // "plan".
                    String fileNameFull = getString(R.string.fileNameSuffix, fileNoExt);
                    String fileName = fileNameFull;
                    if (isCad && !TextUtils.isEmpty(fileNameFull) && fileNameFull.contains("/")) {
                        fileName = fileNameFull.substring(fileNameFull.lastIndexOf("/") + 1);
                    }
                    mFileNameEdit.setText(fileName);
                    FontAndNavBarUtils.setAccessibilityAction(mTitleText, selectString, null, 2);
                    // An extension that is missing, blank or the literal "null" cancels the whole
                    // screen. The return also skips the accessibility update at the end.
                    if (fileExt == null || fileExt.trim().length() == 0 || "null".equals(fileExt)) {
                        AllDocsLog.error(TAG, "onCreate contentUri error " + mContentUri);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        return;
                    }
                    if (!TextUtils.isEmpty(mSuffix)) {
                        fileExt = mSuffix;
                    }
                    // Maps template and legacy extensions onto a newer format: csv, ett and xlt
                    // become xlsx, dot and rtf become docx, and pot becomes pptx. Any other
                    // extension gives e = -1, matches no case and is shown as it is; for example
                    // "dot" gives e = 1 and the label ".docx".
                    switch (fileExt) {
                        case "csv" -> e = 0;
                        case "dot" -> e = 1;
                        case "ett" -> e = 2;
                        case "pot" -> e = 3;
                        case "rtf" -> e = 4;
                        case "xlt" -> e = 5;
                        default -> e = -1;
                    }
                    switch (e) {
                        case 0, 2, 5 -> fileExt = "xlsx";
                        case 1, 4 -> fileExt = "docx";
                        case 3 -> fileExt = "pptx";
                    }
                    selectString = "." + fileExt;
                    mExtensionText.setText(selectString);
                }
                // Any other purpose sets no extension label, and the accessibility text receives
                // null.
                default -> {
                    fileExt = null;
                }
            }
        } else {
            fileExt = null;
        }
        FontAndNavBarUtils.setAccessibilityAction(mExtensionText, fileExt, null, 0);
    }

    /**
     * Moves to dir and refreshes both lists. If dir is already on the stack it pops everything
     * above it; otherwise it pushes dir. For example, with [root, A, B] going to A pops B and
     * leaves [root, A], while going to a folder not on the stack adds it on top, whatever its
     * relation to the current one.
     */
    public final void navigateToDirectory(File dir) {
        // Returns before any work when dir is already current, which is why onResume clears
        // mCurDir before it reopens the root.
        if (dir.equals(this.mCurDir)) return;
        int searchSize = dirStack.size();
        boolean isExitingPath = false;
        int idx = 0;
        // With one entry or none the search is skipped, so the folder is always pushed.
        if (searchSize > 1) {
            for (int i = 0; i < searchSize; i++) {
                if (dir.equals(dirStack.get(i))) {
                    idx = i;
                    isExitingPath = true;
                    break;
                }
            }
        }
        if (isExitingPath) {
            for (int i = dirStack.size() - 1; i > idx; i--) {
                dirStack.pop();
            }
        } else {
            dirStack.push(dir);
        }
        this.mCurDir = dir;
        searchSize = dirStack.size();
        // Builds the breadcrumbs from index 1, leaving out the root, and marks only the last one
        // as valid.
        ArrayList<FileEntry> entries = new ArrayList<FileEntry>();
        if (searchSize > 1) {
            for (int i = 1; i < searchSize; i++) {
                File f = dirStack.get(i);
                String name = f.getName();
                boolean valid = i == searchSize - 1;
                FileEntry entry = new FileEntry();
                entry.name = name;
                entry.file = f;
                entry.valid = valid;
                entries.add(entry);
            }
            // Path text colour and arrow show whether the user is below the root;
            // onConfigurationChanged applies the same colour rule.
            mPathText.setTextColor(getColor(R.color.ui_primary_color_7));
            mPathArrow.setVisibility(View.VISIBLE);
        } else {
            mPathText.setTextColor(getColor(R.color.ui_primary_color_5));
            mPathArrow.setVisibility(View.GONE);
        }
        if (indexAdapter != null) indexAdapter.setItems(entries);
        // listFiles gives null for an unreadable path or a path that is not a folder; an empty
        // array takes its place so the list clears instead of failing.
        File[] fList = mCurDir.listFiles(new VisibleFileFilter(fileFilterType));
        if (fList == null) {
            fList = new File[0];
        }
        int size = fList.length;
        fileList = new ArrayList(size);
        fileList.addAll(Arrays.asList(fList));
        int type = 2;
        Collections.sort(fileList, new FileComparator(type));
        if (fileAdapter != null) fileAdapter.setItems(fileList);
        // Setting the edit text to its own content runs textWatcher and the input filters again
        // with the new mCurDir in place.
        if (mFileNameEdit != null) mFileNameEdit.setText(mFileNameEdit.getText());
    }

    /**
     * Shared click handler for the path text, attached in onCreate and again when onResume reopens
     * the root.
     */
    public final ActionClickListener pathClickListener = new ActionClickListener(this, 2);

    /**
     * Applies one horizontal margin, taken from the landscape or portrait dimension, to both sides
     * of the title and path rows. It sets the bottom bar padding and rebinds the file rows so they
     * pick up the new dimensions.
     */
    public final void updateLayoutMargins() {
        int layoutMarginStart = DeviceUtils.getDimenPixelSize(this, DeviceInfoUtils.isLandscapeWindow() ? R.dimen.xy_file_explorer_title_parent_landscape_marginHorizontal : R.dimen.xy_file_explorer_title_parent_marginHorizontal);
        if ((mTitleText != null) && (mTitleText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            var layoutParams = (ViewGroup.MarginLayoutParams) mTitleText.getLayoutParams();
            layoutParams.setMarginStart(layoutMarginStart);
            mTitleText.setLayoutParams(layoutParams);
            mTitleText.requestLayout();
        }
        if ((mTitleText != null) && (mTitleText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            var layoutParams = (ViewGroup.MarginLayoutParams) mTitleText.getLayoutParams();
            layoutParams.setMarginEnd(layoutMarginStart);
            mTitleText.setLayoutParams(layoutParams);
            mTitleText.requestLayout();
        }

        if ((mPathLayout != null) && (mPathLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            var layoutParams = (ViewGroup.MarginLayoutParams) mPathLayout.getLayoutParams();
            layoutParams.setMarginStart(layoutMarginStart);
            mPathLayout.setLayoutParams(layoutParams);
            mPathLayout.requestLayout();
        }
        if ((mPathLayout != null) && (mPathLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            var layoutParams = (ViewGroup.MarginLayoutParams) mPathLayout.getLayoutParams();
            layoutParams.setMarginEnd(layoutMarginStart);
            mPathLayout.setLayoutParams(layoutParams);
            mPathLayout.requestLayout();
        }
        var horRawHeight = DeviceUtils.getDimenPixelSize(this, R.dimen.xy_file_explorer_btn_horizontal);
        VivoUiUtils.setHorizontalPadding(horRawHeight, mBottomLayout);
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Phones only: landscape hides the status bar in sticky immersive mode, while portrait lays
     * out behind a status bar that stays visible.
     */
    public final void applySystemUiVisibility() {
        if (DeviceInfoUtils.isTablet()) return;
        if (DeviceInfoUtils.isLandscapeWindow()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Reads the current flags and changes only the light-status-bar bit, so it must run after
     * applySystemUiVisibility to keep the flags set there. Dark mode clears the bit, which gives
     * light icons on a dark bar.
     */
    public final void updateStatusBarStyle() {
        int mode = getResources().getConfiguration().uiMode;
        isDarkMode = (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        int visibility = isDarkMode ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        getWindow().setNavigationBarColor(getColor(R.color.ui_surface_color_10));
    }

    /**
     * Adapts the title margin and the bottom bar to height and orientation. Heights under 400dp
     * drop the top margin to zero.
     */
    public final void updateLayoutForScreenHeight(int screenHeightDp) {
        AllDocsLog.debug(TAG, "screenHeightDp: " + screenHeightDp);
        int rawHeight = screenHeightDp < 400 ? 0 : DeviceUtils.getDimenPixelSize(this, R.dimen.top_margin);
        VivoUiUtils.setTopMargin(rawHeight, mTitleText);
        mBottomLayoutParams = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
        // Landscape shows only the right button. The bar wraps its content with 20dp bottom
        // padding, rounded as density times 20 plus 0.5, so density 3 gives 60 px.
        if (DeviceInfoUtils.isLandscapeWindow()) {
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (rightButton != null) {
                rightButton.setVisibility(View.VISIBLE);
            }
            mBottomLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int bottomPadding = (int) (20.0f * VivoUiUtils.getGlobalContext().getResources().getDisplayMetrics().density + 0.5f);
            if (mBottomLayout != null) {
                VivoUiUtils.setPaddingSafe(mBottomLayout, mBottomLayout.getPaddingLeft(), mBottomLayout.getPaddingTop(),
                        mBottomLayout.getPaddingRight(), bottomPadding);
            }
            mBottomLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            if (leftButton != null) {
                leftButton.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams params = leftButton.getLayoutParams();
            // In portrait, the left button is 310dp wide on foldables or tablets whose display is
            // wider than 600dp in pixels, and 264dp in every other case.
            if (DeviceInfoUtils.isFoldable() || DeviceInfoUtils.isTablet()) {
                int[] w = new int[2];
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                w[0] = displayMetrics.widthPixels;
                w[1] = displayMetrics.heightPixels;
                if (w[0] > FontAndNavBarUtils.dpToPx(600.0f)) {
                    params.width = FontAndNavBarUtils.dpToPx(310.0f);
                } else {
                    params.width = FontAndNavBarUtils.dpToPx(264.0f);
                }
            } else {
                params.width = FontAndNavBarUtils.dpToPx(264.0f);
            }
            leftButton.setLayoutParams(params);
            if (rightButton != null) {
                rightButton.setVisibility(View.GONE);
            }
            mBottomLayoutParams.height = DeviceUtils.getDimenPixelSize(this, R.dimen.xy_file_explorer_bottom_portial_layout_height);
            int[] location = new int[2];
            mTitleView.getLocationOnScreen(location);
            // A bottom margin equal to the navigation bar height is added only when the title view
            // sits more than 200dp below the top of the screen and a navigation bar is present.
            if (location[1] > FontAndNavBarUtils.dpToPx(200.0f) && VivoUiUtils.getNavigationBarHeight(this) > 0) {
                mBottomLayoutParams.setMargins(0, 0, 0, VivoUiUtils.getNavigationBarHeight(this));
            } else {
                mBottomLayoutParams.setMargins(0, 0, 0, 0);
            }
            if (mBottomLayout != null) {
                VivoUiUtils.setPaddingSafe(mBottomLayout, mBottomLayout.getPaddingLeft(), mBottomLayout.getPaddingTop(),
                        mBottomLayout.getPaddingRight(), 0);
            }
        }
        mBottomLayout.setLayoutParams(mBottomLayoutParams);
    }

    @Override
    public final void onBackPressed() {
        // With more than one folder on the stack, back moves to the entry below the top;
        // navigateToDirectory finds it and pops the current one. At the root it closes the screen.
        int size = dirStack.size();
        if (size > 1) {
            File f = dirStack.get(size - 2);
            navigateToDirectory(f);
        } else {
            finish();
            applyCloseAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons run the same save path. updateLayoutForScreenHeight shows only one of them
        // at a time, depending on orientation.
        int id = view.getId();
        if (id == R.id.bt_confirm_cancel || id == R.id.bt_confirm_ok) {
            EventReport.reportClickAction(String.valueOf(3));
            // Creates the shared MainHandlerHost lazily with double-checked locking on the holder,
            // so only one instance is made across threads.
            HandlerHolder holder = MainHandlerHost.holder;
            MainHandlerHost mainHandlerHost;
            if (holder.instance == null) {
                synchronized (holder) {
                    if (holder.instance == null) {
                        holder.instance = new MainHandlerHost();
                    }
                    mainHandlerHost = holder.instance;
                }
            } else {
                mainHandlerHost = holder.instance;
            }
            RelativeLayout bottomLayout = mBottomLayout;
            // Drops pending messages 0 and 1 before posting message 1 with the bottom layout after
            // 100 ms, so repeated taps leave one pending message.
            mainHandlerHost.mainHandler.removeMessages(0);
            mainHandlerHost.mainHandler.removeMessages(1);
            Handler hostHandler = mainHandlerHost.mainHandler;
            hostHandler.sendMessageDelayed(Message.obtain(hostHandler, 1, bottomLayout), 100L);
            // Target path is the current folder, a separator, the typed name and the extension
            // label text, for example a Docs folder plus "/" + "report" + ".pdf".
            File f = new File(mCurDir.getPath() + File.separator + mFileNameEdit.getText().toString() + mExtensionText.getText().toString());
            Uri uri = Uri.fromFile(f);
            Intent intent = new Intent();
            intent.putExtra("contentUri", uri);
            intent.putExtra("extWithoutDot", FileUtils.getLowerCaseExtension(mExtensionText.getText().toString()));
            intent.putExtra("purpose", mPurpose);
            // The CAD branch always returns and never sets an activity result.
            if (isCad) {
                if (TextUtils.equals(mPurpose, "save_as_origin")) {
                    // Saving a CAD file in its own format runs a BackgroundTask on ScrollThread's
                    // shared thread, which is started the first time it is needed.
                    TaskHolder taskHolder = new TaskHolder(this, uri, mContentUri, 8);
                    FontAndNavBarUtils.saving = false;
                    BackgroundTask task = new BackgroundTask(mContentUri, uri, taskHolder, 8);
                    Thread thread = ScrollThread.thread;
                    if (!thread.isAlive()) {
                        thread.start();
                    }
                    ScrollThread.handler.postDelayed(task, 0L);

                } else {
                    ((ZWDwgViewerActivity) ZWFileManagerImpl.getInstance().activity).dispatchExportResult(uri.getPath(), 0,
                            isExport, exportType, requestCode);
                    finish();
                    applyCloseAnimation();
                }
                return;
            }
            // Outside CAD, the result is returned and the screen closes only when no file exists
            // at the target path yet; otherwise the screen stays open.
            if (!f.exists()) {
                setResult(RESULT_OK, intent);
                finish();
                applyCloseAnimation();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenHeightDp = newConfig.screenHeightDp;
        AllDocsLog.debug(TAG, "onConfigurationChanged：" + " " + screenHeightDp);
        VivoUiUtils.updateFreeformState(this);
        applySystemUiVisibility();
        updateStatusBarStyle();
        updateLayoutMargins();
        OfficeApplication.mainHandler.postDelayed(new ProgressUpdater(this, screenHeightDp, 4), 50L);
        VivoUiUtils.setStatusBarPadding(this, mTitleView);
        // Colours and drawables are reloaded from resources so a day/night change shows without
        // recreating the activity.
        mTitleText.setTextColor(getColor(R.color.ui_text_color_8));
        int size = dirStack.size();
        if (size > 1) {
            mPathText.setTextColor(this.getColor(R.color.ui_primary_color_7));
        } else {
            mPathText.setTextColor(this.getColor(R.color.ui_primary_color_5));
        }
        mPathArrow.setImageResource(R.drawable.image_index_divider_background);
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
        if (indexAdapter != null) {
            indexAdapter.notifyDataSetChanged();
        }
        this.getWindow().getDecorView().setBackgroundColor(this.getColor(R.color.ui_surface_color_10));
        mRootLayout.setBackgroundColor(this.getColor(R.color.ui_surface_color_10));
        mBottomLayout.setBackgroundColor(this.getColor(R.color.ui_surface_color_10));
        mExtensionText.setTextColor(this.getColor(R.color.ui_text_color_8));
        mFileNameEdit.setTextColor(this.getColor(R.color.ui_text_color_3));
        mFileNameEdit.setHintTextColor(this.getColor(R.color.ui_text_color_5));
        mFileNameEdit.setBackground(DeviceUtils.getDrawableById(R.drawable.file_edittext_background));
        // Applied last; applyWindowStyle keeps the typed file name while it restyles.
        applyWindowStyle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // readIntent runs first because the open-animation check below reads
        // DocumentIntentState.isSmallWindow.
        super.onCreate(savedInstanceState);
        DocumentIntentState.readIntent(getIntent());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
        applySystemUiVisibility();
        getWindow().setBackgroundDrawableResource(R.color.ui_surface_color_10);
        getWindow().getDecorView().setBackgroundColor(this.getColor(R.color.ui_surface_color_10));
        setContentView(R.layout.xy_layout_file_explorer);
        SafeIntent intent = SafeIntent.wrap(getIntent());
        mPurpose = intent.getStringExtra("purpose");
        mContentUri = (Uri) intent.getParcelableExtra("contentUri");
        mSuffix = intent.getStringExtra("suffix");
        mDocumentType = intent.getStringExtra("documentType");
        isCad = intent.getBooleanExtra("is_cad", false);
        isExport =  intent.getBooleanExtra("isExport", false);
        exportType = intent.getIntExtra("exportType", 0);
        requestCode = intent.getIntExtra("requestCode", 0);
        //open动画
        if (!DeviceInfoUtils.isTablet() ||
                (DeviceInfoUtils.isTablet() && (isInMultiWindowMode() || DocumentIntentState.isSmallWindow))) {
            // The open animation plays only for non-CAD saves or for CAD saves in the original
            // format.
            if (!isCad || TextUtils.equals(mPurpose, "save_as_origin")) {
                getResources().getIdentifier("activity_open_enter","anim","android");
                getResources().getIdentifier("activity_open_exit","anim","android");
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        }

        mPicNumber = intent.getIntExtra("picNumber",0);

        // Built before any view lookup; onResume relies on it to find the original folder.
        mOriginalFile = new File(FileUtils2.getFileUriPath(mContentUri));
        AllDocsLog.debug(TAG, "purpose: " + mPurpose + ", contentUri: " + mContentUri
                + ", mSuffix: " + mSuffix + ", documentType: " +  mDocumentType
                + ", fileUriPath: " + FileUtils2.getFileUriPath(mContentUri)
                + ", mPicNumber: " + mPicNumber);


        mRootLayout = findViewById(R.id.parent);
        mTitleView = findViewById(R.id.commonTitleView);
        mTitleText = findViewById(R.id.title_text);
        mPathLayout = findViewById(R.id.path_layout);
        mPathText = findViewById(R.id.path);
        mPathArrow = findViewById(R.id.index_divider);
        mIndexRecyclerView = findViewById(R.id.index_list_rv);
        mFileRecyclerView = findViewById(R.id.file_list_rv);
        mHintText = findViewById(R.id.hint_text);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mFileNameEdit = findViewById(R.id.file_name_et);
        FontAndNavBarUtils.setAccessibilityAction(mFileNameEdit, mFileNameEdit.getText().toString(), getString(R.string.xy_talkback_edittext), 1);
        // inputFilters and textWatcher are instance field initializers, so they already exist when
        // onCreate runs here.
        mFileNameEdit.setFilters(inputFilters);
        mFileNameEdit.addTextChangedListener(textWatcher);
        mExtensionText = findViewById(R.id.file_extension_text);
        mMultiPicLayout = findViewById(R.id.Multi_Pic_Btn_layout);
        leftButton = findViewById(R.id.bt_confirm_cancel);
        // Both confirm buttons route to onClick.
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.bt_confirm_ok);
        rightButton.setOnClickListener(this);
        mDivider = findViewById(R.id.divider);

        mScrollLayout = findViewById(R.id.scroll_lay);
        VFastNestedScrollView scrollView = findViewById(R.id.fast_nsv);
        BrinoRexLayout topContainer = this.mScrollLayout;
        scrollView.setScrollBarEnabled(true);
        scrollView.post(new MultiTask(4, scrollView));
        topContainer.setNestedListener(new CallbackDispatcher(29, scrollView));

        ArrayList<TextView> textViewList = new ArrayList<>();
        textViewList.add(mExtensionText);
        textViewList.add(mFileNameEdit);
        textViewList.add(mHintText);
        // Caps the font scale of the name, extension and hint texts at one level and of the path
        // text at another.
        FontAndNavBarUtils.limitFontSize(6, this, textViewList);
        if (mPathText != null) {
            textViewList = new ArrayList<>();
            textViewList.add(mPathText);
            FontAndNavBarUtils.limitFontSize(7, this, textViewList);
        }

        TextView textView = mPathText;
        // mCurDir is still null at this point, so the description holds only the two resource
        // strings.
        String pathContentDes = getString(R.string.xy_title_desc) + getString(R.string.xy_current_location) + (mCurDir != null ? mCurDir.getPath() : "");
        FontAndNavBarUtils.setAccessibilityAction(textView, pathContentDes, null, 2);
        // A tap on the root path goes back to the root folder.
        if (textView != null) textView.setOnClickListener(pathClickListener);

        // Runs only now, because refreshSaveViews returns early while the text views are unbound.
        refreshSaveViews();

        if (mTitleView != null) {
            VivoUiUtils.setStatusBarPadding(this, mTitleView);
            mTitleView.initNavigation();
            mTitleView.setLeftIconClickListener(new ActionClickListener(this, 0));
            // Tablets get a close icon in the title bar; phones get a Cancel text item.
            if (DeviceInfoUtils.isTablet()) {
                mTitleView.setRightFirstButtonIcon(R.drawable.xy_common_actionbar_close);
                mTitleView.setRightMenuTextClickListener(new ClickDispatcher(28, this));
            } else {
                mTitleView.setRightMenuText(getString(R.string.cancel));
                mTitleView.setRightMenuTextClickListener(new ActionClickListener(this, 1));
            }
        }

        // Horizontal breadcrumb list, filled by navigateToDirectory.
        if (mIndexRecyclerView != null) {
            LinearLayoutManager indexLayoutManager = new LinearLayoutManager(this);
            indexLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mIndexRecyclerView.setLayoutManager(indexLayoutManager);
            indexAdapter = new FileIndexAdapter(R.layout.xy_layout_file_explorer_path, this);
            indexAdapter.callback = new IndexItemCallback(this);
            mIndexRecyclerView.setAdapter(indexAdapter);
        }

        // Vertical file list, also filled by navigateToDirectory.
        if (mFileRecyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mFileRecyclerView.setLayoutManager(layoutManager);
            fileAdapter = new FileAdapter(this);
            fileAdapter.callback = new FileItemCallback(this);
            mFileRecyclerView.setAdapter(fileAdapter);
            mFileRecyclerView.addOnScrollListener(new FileScrollListener(this));
        }
        Configuration config = getResources().getConfiguration();
        int screenHeightDp = config.screenHeightDp;
        // Has to come before the picture-count block, which reuses the mBottomLayoutParams that
        // this call sets.
        updateLayoutForScreenHeight(screenHeightDp);
        updateLayoutMargins();

        if (mPicNumber > 1) {
            mMultiPicLayout.setVisibility(View.GONE);
            mBottomLayoutParams.height = FontAndNavBarUtils.dpToPx(108f);
            mBottomLayout.setLayoutParams(mBottomLayoutParams);
        }

        updateStatusBarStyle();
        // On phones, a ViewportHelper records the content view, its first visible height and
        // layout params, and listens to global layout changes.
        if (!DeviceInfoUtils.isTablet()) {
            ViewportHelper keyboardHelper = new ViewportHelper(1);
            mKeyboardHelper = keyboardHelper;
            keyboardHelper.activityRef = new WeakReference<>(this);
            keyboardHelper.view = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
            keyboardHelper.lastHeight = keyboardHelper.computeVisibleHeight();
            keyboardHelper.callback = (FrameLayout.LayoutParams) ((View) keyboardHelper.view).getLayoutParams();
            ((View) keyboardHelper.view).getViewTreeObserver().addOnGlobalLayoutListener(new InputLayoutListener(keyboardHelper));
        }
        VivoUiUtils.updateFreeformState(this);
        // Foldables watch the task bar visibility and height settings; onDestroy unregisters the
        // same observer.
        if (DeviceInfoUtils.isFoldable()) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("pref_task_bar_show_for_others"), false, taskBarObserver);
            getContentResolver().registerContentObserver(Settings.System.getUriFor("pref_task_bar_height"), false, taskBarObserver);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ViewportHelper keyboardHelper = mKeyboardHelper;
        if (keyboardHelper != null) {
            Reference activityRef = (WeakReference) keyboardHelper.activityRef;
            if (activityRef != null && activityRef.get() != null) {
                ((WeakReference) keyboardHelper.activityRef).clear();
                keyboardHelper.activityRef = null;
            }
            mKeyboardHelper = null;
        }
        if (DeviceInfoUtils.isFoldable()) {
            getContentResolver().unregisterContentObserver(taskBarObserver);
        }
    }

    /**
     * Name and extension filters, applied to the file name field in onCreate.
     */
    public final InputFilter[] inputFilters = {new NameInputFilter(this), new ExtensionInputFilter(this),};

    /**
     * Text watcher added to the file name field in onCreate.
     */
    public final InputTextWatcher textWatcher = new InputTextWatcher(this, 1);

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        applyWindowStyle();
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap<String, String> params = EventReport.buildCommonParams();
        EventReport.sendEvent("A822|10024", Long.toString(System.currentTimeMillis()), params);
        boolean permissionStatus = Environment.isExternalStorageManager();
        if (permissionStatus) {
            mPathLayout.setVisibility(View.VISIBLE);
            mFileRecyclerView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            File rootDir;
            if (mCurDir == null || !mCurDir.exists()) {
                rootDir = Environment.getExternalStorageDirectory();
                dirStack.clear();
                mCurDir = null;
                mPathText.setTag(rootDir);
                mPathText.setOnClickListener(pathClickListener);
                // Opening the root first makes it entry 0 of dirStack, under every folder opened
                // afterwards.
                navigateToDirectory(rootDir);
                // Reopen the folder of the original file when it lies under the storage root
                boolean openedOriginalDir = false;
                if (mContentUri != null && FileUtils2.getFileUriPath(mContentUri) != null) {
                    // App-private data paths and paths that do not resolve under
                    // /storage/emulated/ count as private; for these the original folder is not
                    // reopened.
                    boolean isPrivatePath = FileUtils2.getFileUriPath(mContentUri).contains("/Android/data/");
                    if (!isPrivatePath) {
                        String path = FileUtils.getPathFromUri(mContentUri);
                        isPrivatePath = path == null || !path.contains("/storage/emulated/");
                    }
                    AllDocsLog.debug(TAG, "displaySaveDirectory: isPrivatePath = " + isPrivatePath);
                    AllDocsLog.debug(TAG, "displaySaveDirectory: path = " + FileUtils2.getFileUriPath(mContentUri));
                    if (!isPrivatePath && mOriginalFile != null && mOriginalFile.exists()
                            && mOriginalFile.getParentFile() != null && mOriginalFile.getParentFile().listFiles() != null) {
                        // Collects the parents of the original file up to the root, then pops them
                        // top-level first so each navigation pushes one level. For a file in
                        // root/Docs/Work, Work and then Docs are pushed here, and replaying them
                        // gives [root, Docs, Work].
                        Stack<File> foldersStack = new Stack<>();
                        File parentFolder = mOriginalFile.getParentFile();
                        int deepFolder = 0;
                        while (true) {
                            if (rootDir.equals(parentFolder)) {
                                int count = foldersStack.size();
                                for (int i = 0; i < count; i++) {
                                    File folder = foldersStack.pop();
                                    navigateToDirectory(folder);
                                }
                                openedOriginalDir = true;
                                break;
                            }
                            // At most 51 folders are collected. A deeper path, or a walk that
                            // reaches the top of the file system without meeting the root, falls
                            // back to the default folder.
                            if (deepFolder > 50) {
                                break;
                            }
                            foldersStack.push(parentFolder);
                            parentFolder = parentFolder.getParentFile();
                            if (parentFolder == null) {
                                break;
                            }
                            ++deepFolder;
                        }
                    }
                }
                if (!openedOriginalDir) {
                    // Fallback is a fixed folder under the storage root, created when it is
                    // missing.
                    File defaultDir = new File(Environment.getExternalStorageDirectory() + "/我的文档/");
                    if (!defaultDir.exists()) defaultDir.mkdirs();
                    navigateToDirectory(defaultDir);
                }
            }
        } else {
            mPathLayout.setVisibility(View.GONE);
            mFileRecyclerView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            // Without all-files access the browsing views are hidden and the system permission
            // screen is opened once. onResume runs again when the user comes back and checks once more.
            if (!mPermissionRequested) {
                mPermissionRequested = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 1);
            }
        }
        // Runs on every resume, so the tablet window style follows the current window mode.
        applyWindowStyle();
        EventReport.reportAppStart();
        if (DeviceInfoUtils.isFoldable()) {
            boolean isLauncherTask = isLauncherTaskBarShown();
            int taskHeight;
            try {
                // Task bar height comes from a system setting and falls back to SIZE_48DP if
                // reading it throws.
                taskHeight =
                        Settings.System.getInt(OfficeApplication.instance.getContentResolver(), "pref_task_bar_height");
            } catch (Exception e) {
                taskHeight = FileExplorerActivity.SIZE_48DP;
            }
            // The insets listener is installed only when FontAndNavBarUtils.isNavBarUpSide()
            // returns true.
            if (FontAndNavBarUtils.isNavBarUpSide()) {
                mRootLayout.setOnApplyWindowInsetsListener(new FileExplorerInsetsListener(this, isLauncherTask, taskHeight));
            }
        }
    }

    /**
     * Observer for the task bar settings, created with a Handler on the thread that constructs the
     * activity. onCreate registers it on foldables, and onDestroy unregisters it.
     */
    public final TaskBarObserver taskBarObserver = new TaskBarObserver(this, new Handler(), 1);
}
