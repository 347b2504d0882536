/*
 * One layout-change listener whose behaviour is picked by type. Type 0 balances the heights of a
 * DialogController's content and button scroll areas, type 1 sets up popup shadows for a
 * VListPopupWindow, and any other value refreshes a VLinearMenuView adapter when its horizontal
 * bounds change. target is cast to the class that matches the type, so the two must be paired when
 * the listener is created. Type 0 keeps state on the controller between calls, chiefly
 * maxButtonScrollHeight, which is first taken from the measured button area and then tracks the
 * button scroll range.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;

import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.popup.R;
import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

import java.lang.reflect.Method;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

    public final int type;
    public final Object target;

    public LayoutChangeHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0: {
                int h = bottom - top;
                // An unchanged height and top leave nothing to rebalance. Example: bounds 0..800
                // after 0..800 return here; 0..760 after 0..800 goes on.
                if (h == oldBottom - oldTop && top == oldTop) {
                    return;
                }
                TorviRiaLog.debug("VDialog/VController", "dialogBackgroundLayout onLayoutChange layoutHeight = " + h);
                DialogController c = (DialogController) this.target;
                if (c.scrollView == null || c.buttonScrollView == null) {
                    return;
                }
                // A value of zero or less means not yet known, so the first pass with both views
                // present takes it from the button area's measured height.
                if (c.maxButtonScrollHeight <= 0) {
                    c.maxButtonScrollHeight = c.buttonScrollView.getMeasuredHeight();
                    TorviRiaLog.debug("VDialog/VController", "originButtonHeight = " + c.maxButtonScrollHeight);
                }
                // Balancing runs only when that height reaches minButtonScrollHeight and at least
                // one area is marked scrollable.
                if (c.maxButtonScrollHeight >= c.minButtonScrollHeight && (c.titleContentScrollable || c.buttonScrollable)) {
                    int buttonRange = c.buttonScrollView.getVerticalScrollRange();
                    int contentRange = c.scrollView.getVerticalScrollRange();
                    int contentHeight = c.scrollView.getHeight();
                    int buttonHeight = c.buttonScrollView.getHeight();
                    int totalHeight = buttonHeight + contentHeight;
                    if (TorviRiaLog.debugEnabled) {
                        TorviRiaLog.debug("VDialog/VController", "updateScrollViewState titleContentRange = " + contentRange + ", titleContentHeight = " + contentHeight + ", buttonHeight = " + buttonHeight + ", totalHeight = " + totalHeight + ", originButtonHeight = " + c.maxButtonScrollHeight + ", currentBottomHeight = " + buttonRange);
                    }
                    // half splits the combined height evenly. buttonTarget is the button height
                    // minus the content's hidden overflow, but never below half. Example: content
                    // 300 high with range 400 and buttons 200 high give total 500, half 250 and
                    // 200 - 100 = 100, so buttonTarget is 250.
                    int half = totalHeight / 2;
                    int buttonTarget = Math.max(half, buttonHeight - (contentRange - contentHeight));
                    // The stored height follows the button scroll range, so the checks below
                    // compare against the full button content height.
                    if (c.maxButtonScrollHeight != buttonRange) {
                        c.maxButtonScrollHeight = buttonRange;
                        c.setButtonScrollViewHeight(buttonRange);
                    }
                    // Only the content scrolls. If the content area is already taller than the
                    // full button height (one pixel of slack), nothing changes. Otherwise the
                    // buttons get half when the content range exceeds half, and buttonTarget when
                    // it does not.
                    if (c.titleContentScrollable && !c.buttonScrollable) {
                        if (contentHeight > c.maxButtonScrollHeight + 1) {
                            return;
                        }
                        if (contentRange > half + 1) {
                            c.setButtonScrollViewHeight(half);
                        } else {
                            c.setButtonScrollViewHeight(buttonTarget);
                        }
                    }
                    // Only the buttons scroll. Content taller than the full button height gives
                    // the buttons that full height. Content no taller than the buttons lets the
                    // buttons grow into the room left under the dialog's maximum height.
                    if (!c.titleContentScrollable && c.buttonScrollable) {
                        if (contentHeight > c.maxButtonScrollHeight + 1) {
                            c.setButtonScrollViewHeight(c.maxButtonScrollHeight);
                        } else if (contentHeight <= buttonHeight + 1) {
                            int dialogMaxHeight = c.roundRectLayout.getMaxHeight();
                            if (TorviRiaLog.debugEnabled) {
                                TorviRiaLog.debug("VDialog/VController", "updateScrollViewState maxHeight = " + dialogMaxHeight);
                            }
                            // Example: max 900, content 200, buttons 250 and stored height 800.
                            // The total 450 fits, but 200 + 800 does not, so the buttons get 900 -
                            // 200 = 700.
                            if (totalHeight < dialogMaxHeight) {
                                int buttonHeightIfContentMax = c.maxButtonScrollHeight;
                                if (contentHeight + buttonHeightIfContentMax < dialogMaxHeight) {
                                    c.setButtonScrollViewHeight(buttonHeightIfContentMax);
                                } else {
                                    c.setButtonScrollViewHeight(dialogMaxHeight - contentHeight);
                                }
                            }
                            return;
                        } else if (contentRange > half + 1) {
                            c.setButtonScrollViewHeight(half);
                        } else {
                            c.setButtonScrollViewHeight(buttonTarget);
                        }
                    }
                    // Both areas scroll. Nothing changes while the dialog's measured height
                    // exceeds its maximum; otherwise the same half-or-buttonTarget rule applies.
                    if (c.titleContentScrollable && c.buttonScrollable) {
                        int layoutHeight2 = c.roundRectLayout.getMeasuredHeight();
                        if (layoutHeight2 > c.roundRectLayout.getMaxHeight()) {
                            return;
                        }
                        if (contentRange > half + 1) {
                            c.setButtonScrollViewHeight(half);
                            return;
                        } else {
                            c.setButtonScrollViewHeight(buttonTarget);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                // setLightSourceGeometry and setLightSourceAlpha are looked up on View by
                // reflection. If a lookup or call throws, the catch sets the elevation and spot
                // shadow colour from resources and logs a warning; the ambient colour set at the
                // start stays.
                try {
                    v.setOutlineSpotShadowColor(-16777216);
                    v.setOutlineAmbientShadowColor(-16777216);
                    Class clsView = Class.forName("android.view.View");
                    Class[] sheetLightSourceGeometry = {Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
                    Method setLightSourceGeometry = clsView.getMethod("setLightSourceGeometry", sheetLightSourceGeometry);
                    Method setLightSourceAlpha = clsView.getMethod("setLightSourceAlpha", Float.TYPE, Float.TYPE);
                    VListPopupWindow c1 = (VListPopupWindow) this.target;
                    // Elevation and the light source alpha pair both depend on whether
                    // isRomBelow15 reports true for the popup's romVersion.
                    v.setElevation(ReflectionUtils.isRomBelow15(c1.romVersion) ? 208.0f : 288.0f);
                    setLightSourceGeometry.setAccessible(true);
                    setLightSourceGeometry.invoke(v, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(10000.0f), Float.valueOf(2650.0f));
                    setLightSourceAlpha.setAccessible(true);
                    VListPopupWindow c2 = (VListPopupWindow) this.target;
                    float[] givenDegree = ReflectionUtils.isRomBelow15(c2.romVersion) ? new float[]{0.0f, 0.13f} : new float[]{0.0f, 0.2f};
                    setLightSourceAlpha.invoke(v, Float.valueOf(givenDegree[0]), Float.valueOf(givenDegree[1]));
                    // The view is redrawn so the new light source settings show.
                    v.invalidate();
                } catch (Exception e) {
                    VListPopupWindow c3 = (VListPopupWindow) this.target;
                    v.setElevation(VivoUiUtils.getDimensionPixelSafe(c3.context, R.dimen.torviria_vlistpopupwindow_elevation_rom13_5));
                    Context context = c3.context;
                    int color = ReflectionUtils.isRomBelow15(c3.romVersion) ? R.color.torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0 : R.color.torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0;
                    v.setOutlineSpotShadowColor(VivoUiUtils.getColorSafe(context, color));
                    TorviRiaLog.warn("VListPopupWindow", "setLightSourceGeometry: " + e);
                }
                return;
            }
            default: {
                // Only a change of left or right refreshes the menu; height-only changes and a
                // null adapter do nothing.
                if (left != oldLeft || right != oldRight) {
                    VLinearMenuView view = (VLinearMenuView) this.target;
                    if (view.adapter != null) {
                        view.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }
}
