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

import com.vivo.alldocuments.application.OfficeApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Row adapter for a file browser. Folders stay enabled, files are shown dimmed and disabled.
 */
public class FileAdapter extends RVCommonAdapter<File> {
    /**
     * One calendar and one formatter are shared by every bound row, so convert must not run on two
     * threads at once.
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
        super(2131493136, context);
        this.calendar = Calendar.getInstance();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Icons are loaded once here and reused for every bind.
        this.folderIcon = DeviceUtils.getDrawableById(2131231021);
        this.typeIcon4 = DeviceUtils.getDrawableById(2131231025);
        this.typeIcon0 = DeviceUtils.getDrawableById(2131231034);
        this.typeIcon1 = DeviceUtils.getDrawableById(2131231022);
        this.typeIcon2 = DeviceUtils.getDrawableById(2131231028);
        this.typeIcon5 = DeviceUtils.getDrawableById(2131231031);
        this.typeIcon6 = DeviceUtils.getDrawableById(2131230997);
        this.typeIcon7 = DeviceUtils.getDrawableById(2131231014);
        this.typeIcon8 = DeviceUtils.getDrawableById(2131231015);
        this.typeIcon9 = DeviceUtils.getDrawableById(2131230989);
        this.typeIcon10 = DeviceUtils.getDrawableById(2131231042);
        this.typeIcon11 = DeviceUtils.getDrawableById(2131231017);
        this.typeIcon12 = DeviceUtils.getDrawableById(2131230987);
        this.typeIcon13 = DeviceUtils.getDrawableById(2131231006);
        this.typeIcon3 = DeviceUtils.getDrawableById(2131231039);
    }

    /**
     * Always 1, so onCreateViewHolder inflates the layout id instead of building a ListContent.
     */
    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void convert(RVCommonViewHolder holder, Object data) {
        File fileItem = (File)data;
        // A null item binds nothing, so a recycled row keeps its previous content.
        if (fileItem != null) {
            boolean directory = fileItem.isDirectory();
            String fileSizeStr = null;
            String fileName;
            if (!directory) {
                fileName = fileItem.getName();
                int key = FileUtils.getFileTypeCode(fileName);
                // A type code outside 0–13 sets no icon, so the view keeps whatever icon it last
                // showed.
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

                // Only files get a size, which keeps fileSizeStr null for folders.
                fileSizeStr = FontAndNavBarUtils.formatFileSize(fileItem.length());
                holder.setVisible(2131296799, false);
                holder.setVisible(2131296809, false);
            } else {
                holder.setIcon(this.folderIcon);
                holder.setVisible(2131296799, true);
                holder.setVisible(2131296809, true);

                // listFiles returns null for an unreadable folder or an I/O error, so that case
                // shows a count of 0.
                File[] fileArray = fileItem.listFiles(new VisibleFileFilter(-1));

                if (fileArray != null) {
                    // The count is passed both as the plural selector and as the format argument.
                    holder.setText(2131296809, OfficeApplication.instance.getResources().getQuantityString(2131623936, fileArray.length,  fileArray.length));
                }else {
                    holder.setText(2131296809, OfficeApplication.instance.getResources().getQuantityString(2131623936,0,  0));

                }

            }

            holder.setText(2131296805, fileItem.getName());
            long lm = fileItem.lastModified();
            calendar.setTimeInMillis(lm);
            String dateStr = dateFormat.format(calendar.getTime());
            // Files show the date, two spaces and the size. Folders show the date alone in
            // "yyyy-MM-dd HH:mm" form.
            String info = fileSizeStr != null ? StringLogHelpers.concatWithSeparator(dateStr, "  ", fileSizeStr) : dateStr;
            holder.setText(2131296803, info);

            View rootView = holder.rootView;
            // Disabled rows do not fire clicks, so only folders can be opened from this list.
            if (directory) {
                rootView.setEnabled(true);
                rootView.setAlpha(1.0F);
            } else {
                rootView.setEnabled(false);
                rootView.setAlpha(0.5F);
            }
            int padding;
            // Padding is recomputed on every bind because the window orientation can change while
            // rows are recycled.
            if (DeviceInfoUtils.isLandscapeWindow()) {
                padding = DeviceUtils.getDimenPixelSize(this.context, 2131166416);
            } else {
                padding = DeviceUtils.getDimenPixelSize(this.context, 2131166415);
            }

            rootView.setPadding(padding, 0, padding, 0);
            // Colors and the trailing image are reapplied on every bind so recycled rows don't
            // keep another row's styling.
            int color = DeviceUtils.getColorById(2131099698);
            ((TextView)holder.getView(2131296805)).setTextColor(color);
            int drawTextColor = DeviceUtils.getColorById(2131099792);
            ((TextView)holder.getView(2131296803)).setTextColor(drawTextColor);
            ((ImageView)holder.getView(2131296799)).setImageResource(2131231001);
            int countColor = DeviceUtils.getColorById(2131099809);
            ((TextView)holder.getView(2131296809)).setTextColor(countColor);
        }
    }
}
