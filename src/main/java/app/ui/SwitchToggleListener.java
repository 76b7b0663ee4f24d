/*
 * Which key is written depends on the row's id: 3 uses deleteHistoryDateKey and any other id uses
 * notiDateKey. commit writes synchronously, so the value is stored before notifyDataSetChanged
 * makes SettingsAdapter rebind and read it back. For example, a checked id 3 row is unchecked,
 * stores "0" and redraws unchecked.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import app.model.IdTitlePair;

/** Tapping the row's label toggles the switch and persists the corresponding "0"/"1" flag. */
public class SwitchToggleListener implements View.OnClickListener {
    public final SettingsAdapter owner;
    public final Switch toggle;
    public final int position;

    public SwitchToggleListener(SettingsAdapter owner, Switch toggle, int position) {
        this.owner = owner;
        this.toggle = toggle;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The switch's on-screen state decides the direction, not the stored value, so the two
        // must already agree for the saved flag to match what the user sees.
        if (toggle.isChecked()) {
            toggle.setChecked(false);
            System.out.println("chk-----------onClick-------0");
            if (((IdTitlePair) SettingsAdapter.getItems(owner).get(position)).id != 3) {
                SharedPreferences.Editor editor = SettingsAdapter.getActivity(owner).getApplicationContext().getSharedPreferences("transport_shared_pref", 0).edit();
                editor.putString(TransportUtils.notiDateKey, "0");
                editor.commit();
            } else {
                SharedPreferences.Editor editor = SettingsAdapter.getActivity(owner).getApplicationContext().getSharedPreferences("transport_shared_pref", 0).edit();
                editor.putString(TransportUtils.deleteHistoryDateKey, "0");
                editor.commit();
            }
        } else {
            toggle.setChecked(true);
            System.out.println("chk-----------onClick-------1");
            if (((IdTitlePair) SettingsAdapter.getItems(owner).get(position)).id != 3) {
                SharedPreferences.Editor editor = SettingsAdapter.getActivity(owner).getApplicationContext().getSharedPreferences("transport_shared_pref", 0).edit();
                editor.putString(TransportUtils.notiDateKey, "1");
                editor.commit();
            } else {
                SharedPreferences.Editor editor = SettingsAdapter.getActivity(owner).getApplicationContext().getSharedPreferences("transport_shared_pref", 0).edit();
                editor.putString(TransportUtils.deleteHistoryDateKey, "1");
                editor.commit();
            }
        }
        // The rebind inflates new row views that read the flags just saved.
        owner.notifyDataSetChanged();
    }
}
