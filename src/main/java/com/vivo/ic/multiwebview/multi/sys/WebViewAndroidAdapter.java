/*
 * Adapts a WebViewAndroid to the AbsWebView interface, turning the library's own client and
 * listener types into android.webkit ones and back. Chrome and view clients are kept in fields and
 * handed to the WebView wrapped in DocChromeClient and DocWebViewClient. Back-forward lists and
 * hit-test results come back wrapped in DocumentHelper, and settings come back wrapped in
 * WebSettingsAdapter. Calls that need no translation pass straight to the wrapped view.
 */
package com.vivo.ic.multiwebview.multi.sys;

import android.content.Context;
import android.net.http.SslCertificate;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vivo.ic.webkit.AbsWebView;
import com.vivo.ic.webkit.BackForwardList;
import com.vivo.ic.webkit.DownloadListener;
import com.vivo.ic.webkit.EventInterceptor;
import com.vivo.ic.webkit.FindListener2;
import com.vivo.ic.webkit.HitTestResult2;
import com.vivo.ic.webkit.PictureListener2;
import com.vivo.ic.webkit.WebChromeClient2;
import com.vivo.ic.webkit.WebViewClient2;

import app.config.DocumentHelper;

import app.dialog.DocChromeClient;
import app.dialog.DocWebViewClient;

import webadapter.DownloadListenerAdapter;
import webadapter.FindListenerAdapter;
import webadapter.PictureListenerAdapter;
import app.webview2.WebSettingsAdapter;

public class WebViewAndroidAdapter implements AbsWebView {

    /**
     * Created in the constructor and never replaced, so every call reaches the same view.
     */
    public final WebViewAndroid webView;
    public WebViewClient2 webViewClient;
    public WebChromeClient2 webChromeClient;

    public WebViewAndroidAdapter(Context context, AttributeSet attrs) {
        this.webView = new WebViewAndroid(context, attrs);
    }

    public WebViewAndroidAdapter(Context context, AttributeSet attrs, int defStyle) {
        this.webView = new WebViewAndroid(context, attrs, defStyle);
    }

    @Override
    public final void evaluateJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    /**
     * Takes no direction and checks only whether one step back is possible.
     */
    public final boolean canGoBackOrForward() {
        return webView.canGoBackOrForward(-1);
    }

    /**
     * Null when WebView has no list; otherwise each call builds a new DocumentHelper around a
     * fresh copy.
     */
    public final BackForwardList copyBackForwardList() {
        WebBackForwardList list = webView.copyBackForwardList();
        return list == null ? null : new DocumentHelper(this, list, 25);
    }

    public final void destroy() {
        webView.destroy();
    }

    public final HitTestResult2 getHitTestResult() {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Null when there is no hit-test result; otherwise the result is wrapped in a new
        // DocumentHelper.
        return hitTestResult == null ? null : new DocumentHelper(this, hitTestResult, 23);
    }

    /**
     * Each call builds a new adapter, but all of them hold the view's single WebSettings object,
     * so changes made through any of them apply to the same view.
     */
    public final com.vivo.ic.webkit.WebSettings getSettings() {
        WebSettings settings = webView.getSettings();
        WebSettingsAdapter adapter = new WebSettingsAdapter();
        adapter.settings = settings;
        return adapter;
    }

    public final void goBack() {
        webView.goBack();
    }

    @Override
    public final int getScrollX() {
        return webView.getScrollX();
    }

    @Override
    public final int getScrollY() {
        return webView.getScrollY();
    }

    @Override
    public final View getWebView() {
        // Returns the WebViewAndroid itself, with the interceptor routing in place.
        return webView;
    }

    public final void goBackOneStep() {
        webView.goBackOrForward(-1);
    }

    /**
     * Navigation goes through here; evaluateJavascript runs a script in the page.
     */
    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final void setCertificate(SslCertificate certificate) {
        webView.setCertificate(certificate);
    }

    public final void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(new DownloadListenerAdapter(listener));
    }

    public final void setEventInterceptor(EventInterceptor eventInterceptor) {
        // The interceptor must be non-null, because WebViewAndroid writes its next link at once.
        webView.setEventInterceptor(eventInterceptor);
    }

    public final void setFindListener(FindListener2 findListener) {
        webView.setFindListener(new FindListenerAdapter());
    }

    public final void setHorizontalScrollbarOverlay(boolean overlay) {
        webView.setHorizontalScrollbarOverlay(overlay);
    }

    public final void setInitialScale(int scaleInPercent) {
        webView.setInitialScale(scaleInPercent);
    }

    public final void setNetworkAvailable(boolean networkUp) {
        webView.setNetworkAvailable(networkUp);
    }

    public final void setPictureListener(PictureListener2 listener) {
        webView.setPictureListener(new PictureListenerAdapter());
    }

    public final void setVerticalScrollbarOverlay(boolean overlay) {
        webView.setVerticalScrollbarOverlay(overlay);
    }

    public final void setWebChromeClient(WebChromeClient2 client) {
        webChromeClient = client;
        // The client is kept so that it can be read back; null clears the WebView's chrome client
        // instead of wrapping it.
        webView.setWebChromeClient(client == null ? null : new DocChromeClient(client));
    }

    public final void setWebViewClient(WebViewClient2 client) {
        webViewClient = client;
        // The same rule as setWebChromeClient: the client is kept, and null is passed through to
        // clear the WebView's client.
        webView.setWebViewClient(client == null ? null : new DocWebViewClient(client));
    }

}
