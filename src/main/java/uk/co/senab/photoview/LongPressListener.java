/*
 * Forwards a long press on the image to the long-click listener held by the PhotoViewAttacher,
 * passing the attacher's image view as the clicked view; every other gesture keeps
 * SimpleOnGestureListener's default.
 */
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class LongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final PhotoViewAttacher attacher;

    public LongPressListener(PhotoViewAttacher target) {
        this.attacher = target;
    }

    @Override
    public void onLongPress(MotionEvent e) {
            // A long press is forwarded only when the attacher has a long-click listener.
            if (PhotoViewAttacher.getLongClickListener(attacher) != null) {
                PhotoViewAttacher.getLongClickListener(attacher).onLongClick(attacher.getImageView());
            }
    }

}
