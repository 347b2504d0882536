/*
 * Prepares event parameter maps before events are stored or sent. The two addCommonParams
 * overloads fill the same shared keys into a SingleEvent or TraceEvent, including the process-wide
 * user tag set through setUserTag. checkParams strips keys that the event's configuration does not
 * declare and reports them as quality issues. handleTimeExcParam turns the "_time_exc" marker into
 * a field on the database entity and removes it from the map.
 */
package com.vivo.vcodeimpl.support;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.PackageUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.core.ModuleTypes;
import com.vivo.vcodeimpl.db.interf.DbEntity;
import com.vivo.vcodeimpl.debug.TestLogger;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.status.CommonStatusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventParamUtil {

    private static final String tag = RuleUtil.genTag(EventParamUtil.class);

    /**
     * Static and shared by all events; once set, it is attached to every later event whose module
     * id is legal, until it is replaced or set to null.
     */
    private static String userTag;

    public static void setUserTag(String tag) {
        userTag = tag;
    }

    /**
     * Keys the SDK adds itself; checkParams always accepts them, even when the event's
     * configuration does not list them.
     */
    private static final String[] commonKeys = {
            "_app_package",
            "_app_version_code",
            "__vcode_fid",
            "uriId",
            "uuid",
            "_vcode_common_status",
            "_vcode_regular_report",
            "_user_tag",
    };

    /**
     * Only the exact string "1" sets the flag, but any String value is removed, so the marker
     * never reaches the stored params.
     */
    public static void handleTimeExcParam(Map<String, String> params, DbEntity dbEntity) {
        if (ArrayUtil.isEmpty(params)) {
            return;
        }

        Object timeExc = params.get("_time_exc");
        if (timeExc != null && timeExc instanceof String) {
            if ("1".equals(timeExc)) {
                dbEntity.setTimeExc(1);
                TestLogger.log(tag, dbEntity.getEventId() + " time exc");
            }

            params.remove("_time_exc");
        }
    }

    /**
     * Edits params in place. Its return value is non-null only when at least one key was removed;
     * when nothing was removed, or when the check is off, unconfigured or params is null, it
     * returns null. Callers therefore cannot use a null result to mean that params are invalid.
     */
    public static Map<String, String> checkParams(String moduleId, String eventId, Map<String, String> params) {
        if (params == null) {
            return null;
        } else {
            ModuleConfig.EventConfig eventConfig = ConfigManager.getInstance().getEventConfig(moduleId, eventId);
            if (eventConfig == null) {
                LogUtil.d(tag, "checkParams eventConfig == null");
                return null;
            } else {
                List<String> eventParam = eventConfig.getParamKeys();
                // Filtering runs only when the event config lists its keys and has parameter
                // checking switched on.
                if (eventParam != null && eventConfig.isParamCheckEnabled()) {
                    for (int i = 0; i < commonKeys.length; ++i) {
                        eventParam.add(commonKeys[i]);
                    }

                    ArrayList<String> deleteList = new ArrayList<>();
                    // Removing through the iterator is what lets keys be dropped while the key set
                    // is being walked.
                    Iterator<String> iterator = params.keySet().iterator();

                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (!eventParam.contains(key)) {
                            // Each dropped key is reported as a composite string, not as the bare
                            // key name.
                            deleteList.add(buildParamKey(eventId, key));
                            iterator.remove();
                        }
                    }

                    if (deleteList.size() > 0) {
                        if (TestUtil.isLogSensitiveTestMode()) {
                            LogUtil.d(tag, eventId + " params check delete: " + deleteList.size());
                        }

                        QualityReporter.getInstance().reportUndefinedParams(moduleId, 0, deleteList);
                        return params;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Updates the event's own map when it has one; otherwise it creates a new map and sets it on
     * the event. An illegal module id leaves the event unchanged.
     */
    public static void addCommonParams(SingleEvent event) {
        String moduleId = event.getModuleId();
        if (!RuleUtil.isLegalModuleId(moduleId)) {
            return;
        }
        String eventId = event.getEventId();
        Map<String, String> params = event.getParams();
        if (params == null) {
            params = new HashMap<>();

        }

        int moduleTypes = ModuleTypes.getModuleType(moduleId);
        // Only this module type gets the host app's package name and version code.
        if (moduleTypes == 5) {
            //add appPkg, appVersionCode
            params.put("_app_package", TrackerConfigImpl.getInstance().getContext().getPackageName());
            params.put("_app_version_code", String.valueOf(PackageUtil.getAppVersionCode(
                    TrackerConfigImpl.getInstance().getContext())));
        }

        // The status map is serialised to a JSON string, because parameter values must be strings.
        // An empty or null status adds nothing.
        Map<String, String> commonStatus = CommonStatusManager.getInstance().getCommonStatus(moduleId, eventId);
        if (commonStatus != null) {
            JSONObject jsonObject = JsonMapUtil.mapToJsonObject(commonStatus);
            if (jsonObject != null) {
                params.put("_vcode_common_status", jsonObject.toString());
            }
        }

        if(userTag != null){
            params.put("_user_tag", userTag);
        }
        event.setParams(params);

    }

    /**
     * Same steps as the SingleEvent overload, applied to a TraceEvent.
     */
    public static void addCommonParams(TraceEvent event) {
        String moduleId = event.getModuleId();
        if (!RuleUtil.isLegalModuleId(moduleId)) {
            return;
        }
        String eventId = event.getEventId();
        Map<String, String> params = event.getParams();
        if (params == null) {
            params = new HashMap<>();

        }

        int moduleTypes = ModuleTypes.getModuleType(moduleId);
        if (moduleTypes == 5) {
            //add appPkg, appVersionCode
            params.put("_app_package", TrackerConfigImpl.getInstance().getContext().getPackageName());
            params.put("_app_version_code", String.valueOf(PackageUtil.getAppVersionCode(
                    TrackerConfigImpl.getInstance().getContext())));
        }

        Map<String, String> commonStatus = CommonStatusManager.getInstance().getCommonStatus(moduleId, eventId);
        if (commonStatus != null) {
            JSONObject jsonObject = JsonMapUtil.mapToJsonObject(commonStatus);
            if (jsonObject != null) {
                params.put("_vcode_common_status", jsonObject.toString());
            }
        }

        if(userTag != null){
            params.put("_user_tag", userTag);
        }
        event.setParams(params);

    }


    /**
     * The parts are joined with '&'. For event "e1", app version code 42 and key "foo", the result
     * is "e1&" + the id + "&42&foo".
     */
    private static String buildParamKey(String eventId, String key) {
        return eventId + "&" + IdUtil.getId() + "&" + getAppVersionString() + "&" + key;
    }

    private static String getAppVersionString() {
        return String.valueOf(PackageUtil.getAppVersionCode(TrackerConfigImpl.getInstance().getContext()));
    }

}
