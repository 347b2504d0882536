/*
 * Writes theme colors into a VProgressBar's fields from the color callbacks of VThemeIconUtils.
 * Kind 0 sets only h and f, taken from the array in day and night mode or from i_3 and g
 * otherwise. Any other kind sets k, l and m. The array index depends on the mode, so for non-zero
 * kinds day mode needs at least 12 entries and night mode at least 8.
 */
package progressbar;

import com.torviria.core.utils.ThemeIconUtils;

import android.content.Context;
import android.graphics.Color;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.components.progress.VProgressBar;

public final class SystemColorListener2 implements VThemeIconUtils.ISystemColorRom14 {
    public final int kind;
    public final VProgressBar progressBar;

    public SystemColorListener2(VProgressBar progressBar, int kind) {
        this.kind = kind;
        this.progressBar = progressBar;
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] iArr) {
        int kind = this.kind;
        VProgressBar vp = this.progressBar;
        switch (kind) {
            case 0:
                TorviRiaLog.debug("vcomponents_5.0.0.2_VProgressBar", "setSystemColorByDayModeRom14");
                vp.h = iArr[0];
                vp.f = iArr[2];
                break;
            default:
                int k = iArr[2];
                // l takes k's color with its alpha scaled by 0.44 and truncated: for k 0xFF3366CC,
                // alpha 255 × 0.44 = 112.2 becomes 112 (0x70), so l is 0x703366CC.
                vp.k = k;
                // 主色透明度乘以0.44
                vp.l = (int) (Color.alpha(k) * 0.44F) << 24 | 0xFFFFFF & k;
                vp.m = iArr[11];
                break;
        }
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] iArr) {
        int kind = this.kind;
        VProgressBar vp = this.progressBar;
        switch (kind) {
            case 0:
                TorviRiaLog.debug("vcomponents_5.0.0.2_VProgressBar", "setSystemColorNightModeRom14");
                vp.h = iArr[3];
                vp.f = iArr[1];
                break;
            default:
                int k = iArr[1];
                // Night mode derives l the same way, from array entry 1.
                vp.k = k;
                // 主色透明度乘以0.44
                vp.l = (int) (Color.alpha(k) * 0.44F) << 24 | 0xFFFFFF & k;
                vp.m = iArr[7];
                break;
        }
    }

    @Override
    public final void setSystemColorRom13AndLess(float f3) {
        int kind = this.kind;
        VProgressBar vp = this.progressBar;
        switch (kind) {
            case 0:
                TorviRiaLog.debug("vcomponents_5.0.0.2_VProgressBar", "setSystemColorRom13AndLess");
                vp.h = vp.i_3;
                vp.f = vp.g;
                break;
            default:
                // For non-zero kinds nothing changes unless f3 is at least 13, system color is
                // enabled and neither theme color is -1; initThemeIcon runs before each color is
                // read.
                if (f3 >= 13.0f) {
                    boolean systemColorEnabled = ThemeIconUtils.isSystemColorEnabled();
                    ThemeIconUtils.initThemeIcon();
                    int i2 = ThemeIconUtils.primaryColor;
                    ThemeIconUtils.initThemeIcon();
                    int i3 = ThemeIconUtils.secondaryColor;
                    if (systemColorEnabled && i2 != -1 && i3 != -1) {
                        vp.k = i2;
                        vp.l = i3;
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void setViewDefaultColor() {
        int kind = this.kind;
        VProgressBar vp = this.progressBar;
        switch (kind) {
            case 0:
                // Falls back to i_3 and g, the same as setSystemColorRom13AndLess does for kind 0.
                TorviRiaLog.debug("vcomponents_5.0.0.2_VProgressBar", "setViewDefaultColor");
                vp.h = vp.i_3;
                vp.f = vp.g;
                break;
            default:
                // Each of m, l and k is filled only while still 0, from p, o and n respectively.
                // Both branches pick the same value, so y does not change the result, and a color
                // of exactly 0 counts as unset.
                if (vp.m == 0) {
                    int color;
                    if (vp.y) {
                        color = vp.p;
                    } else {
                        Context context = (Context) vp.b.get();
                        color = vp.p;
                        boolean flag = ThemeIconUtils.dayNightSupported;
                    }
                    vp.m = color;
                }
                if (vp.l == 0) {
                    int color;
                    if (vp.y) {
                        color = vp.o;
                    } else {
                        Context context = (Context) vp.b.get();
                        color = vp.o;
                        boolean flag = ThemeIconUtils.dayNightSupported;
                    }
                    vp.l = color;
                }
                if (vp.k == 0) {
                    int color;
                    if (vp.y) {
                        color = vp.n;
                    } else {
                        Context context = (Context) vp.b.get();
                        color = vp.n;
                        boolean flag = ThemeIconUtils.dayNightSupported;
                    }
                    vp.k = color;
                }
                break;
        }
    }
}
