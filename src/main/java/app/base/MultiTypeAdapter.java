/*
 * Serves list and grid rows for six different screens from one adapter, picking the screen by an
 * integer mode set in the constructor and switching on it in every override. The source object is
 * cast to the screen type that the mode implies. Row counts, items and row contents are then read
 * from that screen's fields or from native drawing calls. Modes 0 and 1 can only be set through
 * the two-argument constructor, while the single-argument constructors set modes 2 to 6, and mode
 * 6 falls to the default branches. Every mode except 1 reuses convertView, and modes 0, 2, 3, 4
 * and 5 keep their child views in a tag object.
 */
package app.base;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ThumbnailCache;
import app.config.ThumbnailTask;
import app.toolbar.ExportItem;
import app.toolbar.LayerItemHolder;
import app.toolbar.LayerItemTag;
import app.toolbar.LayerMenuState;
import app.toolbar.ViewHolder;
import zensavan.ZensaVanRowViews;
import zensavan.SnapModeCheckedListener;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWOptionPopupActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWExportToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWModelToolsbarFragment;
import com.ElreVan.Api.Fragment.ZWExportViewFragment;
import com.ElreVan.Api.Fragment.ZWSnapModeFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWImageButton;
import com.ElreVan.Api.View.ZWLayerColorButton;
import com.baoyz.swipemenulistview.SwipeContentView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Future;

public final class MultiTypeAdapter extends BaseAdapter {
    /**
     * Chooses the branch in every override: 0 block picker, 1 option popup, 2 export toolbar, 3
     * layer list, 4 layout names, 5 export view options, and anything else snap modes. The field
     * is public and not final, so changing it changes every later call.
     */
    public int mode;
    /**
     * The screen that owns the rows, cast to the type the mode implies; a mode that does not match
     * its source throws ClassCastException on first use.
     */
    public final Object source;

    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                var block = (ZWBlockPickerActivity) source;
                // While the block picker has pendingUpdate set, the grid reports no rows, so no
                // row asks the native side for block definitions during that time.
                return block.pendingUpdate ? 0 : ZWDwgJni.getBlockDefCount(block.selectedId);
            case 1:
                return ((ZWOptionPopupActivity) source).optionIndexes.size();
            case 2:
                return ((ZWExportToolsbarFragment) source).exportItems.size();
            case 3:
                return ((ZWLayerListToolsbarFragment) source).layerCount;
            case 4:
                return ((ZWModelToolsbarFragment) source).layoutNames.size();
            case 5:
                // The export view list always has four rows, whose ids run from 1 to 4 as
                // getItemId shows.
                return 4;
            default:
                // Snap mode rows follow the entries array, and each row's value comes from
                // entryValues at the same index.
                return ((ZWSnapModeFragment) source).entries.length;
        }
    }

    @Override
    public final Object getItem(final int index) {
        switch (mode) {
            case 0:
                return ZWDwgJni.getBlockDefNameByIndex(index, ((ZWBlockPickerActivity) source).selectedId);
            case 1:
                return ((ZWOptionPopupActivity) source).optionIndexes.get(index);
            case 2:
                return ((ZWExportToolsbarFragment) source).exportItems.get(index);
            case 3:
                // Layer rows have no item object; getView reads each layer from the native side by
                // its position.
                return null;
            case 4:
                return ((ZWModelToolsbarFragment) source).layoutNames.get(index);
            case 5:
                final int itemId = (int) getItemId(index);
                var fragment = (ZWExportViewFragment) source;
                // The row's id, not its position, goes through getValueMapped, and the mapped
                // value picks a string resource id from the int array held in pendingTarget;
                // position 0 therefore uses id 1.
                return fragment.getResources().getString(((int[]) fragment.exportOptions.pendingTarget)[fragment.exportOptions.getValueMapped(itemId)]);
            default:
                return ((ZWSnapModeFragment) source).entryValues.get(index);
        }
    }

    @Override
    public final long getItemId(int index) {
        switch (mode) {
            case 0:
                return index;
            case 1:
                return index;
            case 2:
                return index;
            case 3:
                return index;
            case 4:
                return index;
            case 5:
                // Export view ids are shifted by one, so position 0 has id 1 and position 3 has id
                // 4; getItem and getView both look rows up by this id.
                return index + 1;
            default:
                return index;
        }
    }

    @Override
    public final int getItemViewType(int index) {
        switch (mode) {
            case 1:
                return 1;
            case 5:
                return 0;
            default:
                return super.getItemViewType(index);
        }
    }

    @Override
    public final int getViewTypeCount() {
        switch (mode) {
            case 1:
                return 1;
            case 5:
                return 1;
            default:
                return super.getViewTypeCount();
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (mode) {
            case 1:
                // The option popup never reports itself empty, even when optionIndexes has no
                // entries.
                return false;
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final boolean isEnabled(int index) {
        switch (mode) {
            case 5:
                {
                    // Worked cases: exportType 4 disables positions 1 and 3, exportType 0 disables
                    // positions 0 and 3, and any other type leaves all four rows enabled.
                    ZWExportViewFragment fragment = (ZWExportViewFragment) source;
                    // some rows are disabled depending on the chosen export type
                    return (fragment.exportType != 4
                        || (index != 1
                        && index != 3
                        ))
                        && (fragment.exportType != 0
                        || (index != 0
                        && index != 3
                        ));
                }
            default:
                return super.isEnabled(index);
        }
    }

    @Override
    public final View getView(int itemPosition, View convertView, ViewGroup parent) {
        // Stays null unless a cached thumbnail is found, so a recycled cell shows no stale image
        // while its preview loads.
        Bitmap previewImage = null;
        switch (mode) {
            case 0:
                {
                    ZWBlockPickerActivity activity = (ZWBlockPickerActivity) source;
                    BlockItemHolder holder;
                    // Listeners are attached only when a cell is first inflated, so a recycled
                    // cell keeps the ones it already has, and holder.position is refreshed on each
                    // bind below.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(activity).inflate(R.layout.blockgridview, parent, false);
                        holder = new BlockItemHolder();
                        ImageView preview = convertView.findViewById(R.id.blockPreview);
                        TextView name = convertView.findViewById(R.id.blockName);
                        holder.preview = preview;
                        holder.name = name;
                        convertView.setTag(holder);
                        convertView.setOnLongClickListener(new BlockPickerLongClickListener(0, this));
                        convertView.setOnClickListener(new ClickDispatcher(1, this));
                    } else {
                        holder = (BlockItemHolder) convertView.getTag();
                    }

                    holder.name.setText((String) getItem(itemPosition));
                    ImageView container = holder.preview;
                    int originalImageType = activity.selectedId;
                    int blockRef = itemPosition;
                    ThumbnailCache cache = ThumbnailCache.getInstance();
                    // Thumbnails are cached per selectedId and then per block index, so the same
                    // index under another selectedId is a separate entry.
                    HashMap<Integer, Bitmap> imageMap = cache.getLayerMap(originalImageType);
                    if (imageMap.containsKey(blockRef)) {
                        previewImage = imageMap.get(blockRef);
                    } else {
                        // start loading the preview in the background unless already queued
                        HashMap<Integer, Future<?>> taskMap = cache.getIndexMap(originalImageType);
                        // The task map keeps the Future of each queued load by block index, so
                        // binding the same cell again while it loads submits no second task.
                        if (!taskMap.containsKey(Integer.valueOf(blockRef))) {
                            ThumbnailTask task = new ThumbnailTask();
                            task.blockIndex = blockRef;
                            task.cacheType = originalImageType;
                            task.cacheRef = new WeakReference<>(cache);
                            // new Handler() binds to the looper of the thread running getView,
                            // which for a list adapter is the main thread.
                            task.handler = new Handler();
                            taskMap.put(Integer.valueOf(blockRef), cache.executor.submit(task));
                        }
                    }
                    container.setImageBitmap(previewImage);
                    holder.position = itemPosition;
                    // Long presses are enabled only when selectedId is 0; plain clicks always stay
                    // enabled.
                    convertView.setLongClickable(activity.selectedId == 0);
                    convertView.setClickable(true);
                    return convertView;
                }
            case 1:
                {
                    ZWOptionPopupActivity activity = (ZWOptionPopupActivity) source;
                    // No recycling happens here: every call ignores convertView and inflates a new
                    // row from the layout id returned by getExtraHeight.
                    var view = LayoutInflater.from(activity).inflate(activity.getExtraHeight(), parent, false);
                    var holder = new TaskHolder((Object) null);
                    holder.value = view.findViewById(R.id.imageView);
                    holder.extra = view.findViewById(R.id.titleView);
                    holder.target = view.findViewById(R.id.switchButton);

                    // The divider under the last row is hidden; since rows are never reused, no
                    // branch needs to show it again.
                    if (itemPosition == getCount() - 1)
                        view.findViewById(R.id.dividerView).setVisibility(View.GONE);

                    // The activity fills the row's image, title and switch through the holder,
                    // given the option index stored at this position.
                    activity.onSelectionChanged(holder, (Integer) getItem(itemPosition));
                    return view;
                }
            case 2:
                {
                    ZWExportToolsbarFragment fragment = (ZWExportToolsbarFragment) source;
                    LayerItemHolder holder = null;

                    if (convertView == null) {
                        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.exportlist_item, null);
                        holder = new LayerItemHolder();
                        holder.button = convertView.findViewById(R.id.imageView);
                        holder.title = convertView.findViewById(R.id.titleView);
                        convertView.setTag(holder);
                    } else
                        holder = (LayerItemHolder) convertView.getTag();

                    final int highLightColor = ZWExportToolsbarFragment.toolbarContainerId;

                    final ColorStateList c = fragment.getResources().getColorStateList(R.color.dwg_button_textcolor2);

                    holder.title.setTextColor(c);
                    // Title, both icons and the badge all come from the ExportItem at this
                    // position, and addBadge is called on every bind, including for recycled rows.
                    holder.title.setText(((ExportItem) fragment.exportItems.get(itemPosition)).title);
                    holder.button.setNormalImage(fragment.getResources().getDrawable(((ExportItem) fragment.exportItems.get(itemPosition)).normalIcon));
                    holder.button.setHighlightImage(fragment.getResources().getDrawable(((ExportItem) fragment.exportItems.get(itemPosition)).highlightIcon));
                    com.readystatesoftware.viewbadger.BadgeView.addBadge(fragment.getActivity(), holder.title, ((ExportItem) fragment.exportItems.get(itemPosition)).badge);
                    return convertView;
                }
            case 3:
                {
                    ZWLayerListToolsbarFragment fragment = (ZWLayerListToolsbarFragment) source;
                    // A recycled view is treated as the SwipeContentView inflated below, and its
                    // tag is read only when the row was not just created.
                    SwipeContentView swipeContentView = (SwipeContentView) convertView;
                    LayerItemTag at = null;
                    if (swipeContentView == null) {
                        swipeContentView = (SwipeContentView) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layerlistrow, parent, false);
                        at = new LayerItemTag();
                        at.bgView = swipeContentView.findViewById(R.id.LayerBgView);
                        at.colorButton = swipeContentView.findViewById(R.id.LayerColorBtn);
                        at.stateButton = swipeContentView.findViewById(R.id.LayerStateBtn);
                        at.nameText = swipeContentView.findViewById(R.id.LayerNameText);
                        at.moreButton = swipeContentView.findViewById(R.id.MoreOperateBtn);
                        // The four child controls get touch listeners tied to their row view,
                        // attached once per inflated row.
                        at.stateButton.setOnTouchListener(new ViewTouchListener(swipeContentView));
                        at.nameText.setOnTouchListener(new ViewTouchListener(swipeContentView));
                        at.colorButton.setOnTouchListener(new ViewTouchListener(swipeContentView));
                        at.moreButton.setOnTouchListener(new ViewTouchListener(swipeContentView));
                        swipeContentView.setTag(at);
                    }

                    int itemId = ZWLayerListToolsbarFragment.layerListContainerId;

                    if (at == null) at = (LayerItemTag) swipeContentView.getTag();

                    // openLayer selects the layer at this position on the native side, and the
                    // color, name, state and permission calls below all read that selected layer,
                    // so it has to run first.
                    ZWDwgJni.openLayer(itemPosition);
                    // layer color is packed with red in the lowest byte
                    final long n = ZWDwgJni.getLayerColor();
                    // Example: n = 0x0080FF gives red 255, green 128 and blue 0; bits above the
                    // third byte are ignored.
                    final int n2 = (int)(n & 0xFFL);
                    final int n3 = (int)((n & 0xFF00L) >> 8);
                    final int n4 = (int)((n & 0xFF0000L) >> 16);
                    at.colorButton.red = n2;
                    at.colorButton.green = n3;
                    at.colorButton.blue = n4;
                    at.colorButton.invalidate();
                    at.nameText.setText(ZWDwgJni.getLayerName());
                    final Resources resources = fragment.getResources();
                    // A true layer state shows the unvisible icon in both normal and highlight
                    // states, and false shows the visible icon.
                    if (ZWDwgJni.getLayerState()) {
                        at.stateButton.setHighlightImage(resources.getDrawable(R.drawable.icon_edit_layers_unvisible));
                        at.stateButton.setNormalImage(resources.getDrawable(R.drawable.icon_edit_layers_unvisible));
                    }
                    else {
                        at.stateButton.setHighlightImage(resources.getDrawable(R.drawable.icon_edit_layers_visible));
                        at.stateButton.setNormalImage(resources.getDrawable(R.drawable.icon_edit_layers_visible));
                    }

                    // Only the fragment's current layer is highlighted, and no row is highlighted
                    // in fastView; both branches set the state because rows are recycled.
                    if (itemPosition == fragment.currentLayerIndex && !fragment.fastView) {
                        at.bgView.setSelected(true);
                        at.nameText.setSelected(true);
                    }
                    else {
                        at.bgView.setSelected(false);
                        at.nameText.setSelected(false);
                    }

                    // The three permission flags are stored in the row's tag on every bind and
                    // reflect the layer opened above.
                    at.canRename = ZWDwgJni.canRenameLayer();
                    at.canDelete = ZWDwgJni.canDeleteLayer();
                    at.canSetCurrent = ZWDwgJni.canSetCLayer();
                    // A new LayerMenuState is set on each bind so that swipe menu clicks use this
                    // row's current position.
                    swipeContentView.setOnSwipeContentItemClickListener(new LayerMenuState(fragment, swipeContentView, itemPosition));
                    // Every bind overwrites the fragment's shared selectedIndex: 0 when the layer
                    // list is editable outside fastView, 1 for DWF files or fastView, otherwise 2,
                    // which also hides the state button. The value therefore reflects the last row
                    // bound.
                    if (ZWDwgJni.canEditLayerList() && !fragment.fastView) {
                        fragment.selectedIndex = 0;
                        at.stateButton.setVisibility(View.VISIBLE);
                    }
                    else if (fragment.dwfFile || fragment.fastView) {
                        fragment.selectedIndex = 1;
                        at.stateButton.setVisibility(View.VISIBLE);
                    }
                    else {
                        fragment.selectedIndex = 2;
                        at.stateButton.setVisibility(View.GONE);
                    }

                    // The more button uses the same test, editable and not fastView, as
                    // selectedIndex 0.
                    at.moreButton.setVisibility((ZWDwgJni.canEditLayerList() && !fragment.fastView) ? View.VISIBLE : View.GONE);

                    return swipeContentView;
                }
            case 4:
                {
                    ZWModelToolsbarFragment fragment = (ZWModelToolsbarFragment) source;
                    ViewHolder holder = null;
                    if (convertView == null) {
                        int itemId = ZWModelToolsbarFragment.containerId;
                        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layoutlistrow, null);
                        holder = new ViewHolder();

                        holder.view = convertView.findViewById(R.id.LayoutBgView);
                        holder.textView = convertView.findViewById(R.id.LayoutNameText);


                        convertView.setTag(holder);

                    } else
                        holder = (ViewHolder) convertView.getTag();

                    // The name is read through the fragment's adapter field rather than through
                    // this adapter directly.
                    holder.textView.setText((String) fragment.adapter.getItem(itemPosition));
                    // The row counts as selected when its position equals the native layout index,
                    // and both views are set either way so a recycled row loses an old selection.
                    if (itemPosition == ZWDwgJni.getOldAcivityLayoutIndex()) {
                        holder.textView.setSelected(true);
                        holder.view.setSelected(true);
                    } else {
                        holder.textView.setSelected(false);
                        holder.view.setSelected(false);
                    }
                    return convertView;
                }
            case 5:
                {
                    ZWExportViewFragment fragment = (ZWExportViewFragment) source;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.simplelistrow, null);
                        ZensaVanRowViews rowViews = new ZensaVanRowViews();

                        final int row = ZWExportViewFragment.exportTypePicture;

                        rowViews.titleView = convertView.findViewById(R.id.infoTitle);
                        rowViews.subtitleView = convertView.findViewById(R.id.infoContent);
                        rowViews.iconView = convertView.findViewById(R.id.infoMore);


                        // The subtitle and arrow views are made visible once, at inflation, and
                        // are not hidden afterwards.
                        rowViews.subtitleView.setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.infoMore).setVisibility(View.VISIBLE);

                        convertView.setTag(rowViews);
                    }
                    // The id comes from the fragment's exportAdapter; for this adapter in mode 5
                    // that is the position plus one, and it is the key getValueMapped translates
                    // for the lookups below.
                    final int position = (int) fragment.exportAdapter.getItemId(itemPosition);

                    final ZensaVanRowViews tag = (ZensaVanRowViews) convertView.getTag();
                    tag.titleView.setText(fragment.getResources().getString(((int[])fragment.exportOptions.pendingTarget)[fragment.exportOptions.getValueMapped(position)]));
                    // For the subtitle, the mapped value m keys optionValues to get that option's
                    // String[] of choices, and host[m] is the index of the choice shown.
                    tag.subtitleView.setText(((String[]) ((HashMap) fragment.exportOptions.optionValues).get(Integer.valueOf(fragment.exportOptions.getValueMapped(position))))[((int[]) fragment.exportOptions.host)[fragment.exportOptions.getValueMapped(position)]]);

                    // Enabled state comes from exportAdapter.isEnabled, so rows disabled for the
                    // current export type get the disabled text colors and arrow.
                    if (fragment.exportAdapter.isEnabled(itemPosition)) {
                        tag.titleView.setTextColor(fragment.getResources().getColor(R.color.zw5_dwg_common_text_color));
                        final ColorStateList c = fragment.getResources().getColorStateList(R.color.dwg_button_textcolor6);
                        tag.subtitleView.setTextColor(c);
                        tag.iconView.setImageResource(R.drawable.icon_dwg_cell_arrow);
                    } else {
                        tag.titleView.setTextColor(fragment.getResources().getColor(R.color.zw5_dwg_disable_text_color));
                        tag.subtitleView.setTextColor(fragment.getResources().getColor(R.color.zw5_dwg_disable_text_color));
                        tag.iconView.setImageResource(R.drawable.icon_dwg_cell_arrow_disable);
                    }
                    return convertView;
                }
            default:
                {
                    ZWSnapModeFragment fragment = (ZWSnapModeFragment) source;
                    if (convertView == null) {
                        // Snap rows reuse convertView but look up their child views by id on every
                        // bind, without a holder.
                        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.settingrow, parent, false);
                    }
                    TextView titleView = convertView.findViewById(R.id.settingTitle);
                    titleView.setText(fragment.entries[itemPosition]);
                    CheckBox checkBox = convertView.findViewById(R.id.settingSwitchButton);
                    // The row's snap mode value keys checkedStates; inside this branch it shadows
                    // the mode field.
                    int mode = (Integer) getItem(itemPosition);

                    Boolean isChecked = (Boolean) fragment.checkedStates.get(mode);
                    // The listener is removed before setChecked so that a recycled row's old
                    // listener does not fire for this programmatic change, and then a new one is
                    // bound to this position.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(isChecked);
                    checkBox.setOnCheckedChangeListener(new SnapModeCheckedListener(this, itemPosition));
                    ((TextView) convertView.findViewById(R.id.settingSubTitle)).setText("");
                    convertView.findViewById(R.id.settingDetailView).setVisibility(View.GONE);
                    // The separator is hidden only under the last row and shown again otherwise,
                    // because a recycled last-row view can later sit elsewhere.
                    if (itemPosition == getCount() - 1) {
                        convertView.findViewById(R.id.settingSeparteView).setVisibility(View.GONE);
                    } else {
                        convertView.findViewById(R.id.settingSeparteView).setVisibility(View.VISIBLE);
                    }
                    return convertView;
                }
        }
    }

    /**
     * General constructor; modes 0 and 1 are created only through it, and source must match the
     * mode.
     */
    public MultiTypeAdapter(int x, Object c) {
        super();
        mode = x;
        source = c;
    }

    public MultiTypeAdapter(ZWExportToolsbarFragment fragment) {
        this(2, fragment);
    }

    public MultiTypeAdapter(ZWLayerListToolsbarFragment fragment) {
        this(3, fragment);
    }

    public MultiTypeAdapter(ZWModelToolsbarFragment fragment) {
        this(4, fragment);
    }

    public MultiTypeAdapter(ZWExportViewFragment fragment) {
        this(5, fragment);
    }

    public MultiTypeAdapter(ZWSnapModeFragment fragment) {
        // Mode 6 has no case of its own, so every switch sends it to the default, snap mode
        // branches.
        this(6, fragment);
    }

}
