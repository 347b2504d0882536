/*
 * Builds a transient bottom bar from the kit's layouts. make climbs from the given view to a host
 * group and inflates the content layout against that host without attaching it. It then passes the
 * content to the base class as both the shown view and the animation callback, and finally sets
 * the text and duration. setAction then shows or hides the button and wires its click to
 * dismissal.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torviria.widget.snackbar.R;

/**
 * The kit's snackbar: Material's transient bottom bar with the kit's own layouts (a message and
 * an action button in a VSnackbarContentLayoutInternal, inside a SnackbarLayout).
 */
public final class VSnackbarInternal extends BaseTransientBottomBar<VSnackbarInternal> {

    /** The bar's outer frame. */
    public static final class SnackbarLayout extends BaseTransientBottomBar.SnackbarBaseLayout {
        public SnackbarLayout(Context context) {
            super(context);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private final VSnackbarContentLayoutInternal content;

    private VSnackbarInternal(ViewGroup parent, VSnackbarContentLayoutInternal content) {
        // The content goes in twice: once as the view shown, and once as the ContentViewCallback
        // that fades the message and button.
        super(parent, content, content);
        this.content = content;
    }

    @Override
    protected int getSnackbarBaseLayoutResId() {
        // The base class inflates the bar's outer frame from this layout.
        return R.layout.torviria_snackbar_mtrl_layout_snackbar_rom_13_5;
    }

    /** A bar showing text over (the nearest CoordinatorLayout or content frame of) view. */
    public static VSnackbarInternal make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            // This throws rather than returning null, so the view must sit under a
            // CoordinatorLayout or a FrameLayout.
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        VSnackbarContentLayoutInternal content = (VSnackbarContentLayoutInternal) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.torviria_snackbar_mtrl_layout_snackbar_include_rom_13_5, parent, false);
        VSnackbarInternal snackbar = new VSnackbarInternal(parent, content);
        snackbar.setText(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    private static ViewGroup findSuitableParent(View view) {
        // A CoordinatorLayout or the content frame ends the climb at once. Otherwise fallback is
        // overwritten at each FrameLayout, so the outermost FrameLayout met is returned, or null
        // if there was none.
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            Object parent = view.getParent();
            // The climb stops at a parent that is not a View, such as the view root.
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    public VSnackbarInternal setText(CharSequence text) {
        content.getMessageView().setText(text);
        return this;
    }

    /** Shows the action button with text; a click runs listener and dismisses the bar. */
    public VSnackbarInternal setAction(CharSequence text, View.OnClickListener listener) {
        Button action = content.getActionView();
        // Empty text or a null listener hides the button and drops any old listener, so
        // setAction(null, null) removes the action.
        if (TextUtils.isEmpty(text) || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(text);
            action.setOnClickListener(v -> {
                // The listener runs first; the bar is then dismissed with DISMISS_EVENT_ACTION, so
                // callbacks can tell an action click from a timeout.
                listener.onClick(v);
                dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION);
            });
        }
        return this;
    }
}
