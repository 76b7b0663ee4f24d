package c.c.b.a.a;

/** Stand-in for the Play services ad listener: every callback does nothing by default. */
public abstract class b_2 {
    public void a(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void l() {
    }
}
