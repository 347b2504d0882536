/*
 * Builds one path interpolator when the class loads, keeping no reference.
 */
package app.menu;

import android.view.animation.PathInterpolator;

/**
 * 菜单动画插值器：类初始化时创建一个路径插值器，实例不被保存。
 */
public final class MenuInterpolators {

    static {
        new PathInterpolator(0.28f, 0.4f, 0.2f, 1.0f);
    }
}
