package c.c.b.a.a.e;

/** Stand-in for the Play services ads initialization status. */
public interface b_2 {
}
