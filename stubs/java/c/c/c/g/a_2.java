package c.c.c.g;

import com.google.firebase.iid.FirebaseInstanceId;

/** Stand-in for Firebase messaging's entry point: its instance id carries the auto-init switch. */
public class a_2 {
    public static final a_2 instance = new a_2();
    public final FirebaseInstanceId b = FirebaseInstanceId.b();

    public static a_2 a() {
        return instance;
    }
}
