/*
 * Hooks the application's activity lifecycle callbacks and turns them into public tracking events
 * for the app id given to start(). A start counter raises a launch event when the first activity
 * starts and an exit event when the last one stops. Resume and pause raise exposure events for
 * pages listed in the event config, either on resume or on pause with a measured duration. The
 * lifecycle callbacks run on the thread that delivers them, record names and times, and hand the
 * config lookup and reporting to the task executor. State passes between the two sides through
 * currentPage, startedCount and resumeTimes.
 */
package com.vivo.vcode.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.task.TaskExecutor;
import com.vivo.vcode.bean.PublicEvent;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.module.CommonEventUtil;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.config.ModuleConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton reached through getInstance(). Its callbacks only act after start() has
 * registered them.
 */
public class PageExposureObserver {

    private static final PageExposureObserver instance = new PageExposureObserver();

    private static final String TAG = RuleUtil.genTag(PageExposureObserver.class);
    /**
     * Guarded by start()'s lock, so repeated start() calls register the callbacks only once.
     */
    private boolean registered;

    /**
     * Written by onActivityResumed and read later by executor tasks, so a task sees whichever page
     * resumed most recently by the time it runs.
     */
    private String currentPage;
    /**
     * Number of activities started but not yet stopped. Launch fires on the move from 0 to 1 and
     * exit fires on the move from 1 to 0.
     */
    private final AtomicInteger startedCount = new AtomicInteger();
    /**
     * Resume timestamps keyed by fully qualified class name. Page configs, in contrast, are
     * matched by getLocalClassName().
     */
    private final Map<String, Long> resumeTimes = new ConcurrentHashMap<>();

    /**
     * Static and replaced on every start() call. Tasks read it when they run, not when they are
     * queued.
     */
    private static String appId;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPreStarted(Activity activity) {
        }

        /**
         * 根据应用所要监听的activity的生命周期，在此执行逻辑所需要的操作
         * @param activity the activity.
         */
        @Override
        public void onActivityStarted(final Activity activity) {
            final String pageName = activity.getLocalClassName();
            LogUtil.d(TAG, " start : " + pageName + " and count = " + startedCount.get());
            // increment startCount and test if it was 0
            if (startedCount.getAndIncrement() == 0) {
                // Runs only for the first start after the counter was zero, for example the first
                // activity after launch or a return from having no started activity.
                TaskExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        String launchEventId;
                        // The first-launch check chooses between the first-launch event id and the
                        // ordinary launch event id for the same app id.
                        if (SystemUtil.isFirstLaunch(getAppId())) {
                            launchEventId = CommonEventUtil.getPubFirstLaunchEventId(getAppId());
                        } else {
                            launchEventId = CommonEventUtil.getLaunchEventId(getAppId());
                        }
                        // The launch event is reported only when its config exists and is marked
                        // auto ("1").
                        if (isAutoEvent(launchEventId)) {
                            HashMap<String, String> param = new HashMap<>();
                            PublicEvent event = new PublicEvent(getAppId(), launchEventId, param);
                            // Uses the name of the activity whose start sent the launch event.
                            param.put("page",
                                    pageName);
                            Tracker.onPublicEvent(event);
                        }
                    }
                });
            }
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
        }

        @Override
        public void onActivityPreResumed(Activity activity) {
        }

        @Override
        public void onActivityPostResumed(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtil.d(TAG, " resume : " + activity.getLocalClassName());
            // Stores the page name for the exposure task queued below and for the exit event.
            currentPage = activity.getLocalClassName();
            // Records the resume time that the paused task later subtracts to get a duration.
            resumeTimes.put(activity.getClass().getName(), System.currentTimeMillis());
            TaskExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    String exposureEventId = CommonEventUtil.getExposureEventId(getAppId());
                    ModuleConfig.PageConfig pageConfig = findPageConfig(
                            currentPage, exposureEventId);
                    if (pageConfig != null) {
                        // A timing of "1" defers the event to onActivityPaused. Any other value,
                        // including null, reports here. A value other than "0" or "1" therefore
                        // reports on both resume and pause.
                        if ("1".equals(pageConfig.getExposureTiming())) {
                            LogUtil.d(TAG, " exposure is after , can not excute ");
                        } else {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("page",
                                    currentPage);
                            Tracker.onPublicEvent(new PublicEvent(getAppId(), exposureEventId, param));
                        }
                    }
                }
            });
        }

        @Override
        public void onActivityPrePaused(Activity activity) {

        }

        @Override
        public void onActivityPostPaused(Activity activity) {

        }

        /**
         * 根据应用所要监听的activity的生命周期，在此执行逻辑所需要的操作
         * @param activity the activity.
         */
        @Override
        public void onActivityPaused(final Activity activity) {
            // Names are captured here because the queued task runs after the activity may have
            // moved on.
            final String pageName = activity.getLocalClassName();
            final String className = activity.getClass().getName();

            LogUtil.d(TAG, " pause : " + pageName);
            TaskExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    String exposureEventId = CommonEventUtil.getExposureEventId(getAppId());
                    ModuleConfig.PageConfig pageConfig = findPageConfig(pageName, exposureEventId);
                    if (pageConfig != null) {
                        // A timing of "0" was already reported on resume. The resume entry is then
                        // left in the map and overwritten by the next resume.
                        if ("0".equals(pageConfig.getExposureTiming())) {
                            LogUtil.d(TAG, " exposure is before , can not excute ");
                        } else {
                            // Removing the entry means each resume time is used for at most one
                            // duration. A second pause without a new resume logs and reports
                            // nothing.
                            Object startTime = resumeTimes.remove(className);
                            Long pageShowStartTime = null;
                            if (startTime != null && startTime instanceof Long) {
                                pageShowStartTime = (Long) startTime;
                            }
                            if (pageShowStartTime != null) {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("page", pageName);
                                // Duration is measured when the task runs. For example, a resume
                                // at 1000 ms and a task run at 4500 ms give "3500".
                                param.put("duration",
                                        String.valueOf(System.currentTimeMillis() -
                                                pageShowStartTime));
                                Tracker.onPublicEvent(new PublicEvent(getAppId(), exposureEventId, param));
                            } else {
                                LogUtil.d(TAG, " exposure have not start time , can not excute ");
                            }

                        }
                    }
                }
            });
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
        }

        /**
         * 根据应用所要监听的activity的生命周期，在此执行逻辑所需要的操作
         * @param activity the activity.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            LogUtil.d(TAG, " stop : " + activity.getLocalClassName()
                    + " and count = " + startedCount.get());
            // decrement startCount and test if 0
            if (startedCount.decrementAndGet() == 0) {
                // The counter is back to zero, so none of the app's activities is started. The
                // exit event carries the last resumed page as read when the task runs.
                TaskExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        String exitEventId = CommonEventUtil.getExitEventId(getAppId());
                        if (isAutoEvent(exitEventId)) {
                            HashMap<String, String> param = new HashMap<>();
                            PublicEvent event = new PublicEvent(getAppId(), exitEventId, param);
                            param.put("page",
                                    getCurrentPage());
                            Tracker.onPublicEvent(event);
                        }
                    }
                });
            }
        }

        @Override
        public void onActivityPostStopped(Activity activity) {
        }

        @Override
        public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPostDestroyed(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    };

    public String getCurrentPage() {
        return currentPage;
    }

    public static String getAppId() {
        return appId;
    }

    private PageExposureObserver() {}

    public static PageExposureObserver getInstance() {
        return instance;
    }

    /**
     * appId is replaced even when the callbacks are already registered. A null application sets
     * appId but leaves registration pending for a later call.
     */
    public synchronized void start(Application application, String targetAppId) {
        appId = targetAppId;
        if (!registered && application != null) {
            LogUtil.i(TAG, "start activity observer");
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            registered = true;
        }
    }

    /**
     * Returns true only when a config exists for appId and eventId and its auto flag is exactly
     * "1". Unlike findPageConfig, it does not consult TrackerConfig.isTrackerEnabled().
     */
    private boolean isAutoEvent(String eventId) {
        ModuleConfig.EventConfig eventConfig = ConfigManager.getInstance().getEventConfig(appId, eventId);
        if (eventConfig == null) {
            return false;
        } else {
            boolean isAuto = "1".equals(eventConfig.getAuto());
            if (!isAuto) {
                LogUtil.d(TAG, " eventConfig is not auto , eventId = " + eventId);
            }
            return isAuto;
        }
    }

    /**
     * Returns null when tracking is disabled, the event has no config, the event is not auto, or
     * the event has no page configs. Otherwise it returns the first page config, in list order,
     * whose name equals pageName, or null if none matches.
     */
    private ModuleConfig.PageConfig findPageConfig(String pageName, String eventId) {
        if (!TrackerConfig.isTrackerEnabled()) {
            return null;
        }
        ModuleConfig.EventConfig eventConfig = ConfigManager.getInstance().getEventConfig(appId, eventId);
        if (eventConfig == null) {
            return null;
        } else {
            boolean isAuto = "1".equals(eventConfig.getAuto());
            if (!isAuto) {
                LogUtil.d(TAG, " eventConfig is not auto , eventId = " + eventId);
                return null;
            }
            List<ModuleConfig.PageConfig> pageConfigs = eventConfig.getPageConfigs();
            if (pageConfigs == null || pageConfigs.size() == 0) {
                LogUtil.d(TAG, " pageConfigs is null , eventId = " + eventId);
                return null;
            } else {
                for (ModuleConfig.PageConfig pageConfig : pageConfigs) {
                    if (pageName.equals(pageConfig.getPageName())) {
                        return pageConfig;
                    }
                }
                LogUtil.d(TAG, " pageConfigs is not exit , eventId = " + eventId);
                return null;
            }
        }
    }
}
