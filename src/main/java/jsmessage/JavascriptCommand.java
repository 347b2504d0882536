package jsmessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from native code to the page's WeiwoJSBridge._handleMessageFromNative: a request to a
 * page handler, or the response to a page call (type "response", answered by callbackId).
 */
public final class JavascriptCommand {
    public String handlerName;
    public String data;
    public String type;
    public String callbackId;

    /**
     * Fields left null are not written.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("handlerName", handlerName);
            json.put("data", data);
            json.put("type", type);
            json.put("callbackId", callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
