package b.g.a;

/** Stand-in for the support library's notification style base: big title and summary text. */
public abstract class j {

    /** Big content title. */
    public CharSequence b;
    /** Summary text, shown when d is set. */
    public CharSequence c;
    public boolean d;
}
