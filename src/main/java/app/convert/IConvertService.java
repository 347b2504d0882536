/*
 * Declares the void conversion-service calls that ConvertServiceStub receives over Binder; each
 * may throw RemoteException when called through a remote proxy.
 */
package app.convert;

import android.os.IInterface;
import android.os.RemoteException;

public interface IConvertService extends IInterface {
    void cancel() throws RemoteException;

    /**
     * Over Binder the string is sent before the int.
     */
    void enqueue(int i, String str) throws RemoteException;

    void pause() throws RemoteException;

    void release() throws RemoteException;

    void remove(int i) throws RemoteException;

    void resume() throws RemoteException;

    void setPath(String str) throws RemoteException;

    void start(int i, String str, boolean z) throws RemoteException;

    void stop() throws RemoteException;
}
