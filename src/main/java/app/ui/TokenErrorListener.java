package app.ui;

import c.a.b.r;
import c.a.b.v;

import com.teltevo.app.MainActivity;

public class TokenErrorListener implements r.a_2 {

    public TokenErrorListener(MainActivity activity) {
    }

    @Override
    public void a(v volleyError) {
        // Only prints the error's message; the activity argument is not kept.
        System.out.println("toekn--------error--------" + volleyError.getMessage());
    }
}
