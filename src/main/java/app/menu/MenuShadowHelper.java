/*
 * Fetches a shadow object from a tag on the host activity's decor view, caches it, and later
 * clears its targets by reflection. attachShadow must succeed before clearShadowTargets does
 * anything. The fetch happens only in tablet state with shadowEnabled set, and only while nothing
 * is cached. The color resource id used as the tag key is static, so it is shared by every
 * instance.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import app.base.MessageDispatchHandler;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

/**
 * 阴影目标管理辅助类
 *
 * <p>在平板形态下为 {@link VLinearMenuView} 获取并缓存阴影对象，
 * 并通过反射调用其 {@code clearTargetsByParent} 清理阴影目标。</p>
 */
public final class MenuShadowHelper {

    /**
     * 阴影颜色资源 ID 缓存，首次使用时按名称解析。
     */
    public static int shadowColorRes;

    /**
     * 当前缓存的阴影对象，以 {@code Object} 保存，通过反射调用其方法。
     */
    public Object shadowTarget;
    /**
     * 阴影开关
     */
    public boolean shadowEnabled;

    /**
     * 清理阴影目标时作为父视图传入的菜单视图。
     */
    public VLinearMenuView shadowParent;

    /**
     * 外层视图引用
     *
     * <p>用于读取屏幕状态与 {@link Context}。</p>
     */
    public VLinearMenuView view;

    /**
     * RecyclerView 引用
     */
    public RecyclerView recyclerView;

    /**
     * 回调处理器
     */
    public MessageDispatchHandler callback;

    /**
     * 获取并缓存阴影对象
     *
     * <p>仅在尚未缓存、平板形态且阴影开关开启时，从所在 Activity 的 DecorView 获取阴影对象。</p>
     */
    public final void attachShadow() {
        // Once an object is cached, later calls return immediately. A null tag value caches
        // nothing, so the lookup repeats on the next call.
        if (shadowTarget != null) {
            return;
        }
        VLinearMenuView viewImpl = view;
        // A null responsive state or a non-tablet device skips the lookup entirely.
        if (viewImpl.getResponsiveState() != null && viewImpl.getResponsiveState().device == 2) {
            if (!shadowEnabled) {
                return;
            }
            Context context = viewImpl.getContext();
            Activity activity = ViewUtils.findActivity(context);
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            View root = window.getDecorView();
            // The id is resolved by name only while it is still 0, so a failed lookup is retried
            // on every call.
            if (shadowColorRes == 0) {
                shadowColorRes = VivoUiUtils.getResourceIdSafe(context, "vigour_shadow_light_background", "color", context.getPackageName());
            }
            shadowTarget = ViewUtils.getTagValue(shadowColorRes, root);
        }
    }

    /**
     * 清理以 {@link #shadowParent} 为父视图的阴影目标
     *
     * <p>未缓存阴影对象时不做任何处理。</p>
     */
    public final void clearShadowTargets() {
        if (shadowTarget == null) {
            return;
        }
        // Passes shadowParent as the single View argument to clearTargetsByParent.
        ReflectionUtils.invokeMethod(shadowTarget, "clearTargetsByParent", new Class[]{View.class}, new Object[]{shadowParent});
    }
}
