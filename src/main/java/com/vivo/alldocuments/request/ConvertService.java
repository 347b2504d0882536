/*
 * Runs as a bound Android service that shows the progress and result notifications for one
 * file-handling task. Clients reach it through the stub returned from onBind, and postMessage
 * queues messages on a FileRequestHandler tied to the main looper. onCreate gives each service
 * class its own block of notification ids and channel ids, so several services can show
 * notifications at the same time. startNotification reads its flags, the shared isRunning flag,
 * taskData and the static DocumentIntentState. From these it builds the text, the layout, the
 * channel and the tap action. It then either promotes the service to the foreground or posts a
 * plain notification.
 */
package com.vivo.alldocuments.request;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.application.OfficeApplication;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.convert2.ConvertNotificationHolder;
import app.convert2.ConvertServiceStub;
import app.convert2.FileRequestHandler;
import app.convert2.NotificationData;
import app.documents.DocumentIntentState;

import alldocs.logging.AllDocsLog;

public class ConvertService extends Service {
    private static final String LOG_TAG = "ConvertService";
    /**
     * Set in onCreate. Ids offset+1 (foreground progress), offset+2 and offset+3 (results) and the
     * channel names are all built from it.
     */
    public int notificationIdOffset = 0;
    /**
     * Switches every title between the exporting and handling strings. When set together with
     * isCompleted, tapping the notification opens the file manager instead of the activity.
     */
    public final AtomicBoolean isRunning = new AtomicBoolean();
    public final AtomicBoolean isCancelled = new AtomicBoolean();
    /**
     * Set to true in onDestroy and never cleared here.
     */
    public final AtomicBoolean isDestroyed = new AtomicBoolean();

    /**
     * Only its path field is read in this class, when the tap action points at the finished file.
     */
    public final NotificationData taskData = new NotificationData();
    /**
     * Bound to the main looper, so messages from postMessage are handled on the main thread.
     */
    public final FileRequestHandler handler = new FileRequestHandler(this, Looper.getMainLooper(), 1);
    public final ConvertServiceStub binder = new ConvertServiceStub(this);
    /**
     * Created lazily on the first startNotification call and reused after that, so later calls
     * keep the layout chosen then.
     */
    public RemoteViews remoteViews;

    /**
     * Takes a Message from the pool with what set to i and obj set to the data, then hands it to
     * the service's handler.
     */
    public static void postMessage(ConvertService convertService, int i, NotificationData notificationData) {
        Message message = Message.obtain();
        message.what = i;
        message.obj = notificationData;
        convertService.handler.sendMessage(message);
    }

    /**
     * Clears all three of the service's ids: offset+1 through stopForegroundNotification, then
     * offset+2 and offset+3.
     */
    public static void cancelNotifications(ConvertService convertService) {
        convertService.stopForegroundNotification();
        NotificationManager notificationManager = convertService.getSystemService(NotificationManager.class);
        notificationManager.cancel(convertService.notificationIdOffset + 2);
        notificationManager.cancel(convertService.notificationIdOffset + 3);
    }

    public final void stopForegroundNotification() {
        // Flag 1 is STOP_FOREGROUND_REMOVE, so the foreground notification is removed, and the
        // cancel of offset+1 clears it as well.
        stopForeground(1);
        getSystemService(NotificationManager.class).cancel(notificationIdOffset + 1);
    }

    /**
     * A null activityClass or an empty name only logs and returns, leaving existing notifications
     * untouched. Cases are checked in order. isSuccess uses the failed strings and priority 2.
     * hasExtra uses the exception strings and priority 3. A call that is not completed keeps the
     * progress text and priority 1. Anything else uses the succeeded strings and priority 2. The
     * priority is added to notificationIdOffset to give the notification id, for example offset 20
     * with hasExtra gives id 23.
     */
    public final void startNotification(String tag, String name, int progress, boolean hasExtra, boolean isSuccess, String extraText, boolean isCompleted, Class activityClass) {
        String notificationText;
        if (activityClass == null) {
            AllDocsLog.error(LOG_TAG, "startNotification: clazz null");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            AllDocsLog.debug(LOG_TAG, "startNotification: name = " + name + " data = " + this.taskData);
            return;
        } else {
            // Progress title used by default; the branches below replace it for result states.
            notificationText = String.format(getString(isRunning.get() ? R.string.exporting :
                            R.string.handling),
                    name);

        }

        int priority;
        if (isSuccess) {
            notificationText = String.format(getString(isRunning.get() ? R.string.exporting_failed :
                    R.string.handling_failed), name);
            priority = 2;
        } else if (hasExtra) {
            notificationText = String.format(getString(isRunning.get() ? R.string.exporting_exception :
                            R.string.handled_exception),
                    name);
            priority = 3;
        } else if (!isCompleted) {
            priority = 1;
        } else {
            notificationText = String.format(getString(isRunning.get() ? R.string.exporting_succeed :
                    R.string.handled),  name);
            priority = 2;
        }
        AllDocsLog.debug(LOG_TAG, "priority : 0 title = " + notificationText);
        if (remoteViews == null) {
            // The layout is picked once by SDK level, using the variant for 36 and above.
            remoteViews = new RemoteViews(getPackageName(), Build.VERSION.SDK_INT >= 36 ? R.layout.layout_convert_notification_36 : R.layout.layout_convert_notification);
        }
        remoteViews.setTextViewText(R.id.title, notificationText);
        // The percentage is written first so the in-progress case shows it; the hasExtra branch
        // then overwrites it with extraText.
        remoteViews.setTextViewText(R.id.notify_percent, progress + "%");
        remoteViews.setProgressBar(R.id.notify_progressBar, 100, progress, false);
        // hasExtra shows the bar and the extra text, a plain in-progress call shows the bar and
        // the percentage, and every other case hides both.
        if (hasExtra) {
            remoteViews.setViewVisibility(R.id.notify_percent, View.VISIBLE);
            remoteViews.setTextViewText(R.id.notify_percent, extraText);
            remoteViews.setViewVisibility(R.id.notify_progressBar, View.VISIBLE);
        } else if (!isCompleted && !isSuccess) {
            remoteViews.setViewVisibility(R.id.notify_progressBar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notify_percent, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.notify_percent, View.GONE);
            remoteViews.setViewVisibility(R.id.notify_progressBar, View.GONE);
        }
        NotificationManager notificationManager = (NotificationManager)this.getSystemService
                (Context.NOTIFICATION_SERVICE);
        String channelID = "low" + notificationIdOffset;
        NotificationChannel notificationChannel;
        // Only the in-progress state uses a low-importance channel; every result state uses a
        // high-importance channel. With offset 30 the ids are "low30" and "high30", so each
        // service keeps separate channels.
        if (!hasExtra && !isCompleted && !isSuccess) {
            notificationChannel = new NotificationChannel("low" + notificationIdOffset, "handle_file", NotificationManager.IMPORTANCE_LOW);
        } else {
            AllDocsLog.debug(LOG_TAG, " createForegroundNotification : high");
            channelID = "high" + notificationIdOffset;
            notificationChannel = new NotificationChannel("high" + notificationIdOffset, "handle_file_res", NotificationManager.IMPORTANCE_HIGH);
        }
        AllDocsLog.debug(LOG_TAG, " createForegroundNotification : notificationChannel = " + notificationChannel);
        notificationChannel.enableLights(true);
        if(notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // ROM-specific extras that set the summary icon. Below SDK 36 the overseas keys are used
        // only on SDK 35 when DocumentIntentState.enabled is false.
        Bundle bundleRom = new Bundle();
        //添加icon
        if(Build.VERSION.SDK_INT < 36) {
            if(!DocumentIntentState.enabled && Build.VERSION.SDK_INT == 35) {
                bundleRom.putInt("vivo.overseas.summaryIconRes", R.drawable.ic_notification_logo);
                bundleRom.putInt("vivo.overseas.summaryIconResBitmap", R.drawable.ic_notification_logo);
            }else {
                bundleRom.putInt("vivo.summaryIconRes", R.drawable.ic_notification_logo);
                bundleRom.putInt("vivo.summaryIconResBitmap", R.drawable.ic_notification_logo);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelID).setSmallIcon(R.drawable.ic_notification_statusbar_logo)
                .setExtras(bundleRom).setAutoCancel(true).setOnlyAlertOnce(true).setWhen(System.currentTimeMillis()).setGroup(tag);
        // An in-progress notification uses the custom RemoteViews; result states use a plain
        // content title instead.
        if (!isCompleted && !isSuccess) {
            builder.setContent(remoteViews);
        } else {
            if(Build.VERSION.SDK_INT >= 36) {
                // On SDK 36 and above, result states add icon keys to the same Bundle object that
                // was passed to setExtras, choosing the overseas keys when
                // DocumentIntentState.enabled is false.
                if(DocumentIntentState.enabled) {
                    bundleRom.putInt("vivo.summaryIconRes", R.drawable.ic_logo_no_radius);
                    bundleRom.putInt("vivo.summaryIconResBitmap", R.drawable.ic_logo_no_radius);
                }else {
                    bundleRom.putInt("vivo.overseas.summaryIconRes", R.drawable.ic_logo_no_radius);
                    bundleRom.putInt("vivo.overseas.summaryIconResBitmap", R.drawable.ic_logo_no_radius);
                }
            }
            builder.setContentTitle(notificationText);
        }
        // The tap opens activityClass, carrying the current document state from
        // DocumentIntentState, unless the task is both running and completed. In that case the tap
        // opens the file manager at the folder of taskData.path with that file highlighted.
        if (!isRunning.get() || !isCompleted) {
            Intent intent = new Intent(this, activityClass);
            intent.setData(DocumentIntentState.documentUri);
            intent.putExtra("doc_id", DocumentIntentState.documentId);
            intent.putExtra("doc_type",
                    DocumentIntentState.documentType.ordinal());
            intent.putExtra("operation_type", DocumentIntentState.operationType);
            intent.putExtra("xspace", DocumentIntentState.xspace);
            intent.putExtra("xspace_multiuser", DocumentIntentState.xspaceMultiUser);
            intent.putExtra("FROM", DocumentIntentState.fromSource);
            intent.putExtra("anOpenDocumentAlreadyExists", DocumentIntentState.openExistingAllowed);
            intent.putExtra("from_notification", true);
            // PendingIntents match on the intent and request code 1 but not on extras, so
            // FLAG_UPDATE_CURRENT replaces the extras of any earlier matching PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            String filePath = taskData.path;
            File file = new File(filePath);
            // A missing file is only logged; the intent is still built from the path.
            if (!file.exists()) {
                AllDocsLog.error("JumpUtil", "jumpToFileManager: file not exists");
            }
            Intent intent = new Intent();
            intent.setAction("com.android.filemanager.FILE_OPEN");
            intent.putExtra("from", OfficeApplication.instance.getPackageName());
            intent.putExtra("FilePathToBeOpenAfterScan", file.getParentFile().getPath());
            intent.putExtra("directBack", true);
            intent.putExtra("is_need_show_highlight", true);
            intent.putExtra("AfterCreateFileToLocationDestFile", file.getPath());
            intent.putExtra("newest_file_path", file.getPath());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            builder.setContentIntent(PendingIntent.getActivity(this, 1,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Notification notification = builder.build();
        NotificationManager notificationManager2 = getSystemService(NotificationManager.class);
        // Both result ids are cleared before posting, so at most one result notification from this
        // service stays visible.
        notificationManager2.cancel(notificationIdOffset + 2);
        notificationManager2.cancel(notificationIdOffset + 3);
        // Priority 1 promotes the service to the foreground under id offset+1; results are posted
        // as ordinary notifications.
        if (priority == 1) {
            startForeground(notificationIdOffset + priority, notification, 1);
        } else {
            notificationManager2.notify(notificationIdOffset + priority, notification);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AllDocsLog.debug(LOG_TAG, "onCreate: this = " + this);

        Class convertServiceClass = getClass();

        // Each service subclass gets its own block of notification ids
        int i = 0;
        while (true) {

            // Only the first 12 entries of SERVICE_CLASSES are searched. A match at index i gives
            // offset i*10, for example index 4 gives ids 41 to 43. A class with no match falls
            // back to offset 0.
            if (i >= 12) {

                notificationIdOffset = 0;
                break;
            } else if (!convertServiceClass.equals(ConvertNotificationHolder.SERVICE_CLASSES[i])) {

                i++;
            } else {
                notificationIdOffset = i * 10;
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AllDocsLog.debug(LOG_TAG, "onDestroy: ");
        this.isDestroyed.set(true);
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // Ignores the intent and asks the system to recreate the service if it is killed.
        return START_STICKY;
    }
}
