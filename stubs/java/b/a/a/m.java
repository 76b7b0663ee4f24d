package b.a.a;

/** Stand-in for AndroidX's AppCompatActivity: the screens draw their own title bars, so it adds nothing. */
public class m extends b.k.a.j {
}
