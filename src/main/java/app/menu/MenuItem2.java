package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.util2.VivoUiUtils;

import java.util.Objects;

/**
 * 菜单项数据模型
 *
 * <p>封装线性菜单中单个条目的数据与状态，由适配器 {@link MenuAdapter} 绑定到视图。每个实例持有：
 * <ul>
 *     <li><b>展示数据</b>：图标 {@link #icon}（{@link Drawable}）、标题 {@link #title}（{@link String}）；</li>
 *     <li><b>排序依据</b>：{@link #order}；</li>
 *     <li><b>类型</b>：{@link #menuType}；</li>
 *     <li><b>视图引用</b>：绑定 ViewHolder 时传入的 {@link #rootView} 等视图；</li>
 *     <li><b>状态开关</b>：{@link #isEnabled}（使能）、{@link #itemSelected}（选中）、{@link #inflated}（是否已绑定视图）。</li>
 * </ul>
 *
 * <p>设计要点：
 * <ul>
 *     <li>状态修改（{@link #setEnabled}/{@link #setActivatedState}）同步作用到已绑定的视图，
 *     并在视图未绑定时安全跳过（null 判空）；</li>
 *     <li>{@link #bindViews} 在 {@link MenuAdapter#onBindViewHolder} 中被调用，使菜单项持有自身视图。</li>
 * </ul>
 */
public final class MenuItem2 {
    /**
     * 菜单项图标（{@link Drawable}）。
     * <p>构造时传入，{@link #resolveIcon} 解析不到其他图标时使用。</p>
     */
    public final Drawable icon;
    /**
     * 菜单项排序值。
     */
    public final int order;
    /**
     * 菜单项标题（{@link String}）。
     * <p>为空时标题视图会被 {@link MenuAdapter} 隐藏。</p>
     */
    public final String title;
    /**
     * 菜单项类型。
     *
     * <ul>
     *     <li>{@code 0}：普通项（构造时的默认值）；</li>
     *     <li>{@code 1}：适配器为其绑定与弹出窗口锚点相关的点击处理。</li>
     * </ul>
     */
    public int menuType;
    /**
     * 菜单项使能状态。
     * <p>默认为 {@code true}；通过 {@link #setEnabled} 在运行时修改。</p>
     */
    public boolean isEnabled = true;
    /**
     * 菜单项选中状态。
     */
    public boolean itemSelected = false;
    /**
     * 该菜单项是否已通过 {@link #bindViews} 关联视图。
     */
    public boolean inflated;
    /**
     * 菜单项的根视图引用（{@link View}）。
     * <p>由 ViewHolder 的根视图在绑定时赋值；{@code null} 表示尚未绑定。</p>
     */
    public View rootView;
    /**
     * 菜单项可点击区域视图引用（{@link View}）。
     */
    public View itemRoot;
    /**
     * 菜单项锚点视图引用（{@link View}）。
     */
    public View anchorView;
    /**
     * 菜单项图标视图引用（{@link ImageButton}）。
     */
    public ImageButton iconView;
    /**
     * 菜单项标题视图引用（{@link TextView}）。
     */
    public TextView titleView;



    /**
     * 构造菜单项数据模型。
     *
     * @param icon  图标 {@link Drawable}
     * @param title 标题文本字符串；允许为空
     * @param order 排序值
     */
    public MenuItem2(Drawable icon, String title, int order) {
        // icon, title and order are final and are the only fields equals and hashCode read, so two
        // items built from the same three values compare equal whatever their type or state.
        this.icon = icon;
        this.title = title;
        this.order = order;
        // Type 0 takes the plain click path in MenuAdapter; set menuType to 1 after construction
        // to get the holder-based path.
        this.menuType = 0;
    }

    /**
     * 解析菜单项最终显示的图标。
     *
     * <p>先通过 {@link VivoUiUtils#getDrawableSafe} 解析图标；解析不到时返回 {@link #icon}。</p>
     *
     * @param item    菜单项
     * @param context 上下文，用于解析图标资源
     * @return 解析得到的 {@link Drawable}，否则为菜单项自身的图标
     */
    public static Drawable resolveIcon(MenuItem2 item, Context context) {
        // A drawable from this lookup takes priority. item is read only when the lookup returns
        // null, so item.icon is purely the fallback.
        Drawable iconDrawable = VivoUiUtils.getDrawableSafe(context, 0);
        if (iconDrawable != null) {
            return iconDrawable;
        }
        return item.icon;
    }

    /**
     * 获取菜单项类型。
     *
     * @return 菜单项类型
     */
    public final int getMenuType() {
        return this.menuType;
    }

    /**
     * 获取标题字符串。
     *
     * @return 标题字符串
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 由 {@link MenuAdapter#onBindViewHolder} 调用，使菜单项持有自身的视图引用。
     * 同时将 {@link #inflated} 置为 {@code true}。
     *
     * @param rootView    holder 根视图
     * @param itemRoot    holder 可点击区域视图
     * @param anchorView  holder 锚点视图
     * @param iconView    holder 图标视图
     * @param titleView   holder 标题视图
     */
    public final void bindViews(android.view.View rootView, android.view.View itemRoot,
                                android.view.View anchorView, android.widget.ImageButton iconView,
                                android.widget.TextView titleView) {
        // Nothing in this class clears inflated or these references. A later call, such as a
        // rebind of a recycled holder, simply overwrites all five.
        this.inflated = true;
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.anchorView = anchorView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * @return 是否使能：{@code true} 表示可交互；{@code false} 表示禁用
     */
    public final boolean isEnabled() {
        return isEnabled;
    }

    /**
     * 设置菜单项的使能（禁用）状态。
     *
     * <p>同时更新 {@link #isEnabled} 字段，并联动设置已绑定的
     * {@link #rootView}、{@link #itemRoot}、{@link #anchorView}、{@link #iconView}、{@link #titleView}
     * 的使能标志；视图为 {@code null}（未绑定）时对应项被安全跳过。</p>
     *
     * @param isEnabled {@code true} 使能，{@code false} 禁用
     */
    public final void setEnabled(boolean isEnabled) {
        // The field is written first so the state survives while no view is bound. MenuAdapter
        // re-applies it after bindViews. Each view is checked on its own because bindViews accepts
        // null references.
        this.isEnabled = isEnabled;
        if (rootView != null) {
            rootView.setEnabled(isEnabled);
        }
        if (this.itemRoot != null) {
            this.itemRoot.setEnabled(isEnabled);
        }
        if (this.anchorView != null) {
            this.anchorView.setEnabled(isEnabled);
        }
        if (this.iconView != null) {
            this.iconView.setEnabled(isEnabled);
        }
        if (this.titleView != null) {
            this.titleView.setEnabled(isEnabled);
        }
    }

    /**
     * 设置菜单项的选中状态。
     *
     * <p>同时更新已绑定的各视图的 activated 和 selected 状态。</p>
     *
     * @param activated 是否激活/选中
     */
    public final void setActivatedState(boolean activated) {
        // Only the bound views change; itemSelected is not written here. With no view bound the
        // call has no effect, and nothing re-applies it on a later bind.
        if (this.rootView != null) {
            this.rootView.setActivated(activated);
            this.rootView.setSelected(activated);
        }
        if (this.itemRoot != null) {
            this.itemRoot.setActivated(activated);
            this.itemRoot.setSelected(activated);
        }
        if (this.anchorView != null) {
            this.anchorView.setActivated(activated);
            this.anchorView.setSelected(activated);
        }
        if (this.iconView != null) {
            this.iconView.setActivated(activated);
            this.iconView.setSelected(activated);
        }
        if (this.titleView != null) {
            this.titleView.setActivated(activated);
            this.titleView.setSelected(activated);
        }
    }

    /**
     * 以 icon、title、order 及两个常量 0 计算哈希值。
     *
     * @return 基于字段集合的哈希码
     */
    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares. menuType, enabled, selection and view
        // references are left out, so changing them does not move an item within a hash-based
        // collection.
        return Objects.hash(icon, 0, title, order, 0);
    }

    /**
     * 在 icon、title、order 均一致时判定相等。
     *
     * @param obj 比较对象
     * @return 若字段集合完全一致则返回 {@code true}；否则返回 {@code false}
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 that = (MenuItem2) obj;
        // Drawable does not override equals, so icons match only when they are the same instance.
        return Objects.equals(icon, that.icon) &&
                Integer.valueOf(0).equals(Integer.valueOf(0)) &&
                Objects.equals(title, that.title) &&
                order == that.order;
    }

    /**
     * 返回用于调试的字符串描述，包含图标是否存在、标题、排序值、类型与各状态开关。
     *
     * @return 描述字符串
     */
    @Override
    public final String toString() {
        // Reports only whether the icon is null, never the drawable itself.
        return new StringBuilder(96).append("Menu").append('{')
                .append("icon.isNotNull=").append(icon != null)
                .append(", title='").append(title).append('\'')
                .append(", order=").append(order)
                .append(", menuType=").append(menuType)
                .append(", isEnable=").append(isEnabled)
                .append(", isItemSelected=").append(itemSelected)
                .append(", isInflated=").append(inflated)
                .append('}').toString();
    }
}
