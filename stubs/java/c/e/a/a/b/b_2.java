package c.e.a.a.b;

/** Stand-in for the image picker library's chosen file: its name, mime type and path on disk. */
public class b_2 {

    /** File name. */
    public String j;
    /** Mime type. */
    public String d;
    /** Path of the file on disk. */
    public String c_4;
}
