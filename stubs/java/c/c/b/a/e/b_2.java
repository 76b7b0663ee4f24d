package c.c.b.a.e;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the Play services object wrapper: an object handed over as a binder. */
public interface b_2 extends IInterface {

    class a_2 {
        public static b_2 a(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
