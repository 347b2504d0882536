/*
 * Dispatches touch events for several widgets through one listener, with kind deciding how target
 * is cast and handled. Kinds 0, 2, 4, 5 and 6 react to the event or record the touched view, then
 * return false so the view's normal handling continues. Kinds 1 and 3 and unknown kinds return
 * true and consume the event, and kind 7 returns whatever the touch handler reports. The
 * SwipeContentView constructor always uses kind 2 and holds that view only through a weak
 * reference.
 */
package app.base;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.dialog3.TouchEventHandler;
import ui.button.ButtonBase;

import com.ElreVan.Api.Activity.ZWColorPickerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMarkToolsBottombarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWDwgFloatView;
import com.baoyz.swipemenulistview.SwipeContentView;
import com.baoyz.swipemenulistview.SwipeMenuView;

import java.lang.ref.WeakReference;

public final class ViewTouchListener implements View.OnTouchListener {

    public final Object target;
    // selects which kind of target this listener serves
    public final int kind;

    public ViewTouchListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Holding the view weakly means it can be collected while this listener lives, so kind 2
     * checks for a cleared reference.
     */
    public ViewTouchListener(SwipeContentView swipeContentView) {
        kind = 2;
        this.target = new WeakReference<>(swipeContentView);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                // On ACTION_UP the row's tag, which must be an Integer position, becomes the
                // adapter's focused row.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ((AttributeRowAdapter) target).focusedPosition = (Integer) view.getTag();
                }
                return false;
            case 1:
                // let the field handle the touch without the soft keyboard, then move the cursor to the end
                int inputType = ((ZWColorPickerActivity) target).indexInput.getInputType();
                ((ZWColorPickerActivity) target).indexInput.setInputType(InputType.TYPE_NULL);
                ((ZWColorPickerActivity) target).indexInput.onTouchEvent(motionEvent);
                ((ZWColorPickerActivity) target).indexInput.setInputType(inputType);
                ((ZWColorPickerActivity) target).indexInput
                        .setSelection(((ZWColorPickerActivity) target).indexInput
                                .length());
                return true;
            case 2:
                // If the reference has been cleared, the touch is ignored.
                if (((WeakReference<?>) ((WeakReference<?>) target)).get() != null) {
                    ((SwipeContentView)
                            ((WeakReference<?>) ((WeakReference<?>) target)).get()).setTouchItem(
                            view);
                }
                return false;
            case 3:
                // The label reads ReleaseToStop while pressed and returns to PressToRecord on
                // release or cancel. Returning true keeps the later events of the gesture coming
                // to this listener.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ZWMarkToolsBottombarFragment) target)
                            .titleView.setText(R.string.ReleaseToStop);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ((ZWMarkToolsBottombarFragment) target)
                            .titleView.setText(R.string.PressToRecord);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    ((ZWMarkToolsBottombarFragment) target)
                            .titleView.setText(R.string.PressToRecord);
                }
                return true;
            case 4:
                // Only a press on an unfocused view ends the native command, clears the hint and
                // disables zoom and pan; presses on a focused view change none of these.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !view.isFocused()) {
                    ZWDwgJni.done();
                    ((ZWDwgFloatView) target).hintText.setText("");
                    ((ZWDwgFloatView) target).zoomButton.setEnabled(false);
                    ((ZWDwgFloatView) target).panButton.setEnabled(false);
                }
                return false;
            case 5:
                ((SwipeMenuView) target).c = view;
                return false;
            case 6:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonBase buttonBase = (ButtonBase) target;
                    // Only animation type 5 with a title view turns the title into a marquee
                    // limited to three repeats, yet every press asks the root view for focus.
                    if (buttonBase.animType == 5) {
                        TextView textView = buttonBase.titleView;
                        if (textView != null) {
                            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            ((ButtonBase) target).titleView.setMarqueeRepeatLimit(3);
                            ((ButtonBase) target).titleView.setFocusable(true);
                            ((ButtonBase) target).titleView.setSingleLine(true);
                            ((ButtonBase) target).titleView.setFocusableInTouchMode(true);
                        }
                    }
                    ((ButtonBase) target).rootView.requestFocus();
                }
                return false;
            case 7:
                int i = TouchEventHandler.defaultAction;
                // The handler's own return value decides whether the event is consumed.
                return ((TouchEventHandler)target).handleTouch(motionEvent);
            default:
                // Unknown kinds consume the event without acting on it.
                return true;
        }
    }
}
