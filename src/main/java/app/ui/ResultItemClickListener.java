/*
 * Opens NextActivity for the tapped search result. It passes the raw result string, the screen's
 * search type, and a title made of the first and last comma-separated parts of the result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltevo.app.NextActivity;
import com.teltevo.app.ResultScreen;

import java.util.Arrays;
import java.util.List;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {

    public final ResultScreen screen;

    public ResultItemClickListener(ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent i = new Intent(screen.getApplicationContext(), NextActivity.class);
        try {

            String str = (String) ResultScreen.getResults(screen).get(position);

            str = str.trim();
            // The parts are split on commas without trimming each one, so "A, B, C" gives the
            // title "A >>  C", with two spaces.
            List<String> items2 = Arrays.asList(str.split(","));

            // The untrimmed original string is passed, not the trimmed copy used for the title.
            i.putExtra("namesStr", "" + (String) ResultScreen.getResults(screen).get(position));
            i.putExtra("searchType", ResultScreen.getSearchType(screen));
            i.putExtra("rootName", items2.get(0) + " >> " + items2.get(items2.size() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        screen.startActivity(i);
    }

}
