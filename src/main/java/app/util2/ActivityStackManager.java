/*
 * Tracks activities through lifecycle callbacks so other code can ask for the one in front.
 * Created activities are appended to a list under a lock and removed when destroyed. The list
 * therefore keeps them in creation order and holds them strongly until then. Resumes only replace
 * a weak reference to the last resumed activity. getCurrentActivity reads both, and the remaining
 * callbacks only log.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import alldocs.logging.AllDocsLog;
import app.task.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityStackManager
        implements Application.ActivityLifecycleCallbacks
{
    /**
     * The last element is the newest activity not yet destroyed.
     */
    public final ArrayList activities = new ArrayList();
    /**
     * Null until the first resume; being weak, it does not keep the activity from being collected.
     */
    public WeakReference lastResumedActivity;

    // Prefers the most recently created live activity, then the last resumed one.
    public final Activity getCurrentActivity()
    {
        ArrayList arraylist = activities;
        // If the newest created activity fails the alive check, this falls back to the last
        // resumed one. It returns null with an error log when neither passes.
        Activity activity = (Activity)DeviceUtils.getListItemAt(arraylist.size() - 1, arraylist);
        if (VivoUiUtils.isActivityAlive(activity))
        {
            AllDocsLog.debug("ActivityStackManager", (new StringBuilder()).append("getCurrentActivity: topCreateActivity: ").append(activity.getClass().getSimpleName()).toString());
            return activity;
        }
        Activity activity2;
        if (lastResumedActivity == null)
        {
            activity2 = null;
        } else
        {
            // get() is null once the activity has been collected.
            activity2 = (Activity)lastResumedActivity.get();
        }
        if (VivoUiUtils.isActivityAlive(activity2))
        {
            return activity2;
        } else
        {
            AllDocsLog.error("ActivityStackManager", "getCurrentActivity: null");
            return null;
        }
    }

    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
        AllDocsLog.debug("ActivityStackManager", (new StringBuilder()).append("activity : ").append(activity.getClass().getSimpleName()).append(" onActivityCreated").toString());
        synchronized (this)
        {
            activities.add(activity);
        }
    }

    public final void onActivityDestroyed(Activity activity)
    {
        AllDocsLog.debug("ActivityStackManager", (new StringBuilder()).append("activity : ").append(activity.getClass().getSimpleName()).append(" onActivityDestroyed").toString());
        synchronized (this)
        {
            activities.remove(activity);
        }
    }

    public final void onActivityPaused(Activity activity)
    {
        AllDocsLog.debug("ActivityStackManager", (new StringBuilder()).append("activity : ").append(activity.getClass().getSimpleName()).append(" onActivityPaused").toString());
    }

    public final void onActivityResumed(Activity activity)
    {
        AllDocsLog.debug("ActivityStackManager", (new StringBuilder()).append("activity : ").append(activity.getClass().getSimpleName()).append(" onActivityResumed").toString());
        // Each resume replaces the reference, so only the latest resumed activity is kept. Pause
        // and destroy do not clear it.
        lastResumedActivity = new WeakReference(activity);
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    public final void onActivityStarted(Activity activity)
    {
        AllDocsLog.debug("ActivityStackManager", (new StringBuilder()).append("activity : ").append(activity.getClass().getSimpleName()).append(" onActivityStarted").toString());
    }

    public final void onActivityStopped(Activity activity)
    {
        AllDocsLog.debug("ActivityStackManager", (new StringBuilder()).append("activity : ").append(activity.getClass().getSimpleName()).append(" onActivityStopped").toString());
    }
}
