/*
 * Exposes an effect's opacity as an animatable Integer property, so ObjectAnimator frames write
 * the value and ask the owning drawable to redraw.
 */
package vclick.selector;

import android.util.Property;

/**
 * 用来修饰ObjectAnimator的属性的辅助类
 * 相关使用： {@link OpacitySelectorEffect#opacityProperty}
 *
 */
public final class OpacityProperty extends Property<OpacitySelectorEffect, Integer> {

    public OpacityProperty(Class<Integer> type, String name) {
        super(type, name);
    }

    /**
     * Every animation frame calls refresh, which invalidates the owner so its next draw uses the
     * new alpha.
     */
    @Override
    public final void set(OpacitySelectorEffect object, Integer value) {
        object.opacity = value;
        object.owner.refresh();
    }

    @Override
    public final Integer get(OpacitySelectorEffect object) {
        return object.opacity;
    }
}
