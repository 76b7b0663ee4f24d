package b.g.a;

import java.util.ArrayList;

/** Stand-in for the support library's inbox notification style: a list of lines. */
public class i extends j {

    public ArrayList<CharSequence> e = new ArrayList<>();
}
