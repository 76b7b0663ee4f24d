package c.e.a.a.b;

/** Stand-in for the image picker library's chosen image. */
public class d_2 extends b_2 {
}
