/*
 * Shows news items held in a JSONArray as rows, each with a title, a short description, a
 * formatted time and an image. Each row is built from the JSON object at its position. Tapping the
 * image passes that object to NewsItemClickListener, which can reach the activity through
 * getActivity.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevo.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.DatabaseHolder;
import app.db.LocationDatabaseHelper;

/**
 * Custom adapter for rows in News List
 * 
 */
public class NewsAdapter extends BaseAdapter {
	public JSONArray items;
	public LayoutInflater inflater;
	public Activity activity;

	public NewsAdapter(Activity activity, JSONArray items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) LayoutInflater.from(activity
				.getApplicationContext());
		RouteSelectListener listner = (RouteSelectListener) activity;
		LocationDatabaseHelper helper = DatabaseHolder.instance.helper;
	}

	/**
	 * Static accessor that lets a click listener reach the hosting activity.
	 */
	public static Activity getActivity(NewsAdapter adapter) {
		return adapter.activity;
	}

	public int getCount() {
		return items.length();
	}

	public Object getItem(int position) {
		try {
			// Returns null instead of throwing when the entry at this position is missing or is
			// not a JSON object.
			return items.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;

	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup arg2) {
		View vi = null;
		// A fresh row is inflated on every call; convertView is not reused.
		vi = inflater.inflate(R.layout.news_item, arg2, false);
		TextView t1 = (TextView) vi.findViewById(R.id.txt1);
		TextView t2 = (TextView) vi.findViewById(R.id.txt2);
		TextView t3 = (TextView) vi.findViewById(R.id.txt3);
		ImageView iv1 = (ImageView) vi.findViewById(R.id.imv);
		try {
			// The keys read are title, desc1, datetime and image. The first missing key throws,
			// which leaves the rest of the row unset and the image without a click listener.
			JSONObject ttt = items.getJSONObject(position);
			t1.setText(ttt.getString("title"));
			t2.setText(ttt.getString("desc1"));
			String timeStamp = TransportUtils.formatTimestamp(ttt
					.getString("datetime"));
			t3.setText(timeStamp);
			ScreenUtils.loadImage(iv1, activity, ttt.getString("image"));

			// Only the image is clickable, and its listener holds this row's JSON object.
			View.OnClickListener listener = new NewsItemClickListener(this, ttt);
			iv1.setOnClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}

}
