/*
 * Declares a two-call interface that works across processes through Binder: one call returns an
 * int percentage, the other asks the serving side to stop its notification. Stub is the receiving
 * side: it unpacks each transaction code and calls the implementing subclass. Proxy is the calling
 * side: it packs a request, sends it with transact and unpacks the reply. asInterface chooses
 * between them, so callers code the same way whether the object is local or remote.
 */
package com.valsalor.cleanmemory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Memory_Info extends IInterface {
    int getPercent() throws RemoteException;

    void stopNotification() throws RemoteException;

    public static abstract class Stub extends Binder implements Memory_Info {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact,
         * so both sides must use this exact string or the call fails.
         */
        private static final String DESCRIPTOR = "com.valsalor.cleanmemory.Memory_Info";
        /**
         * The codes that transact sends and onTransact switches on.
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
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 0 makes the call wait for the reply.
                    this.mRemote.transact(TRANSACTION_getPercent, data, reply, 0);
                    // Rethrows any exception the serving side reported, before the int is read;
                    // the read order matches the write order in onTransact.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Parcels come from a shared pool, so both are returned in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.valsalor.cleanmemory.Memory_Info
            public void stopNotification() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_stopNotification, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Descriptor queries are answered before the switch and need no interface token.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getPercent:
                    data.enforceInterface(DESCRIPTOR);
                    int percent = getPercent();
                    reply.writeNoException();
                    reply.writeInt(percent);
                    return true;
                case TRANSACTION_stopNotification:
                    data.enforceInterface(DESCRIPTOR);
                    stopNotification();
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder, which handles the framework's own codes.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // finds it.
            attachInterface(this, DESCRIPTOR);
        }

        public static Memory_Info asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // In the same process the Stub itself comes back, so calls are direct method calls;
            // otherwise a Proxy is built, and a null binder gives null.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof Memory_Info)) {
                return new Proxy(iBinder);
            }
            return (Memory_Info) localInterface;
        }
    }
}
