package com.torviria.core.utils;

import android.content.Context;

/**
 * Global (whole-system) theme support: when the vivo theme package is present, named resources
 * are looked up there; otherwise the kit's own default ids are used.
 */
public abstract class VGlobalThemeUtils {
    private static final String PROBE = "vigour_text_color_primary_light";

    /** True when the system theme package "vivo" serves the kit's themed resources. */
    public static boolean isAdaptedGlobalThemeWhole(Context context) {
        return context != null && getResourceId(context, PROBE, "color", "vivo") != 0;
    }

    public static int getResourceId(Context context, String name, String type, String pkg) {
        if (context == null || name == null) {
            return 0;
        }
        try {
            return context.getResources().getIdentifier(name, type, pkg);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The named resource when apply is set and it exists, else defId. */
    public static int getResourceIdOrDefault(Context context, int defId, boolean apply, String name, String type, String pkg) {
        if (!apply) {
            return defId;
        }
        int id = getResourceId(context, name, type, pkg);
        return id != 0 ? id : defId;
    }

    public static int getGlobalIdentifier(Context context, String name, String type, String pkg) {
        return getResourceId(context, name, type, pkg);
    }

    public static int getGlobalIdentifier(Context context, int defId, boolean apply, String name, String type, String pkg) {
        return getResourceIdOrDefault(context, defId, apply, name, type, pkg);
    }

    public static int getGlobalColorIdentifier(Context context, int defId, boolean apply, String name) {
        return getResourceIdOrDefault(context, defId, apply, name, "color", "vivo");
    }

    public static int getVivoColorOrDefault(Context context, int defId, boolean apply, String name) {
        return getResourceIdOrDefault(context, defId, apply, name, "color", "vivo");
    }
}
