package app.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.teltevo.app.MainFragment;
import com.teltevo.app.SearchScreen;

/**
 * Opens the search screen for the end field (rtype 1). Request code 2 is shared with the
 * start-field listener.
 */
public class SearchEndTouchListener implements View.OnTouchListener {
        public final MainFragment fragment;

        public SearchEndTouchListener(MainFragment fragment) {
            this.fragment = fragment;
        }
        public boolean onTouch(View v, MotionEvent event){
          // Every touch returns true, including while not resumed, so no other handler receives
          // it. Only the down event of a tap opens the search screen.
          if(event.getAction()==MotionEvent.ACTION_DOWN && MainFragment.getResumed(fragment)==1){
                Intent i=new Intent(fragment,SearchScreen.class);
                i.putExtra("rtype", 1);
                i.putExtra("searchType", MainFragment.getSearchType(fragment));
                fragment.startActivityForResult(i, 2);
            }
          return true;
        }
    }
