/*
 * Turns the DropDownListItem list into row views for a VListPopupWindow, reading nearly all
 * styling state from that window: ROM version, screen info, font sizes, divider settings and dark
 * mode. getItemViewType places each row into one of four layouts by its position in the list.
 * getView inflates that layout only when no recycled view is passed, caches its children in a
 * DropDownViewHolder, then re-applies padding, text, icons, dot, dividers, enabled state and press
 * background on every bind. The window's bindItemView runs after the adapter's own icon setup, so
 * it can override that setup. isEnabled mirrors each item's itemEnabled flag.
 */
package popup.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;

import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.popup.R;
import com.torviria.widget.popup.VListItemView;
import com.torviria.widget.popup.VListPopupWindow;

import app.task.DeviceUtils;
import app.layout.ScreenState;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;
import vclick.selector.SelectorDrawable;

import java.util.ArrayList;

//Item 适配器是弹窗的“内容引擎”，负责将数据列表转换为 UI 视图，并实现视图复用。
//num1.1 核心职责:
//  (1) 数据绑定： 将 ArrayList<DropDownListItem> 的数据设置到对应的 LayoutInflater 生成的 View 上。
//  (2) 视图复用： 继承 BaseAdapter，利用 ViewHolder 模式缓存控件。
//  (3) 样式细节控制： 处理文字大小（触发 resetFontSizeIfNeeded）、红点显示、分割线颜色以及 Hover（鼠标悬停）反馈。
public final class PopupItemAdapter extends BaseAdapter {
    /**
     * The backing list is public and final, so callers fill it in place; getCount and every
     * position index into it, and a change needs notifyDataSetChanged to be shown.
     */
    public final ArrayList<DropDownListItem> items = new ArrayList<DropDownListItem>();
    public final LayoutInflater inflater;
    public final VListPopupWindow popupWindow;
    /**
     * Press color resolved once in the constructor and used only for the light-mode selector in
     * getView.
     */
    public int backgroundColor;
    /**
     * Tint for the top divider, applied only while that divider reports itself visible.
     */
    public ColorStateList dividerColor;
    /**
     * Tint for the bottom divider, used only on ROM 15 or later when isRomSupported is false.
     */
    public ColorStateList normalDividerColor;

    public PopupItemAdapter(VListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
        Context context = popupWindow.context;
        // When the global theme is adapted, or the ROM is below 15, the ROM 13 press color is
        // used; otherwise the ROM 15 color meant for no global theme is used.
        boolean isAdapted = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);
        //**0节点 菜单项的按压效果颜色
        int bgSelectorColor =
              ReflectionUtils.isRomBelow15(popupWindow.romVersion) || isAdapted ?
                R.color.torviria_vlistpopupwindow_item_background_selector_color_rom13_0 :
                R.color.torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0;
        backgroundColor = VivoUiUtils.getColorSafe(context, bgSelectorColor);
        //**0节点 end

        inflater = LayoutInflater.from(popupWindow.context);
    }

    /* **0节点 标准实现方法 重写功能：定位/根据位置获取数据对象，根据索引获取该位置对应的数据项对象 */
    @Override
    public final int getCount() { return items.size(); }

    @Override
    public final Object getItem(int position) { return DeviceUtils.getListItemAt(position, items); }
    /* **0节点 end */

    /* **0节点 标准实现方法 重写功能：身份识别/以位置作为每一项的 ID */
    @Override
    public final long getItemId(int position) { return position; }

    /* **0节点 标准实现方法 重写功能：结构设计/按位置区分四种item布局 */
    @Override
    public final int getViewTypeCount() { return 4; }
    /**
     * Position 0 is tested first, so a single-row list gets type 3 rather than 2. With 4 rows the
     * types are 0, 1, 1, 2. Every value stays within 0 to 3, which matches getViewTypeCount.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {         //情形分类1 有且只有一个节点
            if (getCount() == 1) {   return 3;  }
            return 0;   //情形分类2 顶部节点
        } else if (position == (getCount() - 1)) {
            return 2;  //情形分类3 底部节点
        }
        return 1;     //情形分类4 中间节点
    }
    /* **0节点 end */

    /* **0节点 重写功能：性能优化，通过将控件查找缓存在 Holder 对象中复用视图，并按item类型切换样式 */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DropDownViewHolder holder;
        final int type = getItemViewType(position);
        // ListView only hands back a recycled view of the same view type, so each cached holder
        // always belongs to the layout that matches its type.
        if (convertView == null) {
            //**1节点 根据ViewType加载对应的布局
            switch (type) {
                default:
                case 1:
                    view = inflater.inflate(R.layout.torviria_vlistpopupwindow_item_no_padding_rom13_0, null);
                    break;
                case 0:
                    view = inflater.inflate(R.layout.torviria_vlistpopupwindow_item_top_padding_rom13_0, null);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.torviria_vlistpopupwindow_item_bottom_padding_rom13_0, null);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.torviria_vlistpopupwindow_item_top_bottom_padding_rom13_0, null);
                    break;
            }
        //**1节点 end

            //**2节点 若设置了自定义item布局，则将其填充到 ViewStub 中
            int stubId = R.id.vlistpopupwindow_vs_item_merge_content;
            int itemLayoutRes = popupWindow.itemLayoutRes;
            // The custom item layout is inflated into the stub only when the view is created;
            // recycled views keep the content they already have.
            if (view != null && VivoUiUtils.isValidResId(stubId) && VivoUiUtils.isValidResId(itemLayoutRes)) {
                ViewStub stub = (ViewStub) ViewUtils.findViewByIdSafe(stubId, view);
                if (stub != null) {
                    if (VivoUiUtils.isValidResId(itemLayoutRes)) {
                        stub.setLayoutResource(itemLayoutRes);
                    }
                    stub.inflate();
                }
            }
            //**2节点 end

            holder = new DropDownViewHolder();
            // Any lookup below can return null if a layout lacks that id. The dot and
            // item_content_with_dot views are dereferenced directly later, so every one of the
            // four layouts must contain them.
            holder.rootView = view;
            holder.menuView = holder.rootView.findViewById(R.id.item_content);
            holder.dividerView = holder.rootView.findViewById(R.id.item_content_with_dot);
            holder.titleView =  holder.rootView.findViewById(R.id.item_title);
            holder.leftIconView =  holder.rootView.findViewById(R.id.left_icon);
            holder.checkedIconView =  holder.rootView.findViewById(R.id.right_icon);
            holder.menuLeftIconView =  holder.rootView.findViewById(R.id.right_selected_icon);
            holder.arrowIconView = holder.rootView.findViewById(R.id.dot);
            holder.topDividerView = holder.rootView.findViewById(R.id.item_divider);
            holder.bottomDividerView = holder.rootView.findViewById(R.id.item_normal_divider);
            // The holder stored here is read back for recycled views in the else branch.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DropDownViewHolder) view.getTag();
        }

        //**1节点 是否开启阴影化： 需要 (1) 非pad; (2) 非多屏协调display; (3) 非分屏窗口; (4) 折叠状态满足条件
        final boolean enableMenuShadow = popupWindow.screenInfo != null && popupWindow.enableShadow
                && popupWindow.screenInfo.device != 2 && popupWindow.screenInfo.device != 8
                && (popupWindow.screenInfo.device != 16 || popupWindow.screenInfo.display.getDisplayId() != 1)
                && !VivoUiUtils.isMultiWindowMode(popupWindow.screenInfo.window)
                && popupWindow.screenInfo.foldState != 0 && popupWindow.screenInfo.foldState != 2;
        //**1节点 end
        //**2节点 根据阴影化模式 配置item最小高度和上下内边距
        Context context = popupWindow.context;
        float mRomVersion = popupWindow.romVersion;
        ScreenState screenParam = popupWindow.screenInfo;
        // Shadow mode uses the landstyle minimum height; every other case uses the normal ROM 13.5
        // minimum height.
        int nomalHeight = enableMenuShadow ? R.dimen.torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5 : R.dimen.torviria_vlistpopupwindow_item_minHeight_rom13_5;
        // Shadow mode picks the landstyle padding by ROM version. Otherwise a single row uses
        // one_item padding, and top or bottom rows use topbottom padding, or the tabletpad variant
        // when device is 2 on ROM below 15. Middle rows on ROM below 15 use middle_item padding.
        // On ROM 15 or later, top, bottom and middle rows all share the topbottom ROM 15
        // dimension. For example, a middle row on ROM 13.5 with no shadow resolves to
        // middle_item_padding_top_bottom_rom13_5.
        int minPaddingTopBottom = enableMenuShadow ? 
                //**0节点 阴影化模式，判断版本高低
                (mRomVersion >= 15.0f ? R.dimen.torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0 :
                        R.dimen.torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5) :
                //**0节点 end
                //**0节点 非阴影化模式，判断item类型，再判断版本高低
                ((type == 3) ? (mRomVersion >= 15.0f ?
                        R.dimen.torviria_vlistpopupwindow_one_item_padding_rom15_0 :
                        R.dimen.torviria_vlistpopupwindow_one_item_padding_rom13_5) :
                        ((type == 0 || type == 2) ? (mRomVersion >= 15.0f ? R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0 :
                        //**0节点 end
                        (screenParam != null && (screenParam.device == 2) ? R.dimen.torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5 :
                                R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5)) : (mRomVersion >= 15.0f ? R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0 :
                                R.dimen.torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5)));
        //**2节点 item高度参数：最小高度、上内边距、下内边距
        int[] heightSet = new int[]{
                VivoUiUtils.getDimensionPixelSafe(context, nomalHeight),
                VivoUiUtils.getDimensionPixelSafe(context, minPaddingTopBottom),
                VivoUiUtils.getDimensionPixelSafe(context, minPaddingTopBottom)
        };
        //* ==== 根据rom版本设定menuView的最小高度和内边距，根据item类型设置dividerView的顶部和底部内边距
        final int minHeight = heightSet[0];
        // Below ROM 15 the menu view gets the minimum height and equal top and bottom padding.
        // Both paddings read heightSet[1], which holds the same dimension as heightSet[2].
        if (popupWindow.romVersion < 15.0f) {
            if (holder.menuView != null && holder.menuView.getMinimumHeight() != minHeight) {
                holder.menuView.setMinimumHeight(minHeight);
            }
            ViewUtils.setPaddingTop(heightSet[1], holder.menuView);
            ViewUtils.setPaddingBottom(heightSet[1], holder.menuView);
        }
        // Below ROM 15 only the outer edges of the list are padded: the top row gets top padding,
        // the bottom row bottom padding, a single row both, and a middle row none. On ROM 15 or
        // later every type gets both.
        if (type == 3) {
            ViewUtils.setPaddingTop(heightSet[1], holder.dividerView);
            ViewUtils.setPaddingBottom(heightSet[1], holder.dividerView);
        } else if (type == 0) {
            ViewUtils.setPaddingTop(heightSet[1], holder.dividerView);
            if (popupWindow.romVersion >= 15.0f) {
                ViewUtils.setPaddingBottom(heightSet[1], holder.dividerView);
            }
        } else if (type == 2) {
            if (popupWindow.romVersion >= 15.0f) {
                ViewUtils.setPaddingTop(heightSet[1], holder.dividerView);
            }
            ViewUtils.setPaddingBottom(heightSet[1], holder.dividerView);
        } else if (popupWindow.romVersion >= 15.0f) {
            ViewUtils.setPaddingTop(heightSet[1], holder.dividerView);
            ViewUtils.setPaddingBottom(heightSet[1], holder.dividerView);
        }
        //* ==== end
        ((VListItemView) holder.rootView).setHandler(popupWindow.mainHandler);
        //**1节点 绑定item的标题
        final DropDownListItem item = (DropDownListItem) DeviceUtils.getListItemAt(position, items);
        // The title view is checked for null, but the item itself is not, so getListItemAt must
        // return an item for every position below getCount.
        if (holder.titleView != null) {
            holder.titleView.setText(item.title);
        }
        //**2节点 标题的底部边距与字体设置
        int titleBottomMargin = VivoUiUtils.getDimensionPixelSafe(popupWindow.context,
                R.dimen.torviria_vlistpopupwindow_item_title_marginbottom_rom13_5);
        if ((holder.titleView != null) && (holder.titleView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams titleViewLayoutParams = (ViewGroup.MarginLayoutParams) holder.titleView.getLayoutParams();
            // The margin is changed, and a layout requested, only when it differs, so rebinding an
            // unchanged row causes no relayout.
            if (titleViewLayoutParams.bottomMargin != titleBottomMargin) {
                titleViewLayoutParams.setMargins(titleViewLayoutParams.leftMargin,
                        titleViewLayoutParams.topMargin, titleViewLayoutParams.rightMargin, titleBottomMargin);
                holder.titleView.requestLayout();
            }
        }
        // A fixedWidth other than -1 is used directly as the title size in pixels; -1 falls back
        // to the default text size dimension.
        if (popupWindow.fixedWidth != -1) {
            ViewUtils.setTextSizeSafe(holder.titleView, TypedValue.COMPLEX_UNIT_PX, popupWindow.fixedWidth);
        } else {
            ViewUtils.setTextSizeSafe(holder.titleView, TypedValue.COMPLEX_UNIT_PX, VivoUiUtils.getDimensionPixelSafe(popupWindow.context,
                    R.dimen.torviria_vlistpopupwindow_item_text_size_rom13_5));
        }
        // This runs after the size is set above, so resetFontSizeIfNeeded sees the size just
        // applied.
        if (popupWindow.fixedHeight != -1) {
            VivoUiUtils.resetFontSizeIfNeeded(popupWindow.context, holder.titleView, popupWindow.fixedHeight);
        }
        TextWeightUtils.setTextWeightSemiBold(holder.titleView);
        //**2节点 end
        //**1节点 end
        //**1节点 item的子控件样式设置：图标
        final int leftIconVisibility = (item.leftIcon != null ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilitySafe(leftIconVisibility, holder.leftIconView);
        // The checked icon is always hidden and cleared here, so stale state from a recycled row
        // never carries over; only bindItemView, called afterwards, can show it again.
        ViewUtils.setVisibilitySafe(View.GONE, holder.checkedIconView);
        if (holder.leftIconView != null) {
            holder.leftIconView.setImageDrawable(item.leftIcon);
        }
        if (holder.checkedIconView != null) {
            holder.checkedIconView.setImageDrawable(null);
        }
        //**2节点 配置图标尺寸
        int dimensionPixelSafe = VivoUiUtils.getDimensionPixelSafe(popupWindow.context,
                R.dimen.torviria_vlistpopupwindow_item_left_icon_size_rom13_5);
        // Both icons are forced to square sizes taken from the dimension resources on each bind.
        ViewUtils.setSize(dimensionPixelSafe, dimensionPixelSafe, holder.leftIconView);
        dimensionPixelSafe = VivoUiUtils.getDimensionPixelSafe(popupWindow.context,
                R.dimen.torviria_vlistpopupwindow_item_right_icon_size_rom13_5);
        ViewUtils.setSize(dimensionPixelSafe, dimensionPixelSafe, holder.checkedIconView);
        //**2节点 end
        dimensionPixelSafe = VivoUiUtils.getDimensionPixelSafe(popupWindow.context,
                R.dimen.torviria_vlistpopupwindow_item_left_icon_size_marginend_rom13_5);
        ViewUtils.setMarginEnd(dimensionPixelSafe, holder.leftIconView);
        //**1节点 end
        popupWindow.bindItemView(holder, item);
        //**0节点 红点的显示，显示红点时调整内容的结束边距
        int visibility = item.showDot ? View.VISIBLE : View.GONE;
        // The dot view shows when showDot is set, and the menu view's end margin switches to the
        // showdot dimension to match.
        holder.arrowIconView.setVisibility(visibility);
  int menuEndDimens =
      VivoUiUtils.getDimensionPixelSafe(
          popupWindow.context,
          item.showDot
              ? R.dimen.torviria_vlistpopupwindow_item_margin_end_showdot_rom13_5
              : R.dimen.torviria_vlistpopupwindow_item_margin_end_rom13_5);
  ViewUtils.setMarginEnd(menuEndDimens, holder.menuView);
        //**0节点 end
        //**0节点 分割线设置
  if (!popupWindow.isRomSupported && popupWindow.romVersion >= 15.0f) {
    // 更新分割线，分割线控件分上下两种
    final View normalDividerView = holder.bottomDividerView;
    // The condition depends only on window state, so a recycled row meets the same branch on every
    // bind.
    if (normalDividerView != null) {
      ViewUtils.setVisibilitySafe(View.VISIBLE, normalDividerView);
      if (ViewUtils.isVisible(normalDividerView)) {
        ViewUtils.setBackgroundTint(normalDividerView, this.normalDividerColor);
      }
    }
  }
        // The top divider is hidden on every bind; the styling below applies only while ViewUtils
        // reports it as visible.
        final View topDivider = holder.topDividerView;
        ViewUtils.setVisibilitySafe(View.GONE, topDivider);
        if (ViewUtils.isVisible(topDivider)) {
            ViewUtils.setBackgroundTint(topDivider, this.dividerColor);
  // On ROM below 15, or when isRomSupported is true, the landstyle or normal ROM 13.5 margin is
  // chosen by shadow mode; otherwise the ROM 15 margin is used. The same value is applied to both
  // top and bottom.
  int dividerTopBottomMarginDimens =
      VivoUiUtils.getDimensionPixelSafe(
          popupWindow.context,
          (popupWindow.isRomSupported || (popupWindow.romVersion < 15.0d))
              ? (enableMenuShadow
                  ? R.dimen.torviria_vlistpopupwindow_itemdivider_margintopbottom_landstyle_rom13_5
                  : R.dimen.torviria_vlistpopupwindow_itemdivider_margintopbottom_rom13_5)
              : R.dimen.torviria_vlistpopupwindow_itemdivider_margintopbottom_rom15_0);
  if ((topDivider != null) && (topDivider.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
    ViewGroup.MarginLayoutParams dividerLayoutParams =
        (ViewGroup.MarginLayoutParams) topDivider.getLayoutParams();
    if (dividerLayoutParams.topMargin != dividerTopBottomMarginDimens
        || dividerLayoutParams.bottomMargin != dividerTopBottomMarginDimens) {
      dividerLayoutParams.setMargins(
          dividerLayoutParams.leftMargin,
          dividerTopBottomMarginDimens,
          dividerLayoutParams.rightMargin,
          dividerTopBottomMarginDimens);
      topDivider.requestLayout();
    }
  }
            // When isRomSupported is false, the window's dividerMargins[0] and [1] become the
            // start and end margins, and dividerHeight becomes the height.
            if (!popupWindow.isRomSupported) {
    ViewUtils.setMarginStartAndEnd(
        popupWindow.dividerMargins[0], popupWindow.dividerMargins[1], topDivider);
    ViewUtils.setHeight(popupWindow.dividerHeight, topDivider);
            }
        }
        //**0节点 end
       //**0节点 根据item是否可用设置透明度与使能状态
       float enableAlpha = item.itemEnabled ? 1 : 0.3f;
       // A disabled item is drawn at 30% alpha and its root is disabled; isEnabled reports the
       // same flag, so ListView also treats the row as not clickable.
       holder.dividerView.setAlpha(enableAlpha);
        holder.rootView.setEnabled(item.itemEnabled);

        SelectorDrawable stateDrawable;
        // In dark mode the press color is the ROM 13 selector color. If that equals the
        // no-global-theme ROM 13 color, it is replaced by 0x33000000, an ARGB black with 0x33
        // alpha. Light mode uses the color cached in the constructor.
        if (popupWindow.isDarkMode) {
      int pressColor =
          VivoUiUtils.getColorSafe(
              popupWindow.context,
              R.color.torviria_vlistpopupwindow_item_background_selector_color_rom13_0);
      if (pressColor
          == VivoUiUtils.getColorSafe(
              popupWindow.context,
              R.color.torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom13_0)) {
                    pressColor = 0x33000000;
                }

            stateDrawable = new SelectorDrawable(popupWindow.context);
            stateDrawable.setPressColor(ColorStateList.valueOf(pressColor));

        } else {
            stateDrawable = new SelectorDrawable(popupWindow.context, backgroundColor);
        }

        stateDrawable.allowSelectedPress = true;
        // A fresh selector and hover listener replace whatever a recycled row carried.
        holder.dividerView.setBackground(stateDrawable);
        holder.dividerView.setOnHoverListener(new HoverListener());

        // The delegate is rebuilt with the current item so that a recycled row describes its new
        // content.
        holder.rootView.setAccessibilityDelegate(
                new PopupAccessibilityDelegate(this, parent, item));
        // The item keeps whichever left icon view last bound it; after recycling, that view may be
        // showing another item.
        item.menuLeftIcon = holder.leftIconView;
        //**0节点 end
        return view;
    }
    /* **0节点 End */

    /* **0节点 重写功能：enable性状反馈*/
    @Override
    public final boolean isEnabled(int position) {
        // A null item falls back to BaseAdapter's default, which reports the row as enabled.
        DropDownListItem item = (DropDownListItem) DeviceUtils.getListItemAt(position, items);
        return item == null ? super.isEnabled(position) : item.itemEnabled;
    }
    /* **0节点 End */
}
