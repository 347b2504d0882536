/*
 * Routes WebView chrome events for three kinds of owner, chosen by mode. Modes 0 and 1 (the
 * Markdown and web document screens) pass every callback to the WebChromeClient defaults, and
 * console messages are also logged under the document name. Mode 2 wraps a webkit client host.
 * When that host is set, callbacks are intercepted, many of them only for a WebView whose direct
 * parent is an AbsWebView found by findContainer. In that state permissions and geolocation are
 * refused, JS dialogs are answered from the overlay's finishing check, file choosers go to the
 * overlay's PlotOptions, and full-screen video is attached to the activity's decor view.
 * onShowCustomView and onHideCustomView share the overlay's contentView, host and state fields, so
 * a hide has to follow its matching show to restore orientation and release the page's callback.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.ic.webkit.AbsWebView;
import com.vivo.ic.webkit.ConsoleMessage.MessageLevel;
import com.vivo.ic.webkit.WebChromeClient2;
import com.vivo.ic.webkit.WebEventListener;

import alldocs.logging.AllDocsLog;

import app.config.PlotOptions;
import app.webview.bridge.WebViewOverlay;
import app.webview2.CustomViewCallbackHolder;

public final class DocChromeClient extends WebChromeClient {
    /**
     * Holds an OfficeActivity in modes 0 and 1 or a WebChromeClient2 in mode 2, and each callback
     * casts it to the type its mode expects. In mode 2 a null value makes every branch behave
     * exactly like the base WebChromeClient.
     */
    public final Object host;
    /**
     * Selects the switch branch that every callback takes, and it never changes after
     * construction.
     */
    public final int   mode;

    /** Mode 0 serves the Markdown screen, mode 1 the web document screen. */
    public DocChromeClient(OfficeActivity host, int mode) {
        // Nothing checks mode here. Values other than 0, 1 and 2 reach the default branches, which
        // call the base class. onConsoleMessage casts host by mode, so mode 0 needs a
        // MarkDownActivity and mode 1 a WebDocActivity.
        this.host = host;
        this.mode = mode;
    }

    /** Mode 2: events are handled on behalf of the given webkit client. */
    public DocChromeClient(WebChromeClient2 host) {
        // Mode is fixed at 2. The overlay-based branches cast this host to WebViewOverlay, so
        // those paths need a host of that type.
        this.host = host;
        this.mode = 2;
    }

    /**
     * Legacy three-argument console hook. In mode 2 with a host the message is dropped, and in
     * every other case the base implementation receives it.
     */
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        switch (this.mode) {
            case 2: {
                if (this.host == null) {
                    super.onConsoleMessage(message, lineNumber, sourceID);
                }
                break;
            }
            default: {
                super.onConsoleMessage(message, lineNumber, sourceID);
                break;
            }
        }
    }

    /**
     * Modes 0 and 1 log each console message tagged with the activity's documentName plus line and
     * source, then return the base result, so WebView keeps its own console handling.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage msg) {
        switch (this.mode) {
            case 0: {
                String message = msg.message();
                int line = msg.lineNumber();
                String sourceID = msg.sourceId();
                // The cast needs the mode 0 host to be a MarkDownActivity; any other
                // OfficeActivity subtype raises ClassCastException here.
                MarkDownActivity ma = (MarkDownActivity)this.host;
                AllDocsLog.debug("MarkDownActivity", "doctitle==" + ma.documentName + "----message==" + message + "----From line==" + line + "----sourceId==" + sourceID);
                return super.onConsoleMessage(msg);
            }
            case 1: {
                String message = msg.message();
                int line = msg.lineNumber();
                String sourceID = msg.sourceId();
                // The same logging as mode 0, but the cast needs a WebDocActivity host.
                WebDocActivity wn = (WebDocActivity)this.host;
                AllDocsLog.debug("WebDocActivity", "doctitle==" + wn.documentName + "----message==" + message + "----From line==" + line + "----sourceId==" + sourceID);
                return super.onConsoleMessage(msg);
            }
            default: {
                // With a host, the message level is mapped onto the webkit MessageLevel enum and
                // true is returned, which tells WebView the message was handled. Any level not
                // listed, such as LOG, keeps the LOG default.
                if (this.host != null) {
                    String message = msg.message();
                    String sourceID = msg.sourceId();
                    int line = msg.lineNumber();
                    MessageLevel messageLevel = MessageLevel.LOG;
                    switch (msg.messageLevel()) {
                        case ERROR:
                            messageLevel = MessageLevel.ERROR;
                            break;
                        case TIP:
                            messageLevel = MessageLevel.TIP;
                            break;
                        case DEBUG:
                            messageLevel = MessageLevel.DEBUG;
                            break;
                        case WARNING:
                            messageLevel = MessageLevel.WARNING;
                            break;
                    }
                    messageLevel.ordinal();
                    return true;
                }
            } return super.onConsoleMessage(msg);
        }
    }

    /**
     * A hosted mode 2 client returns null instead of asking the base class, so no app-supplied
     * poster image is provided.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (this.mode) {
            case 0: {
                    return super.getDefaultVideoPoster();
            }
            case 1: {
                    return super.getDefaultVideoPoster();
            }
            case 2: {
                if (this.host != null) {
                   return null;
                }
                return super.getDefaultVideoPoster();
            }
        }
        return super.getDefaultVideoPoster();
    }

    /**
     * As with the poster, a hosted mode 2 client returns null, so no custom loading view is
     * supplied while video buffers.
     */
    @Override
    public View getVideoLoadingProgressView() {
        switch (this.mode) {
            case 0: {
                    return super.getVideoLoadingProgressView();
            }
            case 1: {
                    return super.getVideoLoadingProgressView();
            }
            case 2: {
                if (this.host != null) {
                    return null;
                }
                return super.getVideoLoadingProgressView();
            }
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * A hosted mode 2 client never forwards this request, so the callback is not invoked by this
     * class.
     */
    @Override
    public void getVisitedHistory(ValueCallback callback) {
        switch (this.mode) {
            case 0: {
                    super.getVisitedHistory(callback);
                break;
            }
            case 1: {
                    super.getVisitedHistory(callback);
                break;
            }
            case 2: {
                if (this.host != null) {
                    break;
                }
                super.getVisitedHistory(callback);
                break;
            }
        }
    }

    /**
     * In mode 2 the close is swallowed only when host is set and the window's direct parent is an
     * AbsWebView. A WebView with any other parent still reaches the base class.
     */
    @Override
    public void onCloseWindow(WebView window) {
        switch (this.mode) {
            case 0: {

                super.onCloseWindow(window);
                break;
            }
            case 1: {

                    super.onCloseWindow(window);
                break;
            }
            case 2: {
                if (this.host != null && findContainer(window) != null) {
                    // nothing to forward while hosted in a container
                    break;
                } else {
                    super.onCloseWindow(window);
                }

                break;
            }
        }
    }

    /**
     * For a contained WebView in mode 2, returning false tells WebView that no new window was
     * created, so resultMsg is never sent. Every other case lets the base class decide.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        switch (this.mode) {
            case 0: {
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
            case 1: {
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    return false;
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * A hosted mode 2 client ignores the hide signal, which matches the fact that it never shows a
     * prompt.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        switch (this.mode) {
            case 0: {
                super.onGeolocationPermissionsHidePrompt();
                break;
            }
            case 1: {
                super.onGeolocationPermissionsHidePrompt();
                break;
            }
            case 2: {
                if (this.host != null) {
                   break;
                }
                super.onGeolocationPermissionsHidePrompt();
                break;
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        switch (this.mode) {
            case 0: {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                break;
            }
            case 1: {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                break;
            }
            case 2: {
                if (this.host != null) {
                    // Invoking with allow=false and retain=false refuses this origin for this
                    // request only. The page's geolocation call fails, and a later request comes
                    // back here again.
                    if (callback != null) {
                        callback.invoke(origin, false, false);
                    }
                    break;
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                break;
            }
        }
    }

    /**
     * Undoes the two-argument onShowCustomView for a hosted mode 2 client. The view is detached
     * from the decor view and full screen is left. contentView is cleared, the page's
     * CustomViewCallback is told the view is gone, and the orientation saved in state is restored.
     */
    @Override
    public void onHideCustomView() {
        switch (this.mode) {
            case 0: {
                super.onHideCustomView();
                break;
            }
            case 1: {
                super.onHideCustomView();
                break;
            }
            case 2: {
                if (this.host != null) {
                    WebViewOverlay bridge = (WebViewOverlay)this.host;
                    // A null contentView means no custom view is showing, so a hide without a
                    // prior show changes nothing.
                    if (bridge != null && bridge.contentView != null) {
                        Context original = bridge.context;
                        Activity activity = (Activity)original;
                        FrameLayout decor = (FrameLayout)activity.getWindow().getDecorView();
                        decor.removeView(bridge.contentView);
                        WebViewOverlay.setFullScreen(activity, false, bridge.contentView);
                        // Clearing contentView lets onShowCustomView accept the next request,
                        // because it turns requests away while this field is non-null.
                        bridge.contentView = null;
                        // host holds the CustomViewCallbackHolder that onShowCustomView stored.
                        // Its callback is the one WebView passed when the view was shown.
                        WebEventListener customViewCallback = bridge.host;
                        if (customViewCallback != null) {
                            CustomViewCallbackHolder dialog = (CustomViewCallbackHolder) customViewCallback;
                            CustomViewCallback wChromeClient = dialog.callback;
                            if (wChromeClient != null) {
                                wChromeClient.onCustomViewHidden();
                            }
                        }
                        // state was filled from getRequestedOrientation just before landscape was
                        // forced, so the screen returns to the orientation it had before full
                        // screen.
                        activity.setRequestedOrientation(bridge.state);
                    }
                } else {
                    super.onHideCustomView();
                }
                break;
            }
        }
    }

    /**
     * For a contained WebView in mode 2 the answer comes from isActivityFinishing. True tells
     * WebView the client has taken the alert, and false lets WebView apply its default handling.
     * onJsBeforeUnload, onJsConfirm and onJsPrompt repeat this pattern.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        switch (this.mode) {
            case 0: {
                return super.onJsAlert(view, url, message, result);
            }
            case 1: {
                return super.onJsAlert(view, url, message, result);
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    return ((WebViewOverlay)this.host).isActivityFinishing();
                }

                return super.onJsAlert(view, url, message, result);
            }
        }
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * Same rule as onJsAlert: a contained mode 2 WebView gets the finishing check as its answer,
     * and other cases use the base class.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        switch (this.mode) {
            case 0: {
                return super.onJsBeforeUnload(view, url, message, result);
            }
            case 1: {
                return super.onJsBeforeUnload(view, url, message, result);
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    return ((WebViewOverlay)this.host).isActivityFinishing();
                }
                return super.onJsBeforeUnload(view, url, message, result);
            }
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * Same rule as onJsAlert, applied to confirm dialogs.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        switch (this.mode) {
            case 0: {
                return super.onJsConfirm(view, url, message, result);
            }
            case 1: {
                return super.onJsConfirm(view, url, message, result);
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    return ((WebViewOverlay)this.host).isActivityFinishing();
                }
                return super.onJsConfirm(view, url, message, result);
            }
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (this.mode) {
            case 0: {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            case 1: {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            case 2: {
                // On the hosted path neither defaultValue nor result is read, and only the
                // finishing check decides the return value.
                if (this.host != null && findContainer(view) != null) {
                    return ((WebViewOverlay)this.host).isActivityFinishing();
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Returning true asks WebView to stop the long-running script. A hosted mode 2 client always
     * does so, while other cases take the base answer.
     */
    @Override
    public boolean onJsTimeout() {
        switch (this.mode) {
            case 0: {
                return super.onJsTimeout();
            }
            case 1: {
                return super.onJsTimeout();
            }
            case 2: {
                if (this.host != null) {
                    return true;
                }
                return super.onJsTimeout();
            }
        }
        return super.onJsTimeout();
    }

    /**
     * A hosted mode 2 client denies every resource request, such as camera or microphone, at once.
     * The null check skips deny when no request object arrives.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        switch (this.mode) {
            case 0: {
                super.onPermissionRequest(request);
                break;
            }
            case 1: {
                super.onPermissionRequest(request);
                break;
            }
            case 2: {
                if (this.host != null) {
                    if (request != null) {
                        request.deny();
                    }
                } else {
                    super.onPermissionRequest(request);
                }
                break;
            }
        }
    }

    /**
     * A hosted mode 2 client has nothing pending to withdraw, because requests were denied on
     * arrival, so the cancellation is dropped.
     */
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        switch (this.mode) {
            case 0: {
                super.onPermissionRequestCanceled(request);
                break;
            }
            case 1: {
                super.onPermissionRequestCanceled(request);
                break;
            }
            case 2: {
                if (this.host != null) {
                    break;
                }
                super.onPermissionRequestCanceled(request);
                break;
            }
        }
    }

    /**
     * For a contained WebView in mode 2, progress updates stop here. findContainer checks only the
     * direct parent, so a WebView nested deeper still reaches the base class.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        switch (this.mode) {
            case 0: {
                super.onProgressChanged(view, newProgress);
                break;
            }
            case 1: {
                super.onProgressChanged(view, newProgress);
                break;
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    break;
                } else {
                    super.onProgressChanged(view, newProgress);
                }
                break;
            }
        }
    }

    /**
     * Favicons of a contained mode 2 WebView are dropped, following the same container rule as
     * progress.
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

        switch (this.mode) {
            case 0: {
                super.onReceivedIcon(view, icon);
                break;
            }
            case 1: {
                super.onReceivedIcon(view, icon);
                break;
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    break;
                } else {
                    super.onReceivedIcon(view, icon);
                }
                break;
            }
        }
    }

    /**
     * Titles of a contained mode 2 WebView are not forwarded, and uncontained or unhosted views
     * use the base class.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (this.mode) {
            case 0: {
                super.onReceivedTitle(view, title);
                break;
            }
            case 1: {
                super.onReceivedTitle(view, title);
                break;
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    break;
                } else {
                    super.onReceivedTitle(view, title);
                }
                break;
            }
        }
    }

    /**
     * Touch-icon URLs follow the same container rule, so url and precomposed are unused when a
     * host and container are present.
     */
    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        switch (this.mode) {
            case 0: {
                super.onReceivedTouchIconUrl(view, url, precomposed);
                break;
            }
            case 1: {
                super.onReceivedTouchIconUrl(view, url, precomposed);
                break;
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    break;
                } else {
                    super.onReceivedTouchIconUrl(view, url, precomposed);
                }
                break;
            }
        }
    }

    /**
     * Focus requests from a contained mode 2 WebView are dropped, and the base class handles all
     * others.
     */
    @Override
    public void onRequestFocus(WebView view) {
        switch (this.mode) {
            case 0: {
                super.onRequestFocus(view);
                break;
            }
            case 1: {
                super.onRequestFocus(view);
                break;
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    break;
                } else {
                    super.onRequestFocus(view);
                }
                break;
            }
        }
    }

    /**
     * This orientation-carrying variant does nothing for a hosted mode 2 client and does not
     * invoke callback. Only the two-argument overload below attaches full-screen views.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        switch (this.mode) {
            case 0: {
                super.onShowCustomView(view, requestedOrientation, callback);
                break;
            }
            case 1: {
                super.onShowCustomView(view, requestedOrientation, callback);
                break;
            }
            case 2: {
                if (this.host != null) {
                } else {
                    super.onShowCustomView(view, requestedOrientation, callback);
                }
                break;
            }
        }
    }

    /**
     * Shows a full-screen custom view, such as HTML5 video, for a hosted mode 2 client. The view
     * is added to the activity's decor view, and the holder and view are recorded on the overlay.
     * Full screen is entered, the old orientation is saved, and landscape is forced.
     * onHideCustomView reverses these steps in the opposite order.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {

        switch (this.mode) {
            case 0: {
                super.onShowCustomView(view, callback);
                break;
            }
            case 1: {
                super.onShowCustomView(view, callback);
                break;
            }
            case 2: {
                if (this.host != null) {
                    WebChromeClient2 bridge = (WebChromeClient2)this.host;
                    if (bridge != null) {
                        // The holder wraps the WebView callback so that onHideCustomView can reach
                        // it later through the overlay's host field.
                        CustomViewCallbackHolder proto = new CustomViewCallbackHolder(callback);

                        // This cast requires the mode 2 host to be a WebViewOverlay, which the
                        // full-screen, dialog and file-chooser paths all rely on.
                        WebViewOverlay overlay = (WebViewOverlay) bridge;
                        if (overlay == null) break;
                        if (overlay.contentView != null) {
                            // a custom view is already shown: dismiss the new one
                            if (callback != null) {
                                callback.onCustomViewHidden();
                            }
                        } else {
                            Context context = overlay.context;
                            // A non-Activity context has no window to attach the view to. The
                            // request is then ignored and contentView stays null.
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                                // Adding the view to the decor view puts it above the whole
                                // activity layout, sized by FULL_SCREEN_PARAMS.
                                decorView.addView(view, WebViewOverlay.FULL_SCREEN_PARAMS);
                                overlay.contentView = view;
                                // The holder is stored only once the view is actually shown, so
                                // onHideCustomView always pairs it with the current contentView.
                                overlay.host = proto;
                                WebViewOverlay.setFullScreen(activity, true, view);
                                // The previous orientation has to be read before the next line
                                // changes it, because onHideCustomView restores exactly this
                                // value.
                                overlay.state = activity.getRequestedOrientation();
                                // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the custom
                                // view plays in landscape.
                                activity.setRequestedOrientation(0);
                            }
                        }
                    }
                } else {
                    super.onShowCustomView(view, callback);
                }
                break;
            }
        }
    }

    /**
     * For a contained mode 2 WebView, the file chooser is handed to the overlay's PlotOptions
     * instead of the base class. Uncontained or unhosted views use the base class.
     */
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback jsTrigger, FileChooserParams callback) {
        String[] mimeType;
        switch (this.mode) {
            case 0: {
                return super.onShowFileChooser(view, jsTrigger, callback);
            }
            case 1: {
                return super.onShowFileChooser(view, jsTrigger, callback);
            }
            case 2: {
                if (this.host != null && findContainer(view) != null) {
                    WebViewOverlay bridge = (WebViewOverlay)this.host;
                    PlotOptions bg = bridge.callback;
                    // The WebView's result callback is kept on the PlotOptions object. Because
                    // this method returns true, WebView expects that callback to be invoked later
                    // with the chosen files or null.
                    bg.valueMap = jsTrigger;
                    if (callback != null) {
                        mimeType = callback.getAcceptTypes();
                    } else {
                        // With no params the accept list is empty rather than null, so
                        // launchFilePicker always receives an array.
                        mimeType = new String[0];
                    }
                    // cameraEnabled reaches the call only when callback is null, and then it is
                    // false. For example, a null callback launches the picker with an empty array
                    // and false, while params with capture enabled pass their accept types and
                    // true, whatever getMode returns.
                    boolean cameraEnabled = (callback != null) && callback.getMode() == 1;
                    bg.launchFilePicker(mimeType,
                            callback != null ? callback.isCaptureEnabled() : cameraEnabled);
                    // Returning true tells WebView the app owns this chooser, so WebView shows
                    // none of its own.
                    return true;
                }
                return super.onShowFileChooser(view, jsTrigger, callback);
            }
        }
        return super.onShowFileChooser(view, jsTrigger, callback);
    }

    /** Returns the container the WebView is placed in, or null if it has none. */
    public static AbsWebView findContainer(WebView view) {
        // Only the direct parent is checked, so a WebView with no parent or with any other parent
        // yields null. view must be non-null, because getParent is called on it.
        ViewParent par = view.getParent();
        return (par instanceof AbsWebView) ? (AbsWebView) par : null;
    }

}
