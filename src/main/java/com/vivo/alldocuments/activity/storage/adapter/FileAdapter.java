/*
 * Binds File objects into list rows. Each row shows the name, the last-modified time and either a
 * child count or a size. Directories get a folder icon, an arrow and a count of their visible
 * children, and they stay fully opaque and enabled. Plain files get an icon chosen by
 * FileUtils.getFileTypeCode, show their size after the date, and are drawn disabled at half
 * opacity. All icons are loaded once in the constructor and reused for every bind, and one
 * Calendar and one date format are shared across all binds.
 */
package com.vivo.alldocuments.activity.storage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.StringLogHelpers;

import app.document.DeviceInfoUtils;
import app.document.FileUtils;
import app.document.FontAndNavBarUtils;
import app.document.VisibleFileFilter;
import app.task.DeviceUtils;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.application.OfficeApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FileAdapter extends RVCommonAdapter<File> {
    /**
     * Reused on every bind to turn lastModified into a Date for formatting.
     */
    public final Calendar calendar;
    public final SimpleDateFormat dateFormat;
    public final Drawable folderIcon;
    public final Drawable typeIcon4;
    public final Drawable typeIcon0;
    public final Drawable typeIcon1;
    public final Drawable typeIcon2;
    public final Drawable typeIcon5;
    public final Drawable typeIcon6;
    public final Drawable typeIcon7;
    public final Drawable typeIcon8;
    public final Drawable typeIcon9;
    public final Drawable typeIcon10;
    public final Drawable typeIcon11;
    public final Drawable typeIcon12;
    public final Drawable typeIcon13;
    public final Drawable typeIcon3;

    public FileAdapter(Context context) {
        super(R.layout.xy_layout_file_item, context);
        // Drawables are fetched once here rather than on each bind, so convert only hands existing
        // objects to the holder.
        this.calendar = Calendar.getInstance();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.folderIcon = DeviceUtils.getDrawableById(R.drawable.ic_storage_directory);
        this.typeIcon4 = DeviceUtils.getDrawableById(R.drawable.ic_storage_pdf);
        this.typeIcon0 = DeviceUtils.getDrawableById(R.drawable.ic_storage_word);
        this.typeIcon1 = DeviceUtils.getDrawableById(R.drawable.ic_storage_excel);
        this.typeIcon2 = DeviceUtils.getDrawableById(R.drawable.ic_storage_ppt);
        this.typeIcon5 = DeviceUtils.getDrawableById(R.drawable.ic_storage_txt);
        this.typeIcon6 = DeviceUtils.getDrawableById(R.drawable.ic_key);
        this.typeIcon7 = DeviceUtils.getDrawableById(R.drawable.ic_numbers);
        this.typeIcon8 = DeviceUtils.getDrawableById(R.drawable.ic_pages);
        this.typeIcon9 = DeviceUtils.getDrawableById(R.drawable.ic_cad);
        this.typeIcon10 = DeviceUtils.getDrawableById(R.drawable.ic_fenbevo);
        this.typeIcon11 = DeviceUtils.getDrawableById(R.drawable.ic_ps);
        this.typeIcon12 = DeviceUtils.getDrawableById(R.drawable.ic_adobellustraotr);
        this.typeIcon13 = DeviceUtils.getDrawableById(R.drawable.ic_markdown);
        this.typeIcon3 = DeviceUtils.getDrawableById(R.drawable.ic_visio);
    }

    /**
     * Always 1, so RVCommonAdapter inflates this adapter's layout for every row and never builds
     * the ListContent row type.
     */
    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void convert(RVCommonViewHolder holder, Object data) {
        File fileItem = (File)data;
        if (fileItem != null) {
            boolean directory = fileItem.isDirectory();
            String fileSizeStr = null;
            String fileName;
            // The type code is worked out from the file name alone. Codes 0 to 13 each select one
            // icon. Any other code sets no icon, so the row keeps whatever icon its holder last
            // showed.
            if (!directory) {
                fileName = fileItem.getName();
                int key = FileUtils.getFileTypeCode(fileName);
                if (key == 0) {
                    holder.setIcon(this.typeIcon0);
                } else if (key == 4) {
                    holder.setIcon(this.typeIcon4);
                } else if (key == 1) {
                    holder.setIcon(this.typeIcon1);
                } else if (key == 2) {
                    holder.setIcon(this.typeIcon2);
                } else if (key == 5) {
                    holder.setIcon(this.typeIcon5);
                } else if (key == 6) {
                    holder.setIcon(this.typeIcon6);
                } else if (key == 7) {
                    holder.setIcon(this.typeIcon7);
                } else if (key == 8) {
                    holder.setIcon(this.typeIcon8);
                } else if (key == 9) {
                    holder.setIcon(this.typeIcon9);
                } else if (key == 10) {
                    holder.setIcon(this.typeIcon10);
                } else if (key == 11) {
                    holder.setIcon(this.typeIcon11);
                } else if (key == 12) {
                    holder.setIcon(this.typeIcon12);
                } else if (key == 13) {
                    holder.setIcon(this.typeIcon13);
                } else if (key == 3) {
                    holder.setIcon(this.typeIcon3);
                }

                // Only files get a size string. It stays null for directories, and that null later
                // decides whether the date line includes a size.
                fileSizeStr = FontAndNavBarUtils.formatFileSize(fileItem.length());
                holder.setVisible(R.id.file_arrow, false);
                holder.setVisible(R.id.file_num, false);
            } else {
                holder.setIcon(this.folderIcon);
                holder.setVisible(R.id.file_arrow, true);
                holder.setVisible(R.id.file_num, true);

                // listFiles returns null when the directory cannot be read. That case falls to the
                // else branch and shows a count of 0.
                File[] fileArray = fileItem.listFiles(new VisibleFileFilter(-1));

                if (fileArray != null) {
                    // The count is passed both as the plural quantity and as the format argument.
                    // For example, 3 children select the plural form for 3 and insert 3 into it.
                    holder.setText(R.id.file_num, OfficeApplication.instance.getResources().getQuantityString(R.plurals.file_count, fileArray.length,  fileArray.length));
                }else {
                    holder.setText(R.id.file_num, OfficeApplication.instance.getResources().getQuantityString(R.plurals.file_count,0,  0));

                }

            }

            // RVCommonViewHolder.setText ignores empty strings, so an empty name leaves the
            // previous row's text in place.
            holder.setText(R.id.file_item_name, fileItem.getName());
            long lm = fileItem.lastModified();
            calendar.setTimeInMillis(lm);
            String dateStr = dateFormat.format(calendar.getTime());
            // Files show the date in yyyy-MM-dd HH:mm format, then two spaces, then the formatted
            // size. Directories show the date alone.
            String info = fileSizeStr != null ? StringLogHelpers.concatWithSeparator(dateStr, "  ", fileSizeStr) : dateStr;
            holder.setText(R.id.file_item_date, info);

            // Only directory rows are enabled. A disabled view does not fire the click listener
            // that RVCommonAdapter attaches to each root view, so file rows are shown but cannot
            // be opened from this list.
            View rootView = holder.rootView;
            if (directory) {
                rootView.setEnabled(true);
                rootView.setAlpha(1.0F);
            } else {
                rootView.setEnabled(false);
                rootView.setAlpha(0.5F);
            }
            int padding;
            // The orientation is checked on every bind, so rows bound after a rotation pick up the
            // matching horizontal padding.
            if (DeviceInfoUtils.isLandscapeWindow()) {
                padding = DeviceUtils.getDimenPixelSize(this.context, R.dimen.file_item_padding_land);
            } else {
                padding = DeviceUtils.getDimenPixelSize(this.context, R.dimen.analysis_text_padding);
            }

            rootView.setPadding(padding, 0, padding, 0);
            // Colours and the arrow image are set again on every bind, so a recycled row always
            // shows the current resource values.
            int color = DeviceUtils.getColorById(R.color.file_item_name_color);
            ((TextView)holder.getView(R.id.file_item_name)).setTextColor(color);
            int drawTextColor = DeviceUtils.getColorById(R.color.file_item_date_color);
            ((TextView)holder.getView(R.id.file_item_date)).setTextColor(drawTextColor);
            ((ImageView)holder.getView(R.id.file_arrow)).setImageResource(R.drawable.ic_list_item_right_arrow);
            int countColor = DeviceUtils.getColorById(R.color.file_item_count_color);
            ((TextView)holder.getView(R.id.file_num)).setTextColor(countColor);
        }
    }
}
