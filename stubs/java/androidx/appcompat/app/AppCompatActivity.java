package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for AndroidX's AppCompatActivity: the screens draw their own title bars, so it adds nothing. */
public class AppCompatActivity extends FragmentActivity {
}
