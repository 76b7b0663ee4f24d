/*
 * Empties the route search box and hides its clear button; setting empty text also fires any
 * TextWatcher attached to that box.
 */
package app.ui;

import android.view.View;

import com.teltevo.app.Routes;

public class RouteClearListener implements View.OnClickListener {

    public final Routes routes;

    public RouteClearListener(Routes routes) {
        this.routes = routes;
    }

    @Override
    public void onClick(View v) {
        Routes.getSearchBox(routes).setText("");
        Routes.getClearButton(routes).setVisibility(View.GONE);
    }

}
