package com.valsalor.cleanmemory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with two calls: getPercent returns an int, stopNotification returns nothing.
 */
public interface Memory_Info extends IInterface {
    int getPercent() throws RemoteException;

    void stopNotification() throws RemoteException;

    public static abstract class Stub extends Binder implements Memory_Info {
        /**
         * The caller writes this token and the callee checks it. If they differ, enforceInterface
         * throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.valsalor.cleanmemory.Memory_Info";
        /**
         * These codes must equal the literals passed to transact and the cases in onTransact.
         */
        static final int TRANSACTION_getPercent = 1;
        static final int TRANSACTION_stopNotification = 2;

        private static class Proxy implements Memory_Info {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.valsalor.cleanmemory.Memory_Info
            public int getPercent() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 1 must stay equal to TRANSACTION_getPercent. Flag 0 makes the call wait
                    // for the reply.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote, before the int is read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.valsalor.cleanmemory.Memory_Info
            public void stopNotification() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Answers a descriptor query without invoking either method.
            if (i == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            switch (i) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    int percent = getPercent();
                    // The no-exception marker must come before the result, matching the
                    // readException then readInt order in the proxy.
                    parcel2.writeNoException();
                    parcel2.writeInt(percent);
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    stopNotification();
                    parcel2.writeNoException();
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static Memory_Info asInterface(IBinder iBinder) {
            // A null binder gives a null interface, not a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local Memory_Info is returned directly with no parceling. Any other binder is
            // wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof Memory_Info)) {
                return new Proxy(iBinder);
            }
            return (Memory_Info) queryLocalInterface;
        }
    }
}
