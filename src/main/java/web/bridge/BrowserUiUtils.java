/*
 * Static helpers for the web bridge's UI: dp conversion, finding an Activity from a view, color
 * checks and color JSON, and reflective reads of platform values. getDeviceType,
 * getThemeIconManager and isHighOsVersion keep their lookup results in static fields, so later
 * calls skip reflection. getStatusBarHeight and getSystemProperty look up again on every call.
 * None of the reflective helpers throws; each catches failures and returns a fallback.
 */
package web.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import app.task.NavigationBarHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BrowserUiUtils {
    public static String deviceType = "";
    public static String modelName = null;
    public static final NavigationBarHelper nightModeHelper = new NavigationBarHelper();
    public static float osVersion;
    public static Method getSystemColorModeMethod;
    public static Object themeIconInstance;
    public static Method getSystemColorWheelMethod;
    public static Method getSystemPrimaryColorMethod;
    public static Method getSystemFilletLevelMethod;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, so 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        if (context != null && (context instanceof Activity)) {
            return (Activity) context;
        }
        ViewParent parent = view.getParent();
        return parent instanceof View ? findActivity((View) parent) : null;
    }

    public static String getDeviceType() {
        // deviceType starts empty, so only the first call does the lookup. After that the stored
        // value is returned, including the "phone" fallback.
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        }
        try {
            Method declaredMethod = Class.forName("android.util.FtDeviceInfo").getDeclaredMethod("getDeviceType", new Class[0]);
            declaredMethod.setAccessible(true);
            String str = (String) declaredMethod.invoke(null, new Object[0]);
            if (!TextUtils.isEmpty(str)) {
                deviceType = str;
            } else {
                deviceType = "phone";
            }
        } catch (Exception unused) {
            deviceType = "phone";
        }
        return deviceType;
    }

    public static Object getThemeIconManager() {
        Object obj = themeIconInstance;
        if (obj != null) {
            return obj;
        }
        Object obj2 = null;
        try {
            Method declaredMethod = Class.forName("com.vivo.framework.themeicon.ThemeIconManager").getDeclaredMethod("getInstance", new Class[0]);
            declaredMethod.setAccessible(true);
            obj2 = declaredMethod.invoke(null, new Object[0]);
        } catch (Exception unused) {
        }
        // Only a non-null instance is stored, so a failed lookup is tried again on the next call.
        if (obj2 != null) {
            themeIconInstance = obj2;
        }
        return obj2;
    }

    public static int getStatusBarHeight(Context context) {
        try {
            // Reads the internal status_bar_height resource id and resolves it to pixels. Returns
            // 0 if the field or the resource cannot be read.
            Class cls = Class.forName("com.android.internal.R$dimen");
            Field field = cls.getField("status_bar_height");
            field.setAccessible(true);
            return context.getResources().getDimensionPixelSize(field.getInt(cls));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getSystemProperty(String str) {
        String str2;
        try {
            str = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{str});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            str = null;
        } catch (Exception e2) {
            e2.printStackTrace();
            str = null;
        }
        // A missing class, a failed call or an empty value all give "unknown", never null.
        if (TextUtils.isEmpty(str)) {
            str2 = "unknown";
        } else {
            str2 = str;
        }
        return str2;
    }

    public static boolean isHighOsVersion() {
        // An osVersion of 0 means the version is not known yet. The lookup repeats on each call
        // while the value stays 0, for example when the version string is empty or will not parse.
        if (!(osVersion > 0.0f)) {
            float f = 0.0f;
            try {
                String str = (String) Class.forName("android.os.FtBuild").getMethod("getOsVersion", new Class[0]).invoke(null, new Object[0]);
                if (!TextUtils.isEmpty(str)) {
                    f = Float.parseFloat(str);
                }
            } catch (Throwable unused) {
            }
            osVersion = f;
        }
        // A version string of "13.5" gives false; "14.0" gives true.
        return osVersion >= 14.0f;
    }

    /**
     * Uses luminance weights 0.299/0.587/0.114 and ignores alpha. Dark means luminance is at
     * most half: pure red gives 1 - 76.2/255 ≈ 0.70, so it is dark.
     */
    public static boolean isDarkColor(int i) {
        return !(1.0d - ((((double) Color.blue(i)) * 0.114d) + ((((double) Color.green(i)) * 0.587d) + (((double) Color.red(i)) * 0.299d))) / 255.0d < 0.5d);
    }

    /**
     * Splits an ARGB int into four 0–255 fields, so 0xFF336699 gives alpha 255, red 51, green 102
     * and blue 153.
     */
    public static JSONObject colorToJson(int i) {
        JSONObject jSONObject = new JSONObject();
        try {
            int alpha = Color.alpha(i);
            int red = Color.red(i);
            int green = Color.green(i);
            int blue = Color.blue(i);
            jSONObject.put("alpha", alpha);
            jSONObject.put("red", red);
            jSONObject.put("green", green);
            jSONObject.put("blue", blue);
        } catch (JSONException unused) {
        }
        return jSONObject;
    }
}
