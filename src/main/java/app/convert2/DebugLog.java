package app.convert2;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import alldocs.logging.AllDocsLog;

/**
 * Holds the one ConvertNotificationHolder that every screen and connection shares, the debug
 * trace lines of the conversion and the viewer, and small null-safe list helpers.
 */
public abstract class DebugLog {
    public static final ConvertNotificationHolder notificationHolder = new ConvertNotificationHolder();
    /** The same holder under the name the download dialogs use. */
    public static final ConvertNotificationHolder defaultHolder = notificationHolder;
    /** Time of the last accepted click, for the 1 s click guard. */
    public static long lastClickMillis;

    public static void log(String message) {
        AllDocsLog.debug("DebugLog", message);
    }

    public static void logViewer(String message) {
        AllDocsLog.debug("DebugLog", message);
    }

    /** Marks a step of the conversion flow. */
    public static void trace(String step) {
        AllDocsLog.debug("ConvertTrace", step);
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static int safeSize(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int sizeOf(Collection collection) {
        return safeSize(collection);
    }

    /** The element at index, or null for a null list or an index outside it. */
    public static Object safeGet(int index, List list) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static Object getSafely(int index, List list) {
        return safeGet(index, list);
    }

    /** The value at index, or fallback for a null array or an index outside it. */
    public static int getArrayValue(int index, int fallback, int[] values) {
        if (values == null || index < 0 || index >= values.length) {
            return fallback;
        }
        return values[index];
    }

    /**
     * Colours the named paths of a vector drawable: mode 1 sets their fill colour, any other mode
     * their stroke colour. Paths the drawable does not name, or a drawable without named paths,
     * are left as they are.
     */
    public static void applyPathColors(Drawable drawable, Map colors, int mode) {
        if (drawable == null || colors == null) {
            return;
        }
        for (Object entry : colors.entrySet()) {
            Map.Entry pathColor = (Map.Entry) entry;
            try {
                Method find = drawable.getClass().getDeclaredMethod("getTargetByName", String.class);
                find.setAccessible(true);
                Object path = find.invoke(drawable, pathColor.getKey());
                if (path != null) {
                    Method set = path.getClass().getDeclaredMethod(mode == 1 ? "setFillColor" : "setStrokeColor", int.class);
                    set.setAccessible(true);
                    set.invoke(path, ((Integer) pathColor.getValue()).intValue());
                }
            } catch (Exception e) {
                AllDocsLog.debug("DebugLog", "applyPathColors: " + e);
            }
        }
        drawable.invalidateSelf();
    }
}
