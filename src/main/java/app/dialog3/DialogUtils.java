/*
 * Static helpers shared by the dialog builders: corner radii chosen by ROM version and theme
 * fillet level, a prebuilt loading dialog, a recursive text-editor search, and device and window
 * checks. The display, window and view checks catch their own exceptions and return a default
 * result or log the error instead of throwing. isPadMode computes its answer once and keeps it in
 * static fields. buildSelfOpenDialog sets sTorviRiaEnabled, which the AlertDialogBuilder
 * constructor reads.
 */
package app.dialog3;

import com.torviria.core.utils.VGlobalThemeUtils;

import app.layout.DisplayUtils;


import com.torviria.core.utils.TorviRiaLog;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.widget.dialog.R;
import com.torviria.core.utils.ThemeIconUtils;
import com.vivo.alldocuments.activity.OfficeActivity;

import android.app.Dialog;

import app.reflect.ReflectionUtils;

import java.lang.reflect.Field;

public abstract class DialogUtils {
    public static boolean sEnabledFlag;
    public static boolean sOverrideFlag;
    /**
     * sResultCached guards sCachedResult: once isPadMode has run, later calls return the stored
     * value for any context.
     */
    public static boolean sResultCached;
    public static boolean sCachedResult;
    /**
     * Starts false and is set to true by buildSelfOpenDialog before that method creates its
     * dialog.
     */
    public static boolean sTorviRiaEnabled;

    static {
        DisplayUtils.dpToPx(150);
        sEnabledFlag = false;
        sOverrideFlag = false;
    }

    /**
     * 获取圆角对应的档位值
     *
     * @param level 当前档位值
     * @return 圆角大小
     */
    public static int getCornerRadiusByLevel(Context context, int level, int loop) {
        int radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_2_rom14_0);
        // Level n maps to the level n+1 dimension for 0 to 3, and anything else maps to level 2.
        // For levels 1 to 3, a level above loop recurses one level down, so loop caps the result.
        // Example: level 3 with loop 1 recurses to 2, then to 1, which is not above 1, giving the
        // level-2 dimension. Level 0 never recurses, which ends the descent for any loop, even a
        // negative one.
        switch (level) {
            case 0:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_1_rom14_0);
                break;
            case 3:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_4_rom14_0);
                if (level > loop) {
                    radius = getCornerRadiusByLevel(context, level - 1, loop);
                }
                break;
            case 2:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_3_rom14_0);
                if (level > loop) {
                    radius = getCornerRadiusByLevel(context, level - 1, loop);
                }
                break;
            case 1:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_2_rom14_0);
                if (level > loop) {
                    radius = getCornerRadiusByLevel(context, level - 1, loop);
                }
                break;
            default:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_2_rom14_0);
                break;
        }
        return radius;
    }

    /**
     * 获取圆角大小
     *
     * @return 圆角大小
     */
    public static int getCornerRadius(Context context, int loop) {
        // Below ROM 13 this ROM 13.5 dimension is returned unchanged.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_rom13_5);
        boolean themeFlag = ThemeIconUtils.dayNightSupported;
        // From ROM 14 the theme's fillet level picks the dimension through getCornerRadiusByLevel,
        // with loop as its cap. A level of -1 means no level and gives the level-2 dimension.
        if (ReflectionUtils.getMergedRomVersion(context) >= 14.0f) {
            ThemeIconUtils.initThemeIcon();
            int level = ThemeIconUtils.filletLevel;
            if (level != -1) {
                radius = getCornerRadiusByLevel(context, level, loop);
            } else {
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_2_rom14_0);
            }
        } else if (ReflectionUtils.getMergedRomVersion(context) >= 13.0f) {
            ThemeIconUtils.initThemeIcon();
            // On ROM 13.x, a ThemeIconUtils.filletLevel of 0 takes the pixel radius from ThemeIconUtils.fillet. A -1 there falls back
            // to the 13.5 dimension.
            if (ThemeIconUtils.filletLevel == 0) {
                ThemeIconUtils.initThemeIcon();
                radius = ThemeIconUtils.fillet;
                if (radius == -1) {
                    radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_rom13_5);
                }
            } else {
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_rom13_5);
            }
        }
        return radius;
    }

    /**
     * The progress dialog shown while the app hands a file it opened itself on: loading text, not
     * cancelable, built here and shown by the caller.
     */
    public static Dialog buildSelfOpenDialog(OfficeActivity activity) {
        VigourAlertDialogBuilder builder = new VigourAlertDialogBuilder(activity, R.style.Vigour_VDialog_Alert);
        builder.flags |= 0x2000;
        builder.setLoadingMessage(activity.getString(com.vivo.alldocuments.R.string.loading));
        builder.setCancelable(false);
        // Once this dialog is built, the flag stays true; nothing in the shown code resets it.
        sTorviRiaEnabled = true;
        return builder.create();
    }

    /** Row texts follow the system colour on ROM 14 and later when the system colour is on. */
    public static boolean useSystemColor(Context context) {
        return ReflectionUtils.getMergedRomVersion(context) >= 14.0f && ThemeIconUtils.isSystemColorEnabled();
    }

    /**
     * Depth-first search that returns true as soon as the view or any descendant reports
     * onCheckIsTextEditor; null gives false.
     */
    public static boolean hasTextEditor(View view) {
        if (view == null) {
            return false;
        }

        if (view.onCheckIsTextEditor()) {
            return true;
        }

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;

            int count = parent.getChildCount();
            // Children are checked from the last index to the first; the order changes only which
            // branch is searched first, not the answer.
            for (int i = count; i > 0; i--) {
                View child = parent.getChildAt(i - 1);
                if (hasTextEditor(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first call decides the result for every later call, whichever context is passed.
     */
    public static boolean isPadMode(Context context) {
        if (!sResultCached) {
            sCachedResult = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);
            sResultCached = true;
        }
        return sCachedResult;
    }

    /**
     * True only on a flip device whose first display listed by getDisplays(null) has id 1. An
     * empty array or any other exception gives false.
     */
    public static boolean isSecondaryDisplay(Context context) {
        boolean flag = false;
        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
            if (ReflectionUtils.isFlipDevice() && displayManager.getDisplays(null)[0].getDisplayId() == 1) {
                flag = true;
            }
            return flag;
        } catch (Exception e) {
            return flag;
        }
    }

    /**
     * Non-foldable devices give false before any lookup. On foldables the method reads the hidden
     * DisplayInfo.uniqueId of display 0 by reflection and returns false only for
     * "local:secondary". Any lookup failure, including a null display, also gives false.
     */
    public static boolean isMainDisplay(Context context) {
        boolean z = true;
        try {
            if (!ReflectionUtils.isFoldableDevice()) {
                return false;
            }
            DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
            Display defaultDisplay = displayManager.getDisplay(0);
            Field declaredField = defaultDisplay.getClass().getDeclaredField("mDisplayInfo");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(defaultDisplay);
            Field declaredField2 = Class.forName("android.view.DisplayInfo").getDeclaredField("uniqueId");
            declaredField2.setAccessible(true);
            if ("local:secondary".equals((String) declaredField2.get(obj))) {
                z = false;
            }
            return z;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the hidden windowConfiguration of the current configuration, and its windowing mode,
     * by reflection, then logs the mode. The mode counted as free-form depends on the SDK: 5 up to
     * SDK 34, 106 above. A reflection failure is logged and gives false.
     */
    public static boolean isWindowInFreeForm(Context context) {
        boolean flag = false;
        try {
            Field field = Configuration.class.getField("windowConfiguration");
            field.setAccessible(true);
            Object windowConfiguration = field.get(context.getResources().getConfiguration());
            int windowingMode = ((Integer) windowConfiguration.getClass().getMethod("getWindowingMode", new Class[0]).invoke(windowConfiguration)).intValue();
            TorviRiaLog.info("VDialogUtils", "isWindowInFreeFormByTaskInfo, windowingMode: " + windowingMode);
            if (Build.VERSION.SDK_INT <= 34) {
                if (windowingMode == 5) {
                    flag = true;
                }
            } else if (windowingMode == 106) {
                flag = true;
            }
        } catch (Exception e) {
            TorviRiaLog.warn("VDialogUtils", "Reflect failed, " + e);
        }
        return flag;
    }

    /**
     * Calls a public setEdgeEffect(boolean) on the view's runtime class with false; a view without
     * that method only logs the error.
     */
    public static void disableEdgeEffect(View recyclerView) {
        try {
            recyclerView.getClass().getMethod("setEdgeEffect", new Class[]{Boolean.TYPE}).invoke(recyclerView, new Object[]{Boolean.FALSE});
        } catch (Exception e) {
            TorviRiaLog.errorWithCaller("VDialogUtils reflect error: " + e.getMessage());
        }
    }

    /**
     * Same reflective call for setSpringEffect, passing z through; failures are logged and
     * otherwise ignored.
     */
    public static void applySpringEffect(View recyclerView, boolean z) {
        try {
            recyclerView.getClass().getMethod("setSpringEffect", new Class[]{Boolean.TYPE}).invoke(recyclerView, new Object[]{Boolean.valueOf(z)});
        } catch (Exception e) {
            TorviRiaLog.errorWithCaller("VDialogUtils reflect error: " + e.getMessage());
        }
    }
}
