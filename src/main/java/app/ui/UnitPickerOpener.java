/*
 * A new dialog is built on every tap and handed to UnitPickerItemListener, which saves the pick
 * and dismisses it. The cross icon is hidden, so cancelling is left to back because the dialog is
 * cancelable.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.teltevo.app.R;

import java.util.ArrayList;
import java.util.List;

/** Opens the small Meter/Feet picker dialog. */
public class UnitPickerOpener implements View.OnClickListener {
    public final SettingsAdapter adapter;

    public UnitPickerOpener(SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(SettingsAdapter.getActivity(adapter));
        dialog.setCancelable(true);
        // The no-title feature has to be requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.str_pop);
        ListView listView = (ListView) dialog.findViewById(R.id.lv1);
        dialog.findViewById(R.id.cross_icon).setVisibility(View.GONE);
        // This list order fixes the positions UnitPickerItemListener maps: 0 is Meter and 1 is
        // Feet.
        List<String> units = new ArrayList<>();
        units.add("Meter");
        units.add("Feet");
        listView.setAdapter(new StringListAdapter(SettingsAdapter.getActivity(adapter), units));
        listView.setOnItemClickListener(new UnitPickerItemListener(this, dialog));
        dialog.show();
    }
}
