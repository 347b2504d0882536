package webadapter;

import android.webkit.WebView;

/**
 * Platform find listener installed by WebViewAndroidAdapter.setFindListener; results are not
 * passed on.
 */
public final class FindListenerAdapter implements WebView.FindListener {
    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
    }
}
