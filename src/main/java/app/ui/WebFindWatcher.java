/*
 * A TextWatcher for the find box of WebPageT that acts only after each edit, passing the whole
 * current text to the page's web view so the highlighted matches follow every change.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.teltevo.app.WebPageT;

/** Finds the typed text in the page as the user types in the find box. */
public class WebFindWatcher implements TextWatcher {

    public final WebPageT page;

    public WebFindWatcher(WebPageT page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * findAllAsync returns at once, and the web view reports its match results later through its
     * own find listener.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // An empty box clears the matches, as onBackPressed does when it closes the find bar.
        page.webView.findAllAsync(s.toString());
    }
}
