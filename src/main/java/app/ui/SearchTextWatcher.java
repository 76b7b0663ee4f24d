/*
 * Filters the search screen's list as the user types. While there is text, the clear button is
 * shown and the filter is applied. When the text is empty, the screen's full item list goes back
 * into the adapter and the button is hidden.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltevo.app.SearchScreen;

public class SearchTextWatcher implements TextWatcher {

    public final SearchScreen screen;

    public SearchTextWatcher(SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is tested, so text made only of spaces still counts as a search.
        if (SearchScreen.getSearchBox(screen).getText().toString().length() > 0) {
            SearchScreen.getClearButton(screen).setVisibility(View.VISIBLE);
            SearchScreen.applyFilter(screen, SearchScreen.getSearchBox(screen).getText().toString());
        } else {

            // The full items replace any filtered stops, and the adapter must be notified so that
            // the list redraws.
            SearchScreen.getSearchAdapter(screen).stops = SearchScreen.getItems(screen);
            SearchScreen.getSearchAdapter(screen).notifyDataSetChanged();
            SearchScreen.getClearButton(screen).setVisibility(View.GONE);

        }
    }

}
