/*
 * Pool whose kind selects Matrix (0) or RectF (other), with maxSize 16.
 */
package app.zoom;

import java.util.LinkedList;

public final class TypedObjectPool extends ObjectPool {
    public final int kind;

    public TypedObjectPool(int kind) {
        this.kind = kind;
        this.maxSize = 16;
        this.items = new LinkedList();
    }
}
