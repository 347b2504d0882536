/*
 * Loads a weight-variable Typeface from a fixed system font file, but only when the symlink at
 * vivoFontPath points to a path containing DroidSansFallbackBBK; every other outcome returns null.
 * The static block picks that symlink path by SDK level before any call.
 */
package app.config;

import android.graphics.Typeface;
import android.os.Build;
import android.system.Os;
import android.util.Log;

import java.util.HashMap;

public abstract class VivoFontUtils {
    public static final String DROID_SANS_FALLBACK_BBK = "DroidSansFallbackBBK";
    public static final HashMap typefaceCache = new HashMap();
    public static final String vivoFontPath;
    private static final String yuanWeightFallbackPath = "system/fonts/DroidSansFallbackMonster.ttf";
    
    static {
        String pathName = "data/fonts/VivoFont.ttf";
        // SDK levels above 30 use the data/vfonts directory instead of data/fonts.
        if (Build.VERSION.SDK_INT > 30) {
            pathName = "data/vfonts/VivoFont.ttf";
        }
        CharSequence charSequence = pathName;
        vivoFontPath = "/" + charSequence;
    }
    
    public static Typeface loadVivoTypeface(int fontWeight) {
        String str;
        // The weight is scaled by 10 into a variation setting, so 40 gives 'wght' 400, and the
        // cache key appends that setting to the file path.
        StringBuilder sb = new StringBuilder("'wght' ");
        sb.append(fontWeight * 10);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(yuanWeightFallbackPath);
        sb2.append(sb.toString());
        String sb3 = sb2.toString();
        Log.d("ZWTypefaceUtils", "sOverseas===false");
        try {
            // readlink throws when the path is missing or not a symlink; the empty string then
            // fails the check below and null is returned.
            str = Os.readlink(vivoFontPath);
            Log.d("ZWTypefaceUtils", "Font Path: " + str);
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        if (str.contains(DROID_SANS_FALLBACK_BBK)) {
            HashMap hashMap = typefaceCache;
            if (hashMap.containsKey(sb3)) {
                return (Typeface) hashMap.get(sb3);
            }
            try {
                Typeface typeface = new Typeface.Builder(yuanWeightFallbackPath).setFontVariationSettings(sb.toString()).build();
                Log.d("ZWTypefaceUtils", "getVivoFontTypeFace return font");
                return typeface;
            } catch (Exception e2) {
                Log.d("ZWTypefaceUtils", "getVivoFontTypeFace exception: " + e2.getMessage());
            }
        }
        Log.d("ZWTypefaceUtils", "getVivoFontTypeFace return null");
        return null;
    }
}
