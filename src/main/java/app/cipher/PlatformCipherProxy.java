/*
 * Serves as the InvocationHandler of a dynamic proxy over PlatformCipher: the first call other
 * than toString creates the real cipher with PlatformCipher.create(context), and each call is then
 * forwarded to it by reflection. Errors from the target reach the caller as SecurityKeyException,
 * and any other throwable is wrapped with code -1000.
 */
package app.cipher;

import android.content.Context;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.activity.result.StringLogHelpers;
import alldocs.logging.AllDocsLog;

/**
 * 平台加密组件代理类
 *
 */
public final class PlatformCipherProxy implements InvocationHandler {
    private static final String TAG = "PlatformCipherProxy";

    public final Context context;
    public boolean initialized = false;
    public PlatformCipher target = null;

    public PlatformCipherProxy(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws SecurityKeyException {
        if(method.getName().equals("toString")) {
            return toString();
        }
        // Double-checked creation: only one thread runs create, and it runs once even if it yields
        // null, in which case every later call throws below.
        if(initialized == false) {
            // double check
            synchronized (this) {
                if(initialized == false) {
                    AllDocsLog.info(TAG, "init target");
                    target = PlatformCipher.create(context);
                    initialized = true;
                }
            }
        }
        // Read the field once so the null check and the invoke use the same instance.
        PlatformCipher target = this.target;
        if(target == null) {
            throw StringLogHelpers.logAndCreateException(TAG, "target is null", "target is null", -1000);
        }
        try {
            return method.invoke(target, args);
        } catch (Throwable cause) {
            if(cause instanceof InvocationTargetException) {
                // 真实Exception封装到此
                cause = cause.getCause();
            }
            AllDocsLog.error(TAG, method.getName() + " invoke error, msg=" + cause.toString());
            // A SecurityKeyException from the target passes through unchanged; anything else, such
            // as a RuntimeException, is wrapped with code -1000.
            if(cause instanceof SecurityKeyException) {
                throw (SecurityKeyException)cause;
            } else {
                throw new SecurityKeyException(cause, -1000);
            }
        }
    }
}
