/*
 * Handles broadcasts in one of two modes. Mode 0 only forwards to the activity's
 * onBroadcastReceived; any other mode reads a search result and updates the viewer's floating bar.
 * The result arrives as a JSON string under the "String" extra, whose "value" object holds index
 * and count. The bar then shows a one-based position and enables the zoom and pan buttons only for
 * more than one match, and a search event is logged with whether anything matched and the match
 * options stored in default shared preferences.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ElreVan.Api.Activity.ZWBaseActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.View.ZWDwgFloatView;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.SearchValue;
import app.convert2.DebugLog;

public final class SearchResultReceiver extends BroadcastReceiver {
	public int mode;
	public final ZWBaseActivity activity;

	public SearchResultReceiver(ZWBaseActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	/**
	 * The viewer constructor picks mode 1, the search-result path.
	 */
	public SearchResultReceiver(ZWDwgViewerActivity activity) {
		this(activity, 1);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch(mode) {
		case 0:
			DebugLog.log("Receiver Broadcast");
			this.activity.onBroadcastReceived();
			break;
		default:
			String str = intent.getExtras().getString("String").toString();
			// Every mode but 0 needs the activity to be a ZWDwgViewerActivity, or this cast
			// throws.
			final ZWDwgViewerActivity activity = (ZWDwgViewerActivity) this.activity;
			SearchValue value;
			try {
				JSONObject object = new JSONObject(str);
				// The result is unused, but a missing "type" key throws and lands in the catch
				// like any other missing key.
				object.getString("type");
				JSONObject valueObject = object.getJSONObject("value");
				int index = valueObject.getInt("index");
				int count = valueObject.getInt("count");
				value = new SearchValue();
				value.index = index;
				value.count = count;
			} catch (JSONException e) {
				e.printStackTrace();
				value = null;
			}

			final ZWDwgFloatView floatBar = activity.dwgFloatView;

	        if(value.count > 0) {
	            // The index is zero-based: index 0 with count 5 shows "1/5".
	            floatBar.hintText.setText(String.format("%d/%d", value.index + 1, value.count));
	        } else {
	            floatBar.hintText.setText("");
	        }

	        // A count of 0 or 1 disables both buttons, which ViewerClickListener uses to call
	        // searchNext.
	        if (value.count <= 1) {
	            floatBar.zoomButton.setEnabled(false);
	            floatBar.panButton.setEnabled(false);
	        } else {
	            floatBar.zoomButton.setEnabled(true);
	            floatBar.panButton.setEnabled(true);
	        }
			
	        SharedPreferences sPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
	        boolean fullMatch = sPreferences.getBoolean("SearchText_FullMatch", false);
	        boolean matchCase = sPreferences.getBoolean("SearchText_MatchCase", false);
	        
	        HashMap<String, String> hash = new HashMap<String, String>();
	        // "1" when at least one match was found, "0" otherwise.
	        hash.put("data1", (value.count == 0) ? "0" : "1");
	        // Both options give "all, case", only full match "all", only match case "case", and
	        // neither the text "null".
	        if(fullMatch) {
	        	if(matchCase) {
	        		hash.put("data2", "all, case");
	        	}else {
	        		hash.put("data2", "all");
	        	}
	        } else if(matchCase) {
	        	hash.put("data2", "case");
	        } else {
	        	hash.put("data2", "null");
	        }
	        ElreVan_Api_CollectInfo2.logEvent(2, "search", hash);
			break;
		}
	}

}
