/*
 * Reaches hidden platform APIs by reflection to get the ROM version, OS name, overseas flag,
 * device type, system properties and night-mode switches. Looked-up `Method` objects and results
 * are cached in static fields, so later calls skip the lookup. Failures are logged and turned into
 * a default value rather than thrown. The class also wraps a few `CookieManager` calls and builds
 * an OkHttp `RequestBody` with a charset. It declares abstract members and empty progress hooks
 * for subclasses to fill in.
 */
package app.reflect;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import web.bridge.BridgeConstants;
import app.dialog3.AlertDialogBuilder;
import app.dialog3.DialogUtils;
import app.dialog3.VigourAlertDialogBuilder;
import app.util2.VivoUiUtils;

import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.torviria.core.utils.TorviRiaLog;
import com.vivo.ic.webkit.AbsWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import vivo.util.VLog;

public abstract class ReflectionUtils {
    public static Method canvasNightModeMethod = null;
    /**
     * -1 means not computed yet. `getRomVersion` also caches its fallback result, including 0, so
     * a failed lookup is not retried.
     */
    public static float cachedRomVersion = -1.0f;
    /**
     * Cleared after the first failed device-type query. From then on `isFlipDevice`,
     * `isFoldableDevice` and `isTablet` all return false without using reflection.
     */
    public static boolean deviceTypeQueryEnabled = true;
    public static boolean initFlag = false;
    public static Method osNameMethod = null;
    /**
     * Empty means the OS name has not been resolved yet.
     */
    public static String osName = "";
    /**
     * -1 means unset. It is filled once by `getMergedRomVersion` and returned from then on.
     */
    public static float mergedRomVersion = -1.0f;
    /**
     * Null until `getBottomBarSize` runs. After that, the value, even 0, is reused.
     */
    public static Integer cachedBottomBarSize = null;
    public static Method viewNightModeMethod = null;
    public static boolean overseas = false;
    /**
     * Set only after a successful query, so a failed query is tried again on the next call.
     */
    public static boolean overseasChecked = false;
    /**
     * Shared by `getSystemPropertyInt` and `getSystemProperty`; whichever runs first loads the
     * class.
     */
    public static Class systemPropertiesClass = null;
    public static Method systemPropertiesGetIntMethod = null;
    public static Method systemPropertiesGetMethod = null;
    public static Method romVersionMethod = null;
    public static boolean pendingFlag = false;
    /**
     * Read by `showMessage2`, which fails if this has not been assigned.
     */
    public static Context appContext;

    /**
     * Chooses the dialog builder by merged ROM version: 13 or above uses
     * `VigourAlertDialogBuilder`, anything lower uses `AlertDialogBuilder`.
     */
    public ReflectionUtils(Context context) {
        float romVersion = getMergedRomVersion(context);
        boolean enabled = DialogUtils.sEnabledFlag;
        if (romVersion >= 13.0f) {
            new VigourAlertDialogBuilder(context, -2);
        } else {
            new AlertDialogBuilder(context, -2);
        }
    }

    public static Object getFieldValue(Object obj, String name) {
        Field field = null;
        if (obj != null) {
            // Walks from the runtime class up to, but not including, `Object`. The first
            // declaration found wins, so a subclass field hides a superclass field with the same
            // name. The result is null when `obj` is null, the field is missing or the read fails.
            for (Class<?> cls = obj.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                try {
                    field = cls.getDeclaredField(name);
                    break;
                } catch (Exception ignored) {
                }
            }
        }
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        try {
            return field.get(obj);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static int getNavigationGestureOn(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            // `getInt` without a default throws when the setting is absent. The fallback calls the
            // hidden `getIntForUser` with default -1 and user 0, and any non-int result also
            // becomes -1.
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on");
        } catch (Exception ignored) {
            return VivoUiUtils.toIntOr(-1, invokeStaticMethod("android.provider.Settings$Secure", "getIntForUser", new Class[]{ContentResolver.class, String.class, Integer.TYPE, Integer.TYPE}, new Object[]{context.getContentResolver(), "navigation_gesture_on", -1, 0}));
        }
    }

    public static float getRomVersion() {
        try {
            float cached = cachedRomVersion;
            if (cached > -1.0f) {
                return cached;
            }
            if (romVersionMethod == null) {
                romVersionMethod = Class.forName("android.os.FtBuild").getDeclaredMethod("getRomVersion", new Class[0]);
            }
            // The `Method` is looked up once and kept, but the result is cached only here and in
            // the fallback branch below.
            float version = ((Float) romVersionMethod.invoke(null, new Object[0])).floatValue();
            cachedRomVersion = version;
            return version;
        } catch (Exception e) {
            TorviRiaLog.warn("ReflectionUtils", "getRomVersion failed: " + e.getMessage());
            // Two system properties are tried in order, and the first non-empty one is used.
            String systemProperty = getSystemProperty("ro.vivo.os.version", "");
            if (VivoUiUtils.isEmptyOrNull(systemProperty)) {
                systemProperty = getSystemProperty("ro.vivo.rom.version", "");
            }
            float version = 0.0f;
            if (!VivoUiUtils.isEmptyOrNull(systemProperty)) {
                // The property is either a plain number or a prefix and the number joined by "_".
                String[] parts = systemProperty.split("_");
                if (parts != null && parts.length >= 2) {
                    String versionText = parts[1];
                    try {
                        // For example, "x_13.0" splits into parts and "13.0" gives 13.0. A part
                        // that does not parse leaves the version at 0.
                        version = Float.parseFloat(versionText);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        version = Float.parseFloat(systemProperty);
                    } catch (Exception ignored) {
                    }
                }
            }
            // This fallback value is cached, so a device without the platform method pays for the
            // property lookup only once.
            cachedRomVersion = version;
            return version;
        }
    }

    public static int getSystemPropertyInt(int defaultValue, String key) {
        int intValue;
        try {
            if (systemPropertiesGetIntMethod == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                systemPropertiesGetIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", String.class, Integer.TYPE);
            }
            // The receiver argument is ignored because `getInt` is static. Any failure, including
            // a missing class, returns `defaultValue`.
            intValue = ((Integer) systemPropertiesGetIntMethod.invoke(systemPropertiesClass, key, Integer.valueOf(defaultValue))).intValue();
        } catch (Exception e) {
            TorviRiaLog.debug("SystemProperties", "get(<int>), e = " + e);
            intValue = defaultValue;
        }
        return Integer.valueOf(intValue).intValue();
    }

    public abstract Method findAccessor(Class cls, Field field);

    /**
     * Searches declared methods, including non-public ones, from `cls` up through its superclasses
     * but not `Object`, and returns the first one whose name and exact parameter types match. It
     * returns null when nothing matches before reaching `Object`.
     */
    public static Method findMethod(Class cls, String name, Class... parameterTypes) {
        Class current = cls;
        while (current != Object.class) {
            try {
                return current.getDeclaredMethod(name, parameterTypes);
            } catch (Exception ignored) {
                current = current.getSuperclass();
            }
        }
        return null;
    }

    public static Object createProxy(Class cls, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // Returns null when `handler` is null. Otherwise the proxy implements only `cls`, so `cls`
        // must be an interface, and it is defined in this class's loader.
        return cls.cast(Proxy.newProxyInstance(ReflectionUtils.class.getClassLoader(), new Class[]{cls}, handler));
    }

    /**
     * The order is: the cached value; then the app's meta-data limit, where -1 means unlimited
     * (`Float.MAX_VALUE`); then 1.0 for an overseas build whose OS name differs from the expected
     * one; otherwise the larger of the limit and the ROM version. For example, a limit of 12 on
     * ROM 14 gives 14. Missing meta-data or a limit that does not parse falls through to
     * `getRomVersion`.
     */
    public static float getMergedRomVersion(Context context) {
        float cached = mergedRomVersion;
        if (cached != -1.0f) {
            return cached;
        }
        try {
            // Flag 128 is `PackageManager.GET_META_DATA`; without it, `metaData` would be null.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                Object limit = metaData.get("torviria.version.limit");
                if (limit != null) {
                    String limitText = limit.toString();
                    if (!TextUtils.isEmpty(limitText)) {
                        float parsedLimit = Float.parseFloat(limitText);
                        if (parsedLimit == -1.0f) {
                            mergedRomVersion = Float.MAX_VALUE;
                        } else if (isOverseas() && !TextUtils.equals(getOsName(), "vos")) {
                            TorviRiaLog.infoWithCaller("overseas is not vos");
                            mergedRomVersion = 1.0f;
                        } else {
                            mergedRomVersion = Math.max(parsedLimit, getRomVersion());
                        }
                        TorviRiaLog.infoWithCaller("getMergedRomVersion sMergedRomVersion : " + mergedRomVersion + " , vcore_5.0.1.14");
                        return mergedRomVersion;
                    }
                }
            }
        } catch (Exception e) {
            TorviRiaLog.errorWithException("VRomVersionUtils", "getMergedRomVersion error = ", e);
        }
        mergedRomVersion = getRomVersion();
        return mergedRomVersion;
    }

    public static int getBottomBarSize() {
        Integer cached = cachedBottomBarSize;
        if (cached != null) {
            return cached.intValue();
        }
        // Size 0 when the immersive feature is missing or the check fails. Otherwise the portrait
        // bar size comes from a system property, with 18 as the default.
        Boolean supported = Boolean.valueOf(VivoUiUtils.toBooleanOr(invokeStaticMethod("android.util.FtFeature", "isFeatureSupport", new Class[]{String.class}, new Object[]{"vivo.software.immersive.v2"}), false));
        cachedBottomBarSize = Integer.valueOf(!supported.booleanValue() ? 0 : getSystemPropertyInt(18, "persist.vivo.bottom.bar.portrait.size"));
        return cachedBottomBarSize.intValue();
    }

    public static boolean isOverseas() {
        if (overseasChecked) {
            return overseas;
        }
        try {
            // The result is cached only when this call succeeds. On failure, false is returned and
            // the query runs again next time.
            overseas = ((Boolean) Class.forName("android.os.FtBuild").getDeclaredMethod("isOverSeas", new Class[0]).invoke(null, new Object[0])).booleanValue();
            TorviRiaLog.info("ReflectionUtils", "isOverSeas sOverSeas : " + overseas);
            overseasChecked = true;
        } catch (Exception e) {
            TorviRiaLog.warn("ReflectionUtils", "isOverSeas failed: " + e.getMessage());
        }
        return overseas;
    }

    public static void logDebug(String message) {
        // Index 3 is the caller of this method's caller.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        VLog.i("ResponsiveDebug", (stackTraceElement.getClassName() + "#" + stackTraceElement.getMethodName() + "--> ") + message);
    }

    /**
     * `obj` must be non-null. Null is returned when the method is missing, when the call throws,
     * and when the method itself returns null or void, so callers cannot tell these apart.
     */
    public static Object invokeMethod(Object obj, String name, Class[] parameterTypes, Object[] args) {
        Method method = findMethod(obj.getClass(), name, parameterTypes);
        if (method != null) {
            try {
                method.setAccessible(true);
                return method.invoke(obj, args);
            } catch (Exception e) {
                TorviRiaLog.warn("ReflectionUtils", "setFieldValue: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * The device type is queried again on every call; only the disabling flag is kept. A failure
     * in any of the three type checks turns all of them off.
     */
    public static boolean isFlipDevice() {
        if (!deviceTypeQueryEnabled) {
            return false;
        }
        try {
            Method declaredMethod = Class.forName("android.util.FtDeviceInfo").getDeclaredMethod("getDeviceType", new Class[0]);
            declaredMethod.setAccessible(true);
            return "flip".equals((String) declaredMethod.invoke(null, new Object[0]));
        } catch (Exception e) {
            deviceTypeQueryEnabled = false;
            TorviRiaLog.errorWithCaller(e.getMessage());
            return false;
        }
    }

    public static boolean isFoldableDevice() {
        if (!deviceTypeQueryEnabled) {
            return false;
        }
        try {
            Method declaredMethod = Class.forName("android.util.FtDeviceInfo").getDeclaredMethod("getDeviceType", new Class[0]);
            declaredMethod.setAccessible(true);
            return "foldable".equals((String) declaredMethod.invoke(null, new Object[0]));
        } catch (Exception e) {
            deviceTypeQueryEnabled = false;
            TorviRiaLog.errorWithCaller(e.getMessage());
            return false;
        }
    }

    public static boolean isRomBelow15(float romVersion) {
        return romVersion < 15.0f;
    }

    public static boolean isTablet() {
        if (!deviceTypeQueryEnabled) {
            return false;
        }
        try {
            Method declaredMethod = Class.forName("android.util.FtDeviceInfo").getDeclaredMethod("getDeviceType", new Class[0]);
            declaredMethod.setAccessible(true);
            return "tablet".equals((String) declaredMethod.invoke(null, new Object[0]));
        } catch (Exception e) {
            deviceTypeQueryEnabled = false;
            TorviRiaLog.errorWithCaller(e.getMessage());
            return false;
        }
    }

    public static boolean isVivoBrand() {
        String lowerCase = Build.BRAND.toLowerCase();
        // Compares the lowercased brand against two fixed names, so differences in case do not
        // matter.
        return "vivo".equals(lowerCase) || "iqoo".equals(lowerCase);
    }

    /**
     * Any failure, including an exception thrown inside the constructor, is logged and gives null.
     */
    public static Object newInstanceOf(String className, Class[] parameterTypes, Object[] args) {
        try {
            return Class.forName(className).getDeclaredConstructor(parameterTypes).newInstance(args);
        } catch (Exception e) {
            TorviRiaLog.errorWithException("ReflectionUtils", "newInstance: ", e);
            return null;
        }
    }

    /**
     * Null means either a missing class or method, a failed call, or a method that really returned
     * null.
     */
    public static Object invokeStaticMethod(String className, String name, Class[] parameterTypes, Object[] args) {
        try {
            Method method = findMethod(Class.forName(className), name, parameterTypes);
            if (method == null) {
                return null;
            }
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The `Method` is cached only after a successful lookup, so a platform without it repeats the
     * lookup, and logs an error, on every call.
     */
    public static void setViewNightMode(int mode, View view) {
        try {
            if (viewNightModeMethod == null) {
                viewNightModeMethod = Class.forName("android.view.View").getDeclaredMethod("setNightMode", Integer.TYPE);
                viewNightModeMethod.setAccessible(true);
            }
            viewNightModeMethod.invoke(view, Integer.valueOf(mode));
        } catch (Exception e) {
            TorviRiaLog.errorWithCaller(e.getMessage());
        }
    }

    /**
     * Height in dp of the gesture navigation area, from the framework dimension; 0 when the
     * platform defines none.
     */
    public static float getGestureBarHeight() {
        android.content.res.Resources system = android.content.res.Resources.getSystem();
        int id = system.getIdentifier("navigation_bar_gesture_height", "dimen", "android");
        if (id == 0) {
            return 0.0f;
        }
        // Converts pixels to dp; for example, 48 px at density 3.0 gives 16.0 dp.
        return system.getDimensionPixelSize(id) / system.getDisplayMetrics().density;
    }

    /**
     * Blur materials come with ROM 15 and later; a plain Android ROM reports version 0.
     */
    public static boolean isMaterialSupported() {
        return getRomVersion() >= 15.0f;
    }

    public static void showMessage2(int resId) {
        // Shows the resource string as a message through the application-context API, using
        // `appContext`.
        String string = appContext.getResources().getString(resId);
        ElreVan_Api_ApplicationContext.getInstance().showMessage(appContext, string);
    }

    /**
     * Encodes in UTF-8 unless the media type names its own charset. A type with no charset, or
     * with one that cannot be read, gets "; charset=utf-8" appended. For example, "text/plain"
     * becomes "text/plain; charset=utf-8". A null type keeps UTF-8 and stays null.
     */
    public static RequestBody create(MediaType mediaType, String content) {
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            Charset declaredCharset = null;
            try {
                declaredCharset = mediaType.charset();
            } catch (IllegalArgumentException ignored) {
            }
            if (declaredCharset == null) {
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = content.getBytes(charset);
        long length = bytes.length;
        byte[] emptyBytes = new byte[0];
        long offset = 0L;
        if ((offset | length) < 0L || offset > bytes.length || bytes.length - offset < length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The body covers the whole encoded array, from offset 0 for its full length.
        return RequestBody.create(mediaType, bytes, (int) offset, (int) length);
    }

    public static void acceptFileSchemeCookies() {
        int flag = BridgeConstants.mode;
        // This setting applies to the whole process, not to one WebView.
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
    }

    public static void acceptThirdPartyCookies(AbsWebView absWebView) {
        View view = absWebView.getWebView();
        int flag = BridgeConstants.mode;
        // Only a platform `WebView` gets third-party cookies; a null view or another view type is
        // skipped.
        if (view != null && (view instanceof WebView)) {
            CookieManager.getInstance().setAcceptThirdPartyCookies((WebView) view, true);
        }
    }

    public static void setCanvasNightMode(Canvas canvas) {
        try {
            if (canvasNightModeMethod == null) {
                canvasNightModeMethod = Class.forName("android.graphics.BaseCanvas").getDeclaredMethod("setNightMode", Integer.TYPE);
                canvasNightModeMethod.setAccessible(true);
            }
            // Always passes mode 0 whatever the canvas is. Failures are silent, and the lookup is
            // retried on the next call.
            canvasNightModeMethod.invoke(canvas, 0);
        } catch (Exception ignored) {
        }
    }

    public static void setCookie2(String url, String value) {
        int flag = BridgeConstants.mode;
        CookieManager.getInstance().setCookie(url, value);
    }

    public static void flushCookies() {
        int flag = BridgeConstants.mode;
        // Writes the cookies held in memory to persistent storage.
        CookieManager.getInstance().flush();
    }

    public abstract Constructor findConstructor(Class cls);

    public abstract String[] getFieldNames(Class cls);

    public abstract boolean isSupported(Class cls);

    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            if (systemPropertiesGetMethod == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                systemPropertiesGetMethod = systemPropertiesClass.getDeclaredMethod("get", String.class, String.class);
            }
            // The receiver is ignored for this static method. A failed lookup or call returns
            // `defaultValue`.
            value = (String) systemPropertiesGetMethod.invoke(systemPropertiesClass, key, defaultValue);
        } catch (Exception e) {
            TorviRiaLog.debug("SystemProperties", "get(<String>), e = " + e);
            value = defaultValue;
        }
        return value;
    }

    public static String getOsName() {
        try {
            // The cache is tested with `isEmpty`, so a null or empty name from the platform makes
            // every call query again.
            if (!TextUtils.isEmpty(osName)) {
                return osName;
            }
            if (osNameMethod == null) {
                osNameMethod = Class.forName("android.os.FtBuild").getDeclaredMethod("getOsName", new Class[0]);
            }
            String name = (String) osNameMethod.invoke(null, new Object[0]);
            osName = name;
            return name;
        } catch (Exception e) {
            TorviRiaLog.warn("ReflectionUtils", "getOsVersion failed: " + e.getMessage());
            // The fallback name is cached, so later calls return it without trying reflection
            // again.
            osName = "Funtouch";
            return "Funtouch";
        }
    }

    /**
     * Empty progress hooks; subclasses override the ones they need.
     */
    public void onValue(int value) {
    }

    public void onValueAt(int value, long timestamp) {
    }

    public void onFinish() {
    }

    public abstract void writeTo(BufferedSink sink);

    public abstract long getContentLength();

    public abstract MediaType getContentType();

    public ReflectionUtils() {
    }
}
