/*
 * Opens NextActivity for the tapped route in a search result list. Each route entry is a
 * comma-separated string, and the parts marked with '@' are joined with " >> " to form the route
 * name. The name travels in the intent together with the raw entry, the fragment's search type and
 * rtype 1.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltevo.app.MainFragment;
import com.teltevo.app.NextActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RouteItemClickListener implements AdapterView.OnItemClickListener {
        public final MainFragment.SearchTask owner;
        public final List list;

        public RouteItemClickListener(MainFragment.SearchTask owner, List list) {
            this.owner = owner;
            this.list = list;
        }
        public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
            Intent i = new Intent(owner.fragment.getApplicationContext(), NextActivity.class);
            System.out.println("serch--------main-----"+ MainFragment.getSearchType(owner.fragment));
            try {
                // For "#A#,@B,@C" the '#' marks are removed first, giving the parts A, @B and @C.
                // Only @B and @C qualify, so the route name is "B >> C".
                Iterator iterator = Arrays.asList(((String) list.get(index)).replaceAll("#", "").trim().split(",")).iterator();
                String str = "";
                while (iterator.hasNext()) {
                    String c = (String) iterator.next();
                    if (c.contains("@")) {
                        if (str.length() > 0) {
                            str += " >> " + c.replaceAll("@", "");
                        } else {
                            str = c.replaceAll("@", "");
                        }

                    }
                }
                i.putExtra("namesStr", "" + (String) list.get(index));
                i.putExtra("rootName", "" + str);
                i.putExtra("searchType", MainFragment.getSearchType(owner.fragment));
                i.putExtra("rtype",1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The activity starts even if building the extras failed. Extras added before the
            // failure stay in the intent.
            owner.fragment.startActivity(i);

        }
}
