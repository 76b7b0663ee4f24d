/*
 * Opens AddressScreen for one history row. The intent carries the your-location title plus the
 * row's latitude, longitude and id under the TransportUtils keys. The row is read from the
 * adapter's list at click time, using the position captured when the row was bound.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.model.LocationDto;

import com.teltevo.app.AddressScreen;
import com.teltevo.app.R;

public class EditClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final int position;

    public EditClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(HistoryAdapter.getActivity(owner).getApplicationContext(), AddressScreen.class);
        intent.putExtra(TransportUtils.titleKey, HistoryAdapter.getActivity(owner).getString(R.string.your_location));
        // Each extra reads the same list entry again, so all three values come from one item as
        // long as the list does not change during the click.
        intent.putExtra(TransportUtils.latKey, ((LocationDto) HistoryAdapter.getItems(owner).get(position)).latitude);
        intent.putExtra(TransportUtils.lonKey, ((LocationDto) HistoryAdapter.getItems(owner).get(position)).longitude);
        intent.putExtra(TransportUtils.locationIdKey, ((LocationDto) HistoryAdapter.getItems(owner).get(position)).id);
        HistoryAdapter.getActivity(owner).startActivity(intent);
    }
}
