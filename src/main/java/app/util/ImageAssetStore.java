/*
 * Stores the context, normalized folder path and image map used to load image assets, taking the
 * context from the View behind the drawable callback.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetStore {
    public static final Object LOCK = new Object();
    public final Context context;
    public String imageAssetsFolder;
    public final Map imageMap;

    public ImageAssetStore(Drawable.Callback callback, String imageAssetsFolder, Map map) {
        this.imageAssetsFolder = imageAssetsFolder;
        // Adds a trailing slash, so "images" becomes "images/"; a null or empty folder is left as
        // it is.
        if (!TextUtils.isEmpty(imageAssetsFolder) && imageAssetsFolder.charAt(imageAssetsFolder.length() - 1) != '/') {
            this.imageAssetsFolder += '/';
        }
        // No View means no Context, so context stays null and the given map is replaced by an
        // empty one.
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            this.imageMap = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.imageMap = map;
    }
}
