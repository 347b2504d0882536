/*
 * Holds the process-wide service instances in static fields that init(Context) creates together.
 * Until init runs, every getter returns null. FuseUtil treats a null tracker config as fused.
 */
package com.vivo.vcode.impl.registry;

import android.content.Context;

import com.vivo.vcode.interf.ITracker;
import com.vivo.vcode.interf.ITrackerConfig;
import com.vivo.vcode.interf.config.IModuleConfig;
import com.vivo.vcode.interf.net.INetworkTraffic;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;
import com.vivo.vcodeimpl.config.ModuleConfigManager;
import com.vivo.vcodeimpl.event.quality.QualityReporter;

/**
 * The registry that maintains all the services.
 */
public class ServiceRegistry {

    private static final String TAG = RuleUtil.genTag(ServiceRegistry.class);

    private static ITracker tracker;

    private static ITrackerConfig trackerConfig;

    private static INetworkTraffic networkTraffic;

    private static IModuleConfig moduleConfig;

    /**
     * Each call builds fresh tracker, config and module config objects, replacing any earlier
     * ones. The network traffic entry is QualityReporter's singleton.
     */
    public static void init(Context context) {
        tracker = new TrackerImpl();
        trackerConfig = new TrackerConfigImpl(context);
        networkTraffic = QualityReporter.getInstance();
        moduleConfig = new ModuleConfigManager();
    }

    public static ITracker getTracker() {
        return tracker;
    }

    /**
     * Null before init(Context) has been called.
     */
    public static ITrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static INetworkTraffic getNetworkTraffic() {
        return networkTraffic;
    }
}
