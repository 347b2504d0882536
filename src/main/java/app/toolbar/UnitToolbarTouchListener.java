/*
 * Touch listener with two kinds, fixed by the constructor used. Kind 0 pushes the unit fragment's
 * values to the main toolbar when a finger lifts. Kind 1 shows a popup's vertical scroll bar only
 * after a drag.
 */
package app.toolbar;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ElreVan.Api.Fragment.ToolsBar.ZWUnitToolsbarFragment;
import com.torviria.widget.popup.VListPopupWindow;

public final class UnitToolbarTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;
    /**
     * For kind 0, this is the fixed value passed to updateUnitValues. For kind 1, it is the Y of
     * the last ACTION_DOWN.
     */
    public int touchY;

    public UnitToolbarTouchListener(ZWUnitToolsbarFragment zWUnitToolsbarFragment, int initialY) {
        this.kind = 0;
        this.target = zWUnitToolsbarFragment;
        this.touchY = initialY;
    }

    public UnitToolbarTouchListener(VListPopupWindow vListPopupWindow) {
        this.kind = 1;
        this.touchY = 0;
        this.target = vListPopupWindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    EditText editText = (EditText) view;
                    int inputType = editText.getInputType();
                    // The field's input type is set to TYPE_NULL during the update and then put
                    // back to the saved value.
                    editText.setInputType(InputType.TYPE_NULL);
                    ZWUnitToolsbarFragment zWUnitToolsbarFragment = (ZWUnitToolsbarFragment) this.target;
                    zWUnitToolsbarFragment.mainToolsbar.updateUnitValues(zWUnitToolsbarFragment.values, zWUnitToolsbarFragment.unitTypes, this.touchY);
                    editText.setInputType(inputType);
                }
                // Returning true consumes every event on the field, not just ACTION_UP.
                return true;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.touchY = (int) motionEvent.getY();
                    view.setVerticalScrollBarEnabled(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // For example, a down at Y 100 and a move to Y 151 gives a distance of 51,
                    // past the 50-pixel limit, so the scroll bar shows. Returning false leaves
                    // every event to the view.
                    if (Math.abs(((int) motionEvent.getY()) - this.touchY) > 50) {
                        view.setVerticalScrollBarEnabled(true);
                    }
                }
                return false;
        }
    }
}
