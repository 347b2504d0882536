/*
 * Value callback carrying an integer type and a target object, both fixed at construction.
 */
package app.dialog3;

import app.anim.ValueCallback;

public final class TaggedCallback implements ValueCallback {
    public final int type;
    public final Object target;

    public TaggedCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
