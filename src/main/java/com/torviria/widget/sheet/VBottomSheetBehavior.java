/*
 * Extends Material's bottom-sheet behaviour. A callback registered at construction copies each new
 * state into the state field and passes it on to the SheetStateCallbacks. onMeasureChild caps the
 * sheet's height at maxHeight, and both touch hooks are gated by draggable. from() fetches the
 * instance off a CoordinatorLayout child. onLayoutChild records the parent's height before the
 * superclass lays the sheet out.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import app.layout.ScreenState;
import sheet.SheetStateCallback;

/**
 * The kit's bottom-sheet behaviour: Material's BottomSheetBehavior with a height limit
 * (maxHeight), a drag switch, the current screen state, and the kit's SheetStateCallbacks,
 * which hear state changes, show/hide and the end of each settle.
 */
public class VBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Notified through a copy, so a callback may add or remove callbacks while it is being called.
     */
    public final ArrayList<SheetStateCallback> callbacks = new ArrayList<>();
    /**
     * Holds the last state the superclass reported; it starts collapsed, as after reset().
     */
    public int state = STATE_COLLAPSED;
    /** Height limit of the sheet in px; -1 for none. */
    public int maxHeight = -1;
    public boolean draggable = true;
    public boolean skipCollapsed;
    public int dragMode;
    public int flags;
    public ScreenState screenState;
    public boolean followSystemRadius;
    /** Corner radius of the sheet's top corners (its outline uses it). */
    public int cornerRadius;
    /** Height of the CoordinatorLayout at the last layout. */
    public int parentHeight;

    public VBottomSheetBehavior() {
        init();
    }

    public VBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so either construction path registers the forwarding callback
     * exactly once.
     */
    private void init() {
        addBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The old value must be read before state is overwritten, because the
                // hidden-transition test below needs it.
                int old = state;
                state = newState;
                // For each callback the order is state, then visibility, then settled; one
                // callback gets all three before the next callback gets any.
                for (SheetStateCallback callback : new ArrayList<>(callbacks)) {
                    callback.onStateChanged(newState);
                    // Visibility fires only when entering or leaving hidden. Collapsed to hidden
                    // gives false, hidden to expanded gives true, and collapsed to expanded gives
                    // nothing.
                    if (newState == STATE_HIDDEN || old == STATE_HIDDEN) {
                        callback.onVisibilityChanged(newState != STATE_HIDDEN);
                    }
                    // Every state other than dragging and settling is treated as resting, so each
                    // arrival at a resting state reports onSettled.
                    if (newState != STATE_DRAGGING && newState != STATE_SETTLING) {
                        callback.onSettled();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> VBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Throws instead of returning null, both for a view outside a CoordinatorLayout and for a
        // child with another behaviour.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof VBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with VBottomSheetBehavior");
        }
        return (VBottomSheetBehavior<V>) behavior;
    }

    @Override
    public void setSkipCollapsed(boolean skipCollapsed) {
        super.setSkipCollapsed(skipCollapsed);
        // Kept next to the superclass call so the flag can be read back from this field.
        this.skipCollapsed = skipCollapsed;
    }

    /** Back to the first-shown state: collapsed, draggable, no drag mode or flags. */
    public void reset() {
        // Only these fields change: the sheet is not moved, and maxHeight, callbacks and
        // skipCollapsed are kept.
        state = STATE_COLLAPSED;
        dragMode = 0;
        flags = 0;
        draggable = true;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /** Moves the sheet to state at once (as a settle that has finished). */
    public void setStateInternal(int state) {
        // Goes through setState, so the state field and callbacks change through the callback in
        // init, not here.
        setState(state);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // Recorded before super so the value is current while the superclass lays out.
        parentHeight = parent.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull V child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // With no limit, returning false lets CoordinatorLayout measure the sheet itself.
        if (maxHeight <= 0) {
            return false;
        }
        // heightUsed is added back into the AT_MOST spec because CoordinatorLayout subtracts it
        // again. Example: parent 2000, heightUsed 100, maxHeight 1500. Then available is 1900,
        // height is 1500, and the spec is AT_MOST 1600, so the sheet gets at most 1500 before
        // padding and margins.
        int available = View.MeasureSpec.getSize(parentHeightMeasureSpec) - heightUsed;
        int height = Math.min(maxHeight, available);
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(height + heightUsed, View.MeasureSpec.AT_MOST), heightUsed);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // When draggable is off, neither intercept nor touch reaches the superclass, so the sheet
        // neither starts nor follows a drag.
        return draggable && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return draggable && super.onTouchEvent(parent, child, event);
    }
}
