/*
 * Binds a list of saved LocationDto entries to history rows, each showing a title, a formatted
 * date-time, an address and an optional photo loaded from a local file path. Every row gets four
 * listeners (camera, share, edit, delete). Each listener holds this adapter and the row's
 * position, and reads the list, activity, route listener and store back through the static
 * accessors. The list is kept by reference, so the delete listener's removal changes the same list
 * object the caller passed in.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dao.LocationDao;
import app.model.LocationDto;

import com.teltevo.app.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<LocationDto> items;
    public RouteSelectListener listener;
    public LocationDao store;

    public HistoryAdapter(Activity activity, List<LocationDto> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity.getApplicationContext());
        // The activity must implement RouteSelectListener, or this cast throws ClassCastException
        // when the adapter is built.
        this.listener = (RouteSelectListener) activity;
        store = new LocationDao();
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
        // Ids are just positions, so every row after a deleted one gets a new id on the next
        // redraw.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each listener
        // below is tied to the position of this bind.
        convertView = inflater.inflate(R.layout.his_item, parent, false);
        TextView title = (TextView) convertView.findViewById(R.id.txt1);
        TextView time = (TextView) convertView.findViewById(R.id.txt2);
        TextView address = (TextView) convertView.findViewById(R.id.txt3);
        ImageView photo = (ImageView) convertView.findViewById(R.id.imv);
        ImageView deleteButton = (ImageView) convertView.findViewById(R.id.delete_icon);
        ImageView editButton = (ImageView) convertView.findViewById(R.id.edit_icon);
        ImageView cameraButton = (ImageView) convertView.findViewById(R.id.cam_icon);
        cameraButton.setOnClickListener(new CameraClickListener(this, position));
        ImageView shareButton = (ImageView) convertView.findViewById(R.id.share_icon);
        shareButton.setOnClickListener(new ShareClickListener(this, position));
        editButton.setOnClickListener(new EditClickListener(this, position));
        deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        title.setText(items.get(position).title);
        address.setText(items.get(position).address);
        time.setText(TransportUtils.formatDateTime(items.get(position).dateTime));
        try {
            // A null image path throws at length() and is caught by the outer handler. An empty
            // path skips loading. In both cases the ImageView stays as inflated and the row still
            // returns.
            if (items.get(position).image.length() > 0) {
                try {
                    photo.setImageDrawable(Drawable.createFromPath(items.get(position).image));
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("x-----Exception-----3----" + position + "-----  " + e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("x-----Exception-----4----" + position + "-----  " + e);
        }
        return convertView;
    }

    /**
     * These static accessors are how the listener classes reach this adapter's fields.
     */
    public static RouteSelectListener getListener(HistoryAdapter adapter) {
        return adapter.listener;
    }

    public static List getItems(HistoryAdapter adapter) {
        return adapter.items;
    }

    public static Activity getActivity(HistoryAdapter adapter) {
        return adapter.activity;
    }

    public static LocationDao getStore(HistoryAdapter adapter) {
        return adapter.store;
    }
}
