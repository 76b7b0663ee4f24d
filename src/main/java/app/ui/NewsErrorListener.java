/*
 * When the news request fails, only dismisses the NewsActivity progress dialog; the news list
 * stays as it was and no message is shown.
 */
package app.ui;

import com.teltevo.app.NewsActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewsErrorListener implements Response.ErrorListener {


        public final NewsActivity activity;

        public NewsErrorListener(NewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            NewsActivity.getProgressDialog(activity).dismiss();
        }
}
