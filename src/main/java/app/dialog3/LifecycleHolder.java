/*
 * Holds one fixed reference back to a DialogLifecycle.
 */
package app.dialog3;

public final class LifecycleHolder {
    public final DialogLifecycle lifecycle;

    public LifecycleHolder(DialogLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
