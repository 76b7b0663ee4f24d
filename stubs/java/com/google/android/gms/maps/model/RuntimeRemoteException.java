package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for the Play services maps runtime remote exception. */
public class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
