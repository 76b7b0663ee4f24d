/*
 * Empties the search box on the search screen and hides its clear button; the empty text also
 * fires any TextWatcher attached to the box.
 */
package app.ui;

import android.view.View;

import com.teltevo.app.SearchScreen;

public class SearchClearListener implements View.OnClickListener {

    public final SearchScreen screen;

    public SearchClearListener(SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SearchScreen.getSearchBox(screen).setText("");
        SearchScreen.getClearButton(screen).setVisibility(View.GONE);
    }

}
