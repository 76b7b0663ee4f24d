/*
 * Forwards a tap on a history row's camera icon to the adapter's RouteSelectListener, passing the
 * row position captured when the row was bound.
 */
package app.ui;

import android.view.View;

public class CameraClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final int position;

    public CameraClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HistoryAdapter.getListener(owner).onRouteSelected(position);
    }
}
