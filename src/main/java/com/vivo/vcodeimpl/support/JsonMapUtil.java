/*
 * Converts between string maps and org.json objects and sizes or cleans parameter maps. The
 * conversion methods return null instead of throwing when the input is empty or cannot be parsed.
 * removeNonStringParams guards against maps whose values are not really strings at runtime and
 * reports each entry it drops.
 */
package com.vivo.vcodeimpl.support;

import android.text.TextUtils;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.debug.TestLogger;
import com.vivo.vcodeimpl.event.quality.QualityReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapUtil {

    private static final String tag = RuleUtil.genTag(JsonMapUtil.class);

    /**
     * Adds the byte lengths of every non-empty key and value in the platform default charset. For
     * example, {"ab":"cde"} gives 5, and a null or empty map gives 0.
     */
    public static int getTotalByteSize(Map<String, String> map) {
        int size = 0;
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    size += key.getBytes().length;
                }

                String value = map.get(key);
                if (!TextUtils.isEmpty(value)) {
                    size += value.getBytes().length;
                }
            }

            return size;
        } else {
            return size;
        }
    }

    /**
     * Generic types are erased at runtime, so a caller can hold non-String values in this map;
     * this method checks each entry by type. Keys starting with "__vcode_" and null keys are
     * always kept. Any other entry whose key or value is not a String is removed in place, and one
     * invalid-param report is sent for each removal.
     */
    public static Map<String, String> removeNonStringParams(String id, String eventKey, Map<String, String> params) {
        Iterator iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (key == null) {
                continue;
            }

            if (key instanceof String) {
                String keyStr = (String) key;
                if (keyStr.startsWith("__vcode_")) {
                    continue;
                }

                Object value = params.get(keyStr);
                if (value instanceof String) {
                    continue;
                }
            }

            LogUtil.w(tag, " param is no string , remove");
            if (TestUtil.isTestMode()) {
                TestLogger.log(tag, key + " param is no string , remove");
            }

            QualityReporter.getInstance().reportInvalidParams(id, 1, new String[]{eventKey});
            iterator.remove();
        }

        return params;
    }

    public static Map<String, String> parseJsonToMap(String jsonStr) {
        // The literal text "null", in any letter case, is treated like an empty input and gives
        // null instead of a parse attempt.
        if (!TextUtils.isEmpty(jsonStr) && !"null".equalsIgnoreCase(jsonStr)) {
            try {
                return jsonToMap(new JSONObject(jsonStr));
            } catch (JSONException e) {
                LogUtil.w(tag, "JsonToMap parse json error!");
                return null;
            }
        } else {
            return null;
        }
    }

    public static Map<String, String> jsonToMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        Iterator keys = jsonObject.keys();

        // Each key is read separately, so an entry that fails to read is skipped and the rest of
        // the map is still built.
        while (keys.hasNext()) {
            try {
                String key = String.valueOf(keys.next());
                String value = jsonObject.getString(key);
                map.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * A missing key and a key mapped to null both give defaultValue, and a null map does too.
     */
    public static <T, P> P getOrDefault(Map<T, ? extends P> map, T key, P defaultValue) {
        if (map == null) {
            return defaultValue;
        } else {
            P result = map.get(key);
            if (result == null) {
                result = defaultValue;
            }

            return result;
        }
    }

    /**
     * Empty and null maps both give null, not "{}", so callers must handle null.
     */
    public static String mapToJsonString(Map<String, String> map) {
        if (map != null && map.size() != 0) {
            try {
                return (new JSONObject(map)).toString();
            } catch (Exception e) {
                LogUtil.e(tag, "map2json parse error ", e);
                return null;
            }
        }
        return null;
    }

    public static JSONObject mapToJsonObject(Map<String, String> map) {
        if (map != null && map.size() != 0) {
            try {
                return new JSONObject(map);
            } catch (Exception e) {
                LogUtil.e(tag, "map2json parse error ", e);
                return null;
            }
        }
        return null;
    }

}
