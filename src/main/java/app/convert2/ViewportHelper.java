/*
 * Serves two roles through one set of fields, each cast to whatever the calling method needs. For
 * layout, updateLayout compares the visible window frame with the root view height, minus any
 * navigation bar, and sets a FrameLayout height so content fits above a soft keyboard; it then
 * notifies listeners. For network state, registerNetworkCallback installs a NetworkStateCallback
 * on the default network. The StateTask built in the constructor resets lastHeight under the lock
 * and tells listeners. The view lock guards addListener, getLastHeight and that reset.
 */
package app.convert2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import alldocs.logging.AllDocsLog;
import app.document.DeviceInfoUtils;
import app.documents.DocumentIntentState;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;
import com.vivo.alldocuments.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewportHelper {
    public int lastHeight;
    public Object callback;
    public Object view;
    public Object activityRef;
    public final ArrayList listeners;

    public ViewportHelper(int i) {
        // Any mode other than 1 keeps a lock, a notify task and a listener list.
        if (i != 1) {
            this.view = new Object();
            this.activityRef = new StateTask(4, this);
            this.listeners = new ArrayList();
            return;
        }
        // Mode 1 leaves view and the listener list unset, and addListener and getLastHeight lock
        // view, so they need a helper built with any other mode.
        this.activityRef = null;
        this.listeners = null;
    }

    /**
     * A new listener goes to the front of the list, so StateTask notifies the newest listener
     * first. A listener already present is ignored, so registering twice never duplicates it.
     */
    public final void addListener(StateListener stateListener) {
        synchronized (this.view) {
            if (!this.listeners.contains(stateListener)) {
                this.listeners.add(0, stateListener);
            }
        }
    }

    /**
     * Measures the visible window frame. With the fullscreen system UI flag (value 4) set on the
     * decor view, the frame height is returned as is. Otherwise the status bar height is added
     * back: for example, a frame of 2200 px with an 80 px status bar gives 2280.
     */
    public final int computeVisibleHeight() {
        Rect rect = new Rect();
        ((View) this.view).getWindowVisibleDisplayFrame(rect);
        Activity activity = (Activity) ((WeakReference) this.activityRef).get();
        if (activity != null && (activity.getWindow().getDecorView().getSystemUiVisibility() & 4) == 4) {
            return rect.bottom - rect.top;
        }
        int frameHeight = rect.bottom - rect.top;
        Context context = (Context) ((WeakReference) this.activityRef).get();
        // The app's own dimension is the fallback; the platform status_bar_height resource
        // replaces it whenever its identifier resolves above 0.
        int statusBarHeight = DeviceUtils.getDimenPixelSize(context, R.dimen.all_docs_viewer_status_height);
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = DeviceUtils.getDimenPixelSize(context, identifier);
        }
        return frameHeight + statusBarHeight;
    }

    /**
     * Reads lastHeight under the same lock that StateTask's reset uses.
     */
    public final int getLastHeight() {
        int height;
        synchronized (this.view) {
            height = this.lastHeight;
        }
        return height;
    }

    /**
     * Resizes the content only when the visible height differs from the one stored on the last
     * call.
     */
    public final void updateLayout() {
        boolean windowed = true;
        // Nothing happens once the activity behind the weak reference is gone or no longer alive.
        if (!VivoUiUtils.isActivityAlive((Context) ((WeakReference) this.activityRef).get())) {
            return;
        }
        int computeVisibleHeight = computeVisibleHeight();
        AllDocsLog.debug("ActivityViewInputUtil", androidx.activity.result.StringLogHelpers.builderWithLong("now ", computeVisibleHeight, " last ").append(this.lastHeight).toString());
        if (computeVisibleHeight == this.lastHeight) {
            return;
        }
        int navigationBarHeight = VivoUiUtils.getNavigationBarHeight((Context) ((WeakReference) this.activityRef).get());
        boolean isInMultiWindowMode = ((Activity) ((WeakReference) this.activityRef).get()).isInMultiWindowMode();
        boolean intentEnabled = DocumentIntentState.enabled;
        // windowed stays true when the activity is in multi-window mode or
        // DocumentIntentState.enabled is set.
        if (!isInMultiWindowMode && !intentEnabled) {
            windowed = false;
        }
        int navigationHeight = 0;
        // In windowed mode the navigation bar height is dropped, except on compact foldables.
        if (windowed && navigationBarHeight > 0 && !DeviceInfoUtils.isCompactFoldable()) {
            navigationBarHeight = 0;
        }
        Context context = (Context) ((WeakReference) this.activityRef).get();
        float rate;
        if (context == null) {
            rate = 1.0f;
        } else {
            // rate is the smaller of two ratios, device height to max window height and device
            // width to max window width; a null context gives 1.
            rate = Math.min((float) DeviceInfoUtils.getDeviceInfo2(context).height / DeviceUtils.getMaxWindowHeight(), (float) DeviceInfoUtils.getDeviceInfo2(context).width / DeviceUtils.getMaxWindowWidth());
            AllDocsLog.info("ActivityViewInputUtil", "rate = " + rate + "height " + DeviceInfoUtils.getDeviceInfo2(context).height + "getWith" + DeviceInfoUtils.getDeviceInfo2(context).width);
        }
        // The navigation bar is subtracted only when rate is at least 0.8 or the device is a
        // compact foldable. For example, a window at 70 percent of the max height subtracts
        // nothing.
        if (!(rate < 0.8) || DeviceInfoUtils.isCompactFoldable()) {
            navigationHeight = navigationBarHeight;
        }
        int height = ((View) this.view).getRootView().getHeight();
        AllDocsLog.debug("ActivityViewInputUtil", "keyboard " + height + " navigation " + navigationHeight);
        int availableHeight = height - navigationHeight;
        int keyboardHeight = availableHeight - computeVisibleHeight;
        // A gap above a quarter of the available height counts as a keyboard. For example, root
        // 2400, navigation 0 and visible 1400 give a gap of 1000, which is above 600, so the
        // height becomes 1400. A smaller gap sets the height to the larger of the visible and
        // available heights.
        if (keyboardHeight > availableHeight / 4) {
            ((FrameLayout.LayoutParams) this.callback).height = availableHeight - keyboardHeight;
        } else {
            ((FrameLayout.LayoutParams) this.callback).height = Math.max(computeVisibleHeight, availableHeight);
        }
        ((View) this.view).requestLayout();
        // Stored only after the layout request; the next call compares against this value, and
        // StateTask's reset also writes it.
        this.lastHeight = computeVisibleHeight;
        androidx.activity.result.StringLogHelpers.notifyListeners(this.listeners);
    }

    /**
     * Registers a NetworkStateCallback for this helper on the default network and keeps it in
     * callback; if the connectivity service is unavailable, nothing is registered.
     */
    public final void registerNetworkCallback(Context context) {
        AllDocsLog.debug("NetWorkState", "register: ");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            this.callback = new NetworkStateCallback(this);
            connectivityManager.registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) this.callback);
        }
    }
}
