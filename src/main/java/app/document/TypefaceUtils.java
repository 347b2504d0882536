/*
 * Builds a weight-adjusted system font Typeface when the device is not marked overseas and its
 * system font link points at the fallback font. Results are cached by font path plus variation
 * setting. Newer ROM versions get the font from a hidden Typeface method reached by reflection;
 * older ones build a variable font from a fixed file. In every other case null is returned.
 */
package app.document;

import android.graphics.Typeface;
import android.os.Build;
import android.os.FtBuild;
import android.os.SystemProperties;
import android.system.Os;

import alldocs.logging.AllDocsLog;

import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class TypefaceUtils {

    public static final HashMap typefaceCache = new HashMap();

    /**
     * Read once at class load; any value other than "yes", including a missing property, counts as
     * not overseas.
     */
    public static final boolean overseas = "yes".equals(SystemProperties.get("ro.vivo.product.overseas", "no"));
    /**
     * The link location depends on the SDK level, with a different data folder above 30.
     */
    public static final String vivoFontPath = (Build.VERSION.SDK_INT > 30) ? "/data/vfonts/VivoFont.ttf" : "/data/fonts/VivoFont.ttf";
    public static final String fallbackFontName = "DroidSansFallbackBBK";

    public static Typeface getVivoFontTypeface(int fontWeight) {

        // The weight is scaled by 10 for the 'wght' axis, so 55 gives "'wght' 550". The same
        // string is part of the cache key, so each weight is cached separately.
        String axis = "'wght' " + fontWeight * 10;

        String vfontPath = "";
        AllDocsLog.debug("TypefaceUtils", "sOverseas===" + overseas);
        if (!overseas) {
            try {
                // readlink returns the link target. If it fails, vfontPath stays "", which never
                // contains the fallback name, so the method returns null.
                vfontPath = Os.readlink(vivoFontPath);
                AllDocsLog.debug("TypefaceUtils", "Font Path: " + vfontPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (vfontPath.contains(fallbackFontName)) {
                if (typefaceCache.containsKey("system/fonts/DroidSansFallbackMonster.ttf" + axis)) {
                    return (Typeface) typefaceCache.get("system/fonts/DroidSansFallbackMonster.ttf" + axis);
                }
                try {
                    Typeface typeface;
                    float romVersion;
                    try {
                        romVersion = FtBuild.getRomVersion();
                    } catch (Throwable t) {
                        // A failed version lookup gives -1, which takes the Typeface.Builder
                        // branch.
                        romVersion = -1.0f;
                    }
                    if (romVersion >= 14) {
                        // getVivoTypeface returns Typeface.DEFAULT when reflection fails, and that
                        // value is cached as well.
                        typeface = getVivoTypeface(fontWeight);
                    } else {
                        typeface = new Typeface.Builder("system/fonts/DroidSansFallbackMonster.ttf").setFontVariationSettings(axis).build();
                    }
                    typefaceCache.put("system/fonts/DroidSansFallbackMonster.ttf" + axis, typeface);
                    return typeface;
                } catch (Exception e) {
                    AllDocsLog.debug("TypefaceUtils", "getVivoFontTypeFace exception: " + e.getMessage());
                }
            }
        }
        return null;
    }

    public static Typeface getVivoTypeface(int fontWeight) {
        Class clazz;

        try {
            clazz = Class.forName("android.graphics.Typeface");
            Method declaredMethod = clazz.getDeclaredMethod("getVivoTypeface", int.class);
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(clazz, fontWeight);
                if (invoke instanceof Typeface) {
                    return (Typeface) invoke;
                }
            }
        } catch (Exception e) {
            AllDocsLog.debug("TypefaceUtils", "getVivoTypeface error :" + e.getMessage());
        }

        return Typeface.DEFAULT;
    }

}
