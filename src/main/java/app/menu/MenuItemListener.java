package app.menu;

/**
 * 菜单项回调接口
 *
 * <p>定义以菜单项为参数的回调方法，由业务层实现以接收菜单项事件。</p>
 */
public interface MenuItemListener {
    /**
     * 菜单项回调
     *
     * @param menuItem 对应的菜单项对象，包含该项的图标、标题、排序等属性
     */
    void onItemClick(MenuItem2 menuItem);
}
