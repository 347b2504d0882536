/*
 * Every public call builds a request with obtain, which puts the interface token first, then
 * writes its arguments and hands the parcel to call. call sends the transaction code as a blocking
 * two-way call and rethrows any exception the service wrote into the reply. It recycles both
 * parcels afterwards, so a request parcel must not be reused once call has run.
 */
package app.convert;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IConvertService for a service in another process: each call writes the
 * descriptor and its arguments in the order ConvertServiceStub.onTransact reads them, sends the
 * transaction code the stub dispatches on and reads back the reply's exception.
 */
public final class ConvertServiceProxy implements IConvertService {
    /**
     * Written at the head of every request; it must match the descriptor the service side checks.
     */
    public static final String DESCRIPTOR = "com.aidl.IConvertService";
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void destroy() throws RemoteException {
        call(9, obtain());
    }

    @Override
    public final void cancel() throws RemoteException {
        call(7, obtain());
    }

    @Override
    public final void enqueue(int i, String str) throws RemoteException {
        // The string goes before the int here, while start writes the int first; each order must
        // match what the reader expects.
        Parcel data = obtain();
        data.writeString(str);
        data.writeInt(i);
        call(4, data);
    }

    @Override
    public final void pause() throws RemoteException {
        call(5, obtain());
    }

    @Override
    public final void release() throws RemoteException {
        call(10, obtain());
    }

    @Override
    public final void remove(int i) throws RemoteException {
        Parcel data = obtain();
        data.writeInt(i);
        call(3, data);
    }

    @Override
    public final void resume() throws RemoteException {
        call(8, obtain());
    }

    @Override
    public final void setPath(String str) throws RemoteException {
        Parcel data = obtain();
        data.writeString(str);
        call(2, data);
    }

    @Override
    public final void start(int i, String str, boolean z) throws RemoteException {
        Parcel data = obtain();
        data.writeInt(i);
        data.writeString(str);
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        call(1, data);
    }

    @Override
    public final void stop() throws RemoteException {
        call(6, obtain());
    }

    private static Parcel obtain() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits for the service's reply.
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
