/*
 * Receives a string value, unwraps it into a JSON array and replaces the activity's entry list
 * with one title/id object per element, marking the first one.
 */
package app.task;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alldocs.logging.AllDocsLog;
import app.fenbevo.FenbevoData;

/**
 * Parses the sheet list string into fenbevoDataList. The owner's target must be an
 * FenbevoDownloadCallback.
 */
public final class ExportDataCallback implements ValueCallback {

    private final MultiTask owner;

    public ExportDataCallback(MultiTask multiTask) {
        this.owner = multiTask;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str;
        boolean isEmpty;
        String str2 = (String) obj;
        AllDocsLog.debug("FenbevoActivity", "onReceiveValue: value = " + str2);
        FenbevoDownloadCallback fenbevoDownloadCallback = (FenbevoDownloadCallback) owner.target;
        // The list is cleared first and filled only after the whole array parses. A null, empty or
        // malformed value, or one bad element, therefore leaves it empty.
        fenbevoDownloadCallback.activity.fenbevoDataList.clear();
        isEmpty = TextUtils.isEmpty(str2);
        if (!isEmpty) {
            ArrayList arrayList = new ArrayList();
            // Example: the quoted string "[{\"title\":\"A\",\"id\":\"1\"}]" loses every backslash,
            // then its first and last quote, leaving [{"title":"A","id":"1"}].
            if (str2.length() > 1) {
                str2 = str2.replace("\\", "");
                // Rechecked because removing backslashes can shorten the string. A single
                // remaining character is left as is.
                if (str2.length() > 1) {
                    int length = str2.length();
                    if (str2.charAt(0) == '\"' && str2.charAt(length - 1) == '\"') {
                        str2 = str2.substring(1, length - 1);
                    }
                }
            }
            AllDocsLog.debug("FenbevoActivity", "onReceiveValue: fenbevoData = " + str2);
            try {
                JSONArray jSONArray = new JSONArray(str2);
                for (int i = 0; i < jSONArray.length(); i++) {
                    // getJSONObject and getString throw JSONException when an element is not an
                    // object or lacks title or id, and that drops every entry collected so far.
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("title");
                    String string2 = jSONObject.getString("id");
                    FenbevoData fenbevoData = new FenbevoData();
                    fenbevoData.title = string;
                    fenbevoData.id = string2;
                    arrayList.add(fenbevoData);
                }
                fenbevoDownloadCallback.activity.fenbevoDataList.addAll(arrayList);
                // Only the first entry gets flag set, and the others keep FenbevoData's default.
                if (!fenbevoDownloadCallback.activity.fenbevoDataList.isEmpty()) {
                    ((FenbevoData) fenbevoDownloadCallback.activity.fenbevoDataList.get(0)).flag = true;
                }
                AllDocsLog.debug("FenbevoActivity", "onReceiveValue: arr = " + Arrays.toString(fenbevoDownloadCallback.activity.fenbevoDataList.toArray()));
            } catch (JSONException e) {
                str = "onReceiveValue: e = " + e.getMessage();
                AllDocsLog.error("FenbevoActivity", str);
            }
        }
    }
}
