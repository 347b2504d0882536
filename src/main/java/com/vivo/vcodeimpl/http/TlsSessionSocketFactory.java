/*
 * Wraps an SSLSocketFactory from a TLS SSLContext that stores its sessions through an
 * SSLSessionCache and keeps one client session for 86400 seconds. Every createSocket overload
 * passes its socket through configureSocket. For SSL sockets, configureSocket notifies the
 * SessionCacheInstaller and turns on session tickets. If building the context fails, the platform
 * default factory is used instead.
 */
package com.vivo.vcodeimpl.http;

import android.content.Context;
import android.net.SSLSessionCache;
import android.net.ssl.SSLSockets;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class TlsSessionSocketFactory extends SSLSocketFactory {
    private static final String logTag = RuleUtil.genTag(TlsSessionSocketFactory.class);
    private SSLSessionCache sessionCache;
    private SSLSocketFactory delegate = null;
    private SessionCacheInstaller ticketHandler;

    /**
     * Non-SSL sockets are returned unchanged. ticketHandler is null when the context has no client
     * session context, or when setup failed before it was created.
     */
    private Socket configureSocket(Socket socket) {
        if (socket instanceof SSLSocket) {
            if (this.ticketHandler != null) {
                this.ticketHandler.onSocketCreated();
            }
            enableSessionTickets(socket);
        }
        return socket;
    }

    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return configureSocket(this.delegate.createSocket(s, host, port, autoClose));
    }

    public Socket createSocket(String host, int port) throws IOException {
        return configureSocket(this.delegate.createSocket(host, port));
    }

    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    // SSLSessionCache.install is hidden, so it is called through reflection
    private void installSessionCache(SSLSessionCache SessionCache, SSLContext sslContext) {
        // The method is looked up on the cache's runtime class and invoked with a null receiver,
        // that is, as a static method. A failure is only logged, and the context is then set up
        // without the persistent cache.
        Method methodSessionCacheInstall = null;
        try {
            methodSessionCacheInstall = SessionCache.getClass().getMethod("install", new Class[]{SSLSessionCache.class, SSLContext.class});
            methodSessionCacheInstall.invoke(null, new Object[]{SessionCache, sslContext});
        } catch (Throwable ignore) {
            LogUtil.e(logTag, "install()", ignore);
        }
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return configureSocket(this.delegate.createSocket(host, port, localHost, localPort));
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configureSocket(this.delegate.createSocket(host, port));
    }

    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        return configureSocket(this.delegate.createSocket(host, port, localHost, localPort));
    }

    /**
     * The cache is installed and the session context tuned before init. init with three nulls uses
     * the default key managers, trust managers and random source. A failure at any step falls back
     * to the default factory, though ticketHandler may already have been set.
     */
    public TlsSessionSocketFactory(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            this.sessionCache = new SSLSessionCache(context);
            installSessionCache(this.sessionCache, sslContext);
            SSLSessionContext sessionContext = sslContext.getClientSessionContext();
            if (sessionContext != null) {
                sessionContext.setSessionCacheSize(1);
                sessionContext.setSessionTimeout(86400);
                this.ticketHandler = new SessionCacheInstaller(sessionContext);
            }
            sslContext.init(null, null, null);
            this.delegate = sslContext.getSocketFactory();
        } catch (Throwable e) {
            LogUtil.e(logTag, "SSLExtensionSocketFactory() exception", e);
            this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    /**
     * Failures are logged and ignored, so a socket that rejects the setting is still returned,
     * without tickets.
     */
    private void enableSessionTickets(Socket socket) {
        try {
            SSLSockets.setUseSessionTickets((SSLSocket) socket, true);
        } catch (Throwable t) {
            LogUtil.e(logTag, "setUseSessionTickets()", t);
        }
    }
}
