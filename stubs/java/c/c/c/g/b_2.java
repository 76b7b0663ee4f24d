package c.c.c.g;

import java.util.Map;

/** Stand-in for Firebase's remote message: its data map and optional notification part, as the push host hands them in. */
public class b_2 {
    public final Map<String, String> data;
    public final a_2 notification;

    public b_2(Map<String, String> data, Map<String, String> notification) {
        this.data = data;
        this.notification = notification == null ? null : new a_2(notification);
    }

    public Map<String, String> c() {
        return data;
    }

    public a_2 d() {
        return notification;
    }

    public static class a_2 {
        public final Map<String, String> a;

        public a_2(Map<String, String> a) {
            this.a = a;
        }
    }
}
