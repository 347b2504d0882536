/*
 * Decides whether tracking is fused by asking the registered tracker config on the shared task
 * executor and waiting at most two seconds for the answer. A missing config, a timeout, an
 * interrupt, a cancellation or any thrown error all resolve to true. The caller gets false only
 * when a config exists and answers false within the wait.
 */
package com.vivo.vcode.fuse;

import androidx.annotation.Keep;

import com.vivo.vcode.task.TaskExecutor;
import com.vivo.vcode.impl.registry.ServiceRegistry;
import com.vivo.vcode.interf.ITrackerConfig;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Keep
public class FuseUtil {
    private static final String TAG = RuleUtil.genTag(FuseUtil.class);

    public static boolean isFused() {
        Future<Boolean> future = TaskExecutor.getInstance().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ITrackerConfig config = ServiceRegistry.getTrackerConfig();
                if (config != null) {
                    return config.isFused();
                } else {
                    LogUtil.e(TAG, "TrackerConfig: fused by fatal");
                    return true;
                }
            }
        });
        try {
            // The bounded wait keeps a caller from blocking indefinitely. On a timeout the
            // submitted task is left running, and its late answer is discarded.
            boolean result = future.get(2, TimeUnit.SECONDS);
            return result;
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "isFused error", e);
        } catch (ExecutionException e) {
            // Logs the exception raised inside call() rather than the ExecutionException that
            // wraps it.
            Throwable cause = e.getCause();
            LogUtil.e(TAG, "isFused error", cause);
        } catch (TimeoutException e) {
            LogUtil.e(TAG, "isFused error", e);
        } catch (CancellationException e) {
            LogUtil.e(TAG, "isFused error", e);
        } catch (Throwable e) {
            LogUtil.e(TAG, "isFused error", e);
        }
        // Every caught exception falls through to here, so any failure reports fused.
        LogUtil.e(TAG, "TrackerConfig: fused by timeout");
        return true;
    }
}
