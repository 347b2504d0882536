package com.ElreVan.Api.publicApi;

import java.util.HashMap;

/**
 * Analytics of the viewer. No analytics service is rebuilt and nothing is recorded here: each
 * event is handed to the application context's logEvent2 hook, which reports what the app wants
 * (clicks arrive as "button_click" with the button's name in "button_name").
 */
public class ElreVan_Api_CollectInfo2 {
    private static final String[] KINDS = {"button_click", "page_view", "function_use"};

    /** kind 0 a click, 1 a screen shown, 2 a setting or result; props may be null. */
    public static void logEvent(int kind, String event, HashMap props) {
        ElreVan_Api_ApplicationContext context = ElreVan_Api_ApplicationContext.getInstance();
        if (context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (props != null) {
            params.putAll(props);
        }
        if (event != null) {
            params.put("button_name", event);
        }
        context.logEvent2(KINDS[kind >= 0 && kind < KINDS.length ? kind : 0], event, params);
    }

    /** A tool of the given group (draw, measure, annotation) started or ended. */
    public static void logFunctionEvent(String group, int function, boolean start) {
        HashMap<String, String> params = new HashMap<>();
        params.put("function", String.valueOf(function));
        params.put("state", start ? "start" : "end");
        logEvent(2, group, params);
    }

    public static void logFunctionEvent(int kind, int function) {
        HashMap<String, String> params = new HashMap<>();
        params.put("function", String.valueOf(function));
        logEvent(2, String.valueOf(kind), params);
    }
}
