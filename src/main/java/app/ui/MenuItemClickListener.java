/*
 * Forwards clicks on the popup menu to MainActivity's navigation handler, so the popup and the
 * drawer share one code path, and returns whether that handler reported the click as handled.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.teltevo.app.MainActivity;

/** Hands a tap on the home screen's popup menu to the drawer's handler, which knows its items. */
public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onNavigationItemSelected(item);
    }
}
