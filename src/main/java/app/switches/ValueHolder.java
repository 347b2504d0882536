/*
 * Keeps one object in a final field as a Holder.
 */
package app.switches;

import base.Holder;

public final class ValueHolder implements Holder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
