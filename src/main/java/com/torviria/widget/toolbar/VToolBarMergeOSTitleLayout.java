/*
 * Wraps one of two title implementations and gives callers a single API over them, chosen by the
 * ROM version read once in the constructor. The constructor maps that version to osTitleType 4080,
 * 4081 or 4082. onFinishInflate then builds the matching view: a BbkTitleView, a VHoldingLayout
 * that holds one, or a VToolbar. Every getter and setter after that branches on osTitleType, so
 * 4080 and 4081 go to bbkTitleView and any other type goes to toolbar. Neither field is set before
 * onFinishInflate runs, so calls made before inflation finishes find them null.
 */
package com.torviria.widget.toolbar;

import app.util2.VivoUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolbarInternal;

import app.reflect.ReflectionUtils;

import com.vivo.common.BbkTitleView;
import com.vivo.common.animation.HoldingLayout;

/**
 * 用于合并新旧os版本的title布局
 *
 * @hide
 */
@Deprecated
@RestrictTo(RestrictTo.Scope.TESTS)
public class VToolBarMergeOSTitleLayout extends LinearLayout implements VToolbarInternal.OnMenuItemClickListener {
    public final Context context;
    public final AttributeSet attributeSet;
    public VToolbarInternal.OnMenuItemClickListener menuItemClickListener;
    public BbkTitleView bbkTitleView;
    public VHoldingLayout holdingLayout;
    /**
     * Read once at construction and never changed, so the title type below cannot change for the
     * life of the view.
     */
    public final float romVersion;
    public final int osTitleType;
    public VToolbar toolbar;
    public CharSequence subtitle;

    static {
        Class<?> bbkTitleConstant = BbkTitleView.class;
    }

    public VToolBarMergeOSTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);
        VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_menu_item_height_rom13_5);
        romVersion = ReflectionUtils.getMergedRomVersion(context);
        // Worked cases: 14.0 or higher gives 4082, 11.0 through 11.5 inclusive gives 4081, and
        // anything else gives 4080, for example 12.0, 13.5 or 10.0.
        if (romVersion >= 14.0f) {
            osTitleType = 4082;
        } else if (romVersion >= 11.0f && romVersion <= 11.5f) {
            osTitleType = 4081;
        } else {
            osTitleType = 4080;
        }
        // Vertical so the title view added at index 0 in onFinishInflate sits above any children
        // inflated from XML.
        setOrientation(VERTICAL);
    }

    public int getOSTitleType() {
        return osTitleType;
    }

    public float getRomVersion() {
        return romVersion;
    }

    /**
     * For the toolbar type, hiding sets the subtitle to null and showing puts back the text last
     * passed to setSubtitle. If setSubtitle was never called, showing puts back null.
     */
    public void setSubTitleViewVisible(boolean visible) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            bbkTitleView.setCenterSubViewVisible(visible);
        } else {
            toolbar.setSubtitle(visible ? subtitle : null);
        }
    }

    public View getPopupView() {
        View view;
        if (osTitleType == 4080 || osTitleType == 4081) {
            // Takes the last child of the BbkTitleView and, if that is a group, its last child.
            // ViewGroup.getChildAt returns null for index -1, so an empty view yields null.
            view = bbkTitleView.getChildAt(bbkTitleView.getChildCount() - 1);
            if (view instanceof ViewGroup) {
                view = ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
            }
        } else {
            view = toolbar.getMenuItemView(65521);
        }
        return view;
    }

    public View getMenuPopupView() {
        View view;
        if (osTitleType == 4080 || osTitleType == 4081) {
            // Calls getIconViewById(0) by reflection; any result that is not a View, including
            // null, is returned as null.
            Object result = ReflectionUtils.invokeMethod(bbkTitleView, "getIconViewById", new Class[]{int.class}, new Object[]{0});
            view = result instanceof View ? (View) result : null;
        } else {
            view = toolbar.getMenuItemView(0);
        }
        return view;
    }

    public View getMenuIndex1View() {
        View view;
        if (osTitleType == 4080 || osTitleType == 4081) {
            Object result = ReflectionUtils.invokeMethod(bbkTitleView, "getIconViewById", new Class[]{int.class}, new Object[]{0});
            view = result instanceof View ? (View) result : null;
        } else {
            view = toolbar.getMenuItemView(0);
        }
        return view;
    }

    public View getMenuIndex0View() {
        View view;
        if (osTitleType == 4080 || osTitleType == 4081) {
            view = bbkTitleView.getRightButton();
        } else {
            view = toolbar.getMenuItemView(65361);
        }
        return view;
    }


    public VToolbar getVToolbar() {
        return toolbar;
    }

    public BbkTitleView getBbkTitleView() {
        return bbkTitleView;
    }

    public HoldingLayout getHoldingLayout() {
        return holdingLayout;
    }

    @SuppressLint("RestrictedApi")
    public View getNavigationView() {
        View view;
        if (osTitleType == 4080 || osTitleType == 4081) {
            view = bbkTitleView.getLeftButton();
        } else {
            view = toolbar.getNavButtonView();
        }
        return view;
    }

    @SuppressLint("RestrictedApi")
    public TextView getTitleView() {
        TextView titleView;
        if (osTitleType == 4080 || osTitleType == 4081) {
            titleView = bbkTitleView.getCenterView();
        } else {
            titleView = toolbar.getTitleTextView();
        }
        return titleView;
    }

    @SuppressLint("RestrictedApi")
    public TextView getCenterTitleView() {
        TextView titleView;
        if (osTitleType == 4080 || osTitleType == 4081) {
            titleView = bbkTitleView.getCenterView();
        } else {
            titleView = toolbar.getCenterTitleView();
        }
        return titleView;
    }

    @SuppressLint("RestrictedApi")
    public View getLeftButton() {
        View btn;
        if (osTitleType == 4080 || osTitleType == 4081) {
            btn = bbkTitleView.getLeftButton();
        } else {
            btn = toolbar.getLeftButton();
        }
        return btn;
    }

    @SuppressLint("RestrictedApi")
    public View getRightButton() {
        View btn;
        if (osTitleType == 4080 || osTitleType == 4081) {
            btn = bbkTitleView.getRightButton();
        } else {
            btn = toolbar.getRightButton();
        }
        return btn;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Type 4080 puts a full-width, content-height BbkTitleView at index 0, ahead of the
        // children already inflated from XML.
        if (osTitleType == 4080) {
            bbkTitleView = new BbkTitleView(context, attributeSet);
            addView(bbkTitleView, 0, params);
        } else if (osTitleType == 4081) {
            // Type 4081 makes the holding layout fill the parent height, because it takes over all
            // of this layout's existing children.
            holdingLayout = new VHoldingLayout(context, attributeSet);
            params.height = LayoutParams.MATCH_PARENT;
            // 把已有子视图移入holdingLayout
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null || child == holdingLayout) {
                    continue;
                }
                if (child.getParent() != null) {
                    ((ViewGroup) child.getParent()).removeView(child);
                    i--;
                }
                holdingLayout.addView(child);
            }
            addView(holdingLayout, params);
            // holdingLayout was created in code rather than inflated, so its onFinishInflate is
            // called by hand before its header subviews are read on the next line.
            holdingLayout.onFinishInflate();

            // The BbkTitleView is not created here; it is looked up in the holding layout's header
            // subviews under the key "BbkTitleView".
            bbkTitleView = (BbkTitleView) holdingLayout.getHeaderSubViews().get("BbkTitleView");
        } else {
            // Other types build a VToolbar in code at index 0 and call its onFinishInflate by
            // hand, for the same reason as the holding layout.
            toolbar = new VToolbar(context, attributeSet);
            addView(toolbar, 0, params);
            toolbar.onFinishInflate();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItemClickListener == null) {
            return false;
        }
        return menuItemClickListener.onMenuItemClick(menuItem);
    }

    public void setNavigationIcon(int resId) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            throw new RuntimeException("This is a RuntimeException");
        }
        // A resId of 0 never reaches the toolbar; the fixed id 3859 is passed instead.
        if (resId == 0) {
            resId = 3859;
        }
        toolbar.setNavigationIcon(resId);
    }

    public void setHoldingLayoutInterceptEnabled(boolean enabled) {
        // Only type 4081 creates a holding layout, so every other type returns without doing
        // anything.
        if (getOSTitleType() != 4081) {
            return;
        }
        getHoldingLayout().setInterceptEnabled(enabled);
    }

    public void setEditMode(boolean isEditMode) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            // Entering edit mode forces the main title to the centre through a reflective call.
            // Leaving it restores the centring that TitleCenterHelper derives from romVersion.
            if (isEditMode) {
                ReflectionUtils.invokeMethod(bbkTitleView, "setMainTitleViewCenter", new Class[]{boolean.class}, new Object[]{true});
            } else {
                ReflectionUtils.invokeMethod(bbkTitleView, "setMainTitleViewCenter", new Class[]{boolean.class}, new Object[]{TitleCenterHelper.isMainTitleCenter(romVersion, 2, false, null)});
            }
        } else {
            toolbar.setEditMode(isEditMode);
        }
    }

    public void setCenterTitleText(CharSequence text) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            bbkTitleView.setCenterText(text);
        } else {
            toolbar.setCenterTitleText(text);
        }
    }

    public void setTitle(CharSequence text) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            bbkTitleView.setCenterText(text);
        } else {
            toolbar.setTitle(text);
        }
    }

    public void setSubtitle(CharSequence text) {
        // The text is saved before branching so that setSubTitleViewVisible can restore it later.
        // For BbkTitleView types, null or empty text hides the subtitle view instead of setting
        // empty text.
        subtitle = text;
        if (osTitleType == 4080 || osTitleType == 4081) {
            if (TextUtils.isEmpty(text)) {
                bbkTitleView.setCenterSubViewVisible(false);
            } else {
                bbkTitleView.setCenterSubViewVisible(true);
                bbkTitleView.setCenterSubText(text);
            }
        } else {
            toolbar.setSubtitle(text);
        }
    }

    public void setTitleDividerVisibility(boolean visible) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            throw new RuntimeException("This is a RuntimeException");
        } else {
            toolbar.setTitleDividerVisibility(visible);
        }
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            throw new RuntimeException("This is a RuntimeException");
        } else {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setMenuItemClickListener(VToolbarInternal.OnMenuItemClickListener listener) {
        // Stored before branching. For the toolbar type this layout is registered as the toolbar's
        // listener, so a later call only swaps the stored target.
        menuItemClickListener = listener;
        if (osTitleType == 4080 || osTitleType == 4081) {
            bbkTitleView.setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            throw new RuntimeException("This is a RuntimeException");

        } else {
            toolbar.setMenuItemClickListener(this);
        }
    }

    public void setLeftButtonText(CharSequence title) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            throw new RuntimeException("This is a RuntimeException");
        } else {
            toolbar.setLeftButtonText(title);
        }
    }

    public void setRightButtonText(CharSequence title) {
        if (osTitleType == 4080 || osTitleType == 4081) {
            throw new RuntimeException("This is a RuntimeException");
        } else {
            toolbar.setRightButtonText(title);
        }
    }
}
