/*
 * An ArrayAdapter that shows each string in the platform's single-line list row, using that
 * layout's built-in text view.
 */
package app.ui;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/** Rows of plain strings for the str_pop chooser dialogs (Camera/Gallery, Meter/Feet). */
public class StringListAdapter extends ArrayAdapter<String> {

    public StringListAdapter(Activity activity, List<String> items) {
        super(activity, android.R.layout.simple_list_item_1, items);
    }
}
