package webadapter;

import android.graphics.Picture;
import android.webkit.WebView;

/**
 * Platform picture listener installed by WebViewAndroidAdapter.setPictureListener; pictures are
 * not passed on.
 */
public final class PictureListenerAdapter implements WebView.PictureListener {
    @Override
    public final void onNewPicture(WebView view, Picture picture) {
    }
}
