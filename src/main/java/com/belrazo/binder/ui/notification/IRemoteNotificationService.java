/*
 * Defines a binder IPC contract with one call, setBinder, which hands an IBinder to whichever
 * object implements the interface. A service side extends Stub; its onTransact unpacks transaction
 * code 1 and calls its own setBinder. A client wraps the remote IBinder with asInterface and
 * receives either the local object or a Proxy2, whose setBinder writes the same parcel layout and
 * sends transaction 1. Default is a do-nothing implementation.
 */
package com.belrazo.binder.ui.notification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteNotificationService extends IInterface {
    /**
     * Interface token that Proxy2 writes first and onTransact checks, so both sides must use the
     * same string.
     */
    String DESCRIPTOR = "com.belrazo.binder.ui.notification.IRemoteNotificationService";

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements com.belrazo.binder.ui.notification.IRemoteNotificationService {
        public Stub(){
            attachInterface(this,DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local object itself when the binder lives in
         * this process. Otherwise the calls are marshalled through a Proxy2.
         */
        public static com.belrazo.binder.ui.notification.IRemoteNotificationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof com.belrazo.binder.ui.notification.IRemoteNotificationService)) {
                return ((com.belrazo.binder.ui.notification.IRemoteNotificationService)iInterface);
            }
            return new Proxy2(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined call codes carry the interface token, so system codes such as
            // INTERFACE_TRANSACTION are not checked.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }


            switch (code) {
                // The parcel holds only the strong binder that Proxy2.setBinder wrote after the
                // token. The read order must match the write order.
                case 1: {
                    IBinder binder = data.readStrongBinder();
                    setBinder(binder);

                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling, which reports them as not
                    // handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy2 implements com.belrazo.binder.ui.notification.IRemoteNotificationService {

            private IBinder binder;

            public Proxy2(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void setBinder(IBinder b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(b);
                    // Flags 0 makes this a blocking two-way call. readException rethrows any
                    // exception the stub reported through the reply.
                    binder.transact(1, data, reply, 0);
                    reply.readException();

                } finally {
                    // Both pooled parcels are recycled in finally, so they are returned to the
                    // pool even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public static class Default implements com.belrazo.binder.ui.notification.IRemoteNotificationService {

        @Override
        public void setBinder(IBinder binder) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public void setBinder(IBinder binder) throws RemoteException;
}
