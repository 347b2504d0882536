/*
 * Decodes incoming Binder transactions for the com.aidl.IConvertService descriptor and dispatches
 * codes 1 to 10 to conversion operations such as start, enqueue, pause and release. Arguments are
 * read from the request parcel in a fixed order, and the sending side must write them in exactly
 * that order. Each handled code writes a no-exception reply and returns true. The interface query
 * code answers with the descriptor, and any other code is left to Binder's default handling.
 */
package app.convert;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import alldocs.logging.AllDocsLog;
import com.vivo.alldocuments.request.ConvertService;

public abstract class ConvertServiceStub extends Binder implements IConvertService {
    public static final int TRANSACTION_BASE = 0;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // The stub is itself the Binder object, so it hands itself out for transport.
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes 1 to 16777215 are the IBinder user call range; enforceInterface throws
        // SecurityException when the caller's descriptor header differs, so a mismatched client
        // fails before any argument is read.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.aidl.IConvertService");
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which lies above the enforced range, so a
        // client can ask for the descriptor without sending one.
        if (i == 1598968902) {
            parcel2.writeString("com.aidl.IConvertService");
            return true;
        }
        switch (i) {
            case 1:
                int readInt = parcel.readInt();
                String readString = parcel.readString();
                // The flag travels as an int, and any nonzero value, not only 1, reads as true.
                boolean z = parcel.readInt() != 0;
                app.convert2.ConvertServiceStub convertServiceStub = (app.convert2.ConvertServiceStub) this;
                convertServiceStub.start(readInt, readString, z);
                // Marks the reply as successful so the caller finds no error when it reads the
                // exception header; nothing follows because every call here returns void.
                parcel2.writeNoException();
                return true;
            case 2:
                String readString2 = parcel.readString();
                app.convert2.ConvertServiceStub convertServiceStub2 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub2.setPath(readString2);
                parcel2.writeNoException();
                return true;
            case 3:
                int readInt2 = parcel.readInt();
                app.convert2.ConvertServiceStub convertServiceStub3 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub3.remove(readInt2);
                parcel2.writeNoException();
                return true;
            case 4:
                String readString3 = parcel.readString();
                // The string is read before the int, the reverse of the enqueue parameter order,
                // so the sender must write the string first.
                int readInt3 = parcel.readInt();
                app.convert2.ConvertServiceStub convertServiceStub4 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub4.enqueue(readInt3, readString3);
                parcel2.writeNoException();
                return true;
            case 5:
                app.convert2.ConvertServiceStub convertServiceStub5 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub5.pause();
                parcel2.writeNoException();
                return true;
            case 6:
                app.convert2.ConvertServiceStub convertServiceStub6 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub6.stop();
                parcel2.writeNoException();
                return true;
            case 7:
                app.convert2.ConvertServiceStub convertServiceStub7 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub7.cancel();
                parcel2.writeNoException();
                return true;
            case 8:
                app.convert2.ConvertServiceStub convertServiceStub8 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub8.resume();
                parcel2.writeNoException();
                return true;
            case 9:
                app.convert2.ConvertServiceStub convertServiceStub9 = (app.convert2.ConvertServiceStub) this;
                AllDocsLog.debug("ConvertService", "destroy:");
                ConvertService service = convertServiceStub9.service;
                ConvertService.cancelNotifications(service);
                // Flag 1 is Service.STOP_FOREGROUND_REMOVE, so the foreground notification is
                // dropped before the service asks to stop itself.
                service.stopForeground(1);
                service.stopSelf();
                parcel2.writeNoException();
                return true;
            case 10:
                app.convert2.ConvertServiceStub convertServiceStub10 = (app.convert2.ConvertServiceStub) this;
                convertServiceStub10.release();
                parcel2.writeNoException();
                return true;
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
