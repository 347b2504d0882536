/*
 * Carries out one web bridge request on a host fixed at construction, with kind picking the
 * action. The actions are closing the help screen, switching navigation bar layout and colour,
 * night mode, indicator colour, installing an insets listener, or requesting runtime permissions.
 * dispatch parses its JSON content per kind; parse failures fall back to defaults and are at most
 * printed. The switch uses arrow cases, so no case runs into the next, and a break inside a case
 * leaves the whole switch.
 */
package app.webview.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.base.TaskHolder;

import app.task.NavigationBarHelper;
import app.toolbar.MultiTargetCallback;

import com.vivo.alldocuments.activity.settings.help.HelpAndFeedbackActivity;
import com.vivo.ic.multiwebview.CommonWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import web.bridge.BrowserUiUtils;
import web.bridge.NavBarInsetsListener;

public final class NavigationBarCommand implements BridgeCommand {
  public final int kind;
  public final KeyEvent.Callback host;

  public NavigationBarCommand(final KeyEvent.Callback host, final int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void dispatch(final String content, final String callbackId) {
    // Read for every kind, but only kind 5 uses it.
    final NavigationBarHelper helper = BrowserUiUtils.nightModeHelper;

    switch (kind) {
      // HelpAndFeedbackActivity
      default -> {
        ((HelpAndFeedbackActivity) host).finish();
      }

      // CommonWebView implementations
      case 0 -> {
        final Activity activity = ((CommonWebView) host).getActivity();
        // Runs only on API 35 and later, and any error from the window calls is swallowed, which
        // can leave the window partly changed.
        if (activity != null && Build.VERSION.SDK_INT >= 35) {
          try {
            final Window w = activity.getWindow();
            int v = w.getDecorView().getSystemUiVisibility();
            // Clearing hide-navigation lets content lay out above the navigation bar again,
            // reversing the flag that kind 1 sets.
            v &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            w.getDecorView().setSystemUiVisibility(v);
            w.setNavigationBarColor(Color.WHITE);
          } catch (final Throwable ignored) {}
        }
      }
      case 1 -> {
        final Activity activity = ((CommonWebView) host).getActivity();
        if (activity != null && Build.VERSION.SDK_INT >= 35) {
          try {
            final Window w = activity.getWindow();
            // Removing navigationBars from the fit-inset types, adding hide-navigation, and making
            // the bar transparent with contrast enforcement off lets content draw behind the
            // navigation bar.
            w.getAttributes()
                .setFitInsetsTypes(
                    w.getAttributes().getFitInsetsTypes() & ~WindowInsets.Type.navigationBars());
            int v = w.getDecorView().getSystemUiVisibility();
            v |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            v |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            w.getDecorView().setSystemUiVisibility(v);
            w.setNavigationBarColor(Color.TRANSPARENT);
            w.setNavigationBarContrastEnforced(false);
          } catch (final Throwable ignored) {}
        }
      }
      case 2 -> ((CommonWebView) host).setNavigationBarBackground(content);
      case 3 -> {
        boolean night = false;
        try {
          // Malformed content or a missing isNight key leaves night false, so the web view is
          // switched to day mode.
          night = new JSONObject(content).getBoolean("isNight");
        } catch (final JSONException e) {
          e.printStackTrace();
        }
        ((CommonWebView) host).setNightMode(night);
      }
      case 4 -> {
        final CommonWebView w = (CommonWebView) host;
        // Without an activity, this break ends the whole switch and nothing is changed.
        if (w.getActivity() == null) break;

        JSONObject json = null;
        try {
          json = new JSONObject(content);
        } catch (final JSONException ignored) {}
        // optString with a null fallback yields null for a missing key, and both values stay null
        // when content is not valid JSON.
        final String nav = json != null ? json.optString("navigationBarBg", null) : null;
        final String ges = json != null ? json.optString("gestureBar", null) : null;
        final View root = w.getRootView();

        final TaskHolder t = new TaskHolder(w, nav, ges, 13);

        // The listener is installed only when there is a root view, immersive support and API 35
        // or later; otherwise the TaskHolder is built and then dropped.
        if (root != null
            && NavigationBarHelper.isImmersiveSupported()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
          root.setOnApplyWindowInsetsListener(new NavBarInsetsListener(t));
        }
      }
      case 5 -> {
        final CommonWebView w = (CommonWebView) host;
        if (w.getActivity() == null) break;

        JSONObject data = null;
        try {
          data = new JSONObject(content);
        } catch (final JSONException e) {
          e.printStackTrace();
        }

        String nav = null;
        if (data != null) {
          try {
            // getString throws for a missing key, so nav stays null and the default colour below
            // is used.
            nav = data.getString("navigationBarBg");
          } catch (final JSONException e) {
            e.printStackTrace();
          }
        }
        String ges = null;
        if (data != null) {
          try {
            ges = data.getString("gestureBar");
          } catch (final JSONException e) {
            e.printStackTrace();
          }
        }

        // Defaults follow helper.downloading: black with gesture 1 when it is set, white with
        // gesture 0 otherwise. For example, navigationBarBg "#FF0000" gives 0xFFFF0000, while
        // "blue1" fails to parse and keeps the default.
        int color = helper.downloading ? 0xFF000000 : Color.WHITE;
        if (!TextUtils.isEmpty(nav)) {
          try {
            color = Color.parseColor(nav);
          } catch (final Exception ignored) {}
        }

        int gesture = helper.downloading ? 1 : 0;
        if (!TextUtils.isEmpty(ges)) {
          try {
            // A non-numeric gestureBar such as "x" keeps the default, while "2" gives 2.
            gesture = Integer.parseInt(ges);
          } catch (final Exception ignored) {}
        }

        NavigationBarHelper.applyNavigationBarStyle(w.getActivity(), color, gesture);
      }
      case 6 -> {
        boolean light = false;
        try {
          // Malformed content or a missing isLight key passes false.
          light = new JSONObject(content).getBoolean("isLight");
        } catch (final JSONException e) {
          e.printStackTrace();
        }
        ((CommonWebView) host).setNavigationBarIndicatorColor(light);
      }
      // Every path except a started permission request calls dispatchResponse with callbackId and an empty
      // string.
      case 7 -> {
        if (content == null || content.isEmpty()) {
          ((CommonWebView) host).dispatchResponse(callbackId, "");
          break;
        }
        // requestPermissions is an Activity method, so a web view whose context is not an Activity
        // answers at once.
        if (!(((CommonWebView) host).context instanceof Activity)) {
          ((CommonWebView) host).dispatchResponse(callbackId, "");
          break;
        }
        // Any exception, including malformed JSON, ends in the same empty response.
        try {
          final JSONObject json = new JSONObject(content);
          final JSONArray permissions = json.optJSONArray("permissionList");
          if (permissions != null && permissions.length() > 0) {
            // A missing requestCode becomes 0.
            final int requestCode = json.optInt("requestCode");
            final int count = permissions.length();
            final List<String> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
              final String permission = permissions.optString(i);
              // Empty entries are skipped, so a list holding only empty strings ends in the empty
              // response below.
              if (!TextUtils.isEmpty(permission)) list.add(permission);
            }
            if (!list.isEmpty()) {
              // An existing webInterface is reused, and its previous target and index are overwritten before
              // requestPermissions is called.
              if (((CommonWebView) host).webInterface == null) {
                ((CommonWebView) host).webInterface = new MultiTargetCallback(4);
              }
              ((CommonWebView) host).webInterface.target = callbackId;
              ((CommonWebView) host).webInterface.index = requestCode;
              ((Activity) ((CommonWebView) host).context)
                  .requestPermissions(list.toArray(new String[0]), requestCode);
              break;
            }
          }
          ((CommonWebView) host).dispatchResponse(callbackId, "");
        } catch (final Exception e) {
          ((CommonWebView) host).dispatchResponse(callbackId, "");
        }
      }
    }
  }
}
