/*
 * Click handler for the viewer's view buttons, with the action chosen by the type given at
 * construction: types 0 and 1 both undo, type 2 changes the view direction, and types outside 0 to
 * 7 finish the current command.
 */
package app.toolbar;

import android.view.View;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

public final class ViewButtonClickListener implements View.OnClickListener {
    public final int type;

    public ViewButtonClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                ZWDwgJni.cmdUndo();
                return;
            }
            case 1: {
                ZWDwgJni.cmdUndo();
                return;
            }
            case 2: {
                int viewDirection = 0;
                int viewId = v.getId();
                // Each direction button id maps to a code from 1 to 11, e.g. viewbtn_top gives 3;
                // 0 means the id was not recognised and no call is made.
                if (viewId == R.id.viewbtn_front) {
                    viewDirection = 1;
                } else if (viewId == R.id.viewbtn_back) {
                    viewDirection = 2;
                } else if (viewId == R.id.viewbtn_top) {
                    viewDirection = 3;
                } else if (viewId == R.id.viewbtn_bottom) {
                    viewDirection = 4;
                } else if (viewId == R.id.viewbtn_right) {
                    viewDirection = 5;
                } else if (viewId == R.id.viewbtn_left) {
                    viewDirection = 6;
                } else if (viewId == R.id.viewbtn_home) {
                    viewDirection = 7;
                } else if (viewId == R.id.viewbtn_nw) {
                    viewDirection = 8;
                } else if (viewId == R.id.viewbtn_ne) {
                    viewDirection = 9;
                } else if (viewId == R.id.viewbtn_se) {
                    viewDirection = 10;
                } else if (viewId == R.id.viewbtn_sw) {
                    viewDirection = 11;
                }
                if (viewDirection != 0) {
                    ZWDwgJni.changeViewDirection(viewDirection);
                }
                return;
            }
            // Types 3 to 7 return before the done() call below, so clicks with these types have no
            // effect.
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
        }

        // Only types outside 0 to 7 reach this call.
        ZWDwgJni.done();
    }
}
