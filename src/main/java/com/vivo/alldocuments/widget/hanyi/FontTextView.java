/*
 * A text view whose typeface is chosen from a numeric weight. The constructors read the weight
 * from the FontTextView styleable and apply it, and setFontWeight changes it later. The public
 * fontWeight field records the weight but does not apply it.
 */
package com.vivo.alldocuments.widget.hanyi;

import app.document.TypefaceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vivo.alldocuments.R;

public class FontTextView extends TextView {
    /**
     * Defaults to 60, which createTypeface maps to semibold. Assigning the field directly leaves
     * the typeface unchanged.
     */
    public int fontWeight = 60;

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Only 40, 50, 60, 70 and 80 map to a sans-serif family. Any other value gives
     * Typeface.DEFAULT.
     */
    public static Typeface createTypeface(int fontWeight) {
        // Every family is created with NORMAL style, so the weight comes only from the family
        // name.
        if (fontWeight == 40) {
            return Typeface.create("sans-serif", Typeface.NORMAL);
        }
        if (fontWeight == 50) {
            return Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        if (fontWeight == 60) {
            return Typeface.create("sans-serif-semibold", Typeface.NORMAL);
        }
        if (fontWeight == 70) {
            return Typeface.create("sans-serif-bold", Typeface.NORMAL);
        }
        // This test is inverted, so only 80 falls through to the extrabold case below.
        if (fontWeight != 80) {
            return Typeface.DEFAULT;
        }
        return Typeface.create("sans-serif-extrabold", Typeface.NORMAL);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes the typeface comes from TypefaceUtils.getVivoTypeface with the
        // default weight, not from createTypeface.
        if (attrs == null) {
            setTypeface(TypefaceUtils.getVivoTypeface(fontWeight));
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Reads the first styleable attribute as the weight, falling back to 60. The array is
        // recycled only after the typeface is set.
        fontWeight = obtainStyledAttributes.getInt(0, 60);
        setTypeface(createTypeface(fontWeight));
        obtainStyledAttributes.recycle();
    }

    public void setFontWeight(int weight) {
        // Any weight is accepted and stored. Unknown weights display Typeface.DEFAULT.
        Typeface createTypeface = createTypeface(weight);
        fontWeight = weight;
        setTypeface(createTypeface);
    }
}
