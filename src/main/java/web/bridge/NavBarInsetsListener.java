/*
 * Reacts to window insets changes by reporting the navigation bar to a web page and then restyling
 * the bar. When immersive mode is supported and more than two seconds have passed since the last
 * report, it sends the bar height and gesture navigation state to the page's
 * notifyNavigationBarStatus function. It then applies a color and style to the bar. The TaskHolder
 * supplies the CommonWebView in target, an optional color string in value and an optional integer
 * style in extra. When these are missing or cannot be parsed, defaults based on the shared
 * helper's downloading flag are used. The insets are returned unchanged.
 */
package web.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;

import app.base.TaskHolder;

import app.task.NavigationBarHelper;

import com.vivo.ic.multiwebview.CommonWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public long lastNotifyTime;
    public final NavigationBarHelper statusHelper = BrowserUiUtils.nightModeHelper;
    public final TaskHolder webViewHolder;

    public NavBarInsetsListener(TaskHolder taskHolder) {
        this.webViewHolder = taskHolder;
        this.lastNotifyTime = 0;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Notify the page at most once every two seconds.
        if (NavigationBarHelper.isImmersiveSupported() && this.lastNotifyTime < System.currentTimeMillis() - 2000) {
            // The timestamp is updated before the holder null check, so a call with no holder
            // still starts a new two-second window.
            this.lastNotifyTime = System.currentTimeMillis();
            int i = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            TaskHolder taskHolder = this.webViewHolder;
            if (taskHolder != null) {
                CommonWebView commonWebView = (CommonWebView) taskHolder.target;
                NavigationBarHelper navigationBarHelper = BrowserUiUtils.nightModeHelper;
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("navigationBarHeight", NavigationBarHelper.getNavigationBarHeight(commonWebView.getActivity()));
                    jSONObject.put("navigationBarType", NavigationBarHelper.getGestureNavigationState(commonWebView.getActivity()));
                } catch (JSONException unused) {
                }
                WebViewScriptRunner.evaluateJs(commonWebView, "notifyNavigationBarStatus(" + jSONObject.toString() + ");");
                // The default color is opaque black (-16777216 is 0xFF000000) when the helper's
                // downloading flag is set, and white (-1) otherwise.
                int i3 = navigationBarHelper.downloading ? -16777216 : -1;
                if (!TextUtils.isEmpty((String) taskHolder.value)) {
                    try {
                        // Color.parseColor accepts strings such as "#RRGGBB"; an invalid string
                        // keeps the default.
                        i3 = Color.parseColor((String) taskHolder.value);
                    } catch (Exception unused2) {
                    }
                }
                // The default style is 1 when downloading and 0 otherwise. extra overrides it if
                // it parses as an integer, so "2" gives 2.
                int i2 = navigationBarHelper.downloading ? 1 : 0;
                if (!TextUtils.isEmpty((String) taskHolder.extra)) {
                    try {
                        i2 = Integer.parseInt((String) taskHolder.extra);
                    } catch (Exception unused3) {
                    }
                }
                NavigationBarHelper.applyNavigationBarStyle(commonWebView.getActivity(), i3, i2);
            }
        }
        return windowInsets;
    }
}
