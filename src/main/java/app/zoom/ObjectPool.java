/*
 * Recycling pool for Matrix and RectF objects: acquire takes the oldest stored object and clears
 * it, or creates a new one when the pool is empty.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.LinkedList;

public abstract class ObjectPool {
    public int maxSize;
    public LinkedList items;

    public final Object acquire() {
        LinkedList objectPool = this.items;
        Object object;
        if (objectPool.size() == 0) {
            // acquire casts this to TypedObjectPool and uses its kind: 0 yields a Matrix, any
            // other value a RectF; a recycled Matrix is reset to identity and a RectF emptied.
            switch (((TypedObjectPool)this).kind) {
            case 0:
                object = new Matrix();
                return object;
            default:
                object = new RectF();
                return object;
            }
        } else {
            object = objectPool.poll();
            switch (((TypedObjectPool)this).kind) {
            case 0:
                  ((Matrix) object).reset();
                  return object;
            default:
                ((RectF) object).setEmpty();
                return object;
        }
     }
  }
}
