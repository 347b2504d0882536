/*
 * A text view whose typeface is always loaded from VivoFontUtils at a numeric weight. Both
 * constructors read the weight from the font_text_weight XML attribute, defaulting to 60, and
 * apply it. setFontWeight changes the weight later and reloads the typeface.
 */
package com.ElreVan.Api.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config.VivoFontUtils;

import com.ElreVan.Api.R;

@SuppressLint("AppCompatCustomView")
public class ZWFontTextView extends TextView {
    /**
     * The default weight of 60 is used when there are no attributes or the attribute is absent.
     */
    public float fontWeight = 60.0f;

    public ZWFontTextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTypeface(context, attributeSet);
    }

    public ZWFontTextView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyTypeface(context, attributeSet);
    }

    public final void applyTypeface(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) {
            // Without attributes, the typeface is loaded at the current weight without reading any
            // styled attributes.
            setTypeface(VivoFontUtils.loadVivoTypeface((int) this.fontWeight));
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZWFontTextView);
        // The float attribute is truncated when cast to int, so 62.9 loads weight 62.
        this.fontWeight = obtainStyledAttributes.getFloat(R.styleable.ZWFontTextView_font_text_weight, 60.0f);
        setTypeface(VivoFontUtils.loadVivoTypeface((int) this.fontWeight));
        // The typed array is recycled only after the weight has been read.
        obtainStyledAttributes.recycle();
    }

    public void setFontWeight(int i) {
        // The new weight is stored and the typeface reloaded at once, so later reads of fontWeight
        // match what is shown.
        this.fontWeight = i;
        setTypeface(VivoFontUtils.loadVivoTypeface((int) this.fontWeight));
    }
}
