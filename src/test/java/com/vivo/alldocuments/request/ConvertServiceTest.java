/*
 * Binds the notification service in-process and wraps its binder in a plain Binder that forwards
 * each transaction, so the connection sees a remote handle and puts a proxy into the shared
 * notification holder. The test then drives the holder through save, updateProgress and
 * updateConvertSucceed. It idles the main looper and reads the service's foreground notification
 * and the manager's posted ones through Robolectric shadows. tearDown clears the holder's
 * connection, service and ready flag, because the holder lives in a static field that every test
 * in the run sees.
 */
package com.vivo.alldocuments.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import app.convert.ConvertServiceProxy;
import app.convert2.ConvertNotificationHolder;
import app.convert2.ConvertServiceConnection;
import app.convert2.DebugLog;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc0;
import com.vivo.alldocuments.service.WebDocService0;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewer, in its own process, reports a conversion to the notification service over Binder. */
@RunWith(RobolectricTestRunner.class)
public class ConvertServiceTest {
    /**
     * The same holder object the app code reads; whatever this test writes into it stays there
     * after the test unless tearDown resets it.
     */
    private final ConvertNotificationHolder holder = DebugLog.notificationHolder;

    @After
    public void tearDown() {
        // Without this reset a later test would start with this test's proxy already connected and
        // the ready flag still set.
        holder.connection = null;
        holder.service = null;
        holder.serviceReady = false;
    }

    private static String text(View shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void progressAndSuccessReachTheNotificationsThroughTheProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebDocService0 service = Robolectric.buildService(WebDocService0.class).create().get();
        IBinder served = service.onBind(new Intent(app, WebDocService0.class));
        // What another process holds: a handle with no local interface, so each call is a transaction.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Each call is passed through transact, so the forwarding binder never hands out
                // the service's own object and the connection has to go through the proxy path.
                return served.transact(code, data, reply, flags);
            }
        };
        new ConvertServiceConnection(Robolectric.buildActivity(WebDoc0.class).get())
                .onServiceConnected(new ComponentName(app, WebDocService0.class), remote);
        // Shows the connection took the proxy branch rather than keeping a direct reference to the
        // service.
        assertTrue(holder.service instanceof ConvertServiceProxy);

        holder.save(false, Uri.fromFile(new File(app.getCacheDir(), "poster.ai")));
        holder.updateProgress(40);
        // Runs the work the holder's calls posted to the main looper before any notification is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(61, shadowOf(service).getLastForegroundNotificationId());
        Notification progress = shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's RemoteViews so its text views can be read as the shade would
        // show them.
        View shown = progress.contentView.apply(app, null);
        assertEquals("40%", text(shown, R.id.notify_percent));
        assertTrue(text(shown, R.id.title), text(shown, R.id.title).contains("poster.ai"));
        // Tapping the progress notification is expected to open WebDoc0.
        assertEquals(WebDoc0.class.getName(), shadowOf(progress.contentIntent).getSavedIntent().getComponent().getClassName());

        holder.updateConvertSucceed();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // On success the progress notification 61 is removed from the manager, and a separate
        // notification 62 carries the file name in its title.
        assertNull(shadowOf(notifications).getNotification(61));
        String done = shadowOf(notifications).getNotification(62).extras.getString(Notification.EXTRA_TITLE);
        assertTrue(done, done.contains("poster.ai"));
    }
}
