/*
 * Static access to a Matrix pool and a RectF pool, each with maxSize 16, plus matrix helpers built
 * on them.
 */
package app.zoom;

import android.graphics.Matrix;

public abstract class Pools {
    public static final TypedObjectPool matrixPool = new TypedObjectPool(0);
    public static final TypedObjectPool rectPool = new TypedObjectPool(1);

    public static Matrix obtainMatrix() {
        return (Matrix) matrixPool.acquire();
    }

    public static void recycleMatrix(Matrix matrix) {
        ObjectPool objectPools = matrixPool;
        // Once 16 matrices are stored, further ones are dropped and left to the garbage collector.
        if (objectPools.items.size() < objectPools.maxSize) {
            objectPools.items.offer(matrix);
        }
    }

    /**
     * Returns values 0 and 4 of the matrix, the x and y scale entries; a null matrix gives {0, 0}.
     */
    public static float[] getScale(Matrix matrix) {
        if (matrix != null) {
            float[] fm = new float[9];
            matrix.getValues(fm);
            float x = fm[0];
            float y = fm[4];
            return new float[]{x, y};
        } else return new float[2];
    }

    public static Matrix copyMatrix(Matrix matrix) {
        Matrix poolMatrix = obtainMatrix();
        // A null source leaves the pooled matrix as identity, since acquire resets or creates it.
        if(matrix != null) {
            poolMatrix.set(matrix);
        }
        return poolMatrix;
    }


}
