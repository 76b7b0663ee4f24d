/*
 * Dismisses the NewsActivity progress dialog and parses the response text as JSON. When the status
 * flag is true, it stores the "record" array as the news items and updates the adapter.
 */
package app.ui;

import com.teltevo.app.NewsActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public class NewsResponseListener implements Response.Listener {


        public final NewsActivity activity;

        public NewsResponseListener(NewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            String json = (String) response;
            NewsActivity.getProgressDialog(activity).dismiss();
            try {
                JSONObject jsonObject = new JSONObject(json);

                // A false status or a parse error leaves the current items unchanged; errors are
                // only printed.
                if (jsonObject.getBoolean(TransportUtils.statusKey)) {
                    NewsActivity.setNewsItems(activity,jsonObject.getJSONArray("record"));
                    NewsActivity.updateAdapter(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
