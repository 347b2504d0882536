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
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * constructing context here.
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

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the second and third items are passed to o. The other three are built but not
        // passed here.
        o(secondItem);
        o(thirdItem);
        setItemLayoutUIMode(3);
        setLinearMenuType(1);
        t();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Posted so that it runs on the UI thread after the current configuration change has been
        // handled.
        post(new androidx.appcompat.widget.a_2(11, this));
    }

    /**
     * Changes only the rename and share items. The copy, delete and open-with items are not
     * affected.
     */
    public void setCadEnable(boolean enable) {
        AllDocsLog.debug("TAG", "setCadEnable enable:" + enable);
        if (firstItem != null) {
            firstItem.setEnabled(enable);
        }
        if (secondItem != null) {
            secondItem.setEnabled(enable);
        }
    }
}
