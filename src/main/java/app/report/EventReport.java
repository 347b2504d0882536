/*
 * Builds key/value parameter maps for analytics events and hands each one to sendEvent, which logs
 * it, stamps it with a fresh uuid and passes it to EventTransferProxy.singleEvent under the app id
 * read once at class load. Most reporters start from buildCommonParams, which copies the current
 * document's id, size and suffix out of the static DocumentIntentState, so that state should be
 * set before reporting. Several reporters also read DocumentIntentState.fromSource. Boolean flags
 * become string codes and ints become decimal strings before sending.
 */
package app.report;

import android.text.TextUtils;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.vcode.transbaseproxy.EventTransferProxy;

import alldocs.logging.AllDocsLog;
import app.documents.DocumentIntentState;

import java.util.HashMap;
import java.util.UUID;

public abstract class EventReport {
    /**
     * Read from a string resource in the static initializer below, so OfficeApplication.instance
     * must already exist when this class is first touched, or class initialization fails.
     */
    public static final String eventAppId;

    static {
        // string resource holding the app id used for event reporting
        eventAppId = OfficeApplication.instance.getString(R.string.module_id);
    }

    /**
     * Sends an empty map with no document fields, so the only parameter that reaches the proxy is
     * the uuid that sendEvent adds.
     */
    public static void reportAppStart() {
        final HashMap paramsMap = new HashMap();
        sendEvent("A822|10002", Long.toString(System.currentTimeMillis()), paramsMap);
    }

    /**
     * The int is sent as its decimal text, for example 3 becomes "3"; unlike the other click
     * reporters, no document fields are added.
     */
    public static void reportClickEvent(final int click_bt) {
        final HashMap paramsMap = new HashMap();
        paramsMap.put("click_bt", "" + click_bt);
        sendEvent("A822|10004", Long.toString(System.currentTimeMillis()), paramsMap);
    }

    public static void reportFromEntry() {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("from", DocumentIntentState.fromSource);
        sendEvent("A822|10026", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportClickSecondary(final int click_bt) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("click_bt", "" + click_bt);
        sendEvent("A822|10007", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportClickTertiary(final int click_bt) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("click_bt", "" + click_bt);
        sendEvent("A822|10009", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    /**
     * The exception and fail_reason values are put into the map as given, so a null argument
     * becomes a null value rather than an empty string.
     */
    public static void reportFailure(int duration, String exception, String fail_reason) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("exception", exception);
        fileCommonInfo.put("fail_reason", fail_reason);
        fileCommonInfo.put("time", "" + duration);
        sendEvent("A822|10008", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    /**
     * The flag is sent as "1" for true and "0" for false, under the same keys that
     * reportNoticeShown uses but with a different event id.
     */
    public static void reportNoticeFrom(final boolean is_notice) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("from", DocumentIntentState.fromSource);
        fileCommonInfo.put("is_notice", is_notice ? "1" : "0");
        sendEvent("A822|10006", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportClickText(final String click_bt) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("click_bt", click_bt);
        sendEvent("A822|10013", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportNoticeShown(final boolean is_notice) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("from", DocumentIntentState.fromSource);
        fileCommonInfo.put("is_notice", is_notice ? "1" : "0");
        sendEvent("A822|10012", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportPageState(final boolean is_page) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("from", DocumentIntentState.fromSource);
        fileCommonInfo.put("is_page", is_page ? "1" : "0");
        sendEvent("A822|10011", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    /**
     * Returns a new mutable map on each call so that callers can add their own keys. The three
     * document keys are present in both branches, so the event always carries the same key set. A
     * null or empty documentId yields three empty strings; otherwise fileSize is sent as decimal
     * text.
     */
    public static HashMap buildCommonParams() {
        final HashMap paramsMap = new HashMap();
        if (TextUtils.isEmpty(DocumentIntentState.documentId)) {
            paramsMap.put("doc_id", "");
            paramsMap.put("doc_size", "");
            paramsMap.put("doc_suffix", "");
            return paramsMap;
        }
        paramsMap.put("doc_id", DocumentIntentState.documentId);
        paramsMap.put("doc_size", "" + DocumentIntentState.fileSize);
        paramsMap.put("doc_suffix", DocumentIntentState.fileExtension);
        return paramsMap;
    }

    public static void reportTimeResult(final int time, final boolean is_exception) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("time", "" + time);
        // This flag uses "2" for true and "1" for false, unlike the "1"/"0" coding used by the
        // notice and page flags.
        fileCommonInfo.put("is_exception", is_exception ? "2" : "1");
        sendEvent("A822|10014", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportClickLabel(final String click_bt) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("click_bt", click_bt);
        sendEvent("A822|10016", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    /**
     * The start argument appears only in the debug log. The timestamp handed to the proxy is read
     * again just before sending, and the duration is fixed at zero in both the log and the call.
     * The map must be non-null and mutable, because a key is added to it.
     */
    public static void sendEvent(final String id, final String start, final HashMap map) {
        String log = String.format("eventId{%s}, startTime{%s}, duration{%s}, params[%s]", new Object[] { id, start, "0", map });
        AllDocsLog.debug("a", log);
        // Added after the log line, so logged params never show the uuid; each call generates a
        // new one, even when the same map is sent twice.
        map.put("uuid", UUID.randomUUID().toString());
        final long value=System.currentTimeMillis();
        EventTransferProxy.singleEvent(EventReport.eventAppId, id, value, 0L, map);
    }
    /**
     * Builds its map directly instead of calling buildCommonParams, so no document fields are
     * sent; all three ints are sent as decimal text.
     */
    public static void reportFenbevoResult(final int time, final int result, final int fail_reason) {
        final HashMap fileCommonInfo = new HashMap<>();
        fileCommonInfo.put("name", "Fenbevo");
        fileCommonInfo.put("time", "" + time);
        fileCommonInfo.put("result", "" + result);
        fileCommonInfo.put("fail_reason", "" + fail_reason);
        sendEvent("A822|10005", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    /**
     * The string click_bt is passed through unchanged, and a null value stays null;
     * reportClickOption and reportClickTarget follow the same pattern under their own event ids.
     */
    public static void reportClickAction(final String click_bt) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("click_bt", click_bt);
        sendEvent("A822|10025", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportClickOption(final String click_bt) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("click_bt", click_bt);
        sendEvent("A822|10023", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    public static void reportClickTarget(final String click_bt) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("click_bt", click_bt);
        sendEvent("A822|10018", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

    /**
     * Sends only the common document fields plus the duration as decimal text.
     */
    public static void reportTimeOnly(final int time) {
        final HashMap fileCommonInfo = buildCommonParams();
        fileCommonInfo.put("time", "" + time);
        sendEvent("A822|10015", Long.toString(System.currentTimeMillis()), fileCommonInfo);
    }

}
