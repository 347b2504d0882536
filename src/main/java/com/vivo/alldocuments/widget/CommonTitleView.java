/*
 * Toolbar used as a screen's title bar, adapting a VToolbar with a back icon on the left and, on
 * the right, up to three icon slots or a text item. The title margin depends on the device; the
 * same rule sets it on inflation and again on every configuration change. The slot setters record
 * the index of the second and third icons, so later content-description calls find the same item.
 * Click listeners are wrapped in helper classes before being handed to the toolbar.
 */
package com.vivo.alldocuments.widget;

import app.document.DeviceInfoUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.view.VMenuItemImpl;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.application.OfficeApplication;

import drateto.ui.TitleMenuClickListener;
import drateto.ui.PopupMenuClickListener;

import app.dialog2.ActionClickListener;
import app.reflect.ReflectionUtils;

public class CommonTitleView extends VToolbar {

    public final Context context;

    /**
     * Stays zero until setRightSecondButtonIcon sets it to 1, so that call should come before
     * setRightSecondContentDescription.
     */
    public int rightSecondIndex;

    /**
     * Likewise stays zero until setRightThirdButtonIcon sets it to 2.
     */
    public int rightThirdIndex;

    static {
        // This block reads resources through OfficeApplication.instance, so that context must be
        // set before this class is loaded.
        OfficeApplication.instance.getResources()
                .getDimensionPixelOffset(R.dimen.barDrawableResLeftRightPadding);
    }

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Kept so the margin rule and setTransparentBackground can read device info and colors
        // from the constructing context.
        this.context = context;
        setVToolBarHeightType(3856);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Compact foldables whose deviceType is 16 get margin 53. Every other device gets 52 in a
        // landscape window and 48 otherwise, so a non-foldable device in portrait gets 48.
        if (!DeviceInfoUtils.isCompactFoldable() ||
                DeviceInfoUtils.getDeviceInfo2(this.context).deviceType != 16) {
            if (DeviceInfoUtils.isLandscapeWindow()) {
                setTitleMarginDimen(52);
            } else {
                setTitleMarginDimen(48);
            }
        } else {
            setTitleMarginDimen(53);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Uses the same rule as onConfigurationChanged, so the margin is already correct before
        // the first configuration change.
        if (!DeviceInfoUtils.isCompactFoldable() ||
                DeviceInfoUtils.getDeviceInfo2(this.context).deviceType != 16) {
            if (DeviceInfoUtils.isLandscapeWindow()) {
                setTitleMarginDimen(52);
            } else {
                setTitleMarginDimen(48);
            }
        } else {
            setTitleMarginDimen(53);
        }
    }

    @Override
    public void setActivity(Activity activity) {

    }

    public void setLeftIconClickListener(View.OnClickListener listener) {
        // The listener is wrapped with action code 7 and this view instead of being set directly
        // on the navigation icon.
        setNavigationOnClickListener(new ActionClickListener(7, this, listener));
    }

    public void setPopUpViewIconClickListener(View.OnClickListener listener) {
        // Registers through setMenuItemClickListener, the same method
        // setRightMenuTextClickListener uses, but with a different wrapper.
        setMenuItemClickListener(new PopupMenuClickListener(this, listener));
    }

    public void setRightFirstButtonIcon(
            @DrawableRes int id) {
        // Item id 0 is the first right slot; setRightMenuText, setRightMenuTextButtonEnable and
        // setRightIconVisible all act on this same item.
        setMenuItemIcon(id, 0, 0);
    }

    public void setRightFirstContentDescription(String text) {
        VMenuItemImpl menuItem = getMenuItem(0);
        if (menuItem != null) {
            menuItem.setContentDescriptionCompat(text);
        }
    }

    public void setRightMenuText(String text) {
        // If item 0 exists, it is turned into a text item and its icon is cleared. The early
        // return keeps the fallback below from creating a second item.
        setMenuItemUIMode(0, 0);
        VMenuItemImpl menuItem = getMenuItem(0);
        if (menuItem != null) {
            menuItem.setTitle(text);
            menuItem.setIcon(null);
            menuItem.setMenuViewUIMode(1);
            return;
        }
        // When there is no item 0 yet, a text item is created directly in the internal menu layout
        // and its view gets night mode 0.
        ReflectionUtils.setViewNightMode(0, toolbarInternal.getMenuLayout().creatMenuItem(0, 0, text, 1).getVMenuView());
    }

    public void setRightMenuTextButtonEnable(boolean enable) {
        VMenuItemImpl menuItem = this.getMenuItem(0);
        if (menuItem != null) {
            menuItem.setEnabled(enable);
        }
    }

    public void setRightMenuTextClickListener(View.OnClickListener listener) {
        setMenuItemClickListener(new TitleMenuClickListener(this, listener));
    }

    public void setRightSecondButtonIcon(
            @DrawableRes int id) {
        setMenuItemIcon(id, 1, 0);
        this.rightSecondIndex = 1;
    }

    public void setRightSecondContentDescription(String text) {
        VMenuItemImpl menuItem = this.getMenuItem(this.rightSecondIndex);
        if (menuItem != null) {
            menuItem.setContentDescriptionCompat(text);
        }
    }

    public void setRightThirdButtonIcon(
            @DrawableRes int id) {
        setMenuItemIcon(id, 2, 0);
        this.rightThirdIndex = 2;
    }

    public void setRightThirdContentDescription(String text) {
        VMenuItemImpl menuItem = this.getMenuItem(this.rightThirdIndex);
        if (menuItem != null) {
            menuItem.setContentDescriptionCompat(text);
        }
    }

    /**
     * Puts the toolbar's menu icon in place: a VToolbar icon type (3861, the "more" icon), the
     * item id and the order, as setRightFirstButtonIcon does for its slot.
     */
    public void setMenuFlags(int iconType, int itemId, int order) {
        setMenuItemIcon(iconType, itemId, order);
    }

    /** The back icon on the left, as initNavigation sets it. */
    public void showLeftIcon() {
        initNavigation();
    }

    public void setShowBackButton(boolean show) {
        navigationView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the first icon on the right. */
    public void setRightIconVisible(boolean visible) {
        VMenuItemImpl menuItem = getMenuItem(0);
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    /** A transparent bar lets the content show through; otherwise it takes the toolbar colour. */
    public void setTransparentBackground(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : context.getColor(R.color.toolbar_bg));
    }

    /** alpha runs from 0 (hidden) to 255 (opaque). */
    public void setTitleDividerAlpha(int alpha) {
        // For example, alpha 128 gives a view alpha of about 0.5.
        titleDivider.setAlpha(alpha / 255f);
    }

    /** The "more" icon (item 65521) that setMenuFlags puts on the bar; popups anchor on it. */
    public View getPopupView() {
        return getMenuItemView(65521);
    }

    public final void initNavigation() {
        setNavigationIcon(3859);
        // The content description gives the back icon a spoken label for accessibility.
        setNavigationContentDescription(getContext().getString(R.string.talk_back_go_back));
    }
}
