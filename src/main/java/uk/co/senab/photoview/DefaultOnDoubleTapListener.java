/*
 * Gesture callbacks for a PhotoViewAttacher. A double tap cycles the zoom through the attacher's
 * minimum, medium and maximum scales around the tapped point, while single taps and double-tap
 * events are left unconsumed. The attacher may be null, and then every callback reports the event
 * as unhandled.
 */
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles double tap events
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    /**
     * Not final, so the target can be replaced or cleared after construction.
     */
    public PhotoViewAttacher attacher;

    public DefaultOnDoubleTapListener(PhotoViewAttacher target) {
        this.attacher = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without a target, a double tap is reported as unhandled.
        if (attacher == null)
            return false;
        // An ArrayIndexOutOfBoundsException is swallowed, and the tap still counts as handled.
        try {
            // With a medium scale of 1.75 and a maximum of 3, a scale of 1.0 goes to 1.75, 1.75
            // goes to 3, and 3 goes back to the minimum.
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();
            // Steps the scale through three levels at the tap point: below medium goes to medium,
            // from medium up to maximum goes to maximum, and anything else goes back to minimum.
            if (scale < attacher.mediumScale)
                attacher.setScale(attacher.mediumScale, x, y, true);
            else if (scale >= attacher.mediumScale && scale < attacher.maximumScale)
                attacher.setScale(attacher.maximumScale, x, y, true);
            else
                attacher.setScale(attacher.minimumScale, x, y, true);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return true;

    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returns false for every event inside a double tap, so only onDoubleTap acts on the
        // gesture.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher == null)
            return false;
        attacher.getImageView();

        attacher.getDisplayMatrix();
        attacher.getDisplayRect();
        // Returns false so the tap is not consumed.
        return false;
    }

}
