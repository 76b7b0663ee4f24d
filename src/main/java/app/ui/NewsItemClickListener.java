/*
 * Opens NewsDetails for one news item when its view is clicked, reaching the activity through the
 * owning NewsAdapter.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teltevo.app.NewsDetails;

import org.json.JSONObject;

public class NewsItemClickListener  implements View.OnClickListener {

        public final NewsAdapter owner;
        public final JSONObject obj;

        public NewsItemClickListener(NewsAdapter owner, JSONObject obj) {
            this.owner = owner;
            this.obj = obj;
        }

        public void onClick(View v) {
            try {
                Intent i = new Intent(NewsAdapter.getActivity(owner).getApplicationContext(),NewsDetails.class);
                // The whole JSON object is passed in its string form under TransportUtils.urlKey.
                // Any failure is only printed, and the click then does nothing.
                i.putExtra(TransportUtils.urlKey,""+obj);
                NewsAdapter.getActivity(owner).startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
