package c.c.b.a.a.h;

/** Stand-in for the Play services ad metadata listener. */
public abstract class a_2 {
    public abstract void a();
}
