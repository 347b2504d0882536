package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.UiTaskRunnable;

import com.torviria.widget.vlinearmenu.VLinearMenuView;


/**
 * RecyclerView 滚动监听器：滚动时按菜单内部列表能否继续滚动更新遮罩可见性，
 * 并向菜单容器投递一个后续任务。
 *
 * <p>构造时持有外层菜单视图 {@link VLinearMenuView} 的引用，以访问其内部列表与容器。</p>
 */
public final class MenuScrollListener extends RecyclerView.OnScrollListener {
    public final VLinearMenuView menuView;

    /**
     * 构造滚动监听器。
     *
     * @param menuView 外层菜单视图实例
     */
    public MenuScrollListener(VLinearMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * 滚动回调。
     *
     * <p>处理步骤：
     * <ol>
     *     <li>调用父类 {@code onScrolled} 完成默认分发；</li>
     *     <li>若菜单的 {@code W} 标志未开启，直接返回；</li>
     *     <li>根据菜单内部列表 {@code canScrollHorizontally(ViewerScreenHelper.isRtl(context) ? -1 : 1)} 的结果设置
     *         遮罩可见性：可滚动 → {@link View#VISIBLE VISIBLE}，否则 → {@link View#GONE GONE}；</li>
     *     <li>通过 {@code post} 投递后续任务。</li>
     * </ol>
     * </p>
     *
     * @param recyclerView 发生滚动的 {@link RecyclerView}
     * @param dx           水平滚动偏移量
     * @param dy           垂直滚动偏移量
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!menuView.overflowActive) {
            return;
        }
        boolean canScrollOnThisSide;
        // Probes direction -1 when ViewerScreenHelper.isRtl(menuView.context) is true and 1 otherwise. The result alone
        // picks VISIBLE or GONE; dx and dy are not consulted.
        canScrollOnThisSide = menuView.recyclerView.canScrollHorizontally(menuView.context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1);
        VLinearMenuView.setDimLayerVisibility(menuView, canScrollOnThisSide ? View.VISIBLE : View.GONE);
        // A new task is posted on every scroll callback, so one fling can queue it many times.
        // Each run happens after this callback returns.
        menuView.recyclerViewContainer.post(new UiTaskRunnable(24, this));
    }
}
