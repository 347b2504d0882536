/*
 * Shows caller-supplied content in a draggable bottom sheet hosted by a Dialog, with a title bar
 * (handle bar, title text, close, main and secondary buttons, divider), a scrim whose alpha acts
 * as the dim, and optional blur and pointer hover effects. setContentView and setTitle only record
 * values in contentState, so initViews must run after them; it builds the views through
 * createContainer, adds title and content to the sheet and hands the container to Dialog. The
 * VBottomSheetBehavior made in createContainer is shared state: cancel asks it to hide, onCreate
 * and onStart configure it, and the ScreenState callbacks feed it. The attached flag, kept by the
 * window attach and detach callbacks, turns cancel and dismiss into no-ops while the dialog is not
 * attached.
 */
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torviria.core.utils.ViewUtils;

import com.torviria.core.utils.VGlobalThemeUtils;

import com.torviria.core.utils.ThemeIconUtils;

import com.torviria.core.utils.TextWeightUtils;

import com.torviria.core.utils.TorviRiaLog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.base.GlobalLayoutListener;
import app.base.ViewTouchListener;
import app.layout.ResponsiveController;
import app.layout.ResponsiveListener;
import app.layout.ScreenState;
import app.reflect.ReflectionUtils;
import drateto.ui.SheetDialogHelper;
import app.switches.MoveBoolAccessibilityDelegate;
import app.util2.VivoUiUtils;

import com.torviria.resmap.ResMapManager;
import com.torviria.widget.components.divider.VDivider;
import com.torviria.widget.sheet.R;
import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.sheet.VHotspotButton;
import com.torviria.widget.sheet.VSheetHandleBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for VSheet dialog.
 */
public final class BottomSheetDialog extends Dialog implements ResponsiveListener {
    /**
     * Log tag for the debug message written by the constructor.
     */
    public static final String TAG = "vsheet_5.0.1.4";

    /**
     * Null until createContainer runs, which is why the ScreenState callbacks, setCancelable and
     * setCanceledOnTouchOutside check it before use.
     */
    public VBottomSheetBehavior behavior;
    public VCustomRoundRectLayout sheetLayout;
    public FrameLayout container;
    public CoordinatorLayout coordinator;
    public SheetDialogHelper sheetHelper;
    public TextView titleText;
    public VSheetHandleBar handleBar;
    public VDivider divider;
    public ViewGroup buttonContainer;
    public VHotspotButton mainButton;
    public VHotspotButton secondaryButton;
    public VHotspotButton closeButton;
    /**
     * When set before initViews, it is used instead of an inflated title layout, so it must hold
     * every id initViews looks up; the handle bar, divider and close button results are used
     * without null checks.
     */
    public View titleView;

    // title, gravity and content set before the views are built
    public final DialogContent contentState;

    /**
     * When true, the immediate-show path in onStart leaves the scrim alpha untouched.
     */
    public boolean dimFixed;

    public boolean dismissing;

    /**
     * Copied into behavior.maxHeight by createContainer.
     */
    public final int maxHeight = -1;

    /**
     * Used as the window background. Because onCreate sets the window dim amount to 0, this
     * drawable's alpha (0 to 255) is the only dim.
     */
    public final ColorDrawable scrimDrawable = new ColorDrawable(Color.BLACK);

    /**
     * Last alpha given to the scrim; dismiss sets it back to 0.
     */
    public int dimAlpha = 0;

    /**
     * Used by onStart's immediate-show path when dimEnabled is false.
     */
    public final float dimAmount = 0.3f;

    // dialog window properties
    public final int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public final int windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    public final int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    public final int gravity = -1;

    /**
     * Kept in step with the behavior's hideable flag by createContainer and setCancelable.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    /**
     * Set on the first call to setCanceledOnTouchOutside and never cleared.
     */
    public boolean canceledOnTouchOutsideSet;
    /**
     * Read in onAttachedToWindow for the system-window handling and in onCreate as the behavior's
     * skipCollapsed.
     */
    public boolean fullscreen;
    /**
     * Copied to the behavior only in onCreate, so later changes do not reach it.
     */
    public boolean draggable;

    /**
     * While true, cancel on a hidden sheet does nothing.
     */
    public boolean cancelling = false;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow.
     */
    public boolean attached = false;

    public final HoverHolder hoverHolder = new HoverHolder();

    /**
     * Set in onCreate from ReflectionUtils.isTablet(). It gates the event forwarding in the two
     * dispatch methods.
     */
    public boolean hoverActive;

    public final boolean blurEnabled = true;
    public boolean dimEnabled = true;
    /** The content scrolls inside the sheet (nested scrolling drives the drag). */
    public boolean scrollable;
    /** The sheet keeps clear of a navigation bar drawn over its bottom. */
    public boolean adjustForNavigationBar;

    /**
     * Created in the constructor so it exists before createContainer registers it on the behavior.
     */
    public final SheetEventCallback bottomSheetCallback;

    /**
     * Source of every theme resource here: the passed context when it is adapted to the global
     * theme, otherwise one from ResMapManager.byRomVer.
     */
    public final Context themedContext;
    public final Context ownerContext;
    public final ResponsiveController stateHelper;
    /**
     * Last ScreenState received. createContainer copies it into a behavior made after it arrived.
     */
    public ScreenState callback;
    public int uiMode;

    public ValueAnimator showAnimator;
    /**
     * Spring built around sheetLayout in createContainer.
     */
    public anim.SheetSpring contentHolder;
    public ValueAnimator hideAnimator;

    public BottomSheetDialog(@NonNull final Context context) {
        super(context, R.style.BottomSheetDialog);

        // Initialize properties
        this.cancelable = true;
        this.canceledOnTouchOutside = true;
        this.draggable = true;

        // Takes this dialog and the value 1 as its arguments.
        this.bottomSheetCallback = new SheetEventCallback(1, this);

        TorviRiaLog.debug(TAG, "new instance");
        this.ownerContext = context;
        // Example: if isAdaptedGlobalThemeWhole returns false, colors, strings and drawables come
        // from the byRomVer context instead of the caller's.
        this.themedContext = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context) ? context : ResMapManager.byRomVer(context);

        VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);
        contentState = new DialogContent();

        // Initialize core dialog settings
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.fullscreen = false;

        this.stateHelper = new ResponsiveController();
        // Registers this dialog as the controller's subject; getResponsiveSubject answers with the
        // activity found from themedContext.
        stateHelper.setSubject(this);
        // Captures the configuration's uiMode as it was at construction.
        uiMode = context.getResources().getConfiguration().uiMode;
    }


    /**
     * Initialize and configure all dialog views
     */
    public void initViews() {
        // Content and params are read from contentState, so setContentView must come first; null
        // params make initViews use the plain addView form.
        final View content = contentState.content;
        final ViewGroup.LayoutParams params = contentState.layoutParams;

        // Does nothing when the container already exists, so initViews can run again and reuse the
        // same views and behavior.
        this.createContainer();

        // This is the coordinator, the same view createContainer stored in the coordinator field;
        // the local shadows the container field.
        final CoordinatorLayout container =
                (CoordinatorLayout) this.container.findViewById(R.id.coordinator);
        // Gravity 0, or any value other than START or LEFT, picks the centered title layout.
        // Example: Gravity.START picks the left-aligned one, while Gravity.END falls through to
        // centered.
        if (titleView == null) {
            if (contentState.gravity == 0) {
                titleView =
                        getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
            } else if (contentState.gravity == Gravity.START || contentState.gravity == Gravity.LEFT) {
                titleView =
                        getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_rom14_0, null, false);
            } else {
                titleView =
                        getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
            }
        }
        // Later used by onCreate as the container of the hover segment targets.
        buttonContainer = titleView.findViewById(R.id.sheet_btn);

        handleBar = titleView.findViewById(R.id.drag_hot);
        handleBar.setOnClickListener(new SheetClickListener(this, 5));
        // getBehavior builds the container first if it does not exist yet.
        handleBar.setBehavior(getBehavior());

        divider = titleView.findViewById(R.id.divider);
        divider.setFollowColor(false);

        final Context themedContext = this.themedContext;
        // For a merged version of 15 or more, the divider gets its own color; below that, it keeps
        // the layout's color.
        if (ReflectionUtils.getMergedRomVersion(themedContext) >= 15) {
            divider.setDividerColor(themedContext.getResources().getColor(R.color.torviria_sheet_divider_color_rom15_0));
        }

        mainButton = titleView.findViewById(R.id.sheet_dialog_main_button);
        secondaryButton = titleView.findViewById(R.id.sheet_dialog_secondary_button);
        closeButton = titleView.findViewById(R.id.sheet_dialog_close_button);
        titleText = titleView.findViewById(R.id.sheet_dialog_title);
        TextWeightUtils.setTextWeightSemiBold(titleText);
        // Gives the title the same night-mode value that the reflective call below gives the close
        // button.
        ReflectionUtils.setViewNightMode(0, titleText);
        // hidden View#setNightMode, reached through reflection
        try {
            // Any failure, such as the hidden method being absent, is swallowed and the close
            // button keeps its current night mode.
            Method setNightMode = Class.forName("android.view.View").getDeclaredMethod("setNightMode", int.class);
            setNightMode.setAccessible(true);
            setNightMode.invoke(closeButton, 0);
        } catch (Exception ignored) {
        }
        // applyColors, called a few lines below, replaces this background with the tinted exit
        // vector.
        closeButton.setBackgroundResource(R.drawable.torviria_sheet_exit_rom14_0);
        closeButton.setOnClickListener(new SheetClickListener(this, 6));
        closeButton.setContentDescription(getContext().getString(R.string.torviria_sheet_button_roledescription_rom14_0));

        // Set initial content and styling
        if (handleBar != null && contentState.title != null) {
            handleBar.setContentDescription(contentState.title);
        }
        if (contentState.title != null && titleText != null) {
            titleText.setText(contentState.title);
        }
        // Runs after the title views are found, so the null checks inside pass and the colors
        // reach them.
        applyColors(themedContext.getResources());
        sheetLayout.setBackgroundCardStyle(false);
        sheetLayout.updateSystemColor();
        // Clears whatever the sheet held, from its layout or an earlier initViews, then adds the
        // title first and the content second.
        sheetLayout.removeAllViews();
        if (titleView != null) {
            sheetLayout.addView(titleView);
        }
        if (params == null) {
            sheetLayout.addView(content);
        } else {
            sheetLayout.addView(content, params);
        }
        final View touchOutside = container.findViewById(R.id.touch_outside);
        // A tap on the area outside the sheet goes to a SheetClickListener built with the value 3.
        touchOutside.setOnClickListener(new SheetClickListener(this, 3));

        // Set up accessibility and touch handling
        ViewCompat.setAccessibilityDelegate(
                sheetLayout,
                new MoveBoolAccessibilityDelegate(2, this));
        sheetLayout.setOnTouchListener(
                new ViewTouchListener(8, this)
        );

        // Attach the prepared container to the dialog
        super.setContentView(this.container);
    }

    @Override
    public void onLayoutChanged(Configuration newConfig, ScreenState screenState) {
        // A state that arrives before the behavior exists is stored here and applied later by
        // createContainer.
        this.callback = screenState;
        if (behavior != null) {
            behavior.screenState = screenState;
        }
    }

    @Override
    public void onStateChanged(ScreenState state) {
        this.callback = state;
        if (behavior != null) {
            behavior.screenState = state;
        }
    }

    @Override
    public void setContentView(final int contentResId) {
        // An id of 0 is ignored and any earlier content is kept. The coordinator is used only as
        // the inflation root for layout params; before createContainer runs it is null, and the
        // layout root's layout_ attributes are then dropped.
        if (contentResId != 0) {
            final View content = getLayoutInflater().inflate(contentResId, coordinator, false);
            contentState.content = content;
        }
    }

    @Override
    public void setContentView(final View view) {
        // Only records the view; the overrides do not touch Dialog's content, so initViews calls
        // super.setContentView with the container.
        contentState.content = view;
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        // The params are applied when initViews adds the content.
        contentState.content = view;
        contentState.layoutParams = params;
    }

    @Override
    public void setTitle(final int titleId) {
        // Resolved at once through themedContext and stored for initViews; a title set after
        // initViews does not reach the title text.
        final String titleString = themedContext.getString(titleId);
        contentState.title = titleString;
    }

    @Override
    public void cancel() {
        // While the sheet is not hidden, a call only requests hiding. Dialog.cancel() runs only on
        // a call made when it is already hidden and cancelling is false.
        if (!attached) {
            // Before the window is attached, a cancel is dropped.
            return;
        }
        final VBottomSheetBehavior bottomSheetBehavior = this.getBehavior();
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (!this.cancelling) {
            // Same teardown as dismiss, except dimAlpha and the scrim alpha are left as they are.
            sheetLayout.setVisibility(View.INVISIBLE);
            this.getBehavior().reset();
            super.cancel();
        }
    }

    /**
     * Builds the container, coordinator, sheet layout, spring and behavior together, so
     * getBehavior, initViews and onCreate can call it in any order and get the same views.
     */
    public void createContainer() {
        if (container != null) {
            return;
        }

        this.container =
                (FrameLayout)
                        View.inflate(
                                this.getContext(),
                                R.layout.torviria_sheet_dialog_container_rom14_0,
                                null);
        this.coordinator = this.container.findViewById(R.id.coordinator);
        this.sheetLayout = this.container.findViewById(R.id.design_bottom_sheet);
        this.contentHolder = new anim.SheetSpring(this.sheetLayout);
        sheetLayout.setOutlineSpotShadowColor(themedContext.getResources().getColor(R.color.torviria_sheet_shadow_color_rom14_0));
        // The behavior is attached to sheetLayout, so it controls where that view sits.
        behavior = VBottomSheetBehavior.from(sheetLayout);

        final SheetEventCallback bottomSheetCallback = this.bottomSheetCallback;
        final ArrayList callbacks = behavior.callbacks;
        // The contains check keeps the callback from being added to the behavior's list twice.
        if (!callbacks.contains(bottomSheetCallback)) {
            callbacks.add(bottomSheetCallback);
        }

        // Hideable follows cancelable as it stands now; setCancelable and
        // setCanceledOnTouchOutside keep it updated afterwards.
        behavior.setHideable(cancelable);
        behavior.maxHeight = maxHeight;
        behavior.setPeekHeight(-1);

        if(callback != null) {
            behavior.screenState = callback;
        }

        behavior.dragMode = 0;
    }

    @Override
    public void dismiss() {
        if (!attached) {
            return;
        }
        sheetLayout.setVisibility(View.INVISIBLE);
        this.getBehavior().reset();
        // Clears the dim so the next show starts from a transparent scrim until onStart or the
        // layout listener raises it.
        dimAlpha = 0;
        scrimDrawable.setAlpha(0);
        super.dismiss();
    }

    @Override
    public boolean dispatchGenericMotionEvent(@NonNull MotionEvent event) {
        // Forward pointer hover events to the hover effect when it is active
        if (hoverActive && getBehavior().getState() != BottomSheetBehavior.STATE_DRAGGING && (event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            // Hover events go to the hover effect only when the pointer is not dragging the sheet
            // and the source is in the pointer class. The event still reaches super in every case,
            // and the hover target's result is ignored.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_HOVER_ENTER
                    || action == MotionEvent.ACTION_HOVER_MOVE
                    || action == MotionEvent.ACTION_HOVER_EXIT) {
                // isTablet is checked again, so a target created earlier gets nothing if that
                // check now fails.
                if (hoverHolder.hoverTarget != null && ReflectionUtils.isTablet()) {
                    ReflectionUtils.invokeMethod(
                            hoverHolder.hoverTarget,
                            "dispatchHoverEvent",
                            new Class[]{MotionEvent.class},
                            new Object[] { event }
                    );
                }
            }
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // Forward pointer touch events to the hover effect when it is active
        if (hoverActive && getBehavior().getState() != BottomSheetBehavior.STATE_DRAGGING && (event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            // Same gating as hover dispatch: only down, move, up and cancel from a pointer source
            // are mirrored to the hover effect, and the dialog still handles the event normally.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN
                    || action == MotionEvent.ACTION_MOVE
                    || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                if (hoverHolder.hoverTarget != null && ReflectionUtils.isTablet()) {
                    ReflectionUtils.invokeMethod(hoverHolder.hoverTarget,
                            "dispatchTouchEvent",
                            new Class[]{MotionEvent.class},
                            new Object[]{event}
                    );
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }



    @NonNull
    public VBottomSheetBehavior getBehavior() {
        // Builds the whole container, not only the behavior, so calling this from onCreate, cancel
        // or onBackPressed before initViews inflates the sheet views.
        if (behavior == null) {
            // The content has not been set, create and initialize the behavior
            this.createContainer();
        }
        return behavior;
    }

    /**
     * Each view is null-checked, so onStart can call this even before initViews has found the
     * views. The close icon always comes from themedContext's resources, not from the resources
     * argument, and the cast needs that drawable to be a VectorDrawable.
     */
    public void applyColors(@NonNull final Resources resources) {
        if (titleText != null) {
            titleText.setTextColor(resources.getColor(R.color.torviria_sheet_text_title_color_rom14_0));
        }
        if (handleBar != null) {
            Drawable handleBarDrawable =resources.getDrawable(R.drawable.torviria_sheet_handle_bar_rom14_0);
            handleBar.setBackground(handleBarDrawable);
        }
        if (closeButton != null) {
            final Context context = themedContext;
            final VectorDrawable exitDrawable = (VectorDrawable) context.getResources().getDrawable(R.drawable.torviria_sheet_exit_no_color_rom14_0);
            if (exitDrawable != null) {
                exitDrawable.setTint(context.getResources().getColor(R.color.torviria_sheet_close_icon_color_rom14_0));
                closeButton.setBackground(exitDrawable);
            }
        }
    }

    @Override
    public Activity getResponsiveSubject() {
        return ViewUtils.findActivity(themedContext);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From here on, cancel and dismiss act on the sheet instead of returning early.
        this.attached = true;

        final Window window = this.getWindow();
        if (window != null) {
            final boolean fullscreen = this.fullscreen;
            if (this.container != null) {
                // In fullscreen, neither the container nor the coordinator fits system windows, so
                // the sheet can draw under the system bars.
                this.container.setFitsSystemWindows(!fullscreen);
            }
            if (this.coordinator != null) {
                this.coordinator.setFitsSystemWindows(!fullscreen);
            }
            if (fullscreen) {
                final View decorView = window.getDecorView();
                final int systemInsets = 768;
                // Applies a fixed set of system UI visibility flags, then makes the navigation bar
                // transparent with no contrast scrim behind it.
                decorView.setSystemUiVisibility(systemInsets);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setNavigationBarContrastEnforced(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the close button is hidden and the dialog is not cancelable, back collapses the
        // behavior and consumes the press. Once it is collapsed, Dialog's handling runs, and that
        // cancels only when cancelable.
        if (closeButton != null
                && closeButton.getVisibility() == View.GONE
                && !cancelable) {
            // The first back press collapses the sheet and is consumed; a press while already
            // collapsed falls through to Dialog's handling.
            if (getBehavior().getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        window:
        {
            final Window window = getWindow();
            if (window != null) {
                // A transparent status bar together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
                // the window paint behind the bars.
                window.setStatusBarColor(0x00000000);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                final Context context = themedContext;
                final AccessibilityManager manager = (AccessibilityManager) context.getSystemService("accessibility");
                // With touch exploration on, the window gets the platform's default popup title so
                // a screen reader has something to announce.
                if (manager != null
                        && manager.isEnabled()
                        && manager.isTouchExplorationEnabled()) {
                    if (!VivoUiUtils.isEmptyOrNull(null)) {
                        window.setTitle(null);
                    } else {
                        final int titleResId = getContext().getResources().getIdentifier("popup_window_default_title", "string", "android");
                        // getIdentifier returns 0 when that resource is missing, and then the
                        // title stays unchanged.
                        if (titleResId != 0) {
                            window.setTitle(getContext().getString(titleResId));
                        }
                    }
                }

                // getBehavior builds the container here if initViews has not run yet.
                getBehavior().skipCollapsed = fullscreen;
                getBehavior().draggable = draggable;

                final int width = windowWidth;
                final int height = windowHeight;
                window.setLayout(width, height);

                window.setSoftInputMode(softInputMode);

                final int gravity = this.gravity;
                if (gravity != -1) {
                    window.setGravity(gravity);
                }
                // The window's own dim and animations are turned off. Dimming comes from the scrim
                // alpha, which starts at 0, and showing is handled by the sheet behavior.
                window.setDimAmount(0.0f);
                window.setWindowAnimations(0);
                contentState.getClass();
                // The final placement is horizontally centered at full width, whatever gravity and
                // width were applied above.
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setLayout(-1, height);
                scrimDrawable.setAlpha(0);
                window.setBackgroundDrawable(scrimDrawable);

                hoverActive = ReflectionUtils.isTablet();
                // On a device that is not a tablet, the hover setup below is skipped entirely.
                if (!hoverActive) break window;

                ViewGroup decorView = (ViewGroup) window.getDecorView();

                // The hover effect is created once over the decor view and kept in hoverHolder.
                // Later onCreate calls reuse it.
                if (hoverHolder.hoverTarget == null && ReflectionUtils.isTablet()) {
                    hoverHolder.hoverTarget = ReflectionUtils.newInstanceOf(
                            "com.vivo.widget.hover.HoverEffect",
                            new Class[]{ViewGroup.class},
                            new Object[]{decorView}
                    );
                    if (hoverHolder.hoverTarget != null) {
                        Object helper = ReflectionUtils.newInstanceOf(
                                "com.vivo.widget.hover.core.MultiShadowHelper",
                                new Class[]{Context.class},
                                new Object[]{themedContext}
                        );
                        // The helper is attached only when the helper object exists and the
                        // parameter type can be found by name.
                        if (helper != null) {
                            Class<?> eventHelperClass = null;
                            try {
                                eventHelperClass = Class.forName("com.vivo.widget.hover.base.HoverEventHelper");
                            } catch (Exception ignored) {
                            }
                            if (eventHelperClass != null) {
                                ReflectionUtils.invokeMethod(
                                        hoverHolder.hoverTarget,
                                        "setHoverEventHelper",
                                        new Class[]{eventHelperClass},
                                        new Object[]{helper}
                                );
                            }
                        }
                    }
                }

                // The two lists line up by index (close, main, secondary), each with the same size
                // of 36.
                List<View> buttonViews = new ArrayList<>();
                List<Integer> buttonSizes = new ArrayList<>();

                buttonViews.add(closeButton);
                buttonViews.add(mainButton);
                buttonViews.add(secondaryButton);

                buttonSizes.add(36);
                buttonSizes.add(36);
                buttonSizes.add(36);

                final VSheetHandleBar handleBar = this.handleBar;

                // The handle bar is registered alone under a single scene with its own fixed
                // numbers.
                Object dragScene = ReflectionUtils.newInstanceOf(
                        "com.vivo.widget.hover.scene.SingleScene",
                        new Class[]{},
                        new Object[]{}
                );
                Class<?> sceneClass = null;
                try {
                    sceneClass = Class.forName("com.vivo.widget.hover.base.Scene");
                } catch (Exception ignored) {
                }
                if (sceneClass != null) {
                    Object dragSceneObj = dragScene;
                    ReflectionUtils.invokeMethod(
                            hoverHolder.hoverTarget,
                            "addHoverTargets",
                            new Class[]{ViewGroup.class, sceneClass, int.class, int.class, int.class},
                            new Object[]{handleBar, dragSceneObj, 60, 20, 8}
                    );
                }

                ViewGroup buttonContainer = this.buttonContainer;

                // The three buttons are registered together under a segment scene inside
                // buttonContainer. The sizes list is passed as both gap arguments.
                Object segmentScene = ReflectionUtils.newInstanceOf(
                        "com.vivo.widget.hover.scene.SegmentScene",
                        new Class[]{},
                        new Object[]{}
                );
                sceneClass = null;
                try {
                    sceneClass = Class.forName("com.vivo.widget.hover.base.Scene");
                } catch (Exception ignored) {
                }
                if (sceneClass != null) {
                    Object hoverTarget = hoverHolder.hoverTarget;
                    List<View> targets = buttonViews;
                    View container = buttonContainer;
                    Object segmentSceneObj = segmentScene;
                    List<Integer> horizontalGaps = buttonSizes;
                    List<Integer> verticalGaps = buttonSizes;
                    ReflectionUtils.invokeMethod(
                            hoverTarget,
                            "addHoverTargets",
                            new Class[]{List.class, View.class, sceneClass, List.class, List.class, int.class},
                            new Object[]{targets, container, segmentSceneObj, horizontalGaps, verticalGaps, 8}
                    );
                }
            }
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Makes later cancel and dismiss calls no-ops.
        this.attached = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        final VBottomSheetBehavior behavior = this.behavior;
        // A behavior left hidden by an earlier cancel is set back to collapsed in both fields
        // before it shows again.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED;
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final VCustomRoundRectLayout sheetLayout = this.sheetLayout;

        if (sheetLayout != null) {
            // Sets the bottom padding to the navigation bar height instead of adding to it, so
            // repeated onStart calls do not pile up padding.
            if (adjustForNavigationBar) {
                sheetLayout.setPadding(sheetLayout.getPaddingLeft(), sheetLayout.getPaddingTop(), sheetLayout.getPaddingRight(), VivoUiUtils.getNavigationBarHeight(themedContext));
            }

            if (blurEnabled) {
                int blurType = 0;
                sheetLayout.setBlurWindow(true);
                sheetLayout.setBlurType(blurType);
                // Whether the blur clips to the outline follows the behavior's followSystemRadius.
                // Both behavior and sheetLayout come from createContainer, so one is set whenever
                // the other is.
                sheetLayout.setBlurAutoClipToOutline(behavior.followSystemRadius);
                sheetLayout.setBlurEnable(blurEnabled);
            }

            final Context context = themedContext;
            applyColors(context.getResources());

            // Reads the system animator duration scale to choose between an immediate show and an
            // animated one.
            String animatorScale = Settings.Global.getString(context.getContentResolver(), "animator_duration_scale");
            animationSetup:
            {
                try {
                    // Only a value parsing to exactly 0 takes the immediate path. Example: "1.0"
                    // or a missing setting, where parseFloat throws on null, both break out to the
                    // layout-listener path.
                    float scaleValue = Float.parseFloat(animatorScale);
                    if (scaleValue != 0.0f) {
                        break animationSetup;
                    }
                } catch (Exception ignored) {
                    break animationSetup;
                }

                // animations are off: show the sheet at once
                this.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetLayout.setVisibility(View.VISIBLE);
                this.getBehavior().reset();
                if (!dimFixed) {
                    float amount;
                    if (dimEnabled) {
                        boolean mIconConfig = ThemeIconUtils.dayNightSupported;
                            amount = VivoUiUtils.isDarkMode(context) ? 0.6f : 0.3f;
                    } else {
                        amount = dimAmount;
                    }
                    // Converts the amount to an alpha. Example: 0.3 × 256 = 76.8, truncated to 76;
                    // 0.6 gives 153.
                    dimAlpha = (int) (amount * 256.0f);
                    scrimDrawable.setAlpha(dimAlpha);
                }
                // Returning here skips the layout listener, so the sheet is shown only once.
                return;
            }

            final ViewTreeObserver treeObserver = sheetLayout.getViewTreeObserver();
            // The show is deferred to a listener built with this dialog and the value 4.
            // requestLayout makes sure a layout pass happens for it to run on.
            treeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(this, 4));
            sheetLayout.requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ownerIsActivity = ownerContext instanceof Activity;
        // Returns whatever Dialog's own touch handling returns.
        return super.onTouchEvent(event);
    }


    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);

        // Hideable is updated only on a real change. Before the behavior exists, createContainer
        // picks up the stored value.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;

            final VBottomSheetBehavior behavior = this.behavior;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(final boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Turning outside-touch cancel on also makes the sheet cancelable and hideable; turning it
        // off leaves cancelable as it is.
        if (canceledOnTouchOutside && !cancelable) {
            cancelable = true;
            if (behavior != null) {
                behavior.setHideable(true);
            }
        }

        this.canceledOnTouchOutside = canceledOnTouchOutside;
        canceledOnTouchOutsideSet = true;
    }

    @Override
    public void show() {
        super.show();
    }

}
