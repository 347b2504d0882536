/*
 * Draws a full-screen guide overlay on the activity's decor view. show measures the target
 * relative to the decor, adds the custom guide view (placed by direction) and an optional
 * highlight image, then attaches itself. onDraw paints a translucent mask and erases a circle,
 * oval or rectangle over the measured target with a CLEAR paint. hide detaches the overlay, drops
 * pending handler messages and restores the target's visibility, so the guide can be shown again;
 * dismiss does the same and then runs the dismiss callback.
 */
package com.ElreVan.Api.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.base.DwgViewerCallback;
import app.dialog2.GuideDismissListener;

/**
 * One-time guide overlay over the whole activity: a dark mask with a hole over the target view,
 * an optional highlight image on the target and a custom guide view placed beside the target in
 * the given direction. A tap dismisses it when dismissOnTouch is set; show(true) fades it in, and
 * it fades out again after two seconds.
 */
public class ZWGuideView extends RelativeLayout {
    /**
     * Where the guide view goes relative to the hole; guideLayoutParams reads it through a switch
     * map, and CENTER, like a null target, centres the guide view.
     */
    public enum Direction {TOP, LEFT, BOTTOM, RIGHT, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, TOP_WRAP, CENTER}

    public enum MyShape {CIRCULAR, ELLIPSE, RECTANGULAR}

    /** 0 while no guide has faded out since start, 1 after one was advanced to its fade-out. */
    public static int fadeState = 0;

    public final Context context;
    public Activity activity;
    public boolean dismissOnTouch = true;
    /**
     * Guards show against adding the overlay twice; show sets it together with isShowing and hide
     * clears both.
     */
    public boolean showing;
    public boolean isShowing;
    /**
     * Set on every show and never cleared by hide, so it tells whether this instance was ever
     * shown.
     */
    public boolean hasShown;
    /**
     * When false, onDraw paints nothing itself, so neither mask nor hole appears, though child
     * views still draw.
     */
    public boolean maskEnabled = true;
    public boolean cancelable = true;
    /** Extra margin of the hole around the target in pixels; -1 for none. */
    public int targetOffset = -1;
    public boolean centerInParent;
    public boolean measured;
    public String guideKey;
    public View targetView;
    public View customGuideView;
    /**
     * Makes the custom guide view fill the overlay, ignoring direction.
     */
    public boolean matchParent;
    public boolean hideTargetView;
    public boolean needOffsetX;
    public int resId;
    public Direction direction = Direction.BOTTOM;
    public MyShape shape = MyShape.RECTANGULAR;
    public ViewActionCallback actionCallback;
    public ViewActionCallback dismissCallback;
    public WeakRefHandler touchHandler;
    /**
     * Both handlers are bound to this view; advanceGuide posts message 2 to messageHandler, and
     * hide drops everything pending on both.
     */
    public final WeakRefHandler handler;
    public final WeakRefHandler messageHandler;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Target bounds plus targetOffset padding, in decor-view coordinates; the hole, the highlight
     * image and the guide placement all read it, so measureTarget must run before them.
     */
    private final RectF targetRect = new RectF();

    public ZWGuideView(Activity activity) {
        super(activity);
        this.context = activity;
        this.activity = activity;
        this.handler = new WeakRefHandler(this);
        this.messageHandler = new WeakRefHandler(this);
        // ARGB colour: alpha 0x99 over black gives a translucent dark mask.
        maskPaint.setColor(0x99000000);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A ViewGroup skips onDraw by default; without this the mask and hole would never be
        // painted.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so the CLEAR paint erases mask pixels
        // and the window below shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setKey(String key) {
        this.guideKey = key;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setCustomGuideView(View customGuideView) {
        this.customGuideView = customGuideView;
    }

    public void setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
    }

    public void setHideTargetView(boolean hideTargetView) {
        this.hideTargetView = hideTargetView;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setShape(MyShape shape) {
        this.shape = shape;
    }

    /** A drawable drawn over the target. */
    public void setResId(int resId) {
        this.resId = resId;
    }

    /** Lines the guide view up with the target's left edge. */
    public void setNeedOffsetX(boolean needOffsetX) {
        this.needOffsetX = needOffsetX;
    }

    /** Runs (as a DwgViewerCallback action) when the guide is tapped. */
    public void setOnclickListener(ViewActionCallback callback) {
        this.actionCallback = callback;
    }

    /** Runs (as a DwgViewerCallback action) when the guide is dismissed. */
    public void setDismissListener(ViewActionCallback callback) {
        this.dismissCallback = callback;
    }

    /** Shows the guide if it is not showing yet. */
    public void showGuide() {
        if (!showing) {
            show(false);
        }
    }

    /** Moves the guide on to its fade-out. */
    public static void advanceGuide(ZWGuideView guideView) {
        // Static, so every guide instance sees the flag, not only this one.
        fadeState = 1;
        guideView.messageHandler.sendEmptyMessage(2);
    }

    public void show(boolean fade) {
        if (showing || activity == null) {
            return;
        }
        // Drops children from an earlier show, so showing again after hide doesn't stack a second
        // guide view or highlight.
        removeAllViews();
        measureTarget();
        if (customGuideView != null) {
            // A view can have only one parent, and addView throws if the guide view is still
            // attached elsewhere, for example from an earlier show.
            if (customGuideView.getParent() != null) {
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            }
            addView(customGuideView, guideLayoutParams());
        }
        if (resId != 0 && targetView != null) {
            ImageView highlight = new ImageView(context);
            highlight.setImageResource(resId);
            // The highlight covers the padded rect: a 200×80 target with targetOffset 10 gets a
            // 220×100 image at the rect's top-left corner.
            LayoutParams params = new LayoutParams((int) targetRect.width(), (int) targetRect.height());
            params.leftMargin = (int) targetRect.left;
            params.topMargin = (int) targetRect.top;
            addView(highlight, params);
        }
        if (hideTargetView && targetView != null) {
            targetView.setVisibility(INVISIBLE);
        }
        // The whole overlay is the click target, so a tap anywhere, not only on the hole, reaches
        // GuideDismissListener along with the dismissOnTouch flag.
        setOnClickListener(new GuideDismissListener(this, dismissOnTouch, 1));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added to the decor view so it covers the full window; this is why measureTarget measures
        // against the decor.
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        isShowing = true;
        hasShown = true;
        // Without fade the overlay appears at once; with it, a 500 ms alpha ramp runs and
        // GuideAnimationListener receives its events.
        if (fade) {
            AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
            anim.setDuration(500L);
            anim.setAnimationListener(new GuideAnimationListener(this, 0));
            startAnimation(anim);
        }
    }

    /** Takes the guide off the screen; it may be shown again. */
    public void hide() {
        // Clearing both handlers keeps a queued message from acting on the guide after it has left
        // the screen.
        handler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
        clearAnimation();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (hideTargetView && targetView != null) {
            targetView.setVisibility(VISIBLE);
        }
        showing = false;
        isShowing = false;
    }

    public void dismiss() {
        // Read before hide clears it, so the dismiss callback runs only when a showing guide is
        // dismissed, not on repeated calls.
        boolean wasShowing = showing;
        hide();
        if (wasShowing && dismissCallback != null) {
            ((DwgViewerCallback) dismissCallback).onAction();
        }
    }

    /** Dismisses the guide unless it can't be cancelled (it then fades out by itself). */
    public void dismissGuide() {
        if (cancelable) {
            dismiss();
        }
    }

    private void measureTarget() {
        // Left empty when there is no target, and onDraw then skips the hole.
        targetRect.setEmpty();
        if (targetView == null) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        activity.getWindow().getDecorView().getLocationInWindow(self);
        // Negative offsets, such as the default -1, mean no padding.
        float pad = targetOffset < 0 ? 0 : targetOffset;
        // Example: a target at window position (100, 300) with the decor at (0, 0), size 200×80
        // and offset 10 gives the rect (90, 290, 310, 390). With no padding, a target not yet laid
        // out gives an empty rect and no hole.
        targetRect.set(target[0] - self[0] - pad, target[1] - self[1] - pad,
                target[0] - self[0] + targetView.getWidth() + pad, target[1] - self[1] + targetView.getHeight() + pad);
        measured = true;
    }

    private LayoutParams guideLayoutParams() {
        if (matchParent) {
            return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred when asked, when there is no target to place it by, or for CENTER.
        if (centerInParent || targetView == null || direction == Direction.CENTER) {
            params.addRule(CENTER_IN_PARENT);
            return params;
        }
        int height = activity.getWindow().getDecorView().getHeight();
        int width = activity.getWindow().getDecorView().getWidth();
        // Case numbers come from GuideViewSwitchMaps and the labels name the direction each one
        // maps to; a direction with no case falls to the default branch.
        switch (GuideViewSwitchMaps.$SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[direction.ordinal()]) {
            case 1: // TOP
            case 9: // TOP_WRAP
                params.addRule(ALIGN_PARENT_BOTTOM);
                // Anchoring to the parent's bottom with a margin of height minus top puts the
                // guide's bottom edge on the hole's top edge: a decor height of 2000 and a top of
                // 500 give a margin of 1500.
                params.bottomMargin = (int) (height - targetRect.top);
                break;
            case 2: // LEFT
                params.addRule(ALIGN_PARENT_RIGHT);
                // Same idea sideways: the guide's right edge lands on the hole's left edge.
                params.rightMargin = (int) (width - targetRect.left);
                params.topMargin = (int) targetRect.top;
                break;
            case 4: // RIGHT
                params.leftMargin = (int) targetRect.right;
                params.topMargin = (int) targetRect.top;
                break;
            case 5: // LEFT_TOP
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.bottomMargin = (int) (height - targetRect.top);
                params.rightMargin = (int) (width - targetRect.left);
                break;
            case 6: // LEFT_BOTTOM
                params.addRule(ALIGN_PARENT_RIGHT);
                params.topMargin = (int) targetRect.bottom;
                params.rightMargin = (int) (width - targetRect.left);
                break;
            case 7: // RIGHT_TOP
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.bottomMargin = (int) (height - targetRect.top);
                params.leftMargin = (int) targetRect.right;
                break;
            case 8: // RIGHT_BOTTOM
                params.topMargin = (int) targetRect.bottom;
                params.leftMargin = (int) targetRect.right;
                break;
            default: // BOTTOM
                params.topMargin = (int) targetRect.bottom;
                break;
        }
        // Replaces any leftMargin the direction set, so the guide lines up with the hole's left
        // edge.
        if (needOffsetX) {
            params.leftMargin = (int) targetRect.left;
        }
        return params;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!maskEnabled) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // With hideTargetView set, the target is invisible and the mask stays solid over its
        // place.
        if (targetView == null || hideTargetView || targetRect.isEmpty()) {
            return;
        }
        switch (GuideViewSwitchMaps.$SwitchMap$com$ElreVan$Api$View$ZWGuideView$MyShape[shape.ordinal()]) {
            case 1:
                // The circle's diameter is the rect's larger side, so a 200×80 rect gets radius
                // 100 and the hole covers the whole rect.
                canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), Math.max(targetRect.width(), targetRect.height()) / 2, holePaint);
                break;
            case 2:
                canvas.drawOval(targetRect, holePaint);
                break;
            default:
                canvas.drawRect(targetRect, holePaint);
                break;
        }
    }
}
