/*
 * Holds one shared LaunchManager in a static field; the manager has no instance fields.
 */
package app.docopen;

public abstract class LaunchManagerHolder {
    public static final LaunchManager manager = new LaunchManager();
}
