/*
 * Holds one shared ActivityStackManager, created when this class loads.
 */
package app.util2;

public abstract class ActivityStackHolder
{
    public static final ActivityStackManager activityStack = new ActivityStackManager();
}
