package graphics;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.Pair;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import com.torviria.core.utils.TorviRiaLog;

/**
 * Loads the selection controls' vector and animated-vector drawables under a style, and colours
 * their named paths (e.g. "CHECK_BOX_FRAME") from colour maps. Paths are reached by name through
 * the framework's VectorDrawable target lookup.
 */
public final class DrawableUtils {
    private static final String TAG = "DrawableUtils";

    private DrawableUtils() {
    }

    public static VectorDrawable loadVectorDrawable(Context context, int themeId, int resId) {
        Drawable d = load(context, themeId, resId);
        return d instanceof VectorDrawable ? (VectorDrawable) d : null;
    }

    public static AnimatedVectorDrawable loadAnimatedVectorDrawable(Context context, int themeId, int resId) {
        Drawable d = load(context, themeId, resId);
        return d instanceof AnimatedVectorDrawable ? (AnimatedVectorDrawable) d : null;
    }

    /** A separate, mutable copy of the vector, to be coloured on its own. */
    public static Drawable wrapDrawable(VectorDrawable drawable) {
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        return drawable.getConstantState().newDrawable().mutate();
    }

    /** Colours the named paths of a vector (mode 0 fill, else stroke). */
    public static void applyStaticTintMap(Drawable drawable, Map<String, Integer> colors, int mode) {
        for (Map.Entry<String, Integer> e : colors.entrySet()) {
            setPathColor(drawable, e.getKey(), e.getValue(), mode);
        }
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    /** Colours the named paths of an animated vector's vector (mode 0 fill, else stroke). */
    public static void applySolidTintMap(Drawable drawable, Map<String, Integer> colors, int mode) {
        applyStaticTintMap(innerVector(drawable), colors, mode);
    }

    /** Each named path of the animated vector starts from the pair's first colour. */
    public static void applyPairTintMap(Drawable drawable, Map<String, Pair<Integer, Integer>> colors) {
        Drawable vector = innerVector(drawable);
        for (Map.Entry<String, Pair<Integer, Integer>> e : colors.entrySet()) {
            setPathColor(vector, e.getKey(), e.getValue().first, 0);
        }
    }

    private static Drawable load(Context context, int themeId, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        Context themed = themeId != 0 ? new ContextThemeWrapper(context, themeId) : context;
        Drawable d = themed.getResources().getDrawable(resId, themed.getTheme());
        return d != null ? d.mutate() : null;
    }

    private static Drawable innerVector(Drawable drawable) {
        if (!(drawable instanceof AnimatedVectorDrawable)) {
            return drawable;
        }
        try {
            Field stateField = AnimatedVectorDrawable.class.getDeclaredField("mAnimatedVectorState");
            stateField.setAccessible(true);
            Object state = stateField.get(drawable);
            Field vectorField = state.getClass().getDeclaredField("mVectorDrawable");
            vectorField.setAccessible(true);
            return (Drawable) vectorField.get(state);
        } catch (Exception e) {
            TorviRiaLog.debug(TAG, "no inner vector: " + e);
            return null;
        }
    }

    private static void setPathColor(Drawable drawable, String name, int color, int mode) {
        if (!(drawable instanceof VectorDrawable)) {
            return;
        }
        try {
            Method find = VectorDrawable.class.getDeclaredMethod("getTargetByName", String.class);
            find.setAccessible(true);
            Object path = find.invoke(drawable, name);
            if (path == null) {
                return;
            }
            Method set = path.getClass().getDeclaredMethod(mode == 0 ? "setFillColor" : "setStrokeColor", int.class);
            set.setAccessible(true);
            set.invoke(path, color);
        } catch (Exception e) {
            TorviRiaLog.debug(TAG, "path " + name + " not coloured: " + e);
        }
    }
}
