package c.c.b.a.a.e;

/** Stand-in for the Play services ads initialization listener. */
public interface c_2 {
    void a(b_2 status);
}
