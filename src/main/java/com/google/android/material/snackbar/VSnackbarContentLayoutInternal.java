/*
 * Holds the message text and the action button, looked up by id once inflation ends. Through
 * ContentViewCallback it fades them when the transient bar shows and hides.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.snackbar.R;

/** The content of the kit's snackbar: the message and the action button, faded in and out. */
public class VSnackbarContentLayoutInternal extends LinearLayout implements ContentViewCallback {
    private TextView messageView;
    private Button actionView;

    public VSnackbarContentLayoutInternal(Context context) {
        super(context);
    }

    public VSnackbarContentLayoutInternal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are only looked up here, so both getters return null until inflation has
        // finished.
        messageView = findViewById(R.id.vsnackbar_text);
        actionView = findViewById(R.id.vsnackbar_action);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        fade(0f, 1f, delay, duration);
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        fade(1f, 0f, delay, duration);
    }

    private void fade(float from, float to, int delay, int duration) {
        // Only visible, non-null children animate, so a GONE action button is skipped. The start
        // alpha is set before animating. For example, animateContentIn(70, 180) sets alpha 0, then
        // fades to 1 over 180ms after a 70ms delay.
        for (android.view.View v : new android.view.View[]{messageView, actionView}) {
            if (v != null && v.getVisibility() == VISIBLE) {
                v.setAlpha(from);
                v.animate().alpha(to).setDuration(duration).setStartDelay(delay).start();
            }
        }
    }
}
