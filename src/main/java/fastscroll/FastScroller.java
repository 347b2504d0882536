/*
 * Lays out scrollbar views in the overlay of a scrolling container from the range, offset and
 * extent its ScrollDelegate reports, and turns thumb drags into scrolling. The constructor creates
 * a track view, a drag-thumb view and a popup text view with its background, adds all four to the
 * delegate's overlay, registers scroll and touch listeners and arms a delayed hide task.
 * updateDrawables recomputes visibility through updateScrollState, shows the enabled views,
 * restarts the hide timer and calls refreshThumbs, which places the track, the thumb and the
 * popup. onTouchEvent switches dragging on and off through setDragging and passes finger movement
 * to dragThumbTo, which calls scrollBy2 on the delegate. Fields such as dragOffset, clampMode,
 * lastThumbTop and lastTrackThumbTop carry values from one layout pass to the next.
 */
package fastscroll;

import com.torviria.core.utils.ThemeIconUtils;

import com.torviria.core.utils.TextWeightUtils;

import com.torviria.core.utils.DebugUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.CallbackDispatcher;
import app.base.TaskHolder;
import app.reflect.ReflectionUtils;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.scrollbar.R;

import java.util.Objects;

/**
 * Fast scroller that lays out a track thumb, a draggable thumb and a popup in the overlay of a
 * scrolling view and handles dragging of the thumb.
 */
public final class FastScroller {
    /**
     * Tag for the debug lines written by the layout methods and updateScrollState, written only
     * when TorviRiaLog.debugEnabled is set.
     */
    public final String logTag = "VFastScroller";

    /**
     * The four edge properties are passed together to PropertyValuesHolder.ofInt in layoutPopup,
     * so the popup background's bounds move as one animation.
     */
    public static final EdgeProperty LEFT_EDGE = new EdgeProperty("left", 3);

    public static final EdgeProperty TOP_EDGE = new EdgeProperty("top", 0);

    public static final EdgeProperty RIGHT_EDGE = new EdgeProperty("right", 1);

    public static final EdgeProperty BOTTOM_EDGE = new EdgeProperty("bottom", 2);

    /**
     * Supplies the scroll range, offset and extent, the overlay that holds all four views, and the
     * scrollBy2 call used while dragging.
     */
    public final ScrollDelegate host;
    /**
     * The scrolling view whose size, padding, layout direction and own scroll position feed every
     * layout computation.
     */
    public final ViewGroup container;
    public final View trackView;
    public final View dragThumbView;
    public final Drawable dragThumbDrawable;
    public final TextView popupView;
    public final TextView popupBackgroundView;

    /**
     * Starts as the constructor's drawable; updateDrawables replaces it once with a generated
     * background when the container is right-to-left.
     */
    public Drawable trackDrawable;
    /**
     * Falls back to trackWidth when the drawable reports no intrinsic height, and sets the
     * thickness of the horizontal bar in layoutVerticalThumb.
     */
    public int trackHeight;
    public final int trackWidth;

    /**
     * When null, getPaddingRect uses the container's own padding instead.
     */
    public Rect paddingRect;

    /**
     * Set to 100 in layoutPopup whenever the popup text changes, then used as the length of the
     * background's bounds animation.
     */
    public int duration;
    /**
     * Insets taken off the container height to get the length the thumbs travel over; thumb tops
     * are clamped to stay between them.
     */
    public int topPadding;
    public int bottomPadding;

    /**
     * Written only by updateScrollState; most public entry points call that first and stop or hide
     * when it is false.
     */
    public boolean scrollbarVisible;

    /**
     * Position of the last ACTION_DOWN, used on later moves to test whether the gesture began on
     * the thumb.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Y of the previous handled event, stored at the end of onTouchEvent.
     */
    public float lastTouchY;
    /**
     * Reference Y for the next drag step; dragThumbTo turns the distance from it into scrolling
     * and then moves it to the new finger position.
     */
    public float dragStartY;

    public final int dragThumbWidth;
    public final int dragThumbHeight;
    /**
     * Lower bound for thumb length, equal to the track width.
     */
    public final int thumbMinSize;

    /**
     * Thumb tops from the previous layout pass; -1 means nothing has been laid out yet. clampMode
     * compares new tops against them.
     */
    public int lastThumbTop = -1;
    public int lastTrackThumbTop = -1;

    /**
     * Thumb length cached for the current track length; 0 means it must be computed again, which
     * happens whenever the track length changes.
     */
    public int cachedTrackThumbSize = 0;

    /**
     * Smallest hit area isWithinRange allows, read from a dimension resource.
     */
    public final int minTouchTargetSize;

    public boolean dragging;

    /**
     * Posted by scheduleHide after a delay and removed when dragging starts, so the scrollbar
     * stays visible during a drag.
     */
    public final ScrollTask hideTask =
            new ScrollTask(this, 0);

    /**
     * Reused by every getPaddingRect call, so a rect returned earlier is overwritten by the next
     * call.
     */
    public final Rect tempRect = new Rect();

    /**
     * Reused by dragThumbTo to hold the vertical bounds, 0 and the container height, that the
     * finger position is clamped to.
     */
    public final int[] tmpLocation = new int[2];
    public final int touchSlop;

    /**
     * Set in layoutVerticalThumb; a horizontally scrollable container gets a horizontal bar and
     * loses the drag thumb and popup.
     */
    public boolean verticalScrollable = false;
    public boolean horizontalScrollable = false;

    /**
     * Start state: only the track is shown; the drag thumb and popup must be turned on through the
     * setters or the fields.
     */
    public boolean dragThumbEnabled = false;
    public boolean trackEnabled = true;
    public boolean popupEnabled = false;

    /**
     * Every use casts this to ViewVisibilityAnimator, which provides the fade and slide animations
     * and the pending flag for the popup.
     */
    public final ThumbController listener;

    /**
     * Make sure each view's background is chosen only once, on its first updateDrawables call, so
     * a mirrored bitmap is not rebuilt on every scroll.
     */
    public boolean dragBackgroundApplied = false; // hasDragThumbApply
    public boolean trackBackgroundApplied = false; // hasTrackThumbApply
    /**
     * Positive keeps a new thumb top from moving above the previous one, negative keeps it from
     * moving below, and zero applies no limit.
     */
    public int clampMode;

    /**
     * Cancelled before each new bounds animation so two animations never act on the popup
     * background at once.
     */
    public AnimatorSet animatorSet;
    /**
     * False until the popup background gets its first direct layout; after that its position
     * changes through translation and animation.
     */
    public boolean popupLaidOut;
    /**
     * Overscroll amount, 15% of the distance given to applyOverscroll. A positive value shortens
     * the thumb; a negative value shortens it and pushes it down.
     */
    public int dragOffset;
    /**
     * Track length from the previous vertical layout; a change clears cachedTrackThumbSize.
     */
    public int lastTrackLength = -1;

    /**
     * Color handed to PopupDrawables.createBackground when the track background is rebuilt for
     * right-to-left layout.
     */
    public final int thumbColor;

    /**
     * Builds the four overlay views, reads sizes from the drawables and resources, and starts
     * listening for scroll and touch events on the delegate. Throws IllegalArgumentException when
     * the drag-thumb drawable has no intrinsic width or height.
     */
    public FastScroller(
            ViewGroup container,
            ScrollDelegate scrollDelegate, Rect paddingRect,
            LayerDrawable trackDrawable,
            Drawable dragThumbDrawable,
            PopupViewStyler positionListener, ViewVisibilityAnimator controller) {
        "1".equals(ReflectionUtils.getSystemProperty("persist.vivo.support.lra", "0"));
        TorviRiaLog.debug("VFastScroller", "vscrollbar_5.0.0.2");
        minTouchTargetSize = container.getResources().getDimensionPixelSize(R.dimen.vfastscroll_min_touch_target_size);
        // This context, not the container's own, is used below to create every view and to read
        // ViewConfiguration, colors and dimensions.
        ContextBridge contextBridge = ResMapManager.byRomVer(container.getContext());

        ViewConfiguration viewConfiguration = ViewConfiguration.get(contextBridge);
        // Minimum vertical movement before a move that began on the thumb counts as a drag.
        touchSlop = viewConfiguration.getScaledTouchSlop();
        this.container = container;
        host = scrollDelegate;
        this.paddingRect = paddingRect;
        this.listener = controller;
        this.trackDrawable = trackDrawable;
        trackView = new View(contextBridge);
        // Turns off night-mode and force-dark handling for the track so the system does not
        // recolor it.
        ReflectionUtils.setViewNightMode(0, trackView);
        trackView.setForceDarkAllowed(false);
        trackWidth = this.trackDrawable.getIntrinsicWidth();
        trackHeight = this.trackDrawable.getIntrinsicHeight();

        trackView.setBackground(this.trackDrawable);
        // Example: a drawable 6px wide with no intrinsic height (-1) gets a track height of 6.
        if (trackHeight < 0) {
            trackHeight = trackWidth;
        }

        thumbMinSize = trackWidth; // make it have a min size same with track

        // The drag thumb needs a fixed size, because its width and height are used directly in
        // every thumb and popup layout.
        int dragThumbDrawableWidth = dragThumbDrawable.getIntrinsicWidth();
        if (dragThumbDrawableWidth < 0) {
            throw new IllegalArgumentException("dragThumbDrawable.getIntrinsicWidth() < 0");
        } else {
            this.dragThumbWidth = dragThumbDrawableWidth;
            int dragThumbDrawableHeight = dragThumbDrawable.getIntrinsicHeight();
            if (dragThumbDrawableHeight < 0) {
                throw new IllegalArgumentException("dragThumbDrawable.getIntrinsicHeight() < 0");
            } else {
                this.dragThumbHeight = dragThumbDrawableHeight;
            }
        }
        // Created with no background; updateDrawables sets it on first use, mirrored when the
        // layout is right-to-left.
        dragThumbView = new View(contextBridge);
        this.dragThumbDrawable = dragThumbDrawable;
        TextView popupView = new TextView(contextBridge);
        // Single line, right-aligned and ellipsized in the middle, so long labels keep both their
        // start and their end.
        popupView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        popupView.setGravity(Gravity.RIGHT);
        popupView.setIncludeFontPadding(false);
        popupView.setSingleLine(true);
        int popupTextColor = contextBridge.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_rom13_5);
        boolean colorFlag = ThemeIconUtils.dayNightSupported;
        popupView.setTextColor(popupTextColor);
        ThemeIconUtils.applySystemColorWithMode(popupView.getContext(), true, new TaskHolder(this, popupView, contextBridge, 7), 0);
        // Text size comes from a pixel dimension, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        popupView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextBridge.getResources().getDimensionPixelSize(R.dimen.vfastscroll_popupview_text_size));
        TextWeightUtils.applyTextWeight(popupView, 70);
        this.popupView = popupView;
        ReflectionUtils.setViewNightMode(0, this.popupView);

        this.thumbColor = contextBridge.getResources().getColor(R.color.torviria_vscrollbar_thumbDrawable_color_rom13_5);

        TextView popupBackgroundView = new TextView(contextBridge);
        ReflectionUtils.setViewNightMode(0, popupBackgroundView);
        popupBackgroundView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The caller's styler sets up the background view before it joins the overlay.
        positionListener.accept(popupBackgroundView);
        this.popupBackgroundView = popupBackgroundView;
        this.popupLaidOut = false;
        // Overlay children are drawn in the order they are added, so the popup text is drawn above
        // its background and the thumb above the track.
        ViewGroupOverlay overlay = scrollDelegate.getOverlay2();
        overlay.add(trackView);
        overlay.add(dragThumbView);
        overlay.add(this.popupBackgroundView);
        overlay.add(this.popupView);
        // Starts the hide timer at once, so the bars disappear if no scroll activity follows.
        scheduleHide();

        // The popup stays invisible until setDragging(true) fades it in.
        this.popupView.setAlpha(0.0f);
        this.popupBackgroundView.setAlpha(0.0f);
        // 添加滚动监听和触摸监听
        scrollDelegate.addScrollListener(new ScrollTask(this, 1));
        scrollDelegate.addTouchListener(new CallbackDispatcher(22, this));

        // 设置 RecyclerViewScroller 的引用
        if (scrollDelegate instanceof RecyclerViewScroller) {
            ((RecyclerViewScroller) scrollDelegate).controller = this;
        }

        // Runs after the current message is handled, once the container has been attached and laid
        // out.
        container.post(new ScrollTask(this, 2));
        DebugUtils.postDebugInfo(trackView, "5.0.0.2");
        DebugUtils.postDebugInfo(dragThumbView, "5.0.0.2");
        DebugUtils.postDebugInfo(popupBackgroundView, "5.0.0.2");
        DebugUtils.postDebugInfo(popupView, "5.0.0.2");
        Vibrator vibrator = contextBridge.getSystemService(Vibrator.class);
    }

    /**
     * Does nothing while a drag is in progress, so the hide timer cannot remove the thumb from
     * under the finger.
     */
    public final void hideThumbs() {
        if (!this.dragging) {
            if (this.trackEnabled) {
                ViewVisibilityAnimator controller = (ViewVisibilityAnimator) this.listener;
                View it = this.trackView;
                controller.fadeOut(it);
            }
            if (this.dragThumbEnabled) {
                ViewVisibilityAnimator controller = (ViewVisibilityAnimator) this.listener;
                View it = this.dragThumbView;
                controller.slideOut(it);
            }
        }
    }

    /**
     * The right and bottom values are padding widths, not coordinates. Callers must use the result
     * before calling this again.
     */
    public final Rect getPaddingRect() {
        if (this.paddingRect != null) {
            Rect it = this.paddingRect;
            tempRect.set(it);
        } else {
            ViewGroup view = this.container;
            tempRect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
        return tempRect;
    }

    // Widens a too small range to the minimum touch target size, kept inside the parent
    public final boolean isWithinRange(float pos, int viewStart, int viewEnd, int parentSize) {
        // Example: minTouchTargetSize 48 and a view spanning 100 to 106 give a start of 100 - 42/2
        // = 79 and an end of 127.
        if (viewEnd - viewStart < this.minTouchTargetSize) {
            int desiredStart = viewStart - (this.minTouchTargetSize - (viewEnd - viewStart)) / 2;

            if (desiredStart < 0) {
                desiredStart = 0;
            }

            int desiredEnd = desiredStart + this.minTouchTargetSize;

            // Example: in a parent 110 high, the range from 79 to 127 would overflow, so it
            // becomes 62 to 110. A parent smaller than the target gives 0 to parentSize.
            if (desiredEnd > parentSize) {
                desiredStart = parentSize - this.minTouchTargetSize;

                if (desiredStart < 0) {
                    desiredStart = 0;
                }

                desiredEnd = parentSize;
            }

            viewStart = desiredStart;
            viewEnd = desiredEnd;
        }

        // Half-open range, so a touch exactly on the end edge does not count.
        return pos >= (float) viewStart && pos < (float) viewEnd;
    }

    // check the touch point in range of view
    public final boolean isPointInView(View view, float x, float y) {
        // Views are laid out with the container scroll added in layoutViewWithScroll, so that
        // scroll is taken off the view bounds to compare them with the touch point.
        ViewGroup parentView = this.container;
        int parentScrollX = parentView.getScrollX();
        int parentScrollY = parentView.getScrollY();
        // For this delegate, layoutDragThumb subtracts the vertical offset from the thumb top, so
        // the touch Y is shifted by the same amount.
        if (host instanceof NestedScrollViewScroller) {
            y -= host.getVerticalOffset();
        }

        return isWithinRange(x, view.getLeft() - parentScrollX, view.getRight() - parentScrollX, parentView.getWidth())
                && isWithinRange(y, view.getTop() - parentScrollY, view.getBottom() - parentScrollY, parentView.getHeight());
    }

    public final void layoutPopup(int thumbTop) {
        ScrollDelegate scrollDelegate = host;
        scrollDelegate.prepare();
        Rect rect = this.getPaddingRect();
        ViewGroup viewGroup = this.container;
        boolean isRTL = viewGroup.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int viewWidth = viewGroup.getWidth();
        int viewHeight = viewGroup.getHeight();
        TextView popupView = this.popupView;
        // hasText decides below whether the background animates to new bounds or only moves with
        // the thumb.
        boolean hasText = !popupView.getText().equals(null);
        CharSequence newText = null;
        if (!TextUtils.isEmpty(newText)) {
            FrameLayout.LayoutParams popupLp = (FrameLayout.LayoutParams) popupView.getLayoutParams();
            // Measures again only when the text changes. The width available is the container
            // minus the thumb; getChildMeasureSpec also takes off padding and margins.
            if (!Objects.equals(popupView.getText(), newText)) {
                this.duration = 100;
                popupView.setText(newText);
                popupView.measure(
                        ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(viewWidth - this.dragThumbView.getWidth(), View.MeasureSpec.EXACTLY),
                                rect.left + rect.right + this.dragThumbWidth + popupLp.leftMargin + popupLp.rightMargin, popupLp.width),
                        ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY),
                                rect.top + rect.bottom + popupLp.topMargin + popupLp.bottomMargin, popupLp.height));
            }
            int desiredWidth = popupView.getMeasuredWidth();
            int desiredHeight = popupView.getMeasuredHeight();

            int viewLeft = 0;
            // The container's left edge is added when the overlay belongs to another view and the
            // layout is right-to-left, or when it is the container's own overlay and the layout is
            // left-to-right.
            if (scrollDelegate.getOverlay2() != viewGroup.getOverlay() ? isRTL : !isRTL) {
                viewLeft = viewGroup.getLeft();
            }
            View popupBackgroundView = this.popupBackgroundView;

            int popupLeft;
            // Right-to-left puts the popup just right of a left-edge thumb; otherwise it ends just
            // left of a right-edge thumb.
            if (isRTL) {
                popupLeft = rect.left + viewLeft + this.dragThumbWidth + popupLp.leftMargin + popupBackgroundView.getPaddingRight();
            } else {
                // Example: right 1080, no padding or viewLeft, thumb 40, margin 8, text 200,
                // background left padding 16 gives 1080 - 40 - 8 - 200 - 16 = 816.
                popupLeft = viewGroup.getRight() - rect.right - viewLeft - this.dragThumbWidth - popupLp.rightMargin - desiredWidth - popupBackgroundView.getPaddingLeft();
            }
            // Centers the text on the thumb: a 60px thumb with 30px text gives thumbTop + 15.
            int popupTop = (this.dragThumbHeight - desiredHeight) / 2 + thumbTop;

            // Position of the text
            this.layoutViewWithScroll(popupView, popupLeft, popupTop, popupLeft + desiredWidth, desiredHeight + popupTop + popupBackgroundView.getPaddingTop());

            // Bounds of the text background
            int backgroundLeft = popupLeft - popupBackgroundView.getPaddingRight();
            int textRight = popupBackgroundView.getPaddingRight() + (desiredWidth + backgroundLeft);
            int backgroundRight = popupBackgroundView.getPaddingLeft() + textRight;
            int backgroundBottom = thumbTop + this.dragThumbHeight;
            // After the first layout the background only moves by translationY to follow the
            // thumb, and its edges animate when the text may have changed its width.
            if (this.popupLaidOut) {
                popupBackgroundView.setTranslationY(thumbTop - popupBackgroundView.getTop());

                if (hasText) {
                    Rect popupBackgroundTargetBounds = new Rect(backgroundLeft, popupBackgroundView.getTop(), backgroundRight, popupBackgroundView.getBottom());
                    if (this.animatorSet != null) {
                        this.animatorSet.cancel();
                    }

                    Animator animator = ObjectAnimator.ofPropertyValuesHolder(popupBackgroundView,
                            PropertyValuesHolder.ofInt(LEFT_EDGE, popupBackgroundTargetBounds.left),
                            PropertyValuesHolder.ofInt(TOP_EDGE, popupBackgroundTargetBounds.top),
                            PropertyValuesHolder.ofInt(RIGHT_EDGE, popupBackgroundTargetBounds.right),
                            PropertyValuesHolder.ofInt(BOTTOM_EDGE, popupBackgroundTargetBounds.bottom));
                    // Uses 100 when the text just changed; otherwise it keeps whatever value was
                    // last stored.
                    animator.setDuration(this.duration);
                    (this.animatorSet = new AnimatorSet()).play(animator);
                    this.animatorSet.start();
                }
            } else {
                // The first pass lays out the background directly at its target bounds, so later
                // passes have a top and bottom to animate from.
                this.layoutViewWithScroll(popupBackgroundView, backgroundLeft, thumbTop, backgroundRight, backgroundBottom);

                // Set initial location and target bounds
                this.popupLaidOut = true;
            }
        }
    }

    /**
     * Places the drag thumb along the track in proportion to the scroll offset and returns its
     * top, which layoutPopup uses. sRange must be nonzero because it is the divisor.
     */
    public final int layoutDragThumb() {
        ScrollDelegate scrollDelegate = host;
        int sRange = scrollDelegate.getVerticalRange();
        int sOffset1 = scrollDelegate.getVerticalOffset();
        ViewGroup viewGroup = container;
        boolean isRTL = viewGroup.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        Rect padding = getPaddingRect();
        // Same left-edge rule as in layoutPopup: container.getLeft() is added when the overlay
        // owner and the layout direction call for it.
        boolean showOnLeft = host.getOverlay2() != container.getOverlay() ? isRTL : !isRTL;
        int viewLeft = showOnLeft ? container.getLeft() : 0;
        int thumbLeft = isRTL ? padding.left + viewLeft : viewGroup.getRight() - padding.right - viewLeft - this.dragThumbWidth;
        // Long arithmetic keeps height times offset from overflowing. Example: track 1000, offset
        // 500, range 5000 gives 100.
        int thumbOffset = Math.round((long) (viewGroup.getHeight() - bottomPadding - topPadding) * (long) sOffset1 / (long) sRange);

        // Length of the scroll window mapped onto the track; with extent 1000 in the example above
        // it is 200.
        int thumbExtent = (viewGroup.getHeight() - bottomPadding - topPadding) * scrollDelegate.getVerticalExtent() / sRange;
        int scrollHeight;
        // Overscroll changes the length of the window: a positive offset shortens it; a negative
        // one also shortens it and moves it down, and the clamp keeps its bottom inside the track.
        if (dragOffset > 0) {
            scrollHeight = Math.max(thumbExtent - dragOffset, thumbMinSize);
        } else {
            scrollHeight = Math.max(thumbExtent + dragOffset, thumbMinSize);
            thumbOffset -= dragOffset;
            if (thumbOffset > viewGroup.getHeight() - scrollHeight - bottomPadding - topPadding) {
                thumbOffset = viewGroup.getHeight() - scrollHeight - bottomPadding - topPadding;
            }
        }
        int fastThumbHeight = dragThumbHeight;
        // Adds a share of (window length - thumb height) in proportion to progress, so the
        // fixed-size thumb reaches the window's bottom at the end. Example: (200 - 60) * 400 / 800
        // = 70. A zero divisor means no movement is left, so dy is 0.
        int dy = (viewGroup.getHeight() - scrollHeight - bottomPadding - topPadding) == 0 ? 0 : (scrollHeight - fastThumbHeight) * thumbOffset / (viewGroup.getHeight() - scrollHeight - bottomPadding - topPadding);
        int thumbTop = padding.top + thumbOffset + dy + topPadding;
        // Keeps the thumb fully within the padded track.
        if (thumbTop < topPadding) {
            thumbTop = topPadding;
        } else if (thumbTop > viewGroup.getHeight() - fastThumbHeight - bottomPadding) {
            thumbTop = viewGroup.getHeight() - fastThumbHeight - bottomPadding;
        }

        // Applied after the edge clamp, so a clamped top can still be held at the previous top.
        if (clampMode > 0) {
            if (thumbTop < lastThumbTop) { // thumb top go ahead
                thumbTop = lastThumbTop;
            }
        } else if (clampMode < 0) {
            if (thumbTop > lastThumbTop) { // thumb top go not far
                thumbTop = lastThumbTop;
            }
        }

        // Takes the scroll offset off for this delegate, matching the adjustment made in
        // isPointInView.
        if (host instanceof NestedScrollViewScroller) {
            thumbTop -= sOffset1;
        }
        String configChange = "layoutDragThumbView... mThumbMinHeight=" + thumbMinSize + ", mTopPadding=" + topPadding + ", mBottomPadding=" + bottomPadding + ", srollHeight=" + scrollHeight + ", mFastThumbHeight=" + fastThumbHeight + ", dy=" + dy + ", mThumbOffset=" + thumbOffset + " thumbTop=" + thumbTop + ", scrollRange=" + sRange + ", mViewHeight=" + container.getHeight() + " scrollOffset=" + sOffset1 + ", isLayoutRtl=" + isRTL + " viewLeft=" + viewLeft + " thumbLeft=" + thumbLeft;
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug(this.logTag, configChange);
        }
        this.layoutViewWithScroll(this.dragThumbView, thumbLeft, thumbTop, thumbLeft + this.dragThumbWidth, thumbTop + fastThumbHeight);
        // Remembered for the clampMode check on the next pass and for ListView drags.
        lastThumbTop = thumbTop;
        return thumbTop;
    }

    /**
     * Lays out trackView either as a horizontal bar along the bottom edge or as a vertical
     * indicator whose length follows the visible share of content. Returns early when neither axis
     * can scroll.
     */
    public final void layoutVerticalThumb() {
        ScrollDelegate scrollDelegate = this.host;
        scrollDelegate.getVerticalRange();
        scrollDelegate.getVerticalOffset();
        ViewGroup viewGroup = this.container;
        boolean isRtl = viewGroup.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        Rect rect = this.getPaddingRect();
        if (scrollDelegate.getOverlay2() != viewGroup.getOverlay() ? isRtl : !isRtl) {
            viewGroup.getLeft();
        }
        if (isRtl) {
            int left = rect.left;
        } else {
            viewGroup.getRight();
            int right = rect.right;
        }
        // These flags are only ever set to true here, so a container that has once been
        // horizontally scrollable keeps the horizontal layout.
        if (scrollDelegate.getVerticalRange() > scrollDelegate.getVerticalExtent()) {
            this.verticalScrollable = true;
        }
        int sRangeX = scrollDelegate.getHorizontalRange();
        if (sRangeX > scrollDelegate.getHorizontalExtent()) {
            this.horizontalScrollable = true;
            this.dragThumbEnabled = false;
            this.popupEnabled = false;
        }
        if (!this.verticalScrollable && !this.horizontalScrollable) {
            return;
        }
        // Horizontal bar: its top sits one track height above the container's bottom edge, moved
        // by the top padding.
        if (this.horizontalScrollable) {
            int sOffsetX = scrollDelegate.getHorizontalOffset();
            int thumbTop = viewGroup.getHeight() + rect.top - this.trackHeight;
            int thumbWidth = this.thumbMinSize;
            int thumbOffsetX;

            if (this.dragOffset >= 0) {
                // Example: width 1000 and range 4000 give 1000 * 1000 / 4000 = 250, less any
                // overscroll, and never shorter than thumbMinSize.
                int fullWidth = viewGroup.getWidth() * viewGroup.getWidth() / sRangeX - this.dragOffset;
                if (fullWidth >= thumbWidth) {
                    thumbWidth = fullWidth;
                }
                // Example: offset 2000 of range 4000 on width 1000 puts the bar at 500.
                thumbOffsetX = Math.round((long) viewGroup.getWidth() * (long) sOffsetX / (long) sRangeX);
            } else {
                int fullWidth = viewGroup.getWidth() * viewGroup.getWidth() / sRangeX + this.dragOffset;
                if (fullWidth >= thumbWidth) {
                    thumbWidth = fullWidth;
                }
                // A negative overscroll pushes the bar further along, clamped so its end stays
                // inside the width.
                thumbOffsetX = Math.round((long) viewGroup.getWidth() * (long) sOffsetX / (long) sRangeX - this.dragOffset);
                if (thumbOffsetX > viewGroup.getWidth() - thumbWidth) {
                    thumbOffsetX = viewGroup.getWidth() - thumbWidth;
                }
            }

            int thumbLeft = rect.left + thumbOffsetX;
            // The right edge subtracts both horizontal paddings from the bar length.
            this.layoutViewWithScroll(this.trackView, thumbLeft, thumbTop, thumbWidth - (rect.left + rect.right) + thumbLeft, thumbTop + this.trackHeight);
        } else {
            int sRange = scrollDelegate.getVerticalRange();
            int sOffset = scrollDelegate.getVerticalOffset();
            boolean layoutRtl = viewGroup.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            Rect padding = this.getPaddingRect();
            // The test is reversed compared with layoutDragThumb and layoutPopup, so viewLeft1 is
            // 0 in exactly the cases where those methods add container.getLeft().
            boolean inverted1 = scrollDelegate.getOverlay2() != viewGroup.getOverlay() ? !layoutRtl : layoutRtl;
            int viewLeft1 = inverted1 ? 0 : viewGroup.getLeft();
            int trackWidth = this.trackWidth;
            int thumbLeft1 = layoutRtl ? padding.left + viewLeft1 : viewGroup.getRight() - padding.right - viewLeft1 - trackWidth;
            int sExtent = scrollDelegate.getVerticalExtent();
            int trackLength = viewGroup.getHeight() - this.topPadding - this.bottomPadding;

            // The rounded length sets how far the thumb travels; the truncated length below sets
            // the drawn length and the cache.
            int thumbTrackHeight = Math.round((long) trackLength * (long) sExtent / (long) sRange);
            int trackThumbHeight = trackLength * sExtent / sRange;

            // Clearing the cache when the track length changes, for example after a resize, makes
            // the next line recompute the thumb length.
            if (this.lastTrackLength != trackLength) {
                this.cachedTrackThumbSize = 0;
                this.lastTrackLength = trackLength;
            }
            if (this.cachedTrackThumbSize == 0) {
                this.cachedTrackThumbSize = trackThumbHeight;
            }
            int cachedSize = this.cachedTrackThumbSize;

            // Maps the offset onto the free travel so the thumb reaches the end at full scroll.
            // Example: track 1000, extent 1000, range 5000 gives a 200px thumb; offset 2000 gives
            // 800 * 2000 / 4000 = 400. Range must differ from extent.
            int thumbOffsetY = Math.round((long) (trackLength - thumbTrackHeight) * (long) sOffset / (long) (sRange - sExtent));
            int srollHeight;
            int realThumbHeight;
            // realThumbHeight uses the cached length, so the drawn thumb keeps a steady size while
            // the range changes; srollHeight uses the current length for positioning.
            if (this.dragOffset > 0) {
                srollHeight = Math.max(trackThumbHeight - this.dragOffset, this.thumbMinSize);
                realThumbHeight = Math.max(this.cachedTrackThumbSize - this.dragOffset, this.thumbMinSize);
            } else {
                realThumbHeight = Math.max(cachedSize + this.dragOffset, this.thumbMinSize);
                srollHeight = Math.max(trackThumbHeight + this.dragOffset, this.thumbMinSize);
                thumbOffsetY -= this.dragOffset;
                if (thumbOffsetY > trackLength - srollHeight) {
                    thumbOffsetY = trackLength - srollHeight;
                }
            }
            // The drawn height excludes the vertical paddings, which are part of the track
            // drawable.
            int realHeight = realThumbHeight - (padding.top + padding.bottom);
            int thumbViewAvailableOffset = viewGroup.getHeight() - srollHeight - this.bottomPadding - this.topPadding;
            // Same spreading as in layoutDragThumb, so the shorter drawn thumb still reaches the
            // bottom; 0 when no free space is left.
            int dy = thumbViewAvailableOffset == 0 ? 0 : (srollHeight - realHeight) * thumbOffsetY / thumbViewAvailableOffset;
            int thumbTop = padding.top + thumbOffsetY + dy + this.topPadding;
            // Unlike layoutDragThumb, this clamp runs before the edge clamp and also takes equal
            // tops into account.
            if (this.clampMode > 0) {
                if (thumbTop <= this.lastTrackThumbTop) {
                    thumbTop = this.lastTrackThumbTop;
                }
            } else if (this.clampMode < 0) {
                if (thumbTop >= this.lastTrackThumbTop) {
                    thumbTop = this.lastTrackThumbTop;
                }
            }

            if (thumbTop < this.topPadding) {
                thumbTop = this.topPadding;
            } else if (thumbTop > viewGroup.getHeight() - realHeight - this.bottomPadding) {
                thumbTop = viewGroup.getHeight() - realHeight - this.bottomPadding;
            }

            if (scrollDelegate instanceof NestedScrollViewScroller) {
                thumbTop -= sOffset;
            }

            String configChange1 = "layoutVerticalThumbView... mThumbMinHeight=" + this.thumbMinSize + ", mTopPadding=" + this.topPadding + ", mBottomPadding=" + this.bottomPadding + ", srollHeight=" + srollHeight + ", realHeight=" + realHeight + ", dy=" + dy + ", thumbViewAvailableOffset" + thumbViewAvailableOffset + ", mThumbOffset=" + thumbOffsetY + " thumbTop=" + thumbTop + ", scrollRange=" + sRange + ", mViewHeight=" + viewGroup.getHeight() + " extent=" + sExtent + ", isLayoutRtl=" + layoutRtl + " viewLeft=" + viewLeft1 + " thumbLeft=" + thumbLeft1;
            if (TorviRiaLog.debugEnabled) {
                TorviRiaLog.debug(this.logTag, configChange1);
            }
            viewGroup.getScrollX();
            viewGroup.getScrollX();
            viewGroup.getScrollY();
            viewGroup.getScrollY();
            // Stored after layout for the clampMode check on the next pass.
            layoutViewWithScroll(trackView, thumbLeft1, thumbTop, thumbLeft1 + trackWidth, thumbTop + realHeight);
            lastTrackThumbTop = thumbTop;
        }
    }


    /**
     * Adds the container's scroll to the given bounds, so overlay views stay in place on screen
     * while the container scrolls its own content. Example: scrollY 300 and top 50 give a layout
     * top of 350.
     */
    public final void layoutViewWithScroll(View view, int left, int top, int right, int bottom) {
        ViewGroup viewGroup = container;
        int scrollX = viewGroup.getScrollX();
        int scrollY = viewGroup.getScrollY();
        view.layout(left + scrollX, top + scrollY, scrollX + right, scrollY + bottom);
    }

    /**
     * Recomputes visibility, then lays out the enabled views; when nothing can scroll only the
     * popup views are hidden here.
     */
    public final void refreshThumbs() {
        updateScrollState();
        if (!this.scrollbarVisible) {
            this.popupView.setVisibility(View.INVISIBLE);
            this.popupBackgroundView.setVisibility(View.INVISIBLE);
            return;
        }
        ViewGroup viewGroup = this.container;
        if (trackEnabled) {
            if (viewGroup instanceof ListView) {
                layoutVerticalThumb();
            } else {
                layoutVerticalThumb();
            }
        }
        // For a ListView the thumb is not laid out during a drag, because dragThumbTo places it
        // there directly and the two would fight.
        if (dragThumbEnabled) {
            if (viewGroup instanceof ListView) {
                if (!dragging) {
                    int offset = layoutDragThumb();
                    if (popupEnabled) {
                        layoutPopup(offset);
                    }
                }
            } else {
                int offset = layoutDragThumb();
                if (popupEnabled) {
                    layoutPopup(offset);
                }
            }
        }
    }

    // Only for the "scrollState changed".
    public final void updateDrawables() {
        // Hides the bars when nothing can scroll; otherwise sets the backgrounds once, shows the
        // enabled views, restarts the hide timer and lays everything out.
        updateScrollState();
        if (!scrollbarVisible) {
            hideThumbs();
            return;
        }
        ViewGroup viewGroup = this.container;
        if (this.trackEnabled) {
            View trackView = this.trackView;
            // Only right-to-left containers get a generated track background; in left-to-right the
            // constructor's drawable stays.
            if (!this.trackBackgroundApplied) {
                this.trackBackgroundApplied = true;
                int layoutDirection = viewGroup.getLayoutDirection();
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    trackView.setBackground(this.trackDrawable = PopupDrawables.createBackground(viewGroup.getContext(), layoutDirection, this.thumbColor));
                }
            }
            ((ViewVisibilityAnimator) this.listener).fadeIn(trackView);
        }
        if (this.dragThumbEnabled) {
            View thumbView = this.dragThumbView;
            // In right-to-left the thumb bitmap is flipped horizontally so the grip faces the
            // content on the left edge. This requires the thumb drawable to be a BitmapDrawable.
            if (!this.dragBackgroundApplied) {
                this.dragBackgroundApplied = true;
                int layoutDirection = viewGroup.getLayoutDirection();
                Drawable thumbDrawable = this.dragThumbDrawable;
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    Context context = viewGroup.getContext();
                    BitmapDrawable mirroredDrawable = null;
                    if (thumbDrawable != null) {
                        Bitmap originalBitmap = ((BitmapDrawable) thumbDrawable).getBitmap();
                        // 创建Canvas对象
                        Canvas canvas = new Canvas();

                        // The mirrored bitmap has the same size as the source and is ARGB_8888, so
                        // transparency is kept.
                        Bitmap mirroredBitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                        // 设置Canvas绘制到镜像后的位图上
                        canvas.setBitmap(mirroredBitmap);

                        Matrix matrix = new Matrix();
                        matrix.postScale(-1.0f, 1.0f); // 通过水平翻转来实现镜像变换
                        matrix.postTranslate(originalBitmap.getWidth(), 0); // 将位图向右偏移，以便镜像变换后位图显示在可见区域

                        // 将原始位图绘制到镜像后的位图上
                        canvas.drawBitmap(originalBitmap, matrix, null);

                        // 创建镜像后的位图的Drawable对象
                        mirroredDrawable = new BitmapDrawable(mirroredBitmap);
                    }
                    thumbView.setBackground(mirroredDrawable);
                } else {
                    thumbView.setBackground(thumbDrawable);
                }
            }
            ((ViewVisibilityAnimator) this.listener).slideIn(thumbView);
        }
        // The hide timer restarts before layout, so any scroll-state change keeps the bars visible
        // for another full delay.
        this.scheduleHide();
        this.refreshThumbs();
    }

    /**
     * Records overscroll as dragOffset and refreshes. Example: a distance of 100 gives an offset
     * of 15. The value stays until the next call, so a later call with 0 clears it.
     */
    public final void applyOverscroll(float distance) {
        // For a RecyclerView, overscroll is ignored while the list is between its two ends: the
        // offset is nonzero and the window does not reach the end of the range.
        if (host instanceof RecyclerViewScroller) {
            if (host.getVerticalOffset() != 0) {
                int offset = host.getVerticalOffset();
                if (host.getVerticalExtent() + offset < host.getVerticalRange()) {
                    return;
                }
            }
        }
        dragOffset = (int) (distance * 0.15f);
        updateDrawables();
    }

    /**
     * Handles only down, up, move and cancel. It returns true while a drag is in
     * progress, so the caller can consume the event.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches are used only when a thumb can be shown; otherwise false lets the container
        // handle the event.
        if (this.scrollbarVisible && this.dragThumbEnabled) {
            float x = event.getX();
            float y = event.getY();
            Rect padding = this.getPaddingRect();
            View view = this.dragThumbView;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.touchDownX = x;
                    this.touchDownY = y;
                    // A faded-out thumb, alpha 0, cannot be grabbed. The hit test uses the widened
                    // touch target from isWithinRange.
                    if (view.getAlpha() > 0.0F && this.isPointInView(view, x, y)) {
                        this.dragStartY = y;
                        this.setDragging(true);
                        // For other delegates the down event is not consumed even though dragging
                        // starts, so the container still receives the rest of the gesture.
                        if (!(this.host instanceof RecyclerViewScroller)) {
                            return false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    this.setDragging(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!this.dragging && this.isPointInView(view, this.touchDownX, this.touchDownY) && Math.abs(y - this.touchDownY) > (float) this.touchSlop) {
                        if (this.isPointInView(view, this.touchDownX, this.touchDownY)) {
                            this.dragStartY = this.lastTouchY;
                        } else {
                            this.dragStartY = y;
                            this.dragThumbTo((int) (y - (float) padding.top - (float) this.dragThumbHeight / 2.0F));
                        }
                    }

                    // Each move during a drag becomes one scroll step measured from dragStartY.
                    if (this.dragging) {
                        this.dragThumbTo(y);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.setDragging(false);
            }

            // Stored on every handled action so the next move can refer to it.
            this.lastTouchY = y;
            return this.dragging;
        }
        return false;
    }

    /**
     * Removing the callback first leaves at most one pending hide, and each call restarts the full
     * 3000 ms delay.
     */
    public final void scheduleHide() {
        ViewGroup container = this.container;
        Runnable hideTask = this.hideTask;
        container.removeCallbacks(hideTask);
        container.postDelayed(hideTask, 3000);
    }

    /**
     * Turns a finger position into scrolling. A ListView moves the thumb by the finger's distance;
     * other containers scroll in proportion to the distance along the thumb's travel range.
     */
    public final void dragThumbTo(float y) {
        ViewGroup viewGroup = this.container;
        if (viewGroup instanceof ListView) {
            boolean isRTL = viewGroup.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int viewWidth = viewGroup.getWidth();
            Rect rect = this.getPaddingRect();
            View thumbView = this.dragThumbView;
            float viewTop = thumbView.getTop();
            // New top is the current thumb top plus the finger movement since the last step.
            int top = Math.round(y - this.dragStartY + viewTop);
            int left = isRTL ? rect.left : viewWidth - rect.right - this.dragThumbWidth;
            // Keeps the thumb between the top and bottom paddings.
            top = top < this.topPadding ? this.topPadding : (top > viewGroup.getHeight() - this.dragThumbHeight - this.bottomPadding ? viewGroup.getHeight() - this.dragThumbHeight - this.bottomPadding : top);
            this.host.scrollBy2(top);
            // Moving the reference each step makes the next call apply only the new movement.
            this.dragStartY = y;
            this.layoutViewWithScroll(thumbView, left, top, left + this.dragThumbWidth, top + this.dragThumbHeight);
            this.lastThumbTop = top;
            if (this.popupEnabled) {
                this.layoutPopup(top);
            }
        } else {
            int[] location = this.tmpLocation;
            location[0] = 0;
            location[1] = viewGroup.getHeight();
            // Keeps the finger position within the container's height.
            float clampedY = Math.max(location[0], Math.min(location[1], y));
            // Dragging to the top padding or above jumps straight to the start for RecyclerView
            // and ScrollView; other containers go on to the proportional scroll.
            if (clampedY <= (float) this.topPadding) {
                if (this.host instanceof RecyclerViewScroller) {
                    RecyclerView recyclerView = ((RecyclerViewScroller) this.host).recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }

                    return;
                }

                if (viewGroup instanceof ScrollView) {
                    ((ScrollView) viewGroup).scrollTo(0, 0);
                    return;
                }
            }

            float lastY = this.dragStartY;
            int scrollRange = this.host.getVerticalRange();
            int scrollOffset = this.host.getVerticalOffset();
            viewGroup.getHeight();
            // The distance the thumb can travel: container height less thumb height and both
            // paddings.
            int thumbRange = location[1] - location[0] - this.dragThumbHeight - this.topPadding - this.bottomPadding;

            int scrollDelta = 0;
            if (thumbRange != 0) {
                int maxScroll = scrollRange - this.host.getVerticalExtent();
                // Example: a 50px move over an 880px range with 4000px of scrollable content gives
                // 50 / 880 * 4000, about 227.
                int delta = (int) ((clampedY - lastY) / thumbRange * maxScroll);
                int newOffset = scrollOffset + delta;
                // A step that would leave the range from 0 to maxScroll is dropped entirely rather
                // than clamped.
                if (newOffset < maxScroll && newOffset >= 0) {
                    scrollDelta = delta;
                }
            }

            if (scrollDelta != 0) {
                this.host.scrollBy2(scrollDelta);
            }

            this.dragStartY = clampedY;
        }
    }

    /**
     * Repeated calls with the same value do nothing, so the animations and hide-timer changes run
     * once per transition.
     */
    public final void setDragging(boolean dragging) {
        if (this.dragging == dragging) {
            return;
        }
        this.dragging = dragging;
        if (dragging) {
            // Stops the parent from taking the gesture for its own scrolling while the thumb is
            // being dragged.
            this.container.getParent().requestDisallowInterceptTouchEvent(true);
        }

        View thumbView = this.dragThumbView;
        thumbView.setPressed(this.dragging);
        View popup = this.popupView;
        View popupBackground = this.popupBackgroundView;
        if (this.dragging) {
            // The hide task is cancelled so the bars stay visible for the whole drag.
            this.container.removeCallbacks(this.hideTask);
            if (this.trackEnabled) {
                ((ViewVisibilityAnimator) this.listener).fadeIn(this.trackView);
            }

            if (this.dragThumbEnabled) {
                ((ViewVisibilityAnimator) this.listener).slideIn(thumbView);
            }

            if (this.popupEnabled) {
                ViewVisibilityAnimator animator = (ViewVisibilityAnimator) this.listener;
                // The animator's pending flag records that the popup has been faded in, so it
                // fades in once per drag and fades out only if it was shown.
                if (!animator.pending) {
                    animator.pending = true;
                    popup.animate().alpha(1.0F).setDuration(200L).setInterpolator(ViewVisibilityAnimator.defaultInterpolator).start();
                    popupBackground.animate().alpha(1.0F).setDuration(200L).setInterpolator(ViewVisibilityAnimator.defaultInterpolator).start();
                }
            }
        } else {
            // On release the hide timer is armed again and the popup fades out over 200 ms.
            this.scheduleHide();
            ViewVisibilityAnimator animator = (ViewVisibilityAnimator) this.listener;
            if (animator.pending) {
                animator.pending = false;
                popup.animate().alpha(0.0F).setDuration(200L).setInterpolator(ViewVisibilityAnimator.defaultInterpolator).start();
                popupBackground.animate().alpha(0.0F).setDuration(200L).setInterpolator(ViewVisibilityAnimator.defaultInterpolator).start();
            }
        }
    }

    /**
     * Disabling slides the thumb out at once. Enabling shows nothing until the next
     * updateDrawables or refresh; setDragThumbEnabledWithRefresh shows it at once.
     */
    public final void setDragThumbEnabled(boolean enabled) {
        dragThumbEnabled = enabled;
        if (!enabled) {
            View it = this.dragThumbView;
            ((ViewVisibilityAnimator) listener).slideOut(it);
        }
    }

    // 设置拖动拇指的启用状态，启用时显示并刷新布局
    public final void setDragThumbEnabledWithRefresh(boolean enabled) {
        dragThumbEnabled = enabled;
        View thumbView = dragThumbView;
        if (!enabled) {
            ((ViewVisibilityAnimator) listener).slideOut(thumbView);
        } else {
            // The thumb is shown only if something can scroll; otherwise the flag is set and
            // nothing is displayed yet.
            updateScrollState();
            if (!scrollbarVisible) {
                return;
            } else {
                ((ViewVisibilityAnimator) listener).slideIn(thumbView);
                scheduleHide();
                refreshThumbs();
            }
        }
    }

    /**
     * Disabling fades the track out at once. Enabling waits for the next refresh, unlike
     * setTrackEnabledWithRefresh.
     */
    public final void setTrackEnabled(boolean enabled) {
        trackEnabled = enabled;
        if (!enabled) {
            View it = this.trackView;
            ((ViewVisibilityAnimator) listener).fadeOut(it);
        }
    }

    // 设置轨道的启用状态，启用时显示并刷新布局
    public final void setTrackEnabledWithRefresh(boolean enabled) {
        trackEnabled = enabled;
        View trackViews = trackView;
        if (!enabled) {
            ((ViewVisibilityAnimator) listener).fadeOut(trackViews);
        } else {
            // Same guard as for the thumb: the track is shown and laid out only when the content
            // is larger than the viewport.
            updateScrollState();
            if (!scrollbarVisible) {
                return;
            } else {
                ((ViewVisibilityAnimator) listener).fadeIn(trackViews);
                scheduleHide();
                refreshThumbs();
            }
        }
    }

    /**
     * Shows the scrollbar when either axis has more content than fits. Example: vertical range
     * 5000 with extent 1000 makes it visible.
     */
    public final void updateScrollState() {
        ScrollDelegate host2 = host;
        boolean show = host2.getVerticalRange() > host2.getVerticalExtent() || host2.getHorizontalRange() > host2.getHorizontalExtent();
        scrollbarVisible = show;
        String configChange1 = "mScrollbarShow" + scrollbarVisible + "verticalScrollRange = " + host2.getVerticalRange() + " verticalScrollExtent = " + host2.getVerticalExtent();
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug(this.logTag, configChange1);
        }
    }
}
