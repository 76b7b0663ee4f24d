package com.google.android.gms.internal.maps;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for the Play services marker icon factory's remote call: answers with a plain binder for the icon. */
public class BitmapDescriptorFactoryDelegate {

    public Parcel obtainAndWriteInterfaceToken() {
        return Parcel.obtain();
    }

    public Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        data.recycle();
        Parcel reply = Parcel.obtain();
        reply.writeStrongBinder(new Binder());
        reply.setDataPosition(0);
        return reply;
    }
}
