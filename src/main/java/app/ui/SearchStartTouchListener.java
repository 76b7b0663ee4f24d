package app.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.teltevo.app.MainFragment;
import com.teltevo.app.SearchScreen;

/**
 * Opens the search screen for the start field (rtype 0). Request code 2 is shared with the
 * end-field listener.
 */
public class SearchStartTouchListener implements View.OnTouchListener {
        public final MainFragment fragment;

        public SearchStartTouchListener(MainFragment fragment) {
            this.fragment = fragment;
        }
        public boolean onTouch(View v, MotionEvent event){
          // Touches are consumed even when the fragment is not resumed, so nothing else handles
          // them. Only the down event of a tap opens the search screen.
          if(event.getAction()==MotionEvent.ACTION_DOWN && MainFragment.getResumed(fragment)==1){
                Intent i=new Intent(fragment,SearchScreen.class);
                i.putExtra("rtype", 0);
                i.putExtra("searchType", MainFragment.getSearchType(fragment));
                fragment.startActivityForResult(i, 2);
            }
          return true;
        }
    }
