/*
 * Builds settings rows from IdTitlePair items and picks a layout by id: 1 is a plain title, 0 and
 * 3 are switch rows, and 2 is a distance-unit row. Switch and unit rows read their state from the
 * transport_shared_pref preferences each time they are bound. A listener that writes a preference
 * and then calls notifyDataSetChanged therefore makes the row redraw with the saved value. Taps on
 * a switch or unit row are forwarded to its title label, which holds the handler.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.model.IdTitlePair;

import com.teltevo.app.R;

import java.util.List;

public class SettingsAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<IdTitlePair> items;

    public SettingsAdapter(Activity activity, List<IdTitlePair> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ids are tested in this order. An id outside 0 to 3 inflates nothing and returns
        // convertView as it was passed in.
        if (items.get(position).id == 1) {
            convertView = inflater.inflate(R.layout.sett_item1, parent, false);
            ((TextView) convertView.findViewById(R.id.txt1)).setText(items.get(position).title);
        } else if (items.get(position).id == 0 || items.get(position).id == 3) {
            convertView = inflater.inflate(R.layout.sett_item2, parent, false);
            TextView txt1 = (TextView) convertView.findViewById(R.id.txt1);
            Switch toggle = (Switch) convertView.findViewById(R.id.swtch);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.rl2);
            txt1.setText(items.get(position).title);
            String dateValue;
            // Id 0 reads the notification flag, which defaults to "1" and so shows on before
            // anything is saved. Id 3 reads the delete-history flag, which defaults to "0".
            if (items.get(position).id != 3) {
                dateValue = activity.getApplicationContext().getSharedPreferences("transport_shared_pref", 0).getString(TransportUtils.notiDateKey, "1");
                System.out.println("chk-----------noti-------" + dateValue);
            } else {
                dateValue = activity.getApplicationContext().getSharedPreferences("transport_shared_pref", 0).getString(TransportUtils.deleteHistoryDateKey, "0");
                System.out.println("chk-----------del_his-------" + dateValue);
            }
            // Only the exact string "1" turns the switch on; any other stored value leaves it off.
            if (dateValue.equals("1")) {
                toggle.setChecked(true);
            } else {
                toggle.setChecked(false);
            }
            // The row and the label both lead to SwitchToggleListener, so a tap anywhere on the
            // row flips the switch and saves it once.
            layout.setOnClickListener(new RowClickForwarder(this, txt1));
            txt1.setOnClickListener(new SwitchToggleListener(this, toggle, position));
        } else if (items.get(position).id == 2) {
            convertView = inflater.inflate(R.layout.sett_item3, parent, false);
            TextView txt1 = (TextView) convertView.findViewById(R.id.txt1);
            TextView txt2 = (TextView) convertView.findViewById(R.id.txt2);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.rl2);
            // Shows the saved unit name as stored, which is "Meter" until a unit has been picked.
            txt2.setText(activity.getApplicationContext().getSharedPreferences("transport_shared_pref", 0).getString(TransportUtils.distanceKey, "Meter"));
            layout.setOnClickListener(new UnitRowClickForwarder(this, txt1));
            // Taps on the row and on the value both end at the title label's UnitPickerOpener.
            txt2.setOnClickListener(new ValueRowClickForwarder(this, txt1));
            txt1.setOnClickListener(new UnitPickerOpener(this));
            txt1.setText(items.get(position).title);
        }
        return convertView;
    }

    public static List getItems(SettingsAdapter adapter) {
        return adapter.items;
    }

    public static Activity getActivity(SettingsAdapter adapter) {
        return adapter.activity;
    }
}
