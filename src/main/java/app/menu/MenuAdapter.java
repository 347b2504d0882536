/*
 * Adapts a list of MenuItem2 entries into rows of the menu's inner RecyclerView and styles each
 * row from the owning VLinearMenuView. updateItems must run first: it stores the view type, layout
 * mode and inner margin, copies the items and counts the non-null ones. onCreateViewHolder reads
 * the view type and layout mode to pick a layout, and caches its subviews in a MenuViewHolder.
 * onBindViewHolder uses the RecyclerView's measured width and that count to size each row, then
 * sets margins, icon and title styling and click handling. Last, it hands the row's views to the
 * MenuItem2, so the item's later state changes reach them.
 */
package app.menu;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.UiTaskRunnable2;
import app.convert2.DebugLog;
import app.dialog2.ActionClickListener;
import app.switches.MoveBoolAccessibilityDelegate;
import app.util2.VivoUiUtils;

import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.vlinearmenu.R;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

import java.util.ArrayList;

/**
 * 菜单 RecyclerView 适配器
 *
 * <p>为 {@link VLinearMenuView} 的内部列表提供数据适配，负责将 {@link MenuItem2} 列表绑定到各菜单项视图上，
 * 并根据当前布局模式设置每个菜单项的宽度、图标尺寸、标题样式、边距与交互监听。</p>
 */
public final class MenuAdapter extends RecyclerView.Adapter {
    /**
     * 依附的菜单视图引用。
     *
     * <p>用于在绑定时读取布局参数与样式，并触发菜单视图的相关回调。</p>
     */
    public final VLinearMenuView menuView;

    /**
     * 内部 RecyclerView 引用。
     *
     * <p>用于绑定时读取测量宽度（{@code recyclerView.getMeasuredWidth()}）。</p>
     */
    public final RecyclerView recyclerView;

    /**
     * 当前绑定的菜单项数据集合。
     */
    public final ArrayList items = new ArrayList();

    /**
     * 非空菜单项数量。
     *
     * <p>由 {@link #updateItems} 统计并赋值，用于计算菜单项宽度。</p>
     */
    public int itemCount;

    /**
     * 各菜单项的视图类型，由 {@link #getItemViewType(int)} 返回。
     */
    public int itemViewType;

    /**
     * 当前布局模式。
     *
     * <p>用于决定边距、图标尺寸与所用布局的取值。</p>
     */
    public int layoutMode;

    /**
     * 菜单项之间的水平间距（像素值），作为非首项的起始边距。
     */
    public int innerMargin;

    /**
     * 构造一个新的菜单内容适配器。
     *
     * @param menuView     依附的 {@code VLinearMenuView} 引用
     * @param recyclerView 所绑定的内部 RecyclerView，用于绑定时的宽度测量
     */
    public MenuAdapter(VLinearMenuView menuView, RecyclerView recyclerView) {
        this.menuView = menuView;
        this.recyclerView = recyclerView;
    }

    /**
     * 应用新的内容数据与布局参数，并重新统计非空菜单项数。
     *
     * <p>先写入 {@link #itemViewType}、{@link #layoutMode}、{@link #innerMargin}，
     * 再用新 {@code items} 覆盖内部集合（任一集合为 {@code null} 时保留原集合），
     * 最后统计非空项数至 {@link #itemCount}。</p>
     *
     * @param adapter      目标适配器
     * @param items        完整菜单项列表
     * @param itemViewType 各项的视图类型
     * @param innerMargin  菜单项水平间距（像素值）
     * @param layoutMode   当前布局模式
     */
    public static void updateItems(MenuAdapter adapter, ArrayList items, int itemViewType, int innerMargin, int layoutMode) {
        // These three fields are written before the list is touched, so they take effect even when
        // the incoming list is null and the old entries are kept.
        adapter.itemViewType = itemViewType;
        adapter.layoutMode = layoutMode;
        adapter.innerMargin = innerMargin;
        if (adapter.items != null && items != null) {
            adapter.items.clear();
            adapter.items.addAll(items);
        }
        // Null entries stay in the list and count toward getItemCount but not toward itemCount.
        // For example, [a, null, b] gives getItemCount 3 and itemCount 2, and only the 2 is passed
        // to computeItemWidth.
        int validCount = 0;
        for (int i = 0; i < DebugLog.safeSize(adapter.items); i++) {
            if (((MenuItem2) DebugLog.safeGet(i, adapter.items)) != null) {
                validCount++;
            }
        }
        adapter.itemCount = validCount;
    }

    @Override
    public final int getItemCount() {
        // Counts every position, null entries included.
        return DebugLog.safeSize(this.items);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports the same type, so one layout is inflated for the whole list.
        return this.itemViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int currentIndex) {
        MenuViewHolder holder1 = (MenuViewHolder) holder;
        MenuItem2 menuItem = (MenuItem2) DebugLog.safeGet(currentIndex, this.items);
        // Read at bind time. Before the RecyclerView has been measured this is 0, and that 0 is
        // what computeItemWidth receives.
        int recyclerViewWidth = this.recyclerView.getMeasuredWidth();
        VLinearMenuView menuView = this.menuView;
        Context context = menuView.context;
        // A positive custom minimum width from the menu wins. Otherwise the tablet or phone
        // dimension resource is used, chosen by the responsive state.
        int minItemWidth = MenuLayoutUtils.getMinItemWidth(VLinearMenuView.getMenuItemMinWidth(menuView), context, VLinearMenuView.getResponsiveStateOf(menuView));
        int totalItems = DebugLog.safeSize(this.items);
        int computeItemWidth = VLinearMenuView.computeItemWidth(menuView, recyclerViewWidth, minItemWidth, this.itemCount, this.innerMargin, VLinearMenuView.getFirstPaddingStart(menuView), VLinearMenuView.getEndPaddingEnd(menuView), this.layoutMode);
        ViewUtils.setWidth(computeItemWidth, MenuViewHolder.getItemRoot(holder1));
        boolean isOverflow = VLinearMenuView.isOverflow(menuView);
        // Each bind re-evaluates overflow: when the menu overflows the dim layer becomes VISIBLE
        // (0), otherwise GONE (8).
        VLinearMenuView.setDimLayerVisibility(menuView, isOverflow ? 0 : 8);
        MenuViewHolder.getIcon(holder1).setImageDrawable(MenuItem2.resolveIcon(menuItem, menuView.getContext()));
        ViewUtils.setImageTint(MenuViewHolder.getIcon(holder1), VLinearMenuView.getIconTint(menuView));
        VLinearMenuView.getResponsiveStateOf(menuView);
        int i = this.layoutMode;
        Context context2 = menuView.context;
        // Layout mode 0 gets the standard icon size and any other mode gets the immersive size;
        // width and height are set to the same value.
        int itemIconSize = MenuStyleUtils.getItemIconSize(i, context2);
        ViewUtils.setSize(itemIconSize, itemIconSize, MenuViewHolder.getIcon(holder1));
        // Only the first position gets the menu's leading padding as its start margin, or 0 in
        // mode 1. Every later row gets innerMargin, so the gap sits before each non-first item.
        if (currentIndex == 0) {
            int modeMarginStart;
            View rootView = MenuViewHolder.getRootView(holder1);
            if (this.layoutMode == 1) {
                modeMarginStart = 0;
            } else {
                modeMarginStart = VLinearMenuView.getFirstPaddingStart(menuView);
            }
            ViewUtils.setMarginStart(modeMarginStart, rootView);
        } else {
            ViewUtils.setMarginStart(this.innerMargin, MenuViewHolder.getRootView(holder1));
        }
        // totalItems counts null entries, so "last" means the last list position. With a single
        // item, position 0 takes both the first-row start margin and the last-row end margin. Rows
        // that are not last reset their end margin to 0, so a recycled former last row does not
        // keep the trailing padding.
        if (currentIndex == totalItems - 1) {
            int modeMarginEnd;
            View rootView2 = MenuViewHolder.getRootView(holder1);
            if (this.layoutMode == 1) {
                modeMarginEnd = 0;
            } else {
                modeMarginEnd = VLinearMenuView.getEndPaddingEnd(menuView);
            }
            ViewUtils.setMarginEnd(modeMarginEnd, rootView2);
        } else {
            ViewUtils.setMarginEnd(0, MenuViewHolder.getRootView(holder1));
        }
        View anchorView = MenuViewHolder.getAnchorView(holder1);
        VLinearMenuView.getResponsiveStateOf(menuView);
        // The anchor's top margin is 0 in mode 0 and the immersive dimension otherwise.
        ViewUtils.setMarginTop(MenuStyleUtils.getItemTopMargin(this.layoutMode, menuView.context), anchorView);
        Context context3 = menuView.context;
        int itemPaddingStartEnd = MenuStyleUtils.getItemPaddingStartEnd(context3);
        ViewUtils.setPaddingStartAndEnd(itemPaddingStartEnd, itemPaddingStartEnd, MenuViewHolder.getItemRoot(holder1));
        TextView title = MenuViewHolder.getTitle(holder1);
        // 8 is GONE and 0 is VISIBLE; a null or empty title hides the view. The styling below runs
        // only when ViewUtils.isVisible(title) is true.
        ViewUtils.setVisibilitySafe(TextUtils.isEmpty(menuItem.getTitle()) ? 8 : 0, title);
        // Styling runs only after the visibility decision above, so rows without a title skip it.
        // Hidden rows keep whatever text and style a recycled holder had.
        if (ViewUtils.isVisible(MenuViewHolder.getTitle(holder1))) {
            // These TextView methods exist only from API 35, so older platforms skip them.
            if (Build.VERSION.SDK_INT >= 35) {
                MenuViewHolder.getTitle(holder1).setUseBoundsForWidth(true);
                MenuViewHolder.getTitle(holder1).setShiftDrawingOffsetForStartOverhang(true);
                MenuViewHolder.getTitle(holder1).setElegantTextHeight(true);
            }
            TextWeightUtils.setTextWeightRom14(MenuViewHolder.getTitle(holder1), 50);
            ViewUtils.setTextColorSafe(MenuViewHolder.getTitle(holder1), VLinearMenuView.getTitleTint(menuView));
            VLinearMenuView.getResponsiveStateOf(menuView);
            MenuStyleUtils.setItemTextSize(MenuViewHolder.getTitle(holder1));
            VLinearMenuView.getResponsiveStateOf(menuView);
            MenuViewHolder.getTitle(holder1).setMaxLines(MenuStyleUtils.getItemTitleMaxLines(menuView.context));
            MenuViewHolder.getTitle(holder1).setEllipsize(TextUtils.TruncateAt.END);
            Context context4 = menuView.context;
            // Runs after setItemTextSize, so it acts on the size just applied, using the menu's
            // maximum font level.
            VivoUiUtils.resetFontSizeIfNeeded(context4, MenuViewHolder.getTitle(holder1), VLinearMenuView.getMaxFontLevel(menuView));
            // 标题与图标横向排列时用起始边距，纵向排列时用顶部边距
            boolean isImmersiveLandStyle = menuView.isImmersiveLandStyle();
            // Both the start and top margins are written in every case, one with the
            // title-top-margin dimension and the other with 0. A recycled row switching styles
            // therefore drops the other style's spacing. Example: in immersive land style the
            // start margin gets the dimension and the top margin gets 0.
            int modeMarginStart2 = 0;
            if (isImmersiveLandStyle) {
                VLinearMenuView.getResponsiveStateOf(menuView);
                modeMarginStart2 = MenuStyleUtils.getItemTitleTopMargin(this.layoutMode, menuView.context);
            }
            ViewUtils.setMarginStart(modeMarginStart2, MenuViewHolder.getTitle(holder1));
            int modeMarginStart3 = 0;
            if (!isImmersiveLandStyle) {
                VLinearMenuView.getResponsiveStateOf(menuView);
                modeMarginStart3 = MenuStyleUtils.getItemTitleTopMargin(this.layoutMode, menuView.context);
            }
            ViewUtils.setMarginTop(modeMarginStart3, MenuViewHolder.getTitle(holder1));
            // LinearLayout orientation 0 is horizontal (title beside the icon) and 1 is vertical
            // (title below). It is applied to the anchor view only if that view is a LinearLayout.
            MenuLayoutUtils.setOrientation(isImmersiveLandStyle ? 0 : 1, MenuViewHolder.getAnchorView(holder1));
            MenuViewHolder.getTitle(holder1).setText(menuItem.getTitle());
        }
        ViewUtils.setImportance(MenuViewHolder.getIcon(holder1), 4);
        ViewUtils.setImportance(MenuViewHolder.getTitle(holder1), 4);
        ViewUtils.setImportance(MenuViewHolder.getItemRoot(holder1), 1);
        // The content description is the title even when the title view is hidden for an empty
        // title.
        MenuViewHolder.getItemRoot(holder1).setContentDescription(menuItem.getTitle());
        ViewCompat.setAccessibilityDelegate(MenuViewHolder.getItemRoot(holder1), new MoveBoolAccessibilityDelegate(3, this));
        // Type 1 rows get click variant 5 tied to the holder. A task is posted to the row only
        // when the menu's popup is showing and anchored to a different view, so rebinding the row
        // that already anchors it posts nothing. All other types get variant 6 tied to the item.
        if (menuItem.getMenuType() == 1) {
            MenuViewHolder.getItemRoot(holder1).setOnClickListener(new ActionClickListener(5, this, holder1));
            if (VLinearMenuView.getPopupWindowOf(menuView) != null && ((ListPopupWindow) VLinearMenuView.getPopupWindowOf(menuView)).isShowing()
                    && MenuViewHolder.getItemRoot(holder1) != ((ListPopupWindow) VLinearMenuView.getPopupWindowOf(menuView)).getAnchorView()) {
                MenuViewHolder.getItemRoot(holder1).post(new UiTaskRunnable2(5, this, holder1));
            }
        } else {
            MenuViewHolder.getItemRoot(holder1).setOnClickListener(new ActionClickListener(6, this, menuItem));
        }
        ViewUtils.installTouchListener(MenuViewHolder.getItemRoot(holder1));
        // Visibility here and alpha at the end are reset on every bind, so a recycled row starts
        // visible and opaque.
        ViewUtils.setVisibilitySafe(0, MenuViewHolder.getItemRoot(holder1));
        // bindViews must precede setEnabled. Re-applying the stored enabled flag then pushes it
        // onto the views this row now owns.
        menuItem.bindViews(MenuViewHolder.getRootView(holder1), MenuViewHolder.getItemRoot(holder1), MenuViewHolder.getAnchorView(holder1), MenuViewHolder.getIcon(holder1), MenuViewHolder.getTitle(holder1));
        menuItem.setEnabled(menuItem.isEnabled());
        // Selection is updated after bindViews, once the item holds this row's views.
        VLinearMenuView.updateMenuItemSelection(menuView, menuItem, MenuViewHolder.getRootView(holder1));
        ViewUtils.setAlphaSafe(MenuViewHolder.getItemRoot(holder1), 1.0f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default is the menu's title-bottom layout. Type 1 uses icon-only and type 2
        // title-right. Type 3 uses a built-in layout only when isItemLayoutMatched holds, choosing
        // the immersive one for mode 1 and the float one otherwise. Layout mode is read when the
        // holder is created, so existing holders keep the layout they were inflated with.
        int layoutResId = menuView.titleBottomLayoutRes;
        if (viewType == 1) {
            layoutResId = menuView.iconOnlyLayoutRes;
        } else if (viewType == 2) {
            layoutResId = menuView.titleRightLayoutRes;
        } else if (viewType == 3 && menuView.isItemLayoutMatched()) {
            layoutResId = layoutMode == 1 ? R.layout.torviria_vlinearmenu_title_bottom_item_immersive_rom13_5 : R.layout.torviria_vlinearmenu_title_bottom_item_float_rom13_5;
        }
        // Inflating against the parent without attaching gives correct layout params and leaves
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        MenuViewHolder holder = new MenuViewHolder(itemView);
        // Views are looked up by id, so a layout lacking an id leaves that holder field null.
        holder.iconView = (ImageButton) itemView.findViewById(R.id.icon);
        holder.titleView = (TextView) itemView.findViewById(R.id.title);
        holder.rootView = itemView;
        holder.itemRoot = itemView.findViewById(R.id.item_root);
        holder.anchorView = itemView.findViewById(R.id.item_anchorview);
        return holder;
    }

}
