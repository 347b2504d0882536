/*
 * Shortens a file name after the view is measured, treating the text as lines as wide as the
 * measured width. When the text is too wide and what follows the first line's worth of characters
 * is still too wide, it cuts the name before its last dot and adds two dots plus the extension.
 * The result is set as the new text. Text without a dot is left unchanged.
 */
package com.vivo.alldocuments.widget.hanyi;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class AutoEllipsisTextView extends FontTextView {
    public AutoEllipsisTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEllipsisTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Keeps the first line and the extension, shortening the rest of the name in front of the extension.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        CharSequence text = getText();
        if (text == null) {
            return;
        }
        String text2 = text.toString();
        Paint paint = getPaint();
        float textWidth = paint.measureText(text2);
        if (textWidth > measuredWidth) {
            // Finds i, the count of leading characters that fit in the width. If every shorter
            // prefix fits, the loop runs off the end and i becomes 0.
            int i = 1;
            while (true) {
                if (i >= text2.length()) {
                    i = 0;
                    break;
                } else if (paint.measureText(text2, 0, i) > measuredWidth) {
                    i = i - 1;
                    break;
                } else {
                    i++;
                }
            }
            // The check is strict, so a remainder exactly as wide as the view still gets
            // shortened.
            if (paint.measureText(text2, i, text2.length()) < measuredWidth) {
                return;
            }
            int lastIndexOf = text2.lastIndexOf(".");
            if (lastIndexOf != -1) {
                String substring = text2.substring(lastIndexOf);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("..");
                sb2.append(substring);
                String sb3 = sb2.toString();
                // Grows the second line from i until it plus the suffix would pass the width, then
                // cuts one character back. Example: width 100, 10px per character, a 27-character
                // name with its dot at 23. Then i = 10 and the suffix "...pdf" is 60px. The
                // overflow comes at i2 = 15, so the cut is 14, giving 14 characters plus "...pdf".
                int i2 = i + 1;
                while (true) {
                    if (i2 >= lastIndexOf) {
                        break;
                    }
                    if (paint.measureText(text2, i, i2) > measuredWidth - paint.measureText(sb3)) {
                        lastIndexOf = i2 - 1;
                        break;
                    }
                    i2++;
                }
                // If the loop reaches the dot without overflowing, the whole stem is kept before
                // the suffix.
                StringBuilder sb = new StringBuilder(text2.substring(0, lastIndexOf));
                sb.append(sb3);
                setText(sb.toString());
            }
        }
    }
}
