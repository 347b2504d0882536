/*
 * Builds one shared CacheManager the first time the class is loaded and exposes it as config.
 * Document caches sit under docData in the app's external files directory, in cad and webDoc
 * subfolders. fenbevo sits under pluginCache in the internal data directory. Every stored path
 * ends with the separator, so callers append a file name directly.
 */
package com.vivo.alldocuments.business.cache;

import android.os.Handler;
import android.os.Looper;

import com.vivo.alldocuments.application.OfficeApplication;

import java.io.File;

public abstract class CacheDirectories {
    public static final CacheManager config;

    static {
        CacheManager cacheManager = new CacheManager();
        cacheManager.rootDir = "";
        cacheManager.cadDir = "";
        cacheManager.webDocDir = "";
        cacheManager.fenbevoDir = "";
        cacheManager.docBean = null;
        cacheManager.handler = new Handler(Looper.getMainLooper());
        // This reads OfficeApplication.instance, so config must first be used after onCreate. With
        // an external root of <ext>, rootDir becomes <ext>/docData/ and cadDir becomes
        // <ext>/docData/cad/.
        String absolutePath = OfficeApplication.instance.getExternalFilesDir("docData").getAbsolutePath();
        String separator = File.separator;
        String rootDir = absolutePath + separator;
        cacheManager.rootDir = rootDir;
        cacheManager.cadDir = rootDir + "cad" + separator;
        cacheManager.webDocDir = rootDir + "webDoc" + separator;
        String pluginCacheDir = OfficeApplication.instance.getDataDir().getAbsolutePath() + separator + "pluginCache" + separator;
        String fenbevoDir = pluginCacheDir + "fenbevo" + separator;
        cacheManager.fenbevoDir = fenbevoDir;
        // mkdir creates only one level, so each parent is created before its child: pluginCache
        // before fenbevo, and rootDir before cad and webDoc.
        File file = new File(pluginCacheDir);
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(fenbevoDir);
        if (!file2.exists()) {
            file2.mkdir();
        }
        File file3 = new File(cacheManager.rootDir);
        if (!file3.exists()) {
            file3.mkdir();
        }
        File file4 = new File(cacheManager.cadDir);
        if (!file4.exists()) {
            file4.mkdir();
        }
        File file5 = new File(cacheManager.webDocDir);
        if (!file5.exists()) {
            file5.mkdir();
        }
        config = cacheManager;
    }
}
