/*
 * Web chrome client that holds per-page state. It offers a static helper that switches a window
 * between full screen and normal, and a check on whether its context is a finishing activity.
 */
package app.webview.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.config.PlotOptions;

import com.vivo.ic.webkit.WebChromeClient2;
import com.vivo.ic.webkit.WebEventListener;

public final class WebViewOverlay extends WebChromeClient2 {
  public static final ViewGroup.LayoutParams FULL_SCREEN_PARAMS;
  public Context context;
  public PlotOptions callback;
  public View contentView;
  public WebEventListener host;
  public int state;

  static {
    FULL_SCREEN_PARAMS =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public static void setFullScreen(Activity activity, boolean z, View view) {
    // Any exception is printed and swallowed, leaving the window as far as the changes got.
    try {
      Window window = activity.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      if (view != null) {
        view.setSystemUiVisibility(z ? 5638 : 0);
      }
      // -1025 equals ~1024, so turning full screen off clears only the 1024 window flag and keeps
      // every other flag.
      if (z) {
        attributes.flags |= 1024;
      } else {
        attributes.flags &= -1025;
      }
      window.setAttributes(attributes);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final boolean isActivityFinishing() {
    Context context = this.context;
    // A null or non-Activity context gives false.
    return (context instanceof Activity) && ((Activity) context).isFinishing();
  }
}
