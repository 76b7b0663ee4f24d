package c.c.b.a.h.b;

import android.os.RemoteException;

/** Stand-in for the Play services maps runtime remote exception. */
public class d_2 extends RuntimeException {
    public d_2(RemoteException e) {
        super(e);
    }
}
