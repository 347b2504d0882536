/*
 * Sets up process-wide state at startup and shares it through static fields: the application
 * instance, a main-thread Handler and a thread pool. attachBaseContext runs first and gives
 * VivoUiUtils a weak reference to the application. onCreate then publishes instance, registers the
 * finish-broadcast receiver and installs the activity-stack tracker. CacheDirectories reads
 * instance in its static initializer, so it must not be loaded before onCreate runs.
 */
package com.vivo.alldocuments.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.base.CallbackDispatcher;

import com.vivo.alldocuments.receiver.FinishReceiver;

import app.concurrent.PriorityThreadPool;

import java.lang.ref.WeakReference;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util2.ActivityStackHolder;
import app.util2.ActivityStackManager;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;

public class OfficeApplication extends Application {
    public static OfficeApplication instance;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Core and maximum size are both 8, so the pool never grows past eight threads. Idle threads
     * expire after 60 seconds, and 11 is only the priority queue's starting capacity.
     */
    public static final PriorityThreadPool threadPool = new PriorityThreadPool(8, 8, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<>(11));
    public String documentPath = "";
    public IntentFilter intentFilter = null;
    public boolean receiverRegistered = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        try {
            this.intentFilter = new IntentFilter();
            this.intentFilter.addAction("com.vivo.alldocuments.FINISH");
            FinishReceiver finishReceiver = new FinishReceiver();
            finishReceiver.listener = new CallbackDispatcher(27, this);
            // Only the API 33 and later overload takes a flags argument, so older releases use the
            // four-argument call.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(finishReceiver, this.intentFilter, "com.vivo.alldocuments.broadcast.FINISH", null, 4);
            } else {
                registerReceiver(finishReceiver, this.intentFilter, "com.vivo.alldocuments.broadcast.FINISH", null);
            }
        } catch (Exception e) {
            // A failed registration is only logged, and startup still goes on to register the
            // lifecycle callbacks below.
            AllDocsLog.error("OfficeApplication", "initBoardCast e:" + e);
        }
        ActivityStackManager activityStackManager = ActivityStackHolder.activityStack;
        registerActivityLifecycleCallbacks(activityStackManager);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        VivoUiUtils.globalContextSet = true;
        VivoUiUtils.activityRef = new WeakReference<>(this);
    }
}
