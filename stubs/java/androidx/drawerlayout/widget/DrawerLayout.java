package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the support library's drawer layout: shows or hides the child laid out at an edge gravity. */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The start drawer begins closed.
        View drawer = drawer(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    /** Whether the drawer at the gravity is open. */
    public boolean isDrawerOpen(int gravity) {
        // A missing drawer throws NullPointerException here, where AndroidX returns false.
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    /** Closes the drawer at the gravity. */
    public void closeDrawer(int gravity) {
        drawer(gravity).setVisibility(GONE);
    }

    /** Opens the drawer at the gravity. */
    public void openDrawer(int gravity) {
        View drawer = drawer(gravity);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    /** The child whose layout_gravity is the gravity, or null. */
    private View drawer(int gravity) {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            // Compares raw values, whereas AndroidX first resolves START and LEFT by layout
            // direction.
            if (((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return child;
            }
        }
        return null;
    }
}
