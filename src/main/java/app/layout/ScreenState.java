/*
 * Mutable record of a window's classification (window, device, rom, category, model), its display
 * metrics and the grid chosen for its width. updateWindowWidth compares the pixel width with 200,
 * 360 and 920dp thresholds to pick one of four grids. toString prints only the classification
 * fields above zero, a positive windowWidth and any grid.
 */
package app.layout;

import android.text.TextUtils;
import android.view.Display;

import app.util2.VivoUiUtils;

public final class ScreenState {
    public int window;
    public int device;
    public int rom;
    public int category;
    public int model;
    public Display display;
    public int screenWidth;
    public int screenHeight;
    public int density;
    public int windowWidth;
    public int windowHeight;
    public GridLayout gridLayout;
    /** Display and fold facts that the device-info and popup callers keep in the same object. */
    public int foldState;
    public int orientation;
    public int splitOrientation;
    public int smallestWidth;
    public int displayPercent;
    public int screenType;
    public int windowType;

    /**
     * A device of zero or less matches anything; otherwise all bits of i must be set, e.g. device
     * 6 matches 2 and 6 but not 3.
     */
    public final boolean matchesDevice(final int i) {
        final int device = this.device;
        return device <= 0 || (device & i) == i;
    }

    public final void updateWindowWidth(final int width) {
        windowWidth = width;
        // Checks again under the class lock so only one shared DisplayUtils is ever created.
        if (DisplayUtils.instance == null) {
            synchronized (DisplayUtils.class) {
                if (DisplayUtils.instance == null) {
                    DisplayUtils.instance = new DisplayUtils();
                }
            }
        }
        // Thresholds are inclusive: at density 3, 600px equals 200dp and gets 2 columns, while
        // 601px gets 4. In the 8-column band foldable devices get 24/16dp margins instead of
        // 30/20. Past 920dp there are 12 columns.
        gridLayout = (windowWidth <= DisplayUtils.dpToPx(200.0f)) ? new GridLayout(windowWidth, 1, 200, 2, 8, 8)
                : (windowWidth <= DisplayUtils.dpToPx(360.0f)) ? new GridLayout(windowWidth, 2, 360, 4, 24, 16)
                : (windowWidth <= DisplayUtils.dpToPx(920.0f))
                ? new GridLayout(windowWidth, 4, 920, 8, TextUtils.equals("foldable", VivoUiUtils.getDeviceType()) ? 24 : 30,
                        TextUtils.equals("foldable", VivoUiUtils.getDeviceType()) ? 16 : 20)
                : new GridLayout(windowWidth, 8, 1200, 12, 30, 20);
    }

    public final String toString() {
        // Separators start with ", " from device onward, so an unset window yields text like "{,
        // device = 2}".
        final StringBuffer sb = new StringBuffer("{");
        if (window > 0) {
            sb.append(" window = ");
            sb.append(window);
        }
        if (device > 0) {
            sb.append(", device = ");
            sb.append(device);
        }
        if (rom > 0) {
            sb.append(", rom = ");
            sb.append(rom);
        }
        if (category > 0) {
            sb.append(", category = ");
            sb.append(category);
        }
        if (model > 0) {
            sb.append(", model = ");
            sb.append(model);
        }
        if (windowWidth > 0) {
            sb.append(", windowWidth = ");
            sb.append(windowWidth);
        }
        if (gridLayout != null) {
            sb.append(", gridSystem = ");
            sb.append(gridLayout.toString());
        }
        sb.append('}');
        final String string = sb.toString();
        sb.setLength(0);
        return string;
    }
}
