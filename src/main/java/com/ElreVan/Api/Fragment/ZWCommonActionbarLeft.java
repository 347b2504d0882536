/*
 * Builds an action bar with a back button on the left, a centred title and a right button that
 * shows either an image or text. The constructor inflates the layout into this bar, binds the two
 * ZWComplexButton children, sizes the bar and its left button in dp according to isDemestic(), and
 * then applies the XML attributes through the same setters that callers use later. Calling
 * setLeftBtnClickListener or setRightBtnDrawable also makes the matching button's container
 * visible. The setLayoutParams override pins the bar height whenever params are assigned.
 */
package com.ElreVan.Api.Fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWComplexButton;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public class ZWCommonActionbarLeft extends ConstraintLayout {

    public final ZWComplexButton backButton;
    public final ZWComplexButton rightButton;
    public final TextView titleText;

    public ZWComplexButton getRightBtn() {
        return rightButton;
    }

    /**
     * Besides attaching the listener, this shows the RelativeLayout that holds the back button's
     * inner button; the cast means that parent must be a RelativeLayout, or a ClassCastException
     * is thrown.
     */
    public void setLeftBtnClickListener(View.OnClickListener listener)
    {
        backButton.setOnClickListener(listener);
        ((RelativeLayout)backButton.getButton().getParent()).setVisibility(VISIBLE);
    }

    public void setRightBtnClickListener(View.OnClickListener listener)
    {
        rightButton.setOnClickListener(listener);
    }

    /**
     * The drawable becomes the normal image and the button's parent RelativeLayout is made
     * visible. A selected image has to be set separately, as the constructor does.
     */
    public void setRightBtnDrawable(Drawable drawable) {
        rightButton.getButton().setNormalImage(drawable);
        ((RelativeLayout)rightButton.getButton().getParent()).setVisibility(VISIBLE);
    }

    /**
     * Both text overloads make the right text view visible, so even null or empty text leaves it
     * shown.
     */
    public void setRightBtnText(String text) {
        rightButton.getText().setText(text);
        rightButton.getText().setVisibility(VISIBLE);
    }

    public void setRightBtnTextColor(int color)
    {
        rightButton.getText().setTextColor(color);
    }

    public void setTitle(String title)
    {
        titleText.setText(title);
    }

    public void setTitle(int resId)
    {
        titleText.setText(resId);
    }

    public void setRightBtnText(int resId) {
        rightButton.getText().setText(resId);
        rightButton.getText().setVisibility(VISIBLE);
    }

    public void setTitleColor(int color)
    {
        titleText.setTextColor(color);
    }

    public ZWCommonActionbarLeft(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing attachToRoot as true makes the inflated views children of this bar, so the
        // findViewById calls below search inside the bar itself.
        LayoutInflater.from(context).inflate(R.layout.common_actionbar_left, this, true);

        backButton = findViewById(R.id.backButtonLayout);
        // Unlike the right button, the back button is bound with 0 in place of a text view id.
        backButton.bindViews(R.id.backButton, 0);
        rightButton = findViewById(R.id.rightGroup);
        rightButton.bindViews(R.id.rightBtnButton, R.id.rightBtnText);
        titleText = findViewById(R.id.titleText);

        // When isDemestic() is false the back icon from the layout is replaced with the foreign
        // variant.
        if(!ElreVan_Api_ApplicationContext.getInstance().isDemestic()){
            backButton.getButton().setImageDrawable(getResources().getDrawable(R.drawable.icon_dwg_title_back_foreign));
        }

        // The bar height is 56 dp, or 61 dp when isDemestic() is false. It is converted to pixels
        // with dip2px, the same rule the setLayoutParams override applies.
        int actionbarHeight = 56;
        if(!ElreVan_Api_ApplicationContext.getInstance().isDemestic()){
            actionbarHeight = 61;
        }
        // During inflation the bar has no params yet, so new ones with MATCH_PARENT width are
        // created; assigning them goes through the override below, which sets the height again. If
        // params already exist, the height is changed in place, and requestLayout is needed
        // because editing params does not trigger a new layout by itself.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ElreVan_Api_Utility.dip2px(actionbarHeight));
            this.setLayoutParams(lp);
        } else {
            lp.height = ElreVan_Api_Utility.dip2px(actionbarHeight);
            this.requestLayout();
        }

        // The leftBtn child gets a height of 24 dp, or 26 dp when isDemestic() is false, using the
        // same create-or-update pattern as the bar.
        int leftBtnHeight = 24;
        if(!ElreVan_Api_ApplicationContext.getInstance().isDemestic()){
            leftBtnHeight = 26;
        }
        ConstraintLayout leftBtn = findViewById(R.id.leftBtn);
        ConstraintLayout.LayoutParams lpLeft = (ConstraintLayout.LayoutParams) leftBtn.getLayoutParams();
        if (lpLeft == null) {
            lpLeft = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, ElreVan_Api_Utility.dip2px(leftBtnHeight));
            leftBtn.setLayoutParams(lpLeft);
        } else {
            lpLeft.height = ElreVan_Api_Utility.dip2px(leftBtnHeight);
            leftBtn.requestLayout();
        }

        // The back_text attribute becomes the title, and back_textColor falls back to
        // zw5_dwg_common_text_color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZWCommonActionbarLeft);
        if (a != null) {
            this.setTitle(a.getString(R.styleable.ZWCommonActionbarLeft_back_text));
            int color = a.getColor(R.styleable.ZWCommonActionbarLeft_back_textColor, getResources().getColor(R.color.zw5_dwg_common_text_color));
            setTitleColor(color);

            // A value of -1 means more_button_drawable is absent. In that case the right button
            // uses text mode instead, and more_button_selected_drawable is read only when a normal
            // drawable exists.
            int drawableResId = a.getResourceId(R.styleable.ZWCommonActionbarLeft_more_button_drawable, -1);
            if (drawableResId != -1) {
                setRightBtnDrawable(context.getResources().getDrawable(drawableResId));
                int selectedDrawableResId = a.getResourceId(R.styleable.ZWCommonActionbarLeft_more_button_selected_drawable, -1);
                if (selectedDrawableResId != -1) {
                    rightButton.getButton().setSelectedImage(context.getResources().getDrawable(selectedDrawableResId));
                }
            } else {
                // Text mode always runs when no drawable is given, so the right text view becomes
                // visible even if more_button_text is absent. The colour defaults to zw5_blue.
                setRightBtnText(a.getString(R.styleable.ZWCommonActionbarLeft_more_button_text));
                color = a.getColor(R.styleable.ZWCommonActionbarLeft_more_button_textColor, getResources().getColor(R.color.zw5_blue));
                setRightBtnTextColor(color);
            }
            // The TypedArray is recycled only after every attribute has been read.
            a.recycle();
        }
    }

    /**
     * A bar inflated from XML gets its parent's params after the constructor, so the height set
     * there is set again on every params the bar is given.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // For example, on a device where isDemestic() is false the height becomes dip2px(61)
        // whatever the caller asked for, including MATCH_PARENT or WRAP_CONTENT.
        params.height = ElreVan_Api_Utility.dip2px(ElreVan_Api_ApplicationContext.getInstance().isDemestic() ? 56 : 61);
        super.setLayoutParams(params);
    }
}
