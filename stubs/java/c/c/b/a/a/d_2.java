package c.c.b.a.a;

import android.os.Bundle;

/** Stand-in for the Play services ad request (plain: nothing loads ads). */
public class d_2 {
    public final Bundle a = new Bundle();

    /** The request builder. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
