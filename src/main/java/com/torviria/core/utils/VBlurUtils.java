package com.torviria.core.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import app.blur.BlurParams;
import app.blur.BlurResultListener;
import app.blur.CornerRadii;
import app.reflect.ReflectionUtils;

/**
 * Drives the system blur material of a View. The material setters are ROM methods reached by
 * reflection; where the ROM lacks them (stock Android) every call fails soft and the caller is
 * told that no blur was applied, so it keeps its plain background.
 */
public abstract class VBlurUtils {
    private static final String TAG = "VBlurUtils";
    public static Method setMaterialCustomizedMethod;
    /** Views that currently carry a material, with its type; held weakly, so a closed screen's views are freed. */
    public static final Map<View, Integer> blurViewMap = new WeakHashMap<>();

    public interface BlurEffectListener extends BlurResultListener {
        void onEffectUpdate(boolean enable);

        @Override
        default void onBlurResult(boolean result) {
            onEffectUpdate(result);
        }
    }

    /** True when View carries the ROM's material methods. */
    public static boolean isSpaceSystemSupported() {
        return ReflectionUtils.findMethod(View.class, "setMaterialType", int.class, int.class) != null;
    }

    /** The system's blur switch: cross-window blur on, on a ROM with materials. */
    public static boolean getSystemBlurSwitchByConfig(Context context) {
        if (context == null || !isSpaceSystemSupported() || Build.VERSION.SDK_INT < 31) {
            return false;
        }
        WindowManager wm = context.getSystemService(WindowManager.class);
        return wm != null && wm.isCrossWindowBlurEnabled();
    }

    public static boolean isSystemBlurEnabled(Context context) {
        return getSystemBlurSwitchByConfig(context);
    }

    public static boolean applyMaterialType(int nightMode, int materialType, View view) {
        if (view == null || !isSpaceSystemSupported()) {
            return false;
        }
        invoke(view, "setMaterialType", new Class[]{int.class, int.class}, materialType, nightMode);
        blurViewMap.put(view, materialType);
        return true;
    }

    public static void clearMaterial(View view) {
        if (view == null) {
            return;
        }
        blurViewMap.remove(view);
        invoke(view, "setMaterialType", new Class[]{int.class, int.class}, 0, 0);
    }

    public static void setMaterialAlpha(View view, float alpha) {
        invoke(view, "setMaterialAlpha", new Class[]{float.class}, alpha);
    }

    public static void setOverlayColor(View view, int color) {
        invoke(view, "setMaterialOverlayColor", new Class[]{int.class}, color);
    }

    public static void setCornerRadii(View view, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        invoke(view, "setMaterialCornerRadii", new Class[]{float[].class},
                (Object) new float[]{topLeft, topRight, bottomLeft, bottomRight});
    }

    public static void setCornerRadius4(View view, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setCornerRadii(view, topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void setBlurCornerRadius(View view, float radius) {
        setCornerRadii(view, radius, radius, radius, radius);
    }

    public static void setWindowBlurAutoClipToOutline(View view, boolean clip) {
        if (view != null) {
            view.setClipToOutline(clip);
        }
        invoke(view, "setMaterialAutoClipToOutline", new Class[]{boolean.class}, clip);
    }

    /**
     * Applies material materialType with params when blur is enabled, the system allows it and
     * no global theme is active; otherwise clears the material. The listener hears the result.
     * nightMode: 0 follows the system, 1 night, 2 day.
     */
    public static void setBlurEffect(View view, int materialType, BlurParams params, boolean windowBlur,
                                     boolean blurEnabled, boolean globalTheme, boolean forceDefault,
                                     int nightMode, BlurResultListener listener) {
        boolean applied = false;
        if (view != null && blurEnabled && !globalTheme && !forceDefault && isSystemBlurEnabled(view.getContext())) {
            applied = applyMaterialType(nightMode, materialType, view);
            if (applied && params != null) {
                CornerRadii corners = params.corners;
                if (corners != null) {
                    setCornerRadii(view, corners.topLeft, corners.topRight, corners.bottomLeft, corners.bottomRight);
                }
                if (params.alpha != -1f) {
                    setMaterialAlpha(view, params.alpha);
                }
                if (windowBlur) {
                    setWindowBlurAutoClipToOutline(view, true);
                }
            }
        } else if (view != null) {
            clearMaterial(view);
        }
        TorviRiaLog.debug(TAG, "setBlurEffect type=" + materialType + " applied=" + applied);
        if (listener != null) {
            listener.onBlurResult(applied);
        }
    }

    private static void invoke(View view, String name, Class[] types, Object... args) {
        if (view != null) {
            ReflectionUtils.invokeMethod(view, name, types, args);
        }
    }
}
