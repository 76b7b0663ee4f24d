package c.e.a.a.a;

import java.util.List;

import c.e.a.a.b.d_2;

/** Stand-in for the image picker library's callback: gets the chosen images, or a message when picking failed. */
public interface a_2 {

    void a(List<d_2> list);

    void a(String message);
}
