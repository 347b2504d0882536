/*
 * Adapter for dialog list rows built from DialogListItem objects, each with a title, an optional
 * subtitle and, when a click listener is set, a radio button. getView inflates a row, caches its
 * views in a ListItemViewHolder stored as the view's tag, and reuses recycled rows unless the
 * screen size has changed. The context is held through a WeakReference, so when it has been
 * cleared the rows skip theming. Clicks go to RadioItemClickListener, and binding records the last
 * checked row in selectedPosition.
 */
package app.dialog3;

import com.torviria.core.utils.VGlobalThemeUtils;

import com.torviria.core.utils.TextWeightUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.dialog.R;
import com.torviria.widget.dialog.VDialogCustomRadioButton;

import java.lang.ref.WeakReference;
import java.util.List;

import app.reflect.ReflectionUtils;
import vclick.selector.SelectorDrawable;

public final class DialogListAdapter extends BaseAdapter {

    /**
     * getCount and getItem read this without a null check, so it must be set before the list binds
     * rows.
     */
    public List items;
    public LayoutInflater inflater;
    /**
     * Whether this is set decides, at every bind, if rows get a radio button; the listener itself
     * is not called in this class.
     */
    public DialogInterface.OnClickListener itemClickListener;
    public WeakReference contextRef;
    /**
     * Bottom padding given to the title only when a subtitle is shown.
     */
    public int bottomPadding;
    /**
     * Written during binding with the index of the last checked item bound; binding rows where
     * nothing is checked leaves the old value.
     */
    public int selectedPosition;
    public WeakReference hostRef;

    @Override public int getCount() {
        return this.items.size();
    }

    @Override public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override public long getItemId(int index) {
        return index;
    }

    @Override public View getView(int index, View convertView, ViewGroup parent) {
        boolean isMultiChoice = this.itemClickListener != null;
        Context context = (Context) this.contextRef.get();
        ListItemViewHolder holder = null;
        boolean needsTorviRiaInflate = false;
        // A recycled view built for another screen size is inflated again
        if (convertView != null && context != null) {
            Configuration cfg = context.getResources().getConfiguration();
            // The key joins width and height in dp; for example, 411 and 891 give "411-891". A
            // recycled view whose tag differs from the key, or which has no tag, is inflated
            // afresh.
            String sizeKey = cfg.screenWidthDp + "-" + cfg.screenHeightDp;
            String tagValue = (String) convertView.getTag(R.id.torviria_vdialog_multiline_view_tag);
            needsTorviRiaInflate = !sizeKey.equals(tagValue);
            if (needsTorviRiaInflate) {
                convertView.setTag(R.id.torviria_vdialog_multiline_view_tag, sizeKey);
            }
        }
        View itemView;
        if (convertView == null || needsTorviRiaInflate) {
            // With a null parent, the root's layout attributes are not turned into LayoutParams at
            // inflate time.
            itemView = this.inflater.inflate(R.layout.torviria_dialog_list_item_multitype_rom14_0, null);

            holder = new ListItemViewHolder();
            View root = itemView;
            holder.icon = (ImageView) root.findViewById(R.id.list_icon);
            holder.titleView = (TextView) root.findViewById(R.id.list_main_item);
            TextWeightUtils.setTextWeightMedium(holder.titleView);
            holder.summaryView = (TextView) root.findViewById(R.id.list_sub_item);
            // The divider view is kept as itemContainer and shown or hidden per row further down.
            holder.itemContainer = root.findViewById(R.id.divider);
            TextWeightUtils.setTextWeightMedium(holder.summaryView);
            // Without a live context, the row keeps the background the layout gives it.
            if (context != null) {
                if (ReflectionUtils.getMergedRomVersion(context) >= 15.0f) {
                    int selectorColor = context.getResources().getColor(R.color.torviria_dialog_item_background_selector_color_rom15_0);
                    itemView.setBackground(new SelectorDrawable(context, selectorColor));
                } else {
                    itemView.setBackground(new SelectorDrawable(context));
                }
            }

            View root2 = itemView;
            LinearLayout choiceContainer = (LinearLayout) root2.findViewById(R.id.list_select_item_container);
            if (isMultiChoice) {
                VDialogCustomRadioButton radioButton = new VDialogCustomRadioButton(context);
                radioButton.uiMode = 0;
                radioButton.textColorResId = 0;
                radioButton.uiMode = context.getResources().getConfiguration().uiMode;
                // The assignment inside the condition stores the looked-up colour id. The text
                // colour is applied only when system colours are in use and the lookup returns a
                // non-zero id.
                if (DialogUtils.useSystemColor(context)
                        && (radioButton.textColorResId = VGlobalThemeUtils.getResourceId(context, "dialog_text_color", "color", "vivo")) != 0) {
                    radioButton.setTextColor(context.getResources().getColor(radioButton.textColorResId));
                }
                radioButton.setVerticalScrollBarEnabled(false);
                radioButton.setId(R.id.list_select_item_container_radiobtn);
                // The button does not take clicks or accessibility focus, because the row itself
                // has the click listener and the accessibility delegate set below.
                radioButton.setClickable(false);
                radioButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                choiceContainer.addView(radioButton);
                // When t is set, the container shrinks to wrap its content in both directions.
                if (radioButton.useSystemRadio) {
                    ViewGroup.LayoutParams layoutParams = choiceContainer.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    choiceContainer.setLayoutParams(layoutParams);
                }
                holder.radioButton = radioButton;
            }
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            // Reuse assumes the view came from this adapter and carries a ListItemViewHolder as
            // its plain tag.
            holder = (ListItemViewHolder) convertView.getTag();
        }
        DialogListItem item = (DialogListItem) this.items.get(index);
        // The listener is rebuilt at each bind so it carries the current item and index.
        itemView.setOnClickListener(new RadioItemClickListener(this, item, index, isMultiChoice, parent));
        // The icon is hidden on every row.
        holder.icon.setVisibility(View.GONE);
        holder.titleView.setText(item.title);
        TextView tv = holder.titleView;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // Without a subtitle, the title is centred vertically, keeps font padding and has no
        // bottom padding. With a subtitle, centring is removed and bottomPadding separates the
        // title from the subtitle line.
        if (TextUtils.isEmpty(item.subtitle)) {
            tv.setIncludeFontPadding(true);
            tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.summaryView.setVisibility(View.GONE);
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            tv.setIncludeFontPadding(false);
            tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), this.bottomPadding);
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText(item.subtitle);
        }
        // Setting the params again makes the rule change take effect.
        tv.setLayoutParams(params);
        if (isMultiChoice) {
            holder.radioButton.setChecked(item.checked);
            // Only a checked item writes selectedPosition.
            if (item.checked) {
                this.selectedPosition = index;
            }
            // Accessibility gets the radio button class name, the subtitle, the title and the
            // checked state of the row.
            itemView.setAccessibilityDelegate(new RadioAccessibilityDelegate(itemView, "android.widget.RadioButton", item.subtitle, item.title, item.checked));
        }
        // On version 15.0 and up, only the last row hides the divider: with 5 items, index 4 hides
        // it and indexes 0 to 3 show it. Below 15.0 the layout's own visibility stays.
        if (ReflectionUtils.getMergedRomVersion(itemView.getContext()) >= 15.0f) {
            if (index == this.items.size() - 1) {
                holder.itemContainer.setVisibility(View.GONE);
            } else {
                holder.itemContainer.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

}
