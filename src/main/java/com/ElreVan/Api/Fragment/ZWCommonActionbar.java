/*
 * Custom action-bar view with a left button, a title and a right button, inflated from
 * common_actionbar. The constructor styles all three from ZWCommonActionbar XML attributes, and
 * the setters change them later. Each button shows either a left-side drawable or styled text,
 * chosen by whether its drawable attribute is set. Hidden parts use INVISIBLE, so they keep their
 * space.
 */
package com.ElreVan.Api.Fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElreVan.Api.R;

public
class ZWCommonActionbar extends RelativeLayout
{
    public final Button leftButton;
    public final TextView titleText;
    public final Button rightButton;

    /**
     * inflate attaches the layout to this view, which is why the children can be found with
     * this.findViewById immediately afterwards.
     */
    public ZWCommonActionbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.common_actionbar, this, true);
        this.leftButton = (Button)this.findViewById(R.id.common_actionbar_leftbtn);
        this.rightButton = (Button)this.findViewById(R.id.common_actionbar_rightbtn);
        this.titleText = (TextView)this.findViewById(R.id.common_actionbar_title);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ZWCommonActionbar);
        if(typedArray != null) {
            // The title is visible unless the attribute says otherwise; with no color attribute it
            // is drawn in #0A1F44.
            if(typedArray.getBoolean(R.styleable.ZWCommonActionbar_title_visible, true)) {
                this.titleText.setText(typedArray.getString(R.styleable.ZWCommonActionbar_title_text));
                this.titleText.setTextColor(typedArray.getColor(R.styleable.ZWCommonActionbar_title_textColor, Color.parseColor("#0A1F44")));
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the buttons stay in
                // place.
                this.titleText.setVisibility(View.INVISIBLE);
            }

            if(typedArray.getBoolean(R.styleable.ZWCommonActionbar_left_button_visible, true)) {
                // -1 marks an absent drawable attribute; when a drawable is present, the text,
                // color and size attributes are not read.
                int resource = typedArray.getResourceId(R.styleable.ZWCommonActionbar_left_button_drawable, -1);
                if(resource != -1) {
                    this.leftButton.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
                } else {
                    this.leftButton.setText(typedArray.getString(R.styleable.ZWCommonActionbar_left_button_text));
                    this.leftButton.setTextColor(typedArray.getColor(R.styleable.ZWCommonActionbar_left_button_textColor, Color.BLACK));
                    // The integer is passed to setTextSize(float), which reads it as sp; the
                    // default gives 14sp.
                    this.leftButton.setTextSize(typedArray.getInteger(R.styleable.ZWCommonActionbar_left_button_textSize, 14));
                }
            } else {
                this.leftButton.setVisibility(View.INVISIBLE);
            }

            if(typedArray.getBoolean(R.styleable.ZWCommonActionbar_right_button_visible, true)) {
                // Same rule as the left button: a drawable resource takes precedence over the text
                // attributes.
                int resource = typedArray.getResourceId(R.styleable.ZWCommonActionbar_right_button_drawable, -1);
                if(resource != -1) {
                    this.rightButton.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
                } else {
                    this.rightButton.setText(typedArray.getString(R.styleable.ZWCommonActionbar_right_button_text));
                    this.rightButton.setTextColor(typedArray.getColor(R.styleable.ZWCommonActionbar_right_button_textColor, Color.BLACK));
                    this.rightButton.setTextSize(typedArray.getInteger(R.styleable.ZWCommonActionbar_right_button_textSize, 14));
                }
            } else {
                this.rightButton.setVisibility(View.INVISIBLE);
            }

            // recycle hands the TypedArray back to the system, so no attribute may be read after
            // this point.
            typedArray.recycle();
        }
    }

    public void setLeftBtnClickListener(OnClickListener onClickListener) {
        this.leftButton.setOnClickListener(onClickListener);
    }

    public void setLeftBtnDrawable(Drawable drawable) {
        // Places the drawable on the left of the button; any existing text stays.
        this.leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * The int overload takes a string resource id, not a number to display.
     */
    public void setLeftBtnText(int text) {
        this.leftButton.setText(text);
    }

    public void setLeftBtnText(String s) {
        leftButton.setText(s);
    }

    public void setLeftBtnTextColor(int color) {
        this.leftButton.setTextColor(color);
    }

    public void setLeftBtnVisible(boolean visible) {
        // false gives INVISIBLE, the same state the XML attribute produces.
        this.leftButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightBtnClickListener(OnClickListener onClickListener) {
        this.rightButton.setOnClickListener(onClickListener);
    }

    public void setRightBtnDrawable(Drawable drawable) {
        this.rightButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * As with setLeftBtnText(int), the argument is a string resource id.
     */
    public void setRightBtnText(int text) {
        this.rightButton.setText(text);
    }

    public void setRightBtnText(String text) {
        rightButton.setText(text);
    }

    public void setRightBtnTextColor(int color) {
        this.rightButton.setTextColor(color);
    }

    public void setRightBtnVisible(boolean visible) {
        // false gives INVISIBLE, so the title and left button do not move.
        this.rightButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Takes a string resource id; the String overload sets literal text.
     */
    public void setTitle(int text) {
        this.titleText.setText(text);
    }

    public void setTitle(String string) { this.titleText.setText(string); }
}
