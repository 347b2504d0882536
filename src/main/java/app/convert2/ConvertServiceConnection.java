/*
 * Binds the conversion service to the shared ConvertNotificationHolder taken from
 * DebugLog.notificationHolder. On connect it installs a service interface, registers the
 * activity's class name and replays a pending save. On disconnect it clears the holder's service
 * and its ready flag.
 */
package app.convert2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import alldocs.logging.AllDocsLog;
import app.convert.ConvertServiceProxy;
import app.convert.ConvertServiceStub;
import app.convert.IConvertService;

public final class ConvertServiceConnection implements ServiceConnection {
    public final ConvertNotificationHolder holder;
    public final Activity activity;

    public ConvertServiceConnection(Activity activity) {
        this.holder = DebugLog.notificationHolder;
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AllDocsLog.debug("ConvertNotificationHolder", "onServiceConnected: name = " + componentName);
        int transactionBase = ConvertServiceStub.TRANSACTION_BASE;
        IConvertService service;
        if (iBinder == null) {
            service = null;
        } else {
            // Uses the binder's own object when it is local and implements IConvertService;
            // otherwise it wraps the binder in a ConvertServiceProxy that sends calls across it.
            IInterface localInterface = iBinder.queryLocalInterface("com.aidl.IConvertService");
            if (localInterface != null && localInterface instanceof IConvertService) {
                service = (IConvertService) localInterface;
            } else {
                ConvertServiceProxy proxy = new ConvertServiceProxy();
                service = proxy;
                proxy.remote = iBinder;
            }
        }
        ConvertNotificationHolder holder = this.holder;
        holder.service = service;
        try {
            // The activity class name goes to setPath before any start, and save is replayed only
            // when a uri is stored and no start has succeeded yet.
            service.setPath(this.activity.getClass().getName());
            if (!holder.serviceReady) {
                Uri uri = holder.uri;
                if (uri != null) {
                    holder.save(holder.keepOriginal, uri);
                }
            }
        } catch (RemoteException e) {
            AllDocsLog.error("ConvertNotificationHolder", "onServiceConnected: e = " + e.getMessage());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // With service null, the holder's methods log and skip until the next connection.
        this.holder.service = null;
        this.holder.serviceReady = false;
        AllDocsLog.error("ConvertNotificationHolder", "onServiceDisconnected: name = " + componentName);
    }
}
