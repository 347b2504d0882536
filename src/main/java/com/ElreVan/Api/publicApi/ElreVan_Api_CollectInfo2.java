package com.ElreVan.Api.publicApi;

import java.util.HashMap;

/**
 * Analytics of the viewer. Plain stand-in: no analytics service is rebuilt, so events are
 * accepted and recorded nowhere.
 */
public class ElreVan_Api_CollectInfo2 {
    /** kind 0 a click, 1 a screen shown, 2 a setting or result; props may be null. */
    public static void logEvent(int kind, String event, HashMap props) {
    }

    /** A tool of the given group (draw, measure, annotation) started or ended. */
    public static void logFunctionEvent(String group, int function, boolean start) {
    }

    public static void logFunctionEvent(int kind, int function) {
    }
}
