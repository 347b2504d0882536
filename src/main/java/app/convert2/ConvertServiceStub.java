/*
 * Converts incoming calls into messages posted to a ConvertService, each with an integer code and
 * an optional NotificationData holding text, progress, type, path, name or a class. cancel works
 * on the service directly: it sets its cancel flag, clears notifications and stops it. The
 * constructor registers this object under the "com.aidl.IConvertService" descriptor.
 */
package app.convert2;

import android.text.TextUtils;

import alldocs.logging.AllDocsLog;
import app.document.FileUtils2;

import com.vivo.alldocuments.request.ConvertService;

public final class ConvertServiceStub extends app.convert.ConvertServiceStub {

    public final ConvertService service;

    public ConvertServiceStub(ConvertService convertService) {
        super();
        service = convertService;
        // Binder's attachInterface makes queryLocalInterface return this object for callers that
        // ask with the same descriptor.
        attachInterface(this, "com.aidl.IConvertService");
    }

    @Override
    public void enqueue(int i, String str) {
        AllDocsLog.debug("ConvertService", "onException:");
        NotificationData notificationData = new NotificationData();
        notificationData.message = str;
        notificationData.progress = i;
        // This message alone carries both a text and a progress value.
        ConvertService.postMessage(service, 30, notificationData);
    }

    @Override
    public void remove(int i) {
        AllDocsLog.debug("ConvertService", "onConverting: progress = " + i);
        NotificationData notificationData = new NotificationData();
        notificationData.progress = i;
        ConvertService.postMessage(service, 10, notificationData);
    }

    @Override
    public void pause() {
        AllDocsLog.debug("ConvertService", "onFailed:");
        ConvertService.postMessage(service, 50, null);
    }

    @Override
    public void cancel() {
        AllDocsLog.debug("ConvertService", "cancel:");
        ConvertService convertService = service;
        // The cancel flag is set before notifications are cleared and the service stops itself.
        convertService.isCancelled.set(true);
        ConvertService.cancelNotifications(convertService);
        convertService.stopSelf();
    }

    @Override
    public void resume() {
        AllDocsLog.debug("ConvertService", "stopNotification:");
        ConvertService.cancelNotifications(service);
    }

    @Override
    public void setPath(String str) {
        AllDocsLog.debug("ConvertService", "setData: className = " + str);
        // A null or empty name posts nothing; a name Class.forName cannot load is only logged and
        // also posts nothing.
        if (!TextUtils.isEmpty(str)) {
            try {
                Class<?> cls = Class.forName(str);
                NotificationData notificationData = new NotificationData();
                notificationData.clazz = cls;
                ConvertService.postMessage(service, 70, notificationData);
            } catch (ClassNotFoundException e) {
                AllDocsLog.error("ConvertService", "setData: e = " + e.getMessage());
            }
        }
    }

    @Override
    public void start(int i, String str, boolean z) {
        AllDocsLog.debug("ConvertService", "startConvert: type = " + i + " export = " + z + " path = " + str);
        ConvertService convertService = service;
        // isRunning takes the caller's flag z, and isCancelled is cleared so a new conversion does
        // not start out cancelled.
        convertService.isRunning.set(z);
        convertService.isCancelled.set(false);
        NotificationData notificationData = new NotificationData();
        notificationData.type = i;
        notificationData.path = str;
        // The display name is taken from the path through FileUtils2.extractFileName.
        notificationData.name = FileUtils2.extractFileName(str);
        AllDocsLog.debug("ConvertService", "startConvert: name = " + notificationData.name);
        ConvertService.postMessage(convertService, 0, notificationData);
    }

    @Override
    public void stop() {
        AllDocsLog.debug("ConvertService", "onConvertSuccess:");
        ConvertService.postMessage(service, 20, null);
    }

    @Override
    public void release() {
        AllDocsLog.debug("ConvertService", "end:");
        ConvertService.postMessage(service, 60, null);
    }
}
