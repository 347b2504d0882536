/*
 * Sends statistics events from the app to a binder service registered under the name "vcode".
 * Callers get the single instance through getInstance(). Most public methods first validate their
 * ids and payload, throwing IllegalArgumentException on bad input, and then look the service up
 * again with getService(). If the service is absent the call returns silently. A RemoteException
 * from the service is logged and swallowed, so callers never see it. No state is kept between
 * calls apart from the singleton itself.
 */
package com.vivo.vcodetransfer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.Map;

import vivo.util.VLog;

/**
 * VCode 统计方法类.
 */
public class EventTransfer {

    private static final String TAG = "VCode/EventTransfer";
    private static final String SERVICE_MANAGER = "android.os.ServiceManager";
    private static final String ASM_NAME_SEPARATOR = "-";
    private static final int MODULE_ID_LEN_MAX = 10;
    private static final int EVENT_ID_LEN_MAX = 64;
    private static final int ID_LEN_MIN = 2;
    /**
     * Payload byte thresholds used by dataEvent: up to 128 KiB (131072 bytes) is sent inline, and
     * above that, up to 512 KiB (524288 bytes), it goes through the shared-memory call.
     */
    private static final int ASM_SIZE_MIN = 128 * 1024;
    private static final int ASM_SIZE_MAX = 512 * 1024;

    /**
     * INSTANCE is created when Holder is first initialized, which happens on the first
     * getInstance() call; JVM class initialization guarantees that creation happens once.
     */
    public static class Holder {
        private static final EventTransfer INSTANCE = new EventTransfer();

        private Holder() {
        }
    }

    private EventTransfer() {
    }

    /**
     * Rejects null ids and enforces inclusive lengths of 2 to 10 for moduleId and 2 to 64 for
     * eventId. For example, moduleId "A" (length 1) or an 11-character moduleId fails, while a
     * 64-character eventId passes.
     */
    private void checkId(String moduleId, String eventId) {
        if (moduleId == null) {
            throw new IllegalArgumentException("moduleId is null");
        }

        if (eventId == null) {
            throw new IllegalArgumentException("eventId is null");
        }

        int len = moduleId.length();
        if (len > MODULE_ID_LEN_MAX || len < ID_LEN_MIN) {
            throw new IllegalArgumentException("moduleId length illegal");
        }

        len = eventId.length();
        if (len > EVENT_ID_LEN_MAX || len < ID_LEN_MIN) {
            throw new IllegalArgumentException("eventId length illegal");
        }
    }

    /**
     * Requires only a non-null, non-empty map; keys and values are not inspected.
     */
    private void checkMap(Map map) {
        if (null == map) {
            throw new IllegalArgumentException("map is null");
        }

        int size = map.size();
        if (0 >= size) {
            throw new IllegalArgumentException("map length illegal");
        }
    }

    public static EventTransfer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Resolves the service on every call by reflectively invoking the hidden
     * ServiceManager.checkService("vcode"), which returns null when nothing is registered under
     * that name. Any exception during the lookup is logged and also yields null, so callers need
     * only one null check.
     */
    private IEventTransfer getService() {
        IEventTransfer service = null;
        IBinder binder = null;
        try {
            Class<?> serviceManager = Class.forName(SERVICE_MANAGER);
            Method checkService = serviceManager.getDeclaredMethod("checkService", String.class);
            binder = (IBinder) checkService.invoke(null, "vcode");

            if (binder != null) {
                service = EventTransferNative.asInterface(binder);
            }
        } catch (Exception e) {
            VLog.e(TAG, "vcodenot found, maybe crash or upgrading");
        }

        return service;
    }

    /**
     * 传输自定义事件.
     *
     * @param moduleId 模块id
     * @param eventId 事件id
     * @param params 参数
     * @param data 二进制数据
     * @param size 数据size
     */
    public void dataEvent(String moduleId, String eventId, String params, byte[] data, int size) {
        checkId(moduleId, eventId);
        // data must be non-null with length exactly equal to size, and size must lie in 1..524288;
        // params may be empty but not null.
        if (null == params
                || 0 >= size
                || ASM_SIZE_MAX < size
                || null == data
                || data.length != size) {
            throw new IllegalArgumentException("illegal parameters");
        }

        IEventTransfer service = getService();
        if (service == null) {
            return;
        }

        try {
            // For example, size 100000 goes inline through dataEvent, and size 200000 (above
            // 131072) goes to dataEventAShMem; exactly 131072 still goes inline.
            if (size <= ASM_SIZE_MIN) {
                service.dataEvent(moduleId, eventId, params, data, size);
            } else {
                service.dataEventAShMem(moduleId, eventId, params, data, size);
            }
        } catch (RemoteException e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * 传输自定义事件.
     *
     * @param moduleId 模块id
     * @param eventId 事件id
     * @param values 参数
     */
    public void dispatchEvent(String moduleId, String eventId, Map values) {
        checkId(moduleId, eventId);
        checkMap(values);

        IEventTransfer service = getService();
        if (service == null) {
            return;
        }

        try {
            service.dispatchEvent(moduleId, eventId, values);
        } catch (RemoteException e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * @param vCodeId 模块id
     * @param eventId 事件id
     * @param responseCode 上一次的请求结果
     * @return 能否使用event
     */
    @SuppressWarnings("unused")
    public boolean isEventEnabled(String vCodeId, String eventId, boolean responseCode) {
        // Makes no service call; the earlier result passed in is returned unchanged.
        return responseCode;
    }

    /**
     * 传输单一字符串事件.
     *
     * @param moduleId 模块id
     * @param eventId 事件id
     * @param params 参数
     */
    public void simpleEvent(String moduleId, String eventId, String params) {
        checkId(moduleId, eventId);

        // TextUtils.isEmpty rejects both null and "" params.
        if (TextUtils.isEmpty(params)) {
            throw new IllegalArgumentException("params is a empty string");
        }

        IEventTransfer service = getService();
        if (service == null) {
            return;
        }

        try {
            service.simpleEvent(moduleId, eventId, params);
        } catch (RemoteException e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * 传输自定义事件.
     *
     * @param vCodeId 模块id
     * @param code 事件id
     * @param duration 耗时
     * @param index 统计组id
     * @param values 参数
     */
    public void singleEvent(String vCodeId, String code, long duration, long index,
                            Map values) {
        // Same validation as dispatchEvent; duration and index are forwarded without range checks.
        checkId(vCodeId, code);
        checkMap(values);
        IEventTransfer service = getService();

        if (service == null) {
            return;
        }

        try {
            service.singleEvent(vCodeId, code, duration, index, values);
        } catch (RemoteException e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * 跟踪App Activity状态.
     *
     * @param bundle 状态内容
     */
    public void traceActivityState(@NonNull Bundle bundle) {
        // No argument checks here; the bundle goes to the service as given.
        IEventTransfer service = getService();
        if (service == null) {
            return;
        }

        try {
            service.traceActivityState(bundle);
        } catch (RemoteException e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * 跟踪App事件.
     *
     * @param kelogArgs 事件参数
     * @param lrPageArgs 事件参数
     */
    public void traceEvent(String tag, String eventId, Map kelogArgs, Map lrPageArgs) {
        checkId(tag, eventId);
        // Only lrPageArgs must be non-empty; kelogArgs is forwarded without any check.
        checkMap(lrPageArgs);

        IEventTransfer service = getService();
        if (service == null) {
            return;
        }

        try {
            service.traceEvent(tag, eventId, kelogArgs, lrPageArgs);
        } catch (RemoteException e) {
            VLog.e(TAG, "", e);
        }
    }
}
