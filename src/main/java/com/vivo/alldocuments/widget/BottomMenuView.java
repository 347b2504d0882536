/*
 * Bottom action bar that builds a fixed set of MenuItem2 entries, each with an icon, a label and
 * an order number, and shows the share and copy entries by default. Several fields are aliases
 * rather than new items, so enabling or disabling one changes every field that points to the same
 * object. The field initializers call getContext(), which works because they run after the
 * superclass constructor has returned. setCadEnable toggles the rename and share entries.
 */
package com.vivo.alldocuments.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.menu.MenuItem2;
import alldocs.logging.AllDocsLog;

import com.torviria.widget.vlinearmenu.VLinearMenuView;
import com.vivo.alldocuments.R;

public class BottomMenuView extends VLinearMenuView {

    /**
     * The third argument is the order number. Items built further down reuse 2, 3 and 4 for other
     * labels, so an order alone does not identify an item.
     */
    public final MenuItem2 firstItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_rename_icon),
            getContext().getString(R.string.setting_item_rename),
            0);

    public final MenuItem2 secondItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_shareto_icon),
            getContext().getString(R.string.setting_item_shareTo),
            1);

    public final MenuItem2 thirdItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_all_copy_icon),
            getContext().getString(R.string.setting_item_copy),
            2);

    public final MenuItem2 fourthItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_all_copy_icon),
            getContext().getString(R.string.setting_item_delete),
            3);

    public final MenuItem2 fifthItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_all_copy_icon),
            getContext().getString(R.string.open_with),
            4);

    /**
     * The viewers' items; each listener acts on the item's order. WebDoc: 2 more (save the
     * original), 3 save as PDF, 4 save as pictures.
     */
    public final MenuItem2 originItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_all_copy_icon),
            getContext().getString(R.string.more), 2);

    public final MenuItem2 pdfItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_all_copy_icon),
            getContext().getString(R.string.save_as_pdf), 3);

    public final MenuItem2 pictureItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_all_copy_icon),
            getContext().getString(R.string.save_as_picture), 4);

    /** Fenbevo: 0 plug-in tip, 1 share, 4 export the page as a picture. */
    public final MenuItem2 primaryMenuItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_rename_icon),
            getContext().getString(R.string.plugin_name), 0);

    /**
     * This is the same object as secondItem, as are fixedItem and defaultMenuItem;
     * tertiaryMenuItem is pictureItem.
     */
    public final MenuItem2 secondaryMenuItem = secondItem;

    public final MenuItem2 tertiaryMenuItem = pictureItem;

    /** CAD: 1 share (always there), 5 edit (only for files that may be changed). */
    public final MenuItem2 fixedItem = secondItem;

    public final MenuItem2 optionalItem = new MenuItem2(
            ContextCompat.getDrawable(getContext(), R.drawable.vigour_setting_rename_icon),
            getContext().getString(R.string.edit), 5);

    /** Markdown: 1 share. */
    public final MenuItem2 defaultMenuItem = secondItem;

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the second and third items are added here. The other three are built but not
        // added here.
        addMenuItem(secondItem);
        // refreshMenuItems at the end runs after both items, the layout mode and the menu type are
        // in place.
        addMenuItem(thirdItem);
        setItemLayoutUIMode(3);
        setLinearMenuType(1);
        refreshMenuItems();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The work is posted, so it runs on the UI thread after this callback and the superclass
        // handling have returned.
        post(new androidx.appcompat.widget.a_2(11, this));
    }

    public void setCadEnable(boolean enable) {
        AllDocsLog.debug("TAG", "setCadEnable enable:" + enable);
        // Disabling here also disables fixedItem, secondaryMenuItem and defaultMenuItem, because
        // they are the same object as secondItem.
        if (firstItem != null) {
            firstItem.setEnabled(enable);
        }
        if (secondItem != null) {
            secondItem.setEnabled(enable);
        }
    }
}
