/*
 * Java side of the native vivoseckey library. The static initializer starts a background thread
 * and then loads the library. On failure it sets isLoadSoOK to false, logs a report tagged with
 * the app's package name, and then either rethrows or lets the class load. The native methods
 * init, notice and execute do the work, with execute taking a NativeRequest and returning a
 * NativeResponse. The static helpers cCert, cData and getSSE catch every Throwable and log it,
 * returning null or "" instead of throwing.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import app.base.ActionRunnable;

import app.task.DeviceUtils;

import app.util2.VivoUiUtils;

import java.io.File;
import java.lang.reflect.Method;

import vivo.util.VLog;

import alldocs.logging.AllDocsLog;

public class SDKCipherNative {
    public static boolean initClass = false;
    /**
     * Starts true and becomes false only when the static initializer's load throws.
     */
    public static boolean isLoadSoOK = true;

    static {
        try {
            // The thread starts before the load attempt, so it runs whatever the load's outcome.
            startGetSoLoadInfoThread();
            System.loadLibrary("vivoseckey");
            isLoadSoOK = true;
        } catch (Throwable loadError) {
            isLoadSoOK = false;
            VLog.e("SecurityKey", "Error: " + loadError.getMessage(), loadError);
            String message = loadError.getMessage();

            try {
                Class[] parameterTypes = new Class[0];
                Object[] arguments = new Object[0];
                Object activityThread = null;

                // Reflection on the hidden ActivityThread.currentActivityThread finds the running
                // application without a Context argument. Any failure leaves activityThread null,
                // which skips the report.
                try {
                    Method currentActivityThread = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentActivityThread", parameterTypes);
                    currentActivityThread.setAccessible(true);
                    activityThread = currentActivityThread.invoke((Object)null, arguments);
                } catch (Throwable reflectError) {
                    DeviceUtils.logThrowable(reflectError);
                }

                if (activityThread != null) {
                    Object application = DeviceUtils.invokeReflectMethod("android.app.ActivityThread", "getApplication", activityThread, new Class[0], new Object[0]);
                    // The instanceof test already rejects null, so only a real Context reaches the
                    // package-name lookup.
                    if (application != null && application instanceof Context) {
                        Context context = (Context)application;
                        AllDocsLog.error("SecurityKey", "report 21310, code 182: " + message + " (" + context.getPackageName() + ")");
                        AllDocsLog.info("SecurityKey", "loadSoCData end");
                    }
                }
            } catch (Throwable reportError) {
                VLog.e("SecurityKey", "Error: " + reportError.getMessage(), reportError);
            }

            // Load failures other than an UnsatisfiedLinkError are rethrown at once. The directory
            // scan below runs only for link failures.
            if (!(loadError instanceof UnsatisfiedLinkError)) {
                throw loadError;
            }

            // For a link failure, this scans the native library directories in order, and only the
            // first libvivoseckey.so found is checked.
            String[] libraryDirs = VivoUiUtils.getNativeLibraryDirs_26();
            if (libraryDirs != null) {
                int length = libraryDirs.length;

                for(int index = 0; index < length; ++index) {
                    File soFile = new File(libraryDirs[index], "libvivoseckey.so");
                    if (soFile.exists()) {
                        // A file under 102400 bytes (100 KB) is logged with its SHA-256 and
                        // length, and the original error is rethrown. A larger file, no file, or a
                        // null directory list lets the class finish loading with isLoadSoOK false.
                        if (soFile.length() < 102400L) {
                            AllDocsLog.error("SecurityKey", "found libvivoseckey.so < 100KB, please check! so_sha256=" + VivoUiUtils.sha256File(soFile) + ",fileLen=" + soFile.length() + ",soFile=" + soFile.getAbsolutePath());
                            throw loadError;
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * Returns signatures only for an existing path ending in ".apk"; "base.zip", an empty path, a
     * missing file or any thrown error all give null.
     */
    public static Signature[] cCert(String path) {
        try {
            if (TextUtils.isEmpty(path) || !path.endsWith(".apk")) {
                return null;
            }
            if (new File(path).exists()) {
                return VivoUiUtils.getApkSignatures(path);
            }
            return null;
        } catch (Throwable e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * A null context throws inside the try and is only logged.
     */
    public static void cData(Context context, int errorCode, String errorMessage) {
        try {
            AllDocsLog.error("SecurityKey", "report 21320, code " + errorCode + ": " + errorMessage + " (" + context.getPackageName() + ")");
            AllDocsLog.info("SecurityKey", "java cData end");
        } catch (Throwable e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
    }

    public static native NativeResponse execute(NativeRequest request);

    /**
     * Reads the "com.saurik.substrate.main" meta-data string from the APK archive at path. It
     * returns "" for an empty path, a null context, a missing file, absent package info or
     * metadata, or any error. It returns null when metadata exists but lacks that key.
     */
    public static String getSSE(Context context, String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            if (context == null) {
                return "";
            }
            if (!new File(path).exists()) {
                return "";
            }
            PackageManager packageManager = context.getPackageManager();
            // Both flags are passed so that applicationInfo.metaData is populated for the archive.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
            return (packageInfo == null || packageInfo.applicationInfo == null || packageInfo.applicationInfo.metaData == null) ? "" : packageInfo.applicationInfo.metaData.getString("com.saurik.substrate.main");
        } catch (Throwable e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
            return "";
        }
    }

    public static native boolean init(Context context);

    public static native boolean notice();

    private static void startGetSoLoadInfoThread() {
        new Thread(new ActionRunnable()).start();
    }

    public enum EncryptType {
        NONE,
        AES,
        RSA,
        AES_FIXED,
        AES_RANDOM,
        END
    }

    public enum OperateType {
        NONE,
        ENCRYPT,
        DECRYPT,
        SIGN,
        VERIFY,
        UPDATE,
        UPDATE_WITH_NAME,
        GET_UNIQUE_ID,
        WRITE_SFS,
        READ_SFS,
        END
    }
}
