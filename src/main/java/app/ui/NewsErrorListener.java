package app.ui;

import com.teltevo.app.NewsActivity;

import c.a.b.r;
import c.a.b.v;

/**
 * Errors only close the progress dialog. The news list keeps its current items and no message is
 * shown.
 */
public class NewsErrorListener implements r.a_2 {


        public final NewsActivity activity;

        public NewsErrorListener(NewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(v error) {
            NewsActivity.getProgressDialog(activity).dismiss();
        }
}
