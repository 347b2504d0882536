/*
 * Forwards conversion notification events to a bound IConvertService, with each public method
 * mapped to one service call. ConvertServiceConnection sets service when the binding comes up and
 * clears it, along with serviceReady, when the binding drops. save starts a notification through
 * start and sets serviceReady only if that call succeeds. cancelConvert, onException,
 * notifyFailed, updateConvertSucceed and updateProgress need both a service and serviceReady,
 * while endConvert and stopNotification need only a service. Every RemoteException is logged and
 * swallowed, so callers never see a failure.
 */
package app.convert2;

import android.net.Uri;
import android.os.RemoteException;

import com.vivo.alldocuments.service.CadService0;
import com.vivo.alldocuments.service.CadService1;
import com.vivo.alldocuments.service.CadService2;
import com.vivo.alldocuments.service.CadService3;
import com.vivo.alldocuments.service.CadService4;
import com.vivo.alldocuments.service.CadService5;
import com.vivo.alldocuments.service.WebDocService0;
import com.vivo.alldocuments.service.WebDocService1;
import com.vivo.alldocuments.service.WebDocService2;
import com.vivo.alldocuments.service.WebDocService3;
import com.vivo.alldocuments.service.WebDocService4;
import com.vivo.alldocuments.service.WebDocService5;

import alldocs.logging.AllDocsLog;
import app.convert.IConvertService;
import app.document.FileUtils2;

public final class ConvertNotificationHolder {
    /**
     * Twelve service classes in a fixed order: the six Cad classes first, then the six WebDoc
     * classes.
     */
    public static final Class[] SERVICE_CLASSES = {CadService0.class, CadService1.class, CadService2.class, CadService3.class, CadService4.class, CadService5.class, WebDocService0.class, WebDocService1.class, WebDocService2.class, WebDocService3.class, WebDocService4.class, WebDocService5.class};
    /**
     * Set by ConvertServiceConnection on connect and cleared on disconnect; while it is null,
     * every method here logs and returns, except updateProgress, which returns silently.
     */
    public IConvertService service;
    /**
     * True only after start succeeds in save; save clears it first, so a failed or skipped start
     * leaves the guarded methods inert.
     */
    public boolean serviceReady;

    public final void cancelConvert() {
        AllDocsLog.debug("ConvertNotificationHolder", "cancel:");
        if (this.service == null) {
            AllDocsLog.error("ConvertNotificationHolder", "cancel: mService null");
        } else if (!this.serviceReady) {
            AllDocsLog.error("ConvertNotificationHolder", "cancel: mIsInit false");
        } else {
            try {
                // A cancel request maps to the service's cancel call.
                this.service.cancel();
            } catch (RemoteException e) {
                AllDocsLog.error("ConvertNotificationHolder", "cancel: e = " + e.getMessage());
            }
        }
    }

    /**
     * Calls release on the service even when serviceReady is false, because this method checks
     * only that a service exists.
     */
    public final void endConvert() {
        AllDocsLog.debug("ConvertNotificationHolder", "end:");
        if (this.service == null) {
            AllDocsLog.error("ConvertNotificationHolder", "end: mService null");
            return;
        }
        try {
            this.service.release();
        } catch (RemoteException e) {
            AllDocsLog.error("ConvertNotificationHolder", "end: e = " + e.getMessage());
        }
    }

    public final void onException(int i, String str) {
        AllDocsLog.debug("ConvertNotificationHolder", "onException:");
        if (this.service == null) {
            AllDocsLog.error("ConvertNotificationHolder", "onException: mService null");
        } else if (!this.serviceReady) {
            AllDocsLog.error("ConvertNotificationHolder", "onException: mIsInit false");
        } else {
            try {
                // The code and message are passed on unchanged through the service's enqueue call.
                this.service.enqueue(i, str);
            } catch (RemoteException e) {
                AllDocsLog.error("ConvertNotificationHolder", "onException: e = " + e.getMessage());
            }
        }
    }

    public final void notifyFailed() {
        AllDocsLog.debug("ConvertNotificationHolder", "onFailed:");
        if (this.service == null) {
            AllDocsLog.error("ConvertNotificationHolder", "onFailed: mService null");
        } else if (!this.serviceReady) {
            AllDocsLog.error("ConvertNotificationHolder", "onFailed: mIsInit false");
        } else {
            try {
                // A failure is reported through the service's pause call.
                this.service.pause();
            } catch (RemoteException e) {
                AllDocsLog.error("ConvertNotificationHolder", "onFailed: e = " + e.getMessage());
            }
        }
    }

    /**
     * Stores keepOriginal, uri and its path before looking at the service, so when no service is
     * bound yet, ConvertServiceConnection can replay this call with the stored values once it
     * connects. The uri must be non-null, and its extension picks the document type whose ordinal
     * goes to start.
     */
    public final void save(boolean z, Uri uri) {
        this.keepOriginal = z;
        this.uri = uri;
        this.filePath = uri.getPath();
        int ordinal = FileUtils2.getDocumentType(FileUtils2.getFileExtension(uri.toString())).ordinal();
        // Cleared before start, so a missing service or a RemoteException leaves the guarded calls
        // disabled.
        this.serviceReady = false;
        if (this.service == null) {
            AllDocsLog.error("ConvertNotificationHolder", "startConvert: mService null");
            return;
        }
        try {
            this.service.start(ordinal, this.filePath, z);
            this.serviceReady = true;
        } catch (RemoteException e) {
            AllDocsLog.error("ConvertNotificationHolder", "startConvert: e = " + e.getMessage());
        }
    }

    public final void stopNotification() {
        AllDocsLog.debug("ConvertNotificationHolder", "stopNotification:");
        if (this.service == null) {
            AllDocsLog.error("ConvertNotificationHolder", "stopNotification: mService null");
            return;
        }
        try {
            // Calls resume, guarded by the service alone, like endConvert.
            this.service.resume();
        } catch (RemoteException e) {
            AllDocsLog.error("ConvertNotificationHolder", "stopNotification: e = " + e.getMessage());
        }
    }

    public final void updateConvertSucceed() {
        AllDocsLog.debug("ConvertNotificationHolder", "updateConvertSucceed:");
        if (this.service == null) {
            AllDocsLog.error("ConvertNotificationHolder", "updateConvertSucceed: mService null");
        } else if (!this.serviceReady) {
            AllDocsLog.error("ConvertNotificationHolder", "updateConvertSucceed: mIsInit false");
        } else {
            try {
                // Success is reported through the service's stop call.
                this.service.stop();
            } catch (RemoteException e) {
                AllDocsLog.error("ConvertNotificationHolder", "updateConvertSucceed: e = " + e.getMessage());
            }
        }
    }

    public final void updateProgress(int i) {
        IConvertService current;
        current = this.service;
        if (current == null) {
            return;
        }
        if (!this.serviceReady) {
            AllDocsLog.error("ConvertNotificationHolder", "updateProgress: mIsInit false");
            return;
        }
        try {
            // The progress value goes to the service's remove call.
            this.service.remove(i);
        } catch (RemoteException e) {
            AllDocsLog.error("ConvertNotificationHolder", "updateProgress: e = " + e.getMessage());
        }
    }

    /**
     * The path of the uri given to save, passed to start.
     */
    public String filePath;

    /**
     * The flag given to save, reused when ConvertServiceConnection replays save.
     */
    public boolean keepOriginal;

    public ConvertServiceConnection connection;

    public Uri uri;

    /** When the current document was opened; OfficeActivity writes it under the class lock. */
    public static long realStartTime;
}
