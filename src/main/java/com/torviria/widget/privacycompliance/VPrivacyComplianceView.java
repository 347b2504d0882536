/*
 * Builds a privacy consent screen from one inflated layout and re-fits it to the current window.
 * The layout has a header with icon, name and slogan or custom content, kept as a top copy and a
 * centred copy. Below it sit a scrollable privacy statement, optional checkboxes and operation
 * views, and a negative and positive button pair. The constructor reads XML attributes, starts
 * with the content at alpha 0 and only the centred header shown, wires the buttons, and registers
 * this view as the subject of a ResponsiveController. Both responsive callbacks lead to
 * updateResponsiveLayout, which recomputes margins, paddings, widths and text sizes from the
 * ScreenState device and window codes, the split state and the navigation settings. Most public
 * setters write both header copies so the two stay in step.
 */
package com.torviria.widget.privacycompliance;

import android.util.TypedValue;
import android.view.Gravity;
import com.torviria.widget.vclickdrawable.ClickableSpanTextView;

import app.util2.VivoUiUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.GlobalLayoutListener;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.VDialogCustomCheckBox;
import com.torviria.widget.scrollbar.VFastScrollView;
import com.vivo.privacycompliance.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.reflect.ReflectionUtils;


import dialog.PrivacyCheckBoxClickListener;
import dialog.PrivacyViewClickListener;

import app.layout.DisplayUtils;

import app.layout.ResponsiveController;
import app.layout.ResponsiveListener;
import app.layout.ScreenState;

import app.base.UiTaskRunnable;

public class VPrivacyComplianceView extends FrameLayout implements ResponsiveListener {
    /**
     * Filled lazily by updateResponsiveLayout with the split-check method found by reflection.
     * Being static, it is then reused by every later call from every instance without a second
     * lookup.
     */
    public static Method cachedSplitMethod;
    /**
     * Set to this view's Resources while the app name and slogan sizes are read with
     * adapterTextSize off.
     */
    public Resources mFixedScaleResources;
    /**
     * Result of the latest split check in updateResponsiveLayout; it can only become true when the
     * ScreenState device is 2.
     */
    public boolean mIsPadSplit;
    /**
     * When set, a non-portrait screen still gets a navigation-bar spacer, but only in landscape
     * with window status 128, 64 or 32.
     */
    public boolean needCheckBottom;
    /**
     * Bottom padding in pixels for the centred header; it defaults to 40 dp when the XML attribute
     * is absent, and setStartAnimBottom replaces it.
     */
    public int mStartAnimBottom = 0;
    /**
     * Its subject is set to this view at the end of the constructor, and onConfigurationChanged
     * forwards every configuration to it.
     */
    public final ResponsiveController baseStateManager = new ResponsiveController();
    /**
     * Font scale saved before text sizes are read at scale 1, so that it can be written back
     * afterwards.
     */
    public float mFontScale = 1.0F;
    /**
     * When true, onConfigurationChanged reloads the background, text and stroke colours from
     * resources.
     */
    public boolean autoNightMode = false;
    public boolean followSystemColor = true;
    /**
     * Initial display density from the window manager service, or 3.0 when that lookup fails; it
     * scales the top margins that updateResponsiveLayout computes.
     */
    public float mDisplayDensity;
    /**
     * When false, updateResponsiveLayout leaves the top margins of the scroll view and the app
     * content alone; the other margins are still set.
     */
    public boolean autoLayout;
    /**
     * Holds exactly the checkboxes built by the latest setCheckbox call, in order.
     */
    public final ArrayList<VDialogCustomCheckBox> mCheckBoxes;
    public final Context mContext;
    /**
     * When false, the navigation-bar spacer is kept at height 0.
     */
    public boolean isObserverNavigationBar;
    /**
     * When false, the app name and slogan sizes are read with the font scale forced to 1, so the
     * user's font size does not enlarge them.
     */
    public final boolean adapterTextSize;
    public final RelativeLayout mRootLayout;
    public final RelativeLayout mContentLayout;
    public final ScrollView mScrollView;
    public final LinearLayout mAppContent;
    public final ImageView mAppIcon;
    public final TextView mAppName;
    public final TextView mAppSlogan;
    public final LinearLayout mOperationArea;
    public final LinearLayout mPrivacyContent;
    public final TextView mPrivacyState;
    public final LinearLayout mCheckboxArea;
    public final LinearLayout mButtonArea;
    public final VButton mNegativeButton;
    public final VButton mPositiveButton;
    public final LinearLayout mAppCenter;
    public final ImageView mAppIconCenter;
    public final TextView mAppNameCenter;
    public final TextView mAppSloganCenter;
    public final LinearLayout mPrivacyStateContent;
    /**
     * Spacer whose width and side margins are set by updateResponsiveLayout to match the content
     * width in each layout branch.
     */
    public final TextView mEmptyBarrier;
    public final ImageView mAppImg;
    public final ImageView mAppImgCenter;
    public final LinearLayout mAppCustomContent;
    public final LinearLayout mAppCustomContentCenter;
    /**
     * View whose height is set to the navigation bar height, or to 0, at the end of each layout
     * update.
     */
    public final View mNavigationBarSpace;
    /**
     * Current density. Dividing by it after multiplying by mDisplayDensity rescales margins to the
     * initial display density.
     */
    public final float mDensity;
    /**
     * Real display height in pixels; it stays 0 if the window metrics cannot be read.
     */
    public int mScreenHeight;

    /**
     * Delegates with a default style attribute of 0, which the three-argument constructor does not
     * pass on to the superclass.
     */
    public VPrivacyComplianceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Inflates the layout twice, once for each header copy, because one inflated view can have
     * only one parent. It also switches both headers from icon, name and slogan to custom content.
     */
    public void setAppCustomContentView(int layoutId) {
        setAppCustomContentVisibility(true);
        ViewGroup group = mAppCustomContent;
        Context context = mContext;
        group.addView(LayoutInflater.from(context).inflate(layoutId, null));
        mAppCustomContentCenter.addView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    /**
     * Sets both header copies so the same icon shows whichever copy is visible.
     */
    public void setAppIcon(int i) {
        mAppIcon.setImageResource(i);
        mAppIconCenter.setImageResource(i);
    }

    public VPrivacyComplianceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet);
        // Preset before getDefaultDisplayDensity runs, because that method returns the field's
        // current value, 3.0, when its lookup fails.
        mDisplayDensity = 3.0F;
        autoLayout = true;
        mCheckBoxes = new ArrayList<>();
        mContext = context;
        DebugUtils.postDebugInfo(this, "4.1.0.5");
        mDisplayDensity = getDefaultDisplayDensity();
        // Attributes come from the privacy_compliance_view styleable; the array is recycled
        // straight after the three reads below.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.privacy_compliance_view);
        mStartAnimBottom = obtainStyledAttributes.getDimensionPixelSize(R.styleable.privacy_compliance_view_start_anim_bottom, DisplayUtils.dpToPx(40.0F));
        isObserverNavigationBar = obtainStyledAttributes.getBoolean(R.styleable.privacy_compliance_view_is_observer_navigationBar, true);
        adapterTextSize = obtainStyledAttributes.getBoolean(R.styleable.privacy_compliance_view_is_adapter_text_size, true);
        obtainStyledAttributes.recycle();
        TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "init");
        // Inflated with a null parent and then added, so the layout's root takes FrameLayout
        // default params from addView rather than its own XML params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.torviria_layout_privacycompliance_rom14, null);
        addView(inflate);
        mRootLayout = (RelativeLayout) inflate.findViewById(R.id.privacy_compliance_root);
        mContentLayout = (RelativeLayout) inflate.findViewById(R.id.privacy_compliance_content);
        mScrollView = (ScrollView) inflate.findViewById(R.id.scrollerContent);
        mAppContent = (LinearLayout) inflate.findViewById(R.id.appContent);
        mAppIcon = (ImageView) inflate.findViewById(R.id.appIcon);
        mAppName = (TextView) inflate.findViewById(R.id.appName);
        mAppSlogan = (TextView) inflate.findViewById(R.id.appSlogan);
        mOperationArea = (LinearLayout) inflate.findViewById(R.id.operationArea);
        mPrivacyContent = (LinearLayout) inflate.findViewById(R.id.privacyContent);
        mPrivacyState = (TextView) inflate.findViewById(R.id.privacyState);
        mCheckboxArea = (LinearLayout) inflate.findViewById(R.id.checkboxArea);
        mButtonArea = (LinearLayout) inflate.findViewById(R.id.buttonArea);
        mNegativeButton = (VButton) inflate.findViewById(R.id.negativeButton);
        mPositiveButton = (VButton) inflate.findViewById(R.id.positiveButton);
        mAppCenter = (LinearLayout) inflate.findViewById(R.id.appCenter);
        mAppIconCenter = (ImageView) inflate.findViewById(R.id.appIconCenter);
        mAppNameCenter = (TextView) inflate.findViewById(R.id.appNameCenter);
        mAppSloganCenter = (TextView) inflate.findViewById(R.id.appSloganCenter);
        mPrivacyStateContent = (LinearLayout) inflate.findViewById(R.id.privacyStateContent);
        inflate.findViewById(R.id.accessibility_app_content);
        mEmptyBarrier = (TextView) inflate.findViewById(R.id.empty_barrier);
        mAppImg = (ImageView) inflate.findViewById(R.id.appImag);
        mAppImgCenter = (ImageView) inflate.findViewById(R.id.appImagCenter);
        mAppCustomContent = (LinearLayout) inflate.findViewById(R.id.appCustomContent);
        mAppCustomContentCenter = (LinearLayout) inflate.findViewById(R.id.appCustomContentCenter);
        mNavigationBarSpace = inflate.findViewById(R.id.bottom_space_navigationbar);
        // Initial state: the privacy text, buttons and operation area are transparent, and only
        // the centred header is visible with the start padding below it. Other code is expected to
        // reveal them.
        mPrivacyContent.setAlpha(0.0F);
        mButtonArea.setAlpha(0.0F);
        mOperationArea.setAlpha(0.0F);
        mAppContent.setVisibility(View.INVISIBLE);
        mAppCenter.setVisibility(View.VISIBLE);
        mAppCenter.setPadding(0, 0, 0, mStartAnimBottom);
        // The positive button follows both the system colour and corner style; the negative button
        // follows only the corner style and keeps its own stroke colour set below.
        mPositiveButton.setFollowColor(followSystemColor);
        mPositiveButton.setFollowFillet(followSystemColor);
        mNegativeButton.setFollowFillet(followSystemColor);
        mNegativeButton.setFollowColor(false);
        TextWeightUtils.applyTextWeight(mAppName, 70);
        TextWeightUtils.applyTextWeight(mAppSlogan, 60);
        TextWeightUtils.applyTextWeight(mPrivacyState, 60);
        TextWeightUtils.applyTextWeight(mAppNameCenter, 70);
        TextWeightUtils.applyTextWeight(mAppSloganCenter, 60);
        mNegativeButton.setStrokeColor(getResources().getColor(R.color.origin_privacy_view_negative_button_color_rom13_5));
        // The second argument tells the shared listener class which button fired: 0 for negative,
        // 1 for positive.
        mNegativeButton.setOnClickListener(new PrivacyViewClickListener(this, 0));
        mPositiveButton.setOnClickListener(new PrivacyViewClickListener(this, 1));
        // Below version 13, both buttons get a fixed stroke colour, a 1 dp stroke, 15 dp text and
        // a lighter text weight, and the button area gets a 40 dp minimum width.
        if (ReflectionUtils.getMergedRomVersion(context) < 13.0F) {
            mButtonArea.setMinimumWidth(DisplayUtils.dpToPx(40.0F));
            mPositiveButton.setStrokeColor(Color.parseColor("#456FFF"));
            mPositiveButton.setStrokeWidth(DisplayUtils.dpToPx(1.0F));
            mPositiveButton.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            TextWeightUtils.applyTextWeight(mPositiveButton.getButtonTextView(), 40);
            mNegativeButton.setStrokeColor(Color.parseColor("#456FFF"));
            mNegativeButton.setStrokeWidth(DisplayUtils.dpToPx(1.0F));
            mNegativeButton.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            TextWeightUtils.applyTextWeight(mNegativeButton.getButtonTextView(), 40);
        }
        // Spring and fling effects come from an optional library, so they are looked up by reflection.
        invokeStaticMethod("com.vivo.springkit.nestedScroll.SpringEffectHelper", "setSpringEffect",
                new Class[]{Context.class, View.class, boolean.class}, context, mScrollView, Boolean.TRUE);
        // Failure of either lookup is only logged by invokeStaticMethod, so the view works without
        // the library.
        invokeStaticMethod("com.vivo.springkit.nestedScroll.FlingEffectHelper", "setFlingEffect",
                new Class[]{Context.class, View.class, boolean.class}, context, mScrollView, Boolean.TRUE);
        // Overscroll feedback appears only when the content is long enough to scroll.
        mScrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        // The fast-scroll subclass gets a scroll bar, plus a task posted to run after the view is
        // attached and laid out.
        if (mScrollView instanceof VFastScrollView) {
            ((VFastScrollView) mScrollView).setScrollBarEnabled(true);
            ((VFastScrollView) mScrollView).post(new UiTaskRunnable(20, this));
        }
        // Current density, set before any layout update divides by it.
        mDensity = getResources().getDisplayMetrics().density;
        // Real metrics include system bars. If no Activity is found or the window manager call
        // fails, the exception is logged and mScreenHeight stays 0.
        try {
            Display defaultDisplay = getResponsiveSubject().getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(displayMetrics);
            mScreenHeight = displayMetrics.heightPixels;
            Math.min(mScreenHeight, displayMetrics.widthPixels);
        } catch (Exception e) {
            TorviRiaLog.errorWithException("vprivacycompliance_4.1.0.5", "get DisplayMetrics error:", e);
        }
        // Registered last, so that every view field is assigned before the controller can call
        // back into updateResponsiveLayout.
        baseStateManager.setSubject(this);
        // Both icon copies get night mode 0, apart from the mode later given to the whole view
        // through setNightMode or setAutoNightMode.
        ReflectionUtils.setViewNightMode(0, mAppIcon);
        ReflectionUtils.setViewNightMode(0, mAppIconCenter);
    }

    /**
     * Overrides View.getRootView to return the inflated RelativeLayout instead of the top of the
     * window's view hierarchy, so callers that expect the window root get this layout.
     */
    @Override
    public RelativeLayout getRootView() {
        return mRootLayout;
    }

    /**
     * Sets both header copies so the same bitmap shows whichever copy is visible.
     */
    public void setAppIcon(Bitmap bitmap) {
        mAppIcon.setImageBitmap(bitmap);
        mAppIconCenter.setImageBitmap(bitmap);
    }

    /**
     * Only the top copy receives the view, because a view can have only one parent; the centred
     * copy is shown but stays empty unless setAppCustomContentCenterView fills it.
     */
    public void setAppCustomContentView(View view) {
        setAppCustomContentVisibility(true);
        mAppCustomContent.addView(view);
    }

    /**
     * Sets both header copies so the same drawable shows whichever copy is visible.
     */
    public void setAppIcon(Drawable drawable) {
        mAppIcon.setImageDrawable(drawable);
        mAppIconCenter.setImageDrawable(drawable);
    }

    /**
     * Looks up a declared static method by class name and exact parameter types and calls it with
     * a null receiver. A missing class, missing method or an exception inside the call is logged
     * and swallowed, never thrown.
     */
    public static void invokeStaticMethod(String className, String methodName, Class[] parameterTypes, Object... args) {
        try {
            Method declaredMethod = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(null, args);
        } catch (Exception e) {
            TorviRiaLog.errorWithCaller("callSpringEffect error:" + e);
        }
    }

    /**
     * Asks the hidden WindowManagerGlobal service for display 0's initial density in dpi and
     * divides it by 160, the baseline dpi. For example, 480 dpi gives 3.0. A result of 0, or any
     * reflection failure, returns the preset mDisplayDensity.
     */
    private float getDefaultDisplayDensity() {
        float fallbackDensity = mDisplayDensity;
        try {
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Method method = cls.getMethod("getWindowManagerService");
            method.setAccessible(true);
            Object windowManagerService = method.invoke(cls);
            Method method2 = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
            method2.setAccessible(true);
            int intValue = (Integer) method2.invoke(windowManagerService, 0);
            return intValue != 0 ? intValue / 160.0F : fallbackDensity;
        } catch (Exception e) {
            TorviRiaLog.error("vprivacycompliance_4.1.0.5", "getDefaultDisplayDensity," + e);
            return fallbackDensity;
        }
    }

    /**
     * Both controller callbacks lead to the same full recomputation, so the order in which they
     * arrive does not matter.
     */
    @Override
    public final void onLayoutChanged(Configuration configuration, ScreenState screenState) {
        updateResponsiveLayout(screenState);
    }

    @Override
    public final void onStateChanged(ScreenState screenState) {
        updateResponsiveLayout(screenState);
    }

    /** Reads a dimension of the android package by name, 0 when it is missing. */
    public final int getSystemDimension(String name) {
        Context context = mContext;
        if (context != null) {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier(name, "dimen", "android");
            // getIdentifier returns 0 when no such resource exists, which makes this method return
            // 0 rather than throw.
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier);
            }
        }
        return 0;
    }

    /**
     * Runs in phases that each read the previous results: split detection, a scale factor, one of
     * three width-class branches for margins and text sizes, the navigation-bar spacer, the button
     * bottom margin, and the content width for device 2. Each call overwrites layout params set by
     * earlier calls, so the result depends only on the current state and settings.
     */
    public final void updateResponsiveLayout(ScreenState screenState) {
        boolean isSplit;
        // Split detection is done only for device 2; on any other device mIsPadSplit is reset to
        // false.
        if (screenState.device == 2) {
            try {
                // Before API 33 a hidden Activity method is called on the context. From 33 on, the
                // window extensions SplitController is asked whether the Activity is embedded. A
                // null controller counts as not split.
                if (Build.VERSION.SDK_INT < 33) {
                    if (cachedSplitMethod == null) {
                        (cachedSplitMethod = Class.forName("android.app.Activity").getDeclaredMethod("canBeBreak")).setAccessible(true);
                    }
                    isSplit = (Boolean) cachedSplitMethod.invoke(getContext());
                } else {
                    Object splitController = Class.forName("androidx.window.extensions.embedding.SplitController")
                            .getDeclaredMethod("getInstance").invoke(null);
                    if (splitController != null) {
                        if (cachedSplitMethod == null) {
                            (cachedSplitMethod = splitController.getClass().getDeclaredMethod("isActivityEmbedded", Activity.class))
                                    .setAccessible(true);
                        }
                        isSplit = (Boolean) cachedSplitMethod.invoke(splitController, getContext());
                    } else {
                        isSplit = false;
                    }
                }
            } catch (Exception e) {
                if (TorviRiaLog.debugEnabled) {
                    TorviRiaLog.error("vprivacycompliance_4.1.0.5", "isSplitLayout error1: " + e.getMessage());
                }
                isSplit = false;
            }
        } else {
            isSplit = false;
        }
        mIsPadSplit = isSplit;
        int windowStatus = screenState.window;
        Context context = mContext;
        float scale;
        // Window status 256 shrinks the scaled margins to 0.625 of their resource size; a 32 px
        // margin becomes 20 px. Every other status uses scale 1 and first syncs the orientation.
        if (windowStatus == 256) {
            scale = 0.625F;
        } else {
            Configuration configuration = context.getResources().getConfiguration();
            if (mIsPadSplit) {
                // The rotation is read from the configuration's text form, which names ROTATION_90
                // or ROTATION_270 when the display is turned; in a split, an unrotated display
                // gives split orientation 1 and a turned one gives 2.
                if (!getResources().getConfiguration().toString().contains("ROTATION_90")
                        && !getResources().getConfiguration().toString().contains("ROTATION_270")) {
                    screenState.splitOrientation = 1;
                } else {
                    screenState.splitOrientation = 2;
                }
            }
            // The controller's orientation is written into the configuration and pushed back, so
            // the dimension lookups below resolve orientation-qualified resources for that
            // orientation.
            configuration.orientation = screenState.orientation;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            scale = 1.0F;
        }
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("vprivacycompliance_4.1.0.5",
                    "responsiveState.mWindowStatus=" + screenState.window + " config:" + context.getResources().getConfiguration()
                    + " mIsPadSplit:" + mIsPadSplit);
        }
        Resources resources = context.getResources();
        int contentMarginRes = R.dimen.origin_privacy_view_content_margin_rom13_5;
        int contentMargin = resources.getDimensionPixelSize(contentMarginRes);
        int status = screenState.window;
        // Status 128, 64 or 32 selects the first branch below, and status 8, 4 or 2 selects the
        // second; a pad split skips both and takes the third.
        int largeWindow = status != 128 && status != 64 && status != 32 ? 0 : 1;
        int smallWindow = status != 8 && status != 4 && status != 2 ? 0 : 1;
        boolean padSplit = mIsPadSplit;
        float density = mDensity;
        float displayDensity = mDisplayDensity;
        // First branch: the buttons lose their side margins. Top margins depend on the device: 1
        // and 4 use a fixed scroll margin, 8 uses split margins, and 2 adds a landscape content
        // margin.
        if (!padSplit && largeWindow != 0) {
            if (screenState.device != 2) {
                // Non-pad devices get a fixed 18 dp side padding here instead of the
                // content-margin resource.
                mContentLayout.setPadding(DisplayUtils.dpToPx(18.0F), 0, DisplayUtils.dpToPx(18.0F), 0);
            }
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            buttonParams.setMarginStart(0);
            buttonParams.setMarginEnd(0);
            if (screenState.device == 2) {
                buttonParams.bottomMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.origin_privacy_view_buttonView_bottommargin_pad_landscape);
            }
            mButtonArea.setLayoutParams(buttonParams);
            if (autoLayout) {
                int deviceType = screenState.device;
                if (deviceType != 1 && deviceType != 4) {
                    if (deviceType == 8) {
                        RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                        int scrollTop = getSystemDimension("status_bar_height") + (int) (context.getResources()
                                .getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_unfoldable_split_topMargin_rom13_5)
                                * scale);
                        // Rescaled from current to initial density. For example, scrollTop 110 px
                        // at mDisplayDensity 3.0 and mDensity 2.75 gives a top margin of 120 px.
                        scrollParams.topMargin = (int) (scrollTop * displayDensity / density);
                        mScrollView.setLayoutParams(scrollParams);
                        RelativeLayout.LayoutParams appContentParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                        // The app content's margin is the target top margin minus the scroll
                        // view's offset, so both together place the content at the target distance
                        // from the top.
                        appContentParams.topMargin = (int) ((context.getResources()
                                .getDimensionPixelSize(R.dimen.origin_privacy_view_content_unfoldable_split_topMargin_rom13_5)
                                - scrollTop) * displayDensity / density);
                        mAppContent.setLayoutParams(appContentParams);
                    }
                } else {
                    RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                    scrollParams.topMargin = context.getResources()
                            .getDimensionPixelSize(R.dimen.origin_privacy_view_appContent_topmargin_rom13_5);
                    mScrollView.setLayoutParams(scrollParams);
                    RelativeLayout.LayoutParams appContentParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    appContentParams.topMargin = 0;
                    mAppContent.setLayoutParams(appContentParams);
                }
                // For device 2, this overrides any app content margin set just above with the
                // landscape pad value, measured from below the scroll view's offset.
                if (screenState.device == 2) {
                    int scrollTop = getSystemDimension("status_bar_height") + (int) (context.getResources()
                            .getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_topMargin_rom13_5) * scale);
                    int contentTop = context.getResources()
                            .getDimensionPixelSize(R.dimen.origin_privacy_view_content_topMargin_pad_landscape_rom13_5)
                            - scrollTop;
                    RelativeLayout.LayoutParams appContentParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    appContentParams.topMargin = (int) (contentTop * displayDensity / density);
                    mAppContent.setLayoutParams(appContentParams);
                }
            }
            if (mEmptyBarrier != null) {
                // Non-pad devices get a barrier 2 × 132 dp + 16 dp = 280 dp wide with no side
                // margins. Device 2 uses -1, which is MATCH_PARENT, and keeps its margins.
                int barrierWidth = screenState.device != 2 ? DisplayUtils.dpToPx(132.0F) * 2 + DisplayUtils.dpToPx(16.0F) : -1;
                RelativeLayout.LayoutParams barrierParams = (RelativeLayout.LayoutParams) mEmptyBarrier.getLayoutParams();
                if (screenState.device != 2) {
                    barrierParams.setMarginStart(0);
                    barrierParams.setMarginEnd(0);
                }
                barrierParams.width = barrierWidth;
                mEmptyBarrier.setLayoutParams(barrierParams);
            }
        } else if (!padSplit && smallWindow != 0) {
            mContentLayout.setPadding(contentMargin, 0, contentMargin, 0);
            if (autoLayout) {
                RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                int statusBarHeight = getSystemDimension("status_bar_height");
                scrollParams.topMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.origin_privacy_view_appContent_topmargin_rom13_5) + statusBarHeight;
                mScrollView.setLayoutParams(scrollParams);
                RelativeLayout.LayoutParams appContentParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                appContentParams.topMargin = 0;
                mAppContent.setLayoutParams(appContentParams);
                // Device 2 then overrides the app content margin with the portrait pad value minus
                // the scroll offset, rescaled to the initial density.
                if (screenState.device == 2) {
                    int scrollTop = getSystemDimension("status_bar_height") + (int) (context.getResources()
                            .getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_topMargin_rom13_5) * scale);
                    int contentTop = context.getResources()
                            .getDimensionPixelSize(R.dimen.origin_privacy_view_content_topMargin_pad_portrait_rom13_5)
                            - scrollTop;
                    RelativeLayout.LayoutParams padContentParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    padContentParams.topMargin = (int) (contentTop * displayDensity / density);
                    mAppContent.setLayoutParams(padContentParams);
                }
            }
            // The bottom, operation and button margins below are set whether or not autoLayout is
            // on.
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            scrollParams.bottomMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_scrollView_bottommargin_rom13_5);
            mScrollView.setLayoutParams(scrollParams);
            RelativeLayout.LayoutParams operationParams = (RelativeLayout.LayoutParams) mOperationArea.getLayoutParams();
            operationParams.topMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_operationArea_topmargin_rom13_5);
            mOperationArea.setLayoutParams(operationParams);
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            buttonParams.bottomMargin = context.getResources()
                    .getDimensionPixelSize(screenState.device == 2 ? R.dimen.origin_privacy_view_buttonView_bottommargin_pad_portrait
                    : R.dimen.origin_privacy_view_buttonView_bottommargin_rom13_5);
            // On device 2 the buttons span the content with no side margins; other devices inset
            // them by the start/end margin resource.
            int buttonMargin;
            if (screenState.device == 2) {
                buttonMargin = 0;
            } else {
                buttonMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.origin_privacy_view_button_start_end_margin_rom13_5);
            }
            buttonParams.setMarginStart(buttonMargin);
            buttonParams.setMarginEnd(buttonMargin);
            mButtonArea.setLayoutParams(buttonParams);
            View barrier = mEmptyBarrier;
            // On device 2 the barrier is left for the width phase at the end of this method.
            if (barrier != null && screenState.device != 2) {
                RelativeLayout.LayoutParams barrierParams = (RelativeLayout.LayoutParams) barrier.getLayoutParams();
                barrierParams.setMarginStart(contentMargin);
                barrierParams.setMarginEnd(contentMargin);
                barrierParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mEmptyBarrier.setLayoutParams(barrierParams);
            }
        } else if (status == 1 || status == 16 || status == 256 || padSplit) {
            if (screenState.device != 2) {
                mContentLayout.setPadding(context.getResources().getDimensionPixelSize(contentMarginRes), 0,
                        context.getResources().getDimensionPixelSize(contentMarginRes), 0);
                RelativeLayout.LayoutParams barrierParams = (RelativeLayout.LayoutParams) mEmptyBarrier.getLayoutParams();
                int barrierMargin = context.getResources()
                        .getDimensionPixelSize(contentMarginRes);
                barrierParams.setMarginStart(barrierMargin);
                barrierParams.setMarginEnd(barrierMargin);
                barrierParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mEmptyBarrier.setLayoutParams(barrierParams);
            }
            if (autoLayout) {
                RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                int scrollTop = getSystemDimension("status_bar_height") + (int) (context.getResources()
                        .getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_topMargin_rom13_5) * scale);
                scrollParams.topMargin = (int) (scrollTop * displayDensity / density);
                mScrollView.setLayoutParams(scrollParams);
                // With a zero scroll offset the app content margin is left as it was.
                if (scrollTop != 0) {
                    RelativeLayout.LayoutParams appContentParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    // A pad split picks the portrait or landscape split margin by orientation 1 or
                    // not; otherwise the general content margin is used. Either way, scrollTop is
                    // subtracted and the result is rescaled to the initial density.
                    appContentParams.topMargin = (int) (((mIsPadSplit
                            ? context.getResources()
                            .getDimensionPixelSize(screenState.orientation == 1
                            ? R.dimen.origin_privacy_view_content_topMargin_pad_split_portrait_rom13_5
                            : R.dimen.origin_privacy_view_content_topMargin_pad_split_landscape_rom13_5)
                            : context.getResources()
                            .getDimensionPixelSize(R.dimen.origin_privacy_view_content_topMargin_rom13_5)) - scrollTop) * displayDensity
                            / density);
                    mAppContent.setLayoutParams(appContentParams);
                }
            }
            // These margins are multiplied by scale, so window status 256 makes the whole vertical
            // rhythm 0.625 times as tall.
            RelativeLayout.LayoutParams operationParams = (RelativeLayout.LayoutParams) mOperationArea.getLayoutParams();
            operationParams.topMargin = (int) (context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_operation_topMargin_rom13_5) * scale);
            mOperationArea.setLayoutParams(operationParams);
            LinearLayout.LayoutParams appNameParams = (LinearLayout.LayoutParams) mAppName.getLayoutParams();
            appNameParams.topMargin = (int) (context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_appName_topMargin_rom13_5) * scale);
            mAppName.setLayoutParams(appNameParams);
            // Both name views are given the same params object, so a later change to one view's
            // params also changes the other's.
            mAppNameCenter.setLayoutParams(appNameParams);
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            scrollParams.bottomMargin = (int) (context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_button_topMargin_rom13_5) * scale);
            mScrollView.setLayoutParams(scrollParams);
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            buttonParams.bottomMargin = (int) (context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_button_bottomMargin_rom13_5) * scale);
            int buttonMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_button_start_end_margin_rom13_5);
            buttonParams.setMarginStart(buttonMargin);
            buttonParams.setMarginEnd(buttonMargin);
            mButtonArea.setLayoutParams(buttonParams);
            if (screenState.device == 2) {
                mButtonArea.setMinimumHeight(context.getResources()
                        .getDimensionPixelSize(R.dimen.origin_privacy_view_button_minHeight_pad_rom13_5));
            }
            mPositiveButton.setMinHeight(context.getResources()
                    .getDimensionPixelSize(screenState.device == 2 ? R.dimen.origin_privacy_view_button_minHeight_pad_rom13_5
                    : R.dimen.origin_privacy_view_button_minHeight_rom13_5));
            mNegativeButton.setMinHeight(context.getResources()
                    .getDimensionPixelSize(screenState.device == 2 ? R.dimen.origin_privacy_view_button_minHeight_pad_rom13_5
                    : R.dimen.origin_privacy_view_button_minHeight_rom13_5));
            LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) mNegativeButton.getLayoutParams();
            negativeParams.rightMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.origin_privacy_view_button_space_rom13_5);
            mNegativeButton.setLayoutParams(negativeParams);
            boolean adaptText = adapterTextSize;
            // mFixedScaleResources is the same object as getResources(), so the four size reads
            // below see whatever font scale the shared configuration holds at that moment.
            if (!adaptText) {
                // Temporarily read the app name and slogan sizes at font scale 1.
                Configuration configuration = context.getResources().getConfiguration();
                Resources viewResources = getResources();
                mFixedScaleResources = viewResources;
                float fontScale = configuration.fontScale;
                mFontScale = fontScale;
                // The configuration is changed only when the scale differs from 1, so with scale 1
                // there is nothing to undo afterwards.
                if (fontScale != 1.0F) {
                    configuration.fontScale = 1.0F;
                    viewResources.updateConfiguration(configuration, viewResources.getDisplayMetrics());
                }
            }
            mAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    adaptText ? getResources().getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5)
                    : mFixedScaleResources.getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5));
            mAppNameCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    adaptText ? getResources().getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5)
                    : mFixedScaleResources.getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5));
            mAppSlogan.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    adaptText ? getResources().getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5)
                    : mFixedScaleResources.getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5));
            mAppSloganCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    adaptText ? getResources().getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5)
                    : mFixedScaleResources.getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5));
            if (!adaptText) {
                // Restore the saved font scale.
                Configuration configuration = context.getResources().getConfiguration();
                Resources viewResources = getResources();
                mFixedScaleResources = viewResources;
                // The saved scale is written back only while the configuration still reads 1, so a
                // scale changed by someone else in between is not overwritten.
                if (configuration.fontScale == 1.0F) {
                    configuration.fontScale = mFontScale;
                    viewResources.updateConfiguration(configuration, viewResources.getDisplayMetrics());
                }
            }
            // The privacy text always follows the current font scale, whatever adapterTextSize
            // says.
            mPrivacyState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.origin_privacy_view_private_state_text_size_rom13_5));
        }
        int currentStatus = screenState.window;
        TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "refreshMarginBottom isObserverNavigationBar=" + isObserverNavigationBar);
        // Only with button navigation (gesture setting off) and observation on does the spacer get
        // a possibly non-zero height; otherwise it is reset to 0 below.
        if (!isNavGesture() && isObserverNavigationBar) {
            Activity activity = ViewUtils.findActivity(context);
            // A missing or finished Activity counts as not in multi-window mode.
            boolean inMultiWindow = !ViewUtils.isActivityAlive(activity) ? false : activity.isInMultiWindowMode();
            int portrait;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                portrait = 1;
            } else {
                portrait = 0;
            }
            int landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
            boolean screenPortrait;
            // This is true when the configuration orientation is portrait, or when the window
            // status is 8 or 4, whatever the orientation.
            if (portrait == 0 && (currentStatus != 8 && currentStatus != 4 || portrait != 0)) {
                screenPortrait = false;
            } else {
                screenPortrait = true;
            }
            TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "refreshMarginBottom screenOriatationPortrait=" + screenPortrait);
            int navigationBarHeight;
            // When the screen counts as portrait, the spacer is sized. When it does not and
            // needCheckBottom is set, it is sized only in landscape with status 128, 32 or 64. In
            // every other case it gets 0.
            if (!screenPortrait && needCheckBottom ? screenPortrait || landscape != 0 && (currentStatus == 128 || currentStatus == 32 || currentStatus == 64) : screenPortrait) {
                Activity subject = ViewUtils.findActivity(activity);
                // Gesture mode 0 uses the system navigation_bar_height dimension. Modes 1 and 2
                // convert the bottom bar size from dp. Any other mode gives 0.
                int gestureMode = ReflectionUtils.getNavigationGestureOn(subject);
                VivoUiUtils.dpToPx(subject, 1.0F);
                if (gestureMode == 0) {
                    navigationBarHeight = VivoUiUtils.getDimensionPixelSafe(subject, VivoUiUtils.getResourceIdSafe(subject, "navigation_bar_height", "dimen", "android"));
                } else if (1 == gestureMode) {
                    navigationBarHeight = VivoUiUtils.dpToPx(subject, ReflectionUtils.getBottomBarSize());
                } else if (2 == gestureMode) {
                    navigationBarHeight = VivoUiUtils.dpToPx(subject, ReflectionUtils.getBottomBarSize());
                } else {
                    navigationBarHeight = 0;
                }
                TorviRiaLog.debug("NavigationBarUtils",
                        "getNavigationBarHeightV2: sb = " + new StringBuffer().append("gestureMode  = " + gestureMode + ";"));
                TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "refreshMarginBottom navigationBarHeight=" + navigationBarHeight);
            } else {
                navigationBarHeight = 0;
            }
            ViewUtils.setHeight(navigationBarHeight, mNavigationBarSpace);
            // In multi-window mode a global layout listener is added to the spacer, so that the
            // height is checked again after the next layout pass.
            if (inMultiWindow) {
                mNavigationBarSpace.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 3));
            }
        } else {
            ViewUtils.setHeight(0, mNavigationBarSpace);
        }
        int marginStatus;
        int adjustBottom;
        // With button navigation, every window status except 256, 240, 128, 64, 32 and 16 gets the
        // bottom-margin adjustment below.
        if (!isNavGesture() && (marginStatus = screenState.window) != 256 && marginStatus != 240 && marginStatus != 128 && marginStatus != 64 && marginStatus != 32 && marginStatus != 16) {
            adjustBottom = 1;
        } else {
            adjustBottom = 0;
        }
        // Device 2 with button navigation also gets the adjustment, unless the window status is
        // 256.
        int padBottom = !isNavGesture() && screenState.device == 2 && screenState.window != 256 ? 1 : 0;
        // The navigation bar height is subtracted from the resource margin and clamped at 0. For
        // example, 120 − 126 gives 0 rather than a negative margin. A split uses the portrait or
        // landscape split value.
        if (mIsPadSplit) {
            int dimensionPixelOffset = getResources()
                    .getDimensionPixelOffset(screenState.orientation == 1
                    ? R.dimen.origin_privacy_view_button_bottomMargin_pad_split_portrait_rom13_5
                    : R.dimen.origin_privacy_view_button_bottomMargin_pad_split_landscape_rom13_5);
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            buttonParams.bottomMargin = Math.max(dimensionPixelOffset - getSystemDimension("navigation_bar_height"), 0);
            mButtonArea.setLayoutParams(buttonParams);
        } else if (adjustBottom != 0 || padBottom != 0) {
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            buttonParams.bottomMargin = Math.max(getResources()
                    .getDimensionPixelOffset(R.dimen.origin_privacy_view_button_bottomMargin_rom13_5)
                    - getSystemDimension("navigation_bar_height"), 0);
            mButtonArea.setLayoutParams(buttonParams);
        }
        // Width phase for device 2. It runs last, so it overrides the content padding and barrier
        // settings made by the branches above.
        if (screenState.device == 2) {
            int padStatus = screenState.window;
            // For deviceType 2, the content gets a fixed width centred horizontally. Status 128,
            // status 256 and a portrait split instead use the full width with side padding.
            if (padStatus != 128 && padStatus != 256 && (!mIsPadSplit || screenState.orientation != 1)) {
                int contentWidth = context.getResources()
                        .getDimensionPixelSize(R.dimen.origin_privacy_view_content_width_pad_rom13_5);
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
                contentParams.width = contentWidth;
                contentParams.gravity = Gravity.CENTER_HORIZONTAL;
                mContentLayout.setLayoutParams(contentParams);
                mContentLayout.setPadding(0, 0, 0, 0);
                ViewGroup.MarginLayoutParams negativeParams = (LinearLayout.LayoutParams) mNegativeButton.getLayoutParams();
                negativeParams.setMarginEnd(VivoUiUtils.getDimensionPixelSafe(context, R.dimen.origin_privacy_view_button_space_pad_rom13_5));
                mNegativeButton.setLayoutParams(negativeParams);
                if (mIsPadSplit && screenState.orientation == 2) {
                    ViewGroup.MarginLayoutParams buttonParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
                    buttonParams.setMarginStart(0);
                    buttonParams.setMarginEnd(0);
                    mButtonArea.setLayoutParams(buttonParams);
                }
                View barrier = mEmptyBarrier;
                if (barrier != null) {
                    RelativeLayout.LayoutParams barrierParams = (RelativeLayout.LayoutParams) barrier.getLayoutParams();
                    barrierParams.setMarginStart(0);
                    barrierParams.setMarginEnd(0);
                    barrierParams.width = contentWidth;
                    mEmptyBarrier.setLayoutParams(barrierParams);
                }
            } else {
                ((FrameLayout.LayoutParams) mContentLayout.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
                int contentPadding = context.getResources()
                        .getDimensionPixelSize(R.dimen.origin_privacy_view_content_margin_start_end_pad_landscape_one_third_rom13_5);
                mContentLayout.setPadding(contentPadding, 0, contentPadding, 0);
                ViewGroup.MarginLayoutParams negativeParams = (LinearLayout.LayoutParams) mNegativeButton.getLayoutParams();
                negativeParams.setMarginEnd(VivoUiUtils.getDimensionPixelSafe(context,
                        R.dimen.origin_privacy_view_button_space_pad_landscape_one_third_rom13_5));
                mNegativeButton.setLayoutParams(negativeParams);
                View barrier = mEmptyBarrier;
                if (barrier != null) {
                    RelativeLayout.LayoutParams barrierParams = (RelativeLayout.LayoutParams) barrier.getLayoutParams();
                    barrierParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    barrierParams.setMarginStart(contentPadding);
                    barrierParams.setMarginEnd(contentPadding);
                    mEmptyBarrier.setLayoutParams(barrierParams);
                }
            }
        }
    }

    /**
     * Starts from true, so gesture navigation is assumed unless the secure setting reads exactly
     * 0. A missing setting makes getInt throw; that is logged, and the method returns true.
     */
    public final boolean isNavGesture() {
        boolean hasNavGesture = true;
        try {
            if (Settings.Secure.getInt(mContext.getContentResolver(), "navigation_gesture_on") == 0) {
                hasNavGesture = false;
            }
        } catch (Exception e) {
            TorviRiaLog.errorWithCaller("isNavGesture error=" + e);
        }
        TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "isNavGesture hasNavGesture=" + hasNavGesture);
        return hasNavGesture;
    }

    public LinearLayout getAppContent() {
        return mAppContent;
    }

    public LinearLayout getAppCustomContent() {
        return mAppCustomContent;
    }

    public LinearLayout getAppCustomContentCenter() {
        return mAppCustomContentCenter;
    }

    public ImageView getAppImg() {
        return mAppImg;
    }

    public ImageView getAppImgCenter() {
        return mAppImgCenter;
    }

    public TextView getAppName() {
        return mAppName;
    }

    public TextView getAppNameCenter() {
        return mAppNameCenter;
    }

    public TextView getAppSlogan() {
        return mAppSlogan;
    }

    public TextView getAppSloganCenter() {
        return mAppSloganCenter;
    }

    public ResponsiveController getBaseStateManager() {
        return baseStateManager;
    }

    public LinearLayout getButtonArea() {
        return mButtonArea;
    }

    public VButton getNegativeButton() {
        return mNegativeButton;
    }

    public VButton getPositiveButton() {
        return mPositiveButton;
    }

    public TextView getPrivacyStateView() {
        return mPrivacyState;
    }

    /**
     * The Activity is found by walking from the context given at construction, not from the view's
     * attachment state, so it can be null.
     */
    @Override
    public Activity getResponsiveSubject() {
        return ViewUtils.findActivity(mContext);
    }

    public ScrollView getScrollView() {
        return mScrollView;
    }

    /**
     * The configuration always goes to the controller. The colours are reloaded only in auto night
     * mode, so that resources chosen for the new mode take effect.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        baseStateManager.onConfigurationChanged(configuration);
        if (autoNightMode) {
            View rootLayout = mRootLayout;
            Resources resources = getResources();
            int backgroundColorRes = R.color.origin_privacy_view_background_color_rom13_5;
            rootLayout.setBackgroundColor(resources.getColor(backgroundColorRes));
            mAppName.setTextColor(getResources().getColor(R.color.origin_privacy_view_app_name_color_rom13_5));
            mAppSlogan.setTextColor(getResources().getColor(R.color.origin_privacy_view_app_slogan_color_rom13_5));
            mPrivacyState.setTextColor(getResources().getColor(R.color.origin_privacy_view_state_color_rom13_5));
            mButtonArea.setBackgroundColor(getResources().getColor(backgroundColorRes));
            mNegativeButton.setStrokeColor(getResources().getColor(R.color.origin_privacy_view_negative_button_color_rom13_5));
        }
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
    }

    /**
     * Ignores its argument; the Activity is always found again from the constructor's context
     * through getResponsiveSubject.
     */
    public void setActivity(Activity activity) {}

    /**
     * Shows custom content in both copies, but only the centred copy receives this view.
     */
    public void setAppCustomContentCenterView(View view) {
        setAppCustomContentVisibility(true);
        mAppCustomContentCenter.addView(view);
    }

    /**
     * True shows both custom content containers and hides icons, names and slogans in both copies;
     * false does the reverse. Existing custom children are not removed.
     */
    public void setAppCustomContentVisibility(boolean z) {
        mAppCustomContent.setVisibility(z ? View.VISIBLE : View.GONE);
        mAppCustomContentCenter.setVisibility(z ? View.VISIBLE : View.GONE);
        mAppIcon.setVisibility(z ? View.GONE : View.VISIBLE);
        mAppIconCenter.setVisibility(z ? View.GONE : View.VISIBLE);
        mAppName.setVisibility(z ? View.GONE : View.VISIBLE);
        mAppNameCenter.setVisibility(z ? View.GONE : View.VISIBLE);
        mAppSlogan.setVisibility(z ? View.GONE : View.VISIBLE);
        mAppSloganCenter.setVisibility(!z ? View.VISIBLE : View.GONE);
    }

    /**
     * Accepts a resource id, a Drawable or a Bitmap and sets both image copies. Any other type
     * leaves the images unchanged but still shows them and hides icons, names and slogans.
     */
    public void setAppImg(Object image) {
        if (image instanceof Integer) {
            ImageView view = mAppImg;
            Integer resId = (Integer) image;
            view.setImageResource(resId);
            mAppImgCenter.setImageResource(resId);
        } else if (image instanceof Drawable) {
            ImageView view = mAppImg;
            Drawable drawable = (Drawable) image;
            view.setImageDrawable(drawable);
            mAppImgCenter.setImageDrawable(drawable);
        } else if (image instanceof Bitmap) {
            ImageView view = mAppImg;
            Bitmap bitmap = (Bitmap) image;
            view.setImageBitmap(bitmap);
            mAppImgCenter.setImageBitmap(bitmap);
        }
        mAppImg.setVisibility(View.VISIBLE);
        mAppImgCenter.setVisibility(View.VISIBLE);
        mAppIcon.setVisibility(View.GONE);
        mAppIconCenter.setVisibility(View.GONE);
        mAppName.setVisibility(View.GONE);
        mAppNameCenter.setVisibility(View.GONE);
        mAppSlogan.setVisibility(View.GONE);
        mAppSloganCenter.setVisibility(View.GONE);
    }

    /**
     * Only the top copy receives a content description; the centred copy gets the text alone.
     */
    public void setAppName(CharSequence charSequence) {
        mAppName.setText(charSequence);
        mAppName.setContentDescription(charSequence);
        mAppNameCenter.setText(charSequence);
    }

    /**
     * Each call appends another view and makes the area visible; earlier views stay.
     */
    public void setAppOperate(View view) {
        mOperationArea.setVisibility(View.VISIBLE);
        mOperationArea.addView(view);
    }

    /**
     * Also makes both slogan copies visible, which undoes the hiding done by setAppImg or by
     * switching to custom content.
     */
    public void setAppSlogan(CharSequence charSequence) {
        mAppSlogan.setText(charSequence);
        mAppSlogan.setVisibility(View.VISIBLE);
        mAppSlogan.setContentDescription(charSequence);
        mAppSloganCenter.setText(charSequence);
        mAppSloganCenter.setVisibility(View.VISIBLE);
    }

    /**
     * Takes effect at the next call of updateResponsiveLayout; margins already set stay until
     * then.
     */
    public void setAutoLayout(boolean z) {
        autoLayout = z;
    }

    /**
     * Any mode above 0 also turns on colour reloading in onConfigurationChanged.
     */
    public void setAutoNightMode(int i) {
        ReflectionUtils.setViewNightMode(i, this);
        autoNightMode = i > 0;
    }

    /**
     * Takes a View visibility constant; setCheckbox passes 0, which is VISIBLE.
     */
    public void setCheckBoxVisible(int i) {
        mCheckboxArea.setVisibility(i);
    }

    /**
     * Each call replaces all earlier checkboxes and empties mCheckBoxes. Rows after the first are
     * 8 dp apart.
     */
    public void setCheckbox(String... texts) {
        setCheckBoxVisible(0);
        mCheckboxArea.removeAllViews();
        ArrayList<VDialogCustomCheckBox> checkBoxes = mCheckBoxes;
        checkBoxes.clear();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            Context context = mContext;
            // Each box sits in its own full-width row with its own click listener, so a tap
            // anywhere on the row reaches the listener, not only a tap on the box.
            LinearLayout itemLayout = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START;
            // Rows after the first get an 8 dp top margin, so the 8 dp falls between rows and
            // never above the first one.
            if (i != 0) {
                params.topMargin = DisplayUtils.dpToPx(8.0F);
            }
            VDialogCustomCheckBox box = new VDialogCustomCheckBox(context);
            box.setPaddingRelative(DisplayUtils.dpToPx(6.0F), 0, 0, 0);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5));
            TextWeightUtils.setTextWeightRom14(box, 55);
            box.setTextColor(getResources().getColor(R.color.origin_privacy_view_checkbox_hint_color_rom13_5));
            box.setText(text);
            checkBoxes.add(box);
            itemLayout.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The row and the box get separate listener instances, built with the box and the text
            // in opposite argument order.
            itemLayout.setOnClickListener(new PrivacyCheckBoxClickListener(this, box, text));
            box.setOnClickListener(new PrivacyCheckBoxClickListener(this, text, box));
            if (-1 == i) {
                box.setChecked(true);
            }
            mCheckboxArea.addView(itemLayout, params);
        }
    }

    /**
     * Only the colour following is changed on the buttons; the corner-style following set in the
     * constructor is left unchanged.
     */
    public void setFollowSystemColor(boolean z) {
        TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "enableFollowSystemColor : " + z);
        followSystemColor = z;
        VButton negativeButton = mNegativeButton;
        if (negativeButton != null) {
            negativeButton.setFollowColor(z);
        }
        VButton positiveButton = mPositiveButton;
        if (positiveButton != null) {
            positiveButton.setFollowColor(z);
        }
        TextView textView = mPrivacyState;
        // The link colour of the privacy text is refreshed at once, because updating the flag
        // alone would not recolour spans already drawn.
        if (textView != null && textView instanceof ClickableSpanTextView) {
            ClickableSpanTextView clickableSpanTextView = (ClickableSpanTextView) textView;
            clickableSpanTextView.followSystemColor = z;
            clickableSpanTextView.setSpanColor(clickableSpanTextView.getSystemColor());
        }
    }

    public void setNeedCheckBottom(boolean z) {
        needCheckBottom = z;
    }

    public void setNegativeButtonColor(int i) {
        mNegativeButton.setTextColor(i);
        mNegativeButton.setStrokeColor(i);
    }

    public void setNegativeButtonText(String str) {
        mNegativeButton.setText(str);
    }

    /**
     * Set while the reflective night-mode call runs, so that calls that re-enter setNightMode
     * during it skip the call.
     */
    private boolean inSetNightMode;

    public void setNightMode(int i) {
        try {
            // View.setNightMode is a ROM method, reached by reflection; the guard stops the
            // reflective call from dispatching back into this override.
            if (!inSetNightMode) {
                inSetNightMode = true;
                ReflectionUtils.setViewNightMode(i, this);
            }
        } catch (Throwable th) {
            TorviRiaLog.error("vprivacycompliance_4.1.0.5", "setNightMode error:" + th);
        }
        // Cleared after the try, so a failed reflective call does not leave later calls blocked;
        // autoNightMode is updated even when the call fails.
        inSetNightMode = false;
        autoNightMode = i > 0;
    }

    public void setObserverNavigationBar(boolean z) {
        isObserverNavigationBar = z;
    }

    public void setPositiveButtonColor(int i) {
        mPositiveButton.setTextColor(i);
        mPositiveButton.setStrokeColor(i);
    }

    public void setPositiveButtonText(String str) {
        mPositiveButton.setText(str);
    }

    /**
     * The link movement method makes clickable spans in the text respond to taps; the text also
     * serves as the content description.
     */
    public void setPrivacyState(CharSequence charSequence) {
        mPrivacyState.setText(charSequence);
        mPrivacyState.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyState.setContentDescription(charSequence.toString());
        mPrivacyState.setVisibility(View.VISIBLE);
    }

    /**
     * Appends to the statement container and shows it; earlier views are kept.
     */
    public void setPrivacyStateView(View view) {
        ViewGroup group = mPrivacyStateContent;
        if (group != null) {
            group.addView(view);
            mPrivacyStateContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the field and the centred header's bottom padding together, so the change shows at
     * once.
     */
    public void setStartAnimBottom(int startAnimBottom) {
        this.mStartAnimBottom = startAnimBottom;
        mAppCenter.setPadding(0, 0, 0, startAnimBottom);
    }
}
