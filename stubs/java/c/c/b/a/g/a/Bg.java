package c.c.b.a.g.a;

import android.os.Bundle;

/** Stand-in for the Play services mediation listener that receives ad metadata. */
public interface Bg {
    void a(Bundle metadata);
}
