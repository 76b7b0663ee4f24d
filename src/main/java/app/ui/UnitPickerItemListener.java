/*
 * Saves the unit picked in UnitPickerOpener's dialog under distanceKey. Position 0 stores "Meter"
 * and position 1 stores "Feet", matching the order the dialog lists them. Any other position
 * stores nothing.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

public class UnitPickerItemListener implements AdapterView.OnItemClickListener {
    public final UnitPickerOpener owner;
    public final Dialog dialog;

    public UnitPickerItemListener(UnitPickerOpener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            SharedPreferences.Editor editor = SettingsAdapter.getActivity(owner.adapter).getApplicationContext().getSharedPreferences("transport_shared_pref", 0).edit();
            editor.putString(TransportUtils.distanceKey, "Meter");
            editor.commit();
        } else if (position == 1) {
            SharedPreferences.Editor editor = SettingsAdapter.getActivity(owner.adapter).getApplicationContext().getSharedPreferences("transport_shared_pref", 0).edit();
            editor.putString(TransportUtils.distanceKey, "Feet");
            editor.commit();
        }
        // Closing the dialog and then notifying the adapter makes the unit row rebind and show the
        // newly saved unit.
        this.dialog.dismiss();
        owner.adapter.notifyDataSetChanged();
    }
}
