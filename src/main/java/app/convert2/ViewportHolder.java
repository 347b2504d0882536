/*
 * Holds one shared ViewportHelper built in mode 0, so it has a lock, a listener list and a reset
 * task.
 */
package app.convert2;

public abstract class ViewportHolder {
    public static final ViewportHelper helper = new ViewportHelper(0);
}
