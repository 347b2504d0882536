/*
 * Picks a typeface for a TextView's text weight. Every check reads the target of a system font
 * symlink, and the result depends on whether that link points to one of two recognised fonts and
 * on the ROM version. When isRom14VivoFont holds (called ROM14 fonts below), weights use a 10-step
 * scale (10..80) plus an optical size taken from the view's text size; otherwise they use levels
 * such as 55 or 75 from toWeightLevel. Variable typefaces are built from fixed system font files
 * with 'wght'/'opsz' settings and cached, and a null typeface falls back to Typeface.DEFAULT or
 * DEFAULT_BOLD.
 */
package com.torviria.core.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

import app.reflect.ReflectionUtils;

public abstract class TextWeightUtils {
    private static final String TAG = "TextWeightUtilsDemestic";
    public static final boolean fontVariationTypefaceEnable = true ;

    public static final boolean fontVariationTypefaceScaleEnable = true;

    /**
     * Used as the base for the font-size ratio in getScaledTypeface.
     */
    public static final int defaultFontSize = ReflectionUtils.getSystemPropertyInt(550, "persist.vivo.defaultsize");

    /**
     * Keyed by the font path concatenated with the variation settings string.
     */
    public static final ConcurrentHashMap<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

    /**
     * The symlink read by both font checks; its location depends on the SDK level.
     */
    public static final String vivoFontPath = Build.VERSION.SDK_INT > 30 ? "/data/vfonts/VivoFont.ttf" : "/data/fonts/VivoFont.ttf";

    public static boolean isRom14VivoFont() {
        // Re-reads the symlink on each call, so the result follows the current link target.
        return ReflectionUtils.getRomVersion() >= 14 && isBbkFontLinked();
    }

    public static boolean isVivoQiHeiFontLinked() {
        try {
            // Any failure to read the link, such as a missing file, counts as not linked.
            String fontLinkedPath = Os.readlink(vivoFontPath);
            if (fontLinkedPath.contains("vivo旗黑")) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isBbkFontLinked() {
        try {
            String fontLinkedPath = Os.readlink(vivoFontPath);
            if (fontLinkedPath.contains("DroidSansFallbackBBK")) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * These pass levels 55, 60 and 75; on ROM14 fonts applyTextWeight turns them into 40, 50 and
     * 60.
     */
    public static void setTextWeightMedium(TextView textView) {
        applyTextWeight(textView, 55);
    }

    public static void setTextWeightSemiBold(TextView textView) {
        applyTextWeight(textView, 60);
    }

    public static void setTextWeightBold(TextView textView) {
        applyTextWeight(textView, 75);
    }

    /**
     * weight is on the 10-step scale. Without ROM14 fonts it is first converted by toWeightLevel,
     * so 50 becomes 65.
     */
    public static void setTextWeightRom14(TextView textView, int weight) {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug(TAG, "setTextWeightRom14 = " + isRom14VivoFont() + " , textView : " + textView + " , newWeight:" + weight + " , isVivoQiHeiFont:" + isVivoQiHeiFontLinked() + " , type:" + Settings.Global.getInt(textView.getContext().getContentResolver(), "cur_old_def_font_type", 0));
        }
        if (isRom14VivoFont()) {
            applyTextWeightWithSize(textView,weight,getTextSizeSp(textView));
        } else {
            applyTextWeight(textView, toWeightLevel(weight));
        }
    }

    public static void applyTextWeight(TextView textView, int weight) {
        int newWeight = weight;
        // Converts a level to the 10-step scale. Values above 85 give 80, and 26..85 drops the
        // ones digit and one more step, so 75 gives 60 and 26 gives 10. Values of 25 or less give
        // 10.
        if (isRom14VivoFont()) {
            if (newWeight > 85) {
                newWeight = 80;
            } else if (newWeight > 25) {
                newWeight = 10 * (newWeight / 10 - 1);
            }else {
                newWeight = 10;
            }
            applyTextWeightWithSize(textView,newWeight,getTextSizeSp(textView));
            return;
        }
        if (textView == null) {
            return;
        }
        // Without either recognised font, only regular and bold are used, with bold from level 65;
        // the same threshold applies when the typeface comes back null.
        if (!isBbkFontLinked() && !isVivoQiHeiFontLinked()) {
            if (newWeight >= 65) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
            return;
        }
        Typeface typeface = getTypefaceForWeight(newWeight);
        if (typeface == null) {
            typeface = newWeight >= 65 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
        textView.setTypeface(typeface);

    }


    /**
     * Maps the 10-step scale back to levels in steps of 10. Values of 20 or less give 35, each
     * next band of 10 adds 10, and values above 70 give 95; for example, 40 gives 55.
     */
    public static int toWeightLevel(int weight) {
        if (weight <= 20) {
            return 35;
        } else if (weight <= 30) {
            return 45;
        } else if (weight <= 40) {
            return 55;
        } else if (weight <= 50) {
            return 65;
        } else if (weight <= 60) {
            return 75;
        } else if (weight <= 70) {
            return 85;
        } else {
            return 95;
        }
    }

    /**
     * Without ROM14 fonts, the level itself becomes the weight input. On ROM14 fonts it is first
     * mapped as in applyTextWeight. Text size 0 means no optical size is added.
     */
    public static Typeface getTypefaceForWeight(int weightLevel) {
        if (isRom14VivoFont()) {
            int newWeight;
            if (weightLevel > 85) {
                newWeight = 80;
            } else if (weightLevel > 25) {
                newWeight = 10 * (weightLevel / 10 - 1);
            } else {
                newWeight = 10;
            }
            return isRom14VivoFont()
                    ? getScaledTypeface(newWeight,0,fontVariationTypefaceEnable,fontVariationTypefaceScaleEnable)
                    : getTypefaceForWeight(toWeightLevel(newWeight));
        } else {
            return getScaledTypeface(weightLevel,0,fontVariationTypefaceEnable,fontVariationTypefaceScaleEnable);

        }
    }

    /**
     * When the scale flag is set or the ROM is 14 or later, weight is multiplied by the current
     * font size over defaultFontSize and truncated; for example, 660/550 = 1.2 turns 50 into 60.
     * If variation is enabled but neither font is linked, DEFAULT is returned.
     */
    public static Typeface getScaledTypeface(int weight,int textSizeSp,boolean variationTypeEnable,boolean variationTypeScaleEnable) {
        if (variationTypeEnable) {
            if (isBbkFontLinked() || isVivoQiHeiFontLinked()) {
                if (variationTypeScaleEnable || ReflectionUtils.getRomVersion() >= 14) {
                    int currentFontSize = ReflectionUtils.getSystemPropertyInt(defaultFontSize, "persist.system.vivo.fontsize");
                    float fontScale = (currentFontSize * 1.0f) / defaultFontSize;
                    weight =(int) (weight * fontScale);
                }
                return buildVariableTypeface(weight,textSizeSp);
            } else {
                return Typeface.DEFAULT;
            }
        } else {
            return buildVariableTypeface(weight,textSizeSp);
        }
    }

    public static Typeface buildVariableTypeface(int weight,int fontSizeSp) {
        String fontVariationSettings = "";
        if (weight > 0) {
            // The weight is multiplied by ten for the 'wght' axis, so 55 becomes 550; from SDK 35
            // it is capped at 900.
            int newWeight = weight * 10;
            if (Build.VERSION.SDK_INT >= 35 && newWeight>900) {
                    newWeight = 900 ;
            }
            fontVariationSettings = "'wght' " + newWeight;
        }

        if (fontSizeSp > 0) {
            // Optical size is clamped to 10..22, so 8sp gives 10 and 30sp gives 22.
            int opticalSize = 10;
            if(fontSizeSp >= 10) {
                opticalSize = fontSizeSp > 22 ? 22 : fontSizeSp;
            }
            if (TextUtils.isEmpty(fontVariationSettings)) {
                fontVariationSettings += "'opsz' " + opticalSize;
            }else {
                fontVariationSettings += (",'opsz' " + opticalSize);
            }
        }
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug(TAG, "fontVariationSettings = " + fontVariationSettings);
        }
        // With neither weight nor size, the base font file is loaded without variations. Otherwise
        // the variable font file is chosen by SDK level.
        if (fontVariationSettings.isEmpty()) {
            return getCachedTypeface("/system/fonts/HYLiLiangHeiJ.ttf","");
        } else {
            if (Build.VERSION.SDK_INT >= 35) {
                return getCachedTypeface("/system/fonts/vivoSansENVF.ttf", fontVariationSettings);
            }else {
                return getCachedTypeface("/system/fonts/DroidSansFallbackMonster.ttf", fontVariationSettings);
            }
        }
    }


    public static int getTextSizeSp(TextView textView) {
        if (textView == null) {
            return 0;
        }
        // COMPLEX_UNIT_PX returns the size unchanged, so this step only rounds the pixel size. The
        // result is then divided by the system scaledDensity and rounded, so 42px at 2.625 gives
        // 16sp.
        float pxSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize(), textView.getResources().getDisplayMetrics()));
        if (pxSize <= 0) {
            return 0;
        }
        return (int) (pxSize / Resources.getSystem().getDisplayMetrics().scaledDensity+0.5f);
    }


    public static Typeface getCachedTypeface(String fontPath, String fontVariationSettings) {
        String key = fontPath.concat(fontVariationSettings);
        // Only successful builds are cached; a failure returns null and is tried again on the next
        // call.
        if (typefaceCache.containsKey(key)) {
            return typefaceCache.get(key);
        }
        Typeface result = null;
        try {
            TorviRiaLog.debug(TAG, "getTypeface build and cache , key :  " + key);
            if (!fontVariationSettings.isEmpty()) {
                result = new Typeface.Builder(fontPath)
                        .setFontVariationSettings(fontVariationSettings)
                        .build();
            } else {

                result = new Typeface.Builder(fontPath).build();
            }
            typefaceCache.put(key, result);
        } catch (Exception e) {
            TorviRiaLog.debug(TAG, "getTypeface exception: " + e.getMessage());
            result = null;
        }
        return result;
    }

    public static void applyTextWeightWithSize(TextView textView,int weight, int textSizeSp) {
        // weight is on the 10-step scale. Without ROM14 fonts it is converted to a level and
        // handled by applyTextWeight.
        if (!isRom14VivoFont()) {
            applyTextWeight(textView, toWeightLevel(weight));
            return;
        }
        if (textView == null) {
            return;
        }
        if (!isBbkFontLinked() && !isVivoQiHeiFontLinked()) {
            // Without a recognised font, bold starts at 50 on this scale, which matches level 65.
            if (weight >= 50) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
            return;
        }
        Typeface typeface = null;
        if (isRom14VivoFont()) {
            typeface = getScaledTypeface(weight,textSizeSp,fontVariationTypefaceEnable,fontVariationTypefaceScaleEnable);
        } else {
            typeface = getTypefaceForWeight(toWeightLevel(weight));
        }
        if (typeface == null) {
            typeface = weight >= 50 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
        textView.setTypeface(typeface);
    }




}
