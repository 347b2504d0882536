/*
 * Reacts to the outcome of a background blur request for one VBlurLinearLayout. On success it
 * applies the layout's mBlurAlpha through VBlurUtils.setMaterialAlpha and swaps the background for
 * a fully transparent ColorDrawable. On failure the layout is left as it is. Both outcomes end
 * with invalidate() so the layout redraws.
 */
package app.blur;

import com.torviria.core.utils.VBlurUtils;

import android.graphics.drawable.ColorDrawable;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.TorviRiaLog;

/**
 * 背景模糊处理结果回调处理器。
 */
public final class BlurResultHandler implements BlurResultListener {
    /**
     * Selects only the debug log label: 0 logs under blurBackground and any other value under
     * blurBackgroundCustomized; the handling is otherwise identical.
     */
    public final int mode;

    public final VBlurLinearLayout layout;

    public BlurResultHandler(VBlurLinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onBlurResult(boolean result) {
        VBlurLinearLayout vBlurLinearLayout = layout;
        switch (mode) {
            case 0:
                // The log string is built only while TorviRiaLog.debugEnabled is true.
                if (TorviRiaLog.debugEnabled) {
                    StringBuilder sb3 = new StringBuilder("blurBackground-result:");
                    sb3.append(result);
                    sb3.append(",blurAlpha:");
                    sb3.append(vBlurLinearLayout.mBlurAlpha);
                    TorviRiaLog.debug("VBlurLinearLayout", sb3.toString());
                }
                if (result) {
                    // Alpha is applied before the background is cleared, so the material carries
                    // the tint once the colour drawable with value 0 (transparent) replaces the
                    // old background.
                    VBlurUtils.setMaterialAlpha(vBlurLinearLayout, vBlurLinearLayout.mBlurAlpha);
                    vBlurLinearLayout.setBackground(new ColorDrawable(0));
                } else {
                    int ignoredFlag = VBlurLinearLayout.DEFAULT_FLAG;
                }
                vBlurLinearLayout.invalidate();
                return;
            default:
                if (TorviRiaLog.debugEnabled) {
                    StringBuilder sb2 = new StringBuilder("blurBackgroundCustomized-result:");
                    sb2.append(result);
                    sb2.append(",blurAlpha:");
                    sb2.append(vBlurLinearLayout.mBlurAlpha);
                    TorviRiaLog.debug("VBlurLinearLayout", sb2.toString());
                }
                if (result) {
                    VBlurUtils.setMaterialAlpha(vBlurLinearLayout, vBlurLinearLayout.mBlurAlpha);
                    vBlurLinearLayout.setBackground(new ColorDrawable(0));
                } else {
                    int ignoredFlag = VBlurLinearLayout.DEFAULT_FLAG;
                }
                vBlurLinearLayout.invalidate();
                return;
        }
    }
}
