/*
 * Closes the search screen when a result is tapped, returning the result type and the chosen stop
 * name to the calling activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.teltevo.app.SearchScreen;

public class SearchResultClickListener implements AdapterView.OnItemClickListener {
    public final SearchScreen screen;

    public SearchResultClickListener(SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        InputMethodManager imm = (InputMethodManager) screen.
            getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so that it does not stay open after this screen closes.
        imm.hideSoftInputFromWindow(SearchScreen.getSearchBox(screen).getWindowToken(), 0);

        Intent intent = new Intent();
        intent.putExtra("rtype", SearchScreen.getResultType(screen));
        // The position indexes the adapter's current stops array, which may be the filtered list
        // rather than the full one.
        intent.putExtra("name", SearchScreen.getSearchAdapter(screen).stops[position]);
        // The caller receives result code 2 together with this intent.
        screen.setResult(2, intent);
        screen.finish();
    }

}
