/*
 * When the retried load succeeds, this takes the bitmap Picasso put into the task's ImageView and
 * sets it again. A failed retry does nothing, so the view keeps whatever it showed.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.squareup.picasso.Callback;

/** Callback for the retried load started by ImageLoadTask.onError. */
public class ImageLoadCallback implements Callback {
    public final ImageLoadTask target;

    public ImageLoadCallback(ImageLoadTask target) {
        this.target = target;
    }

    @Override
    public void onSuccess() {
        Bitmap bitmap = ((BitmapDrawable) target.imageView.getDrawable()).getBitmap();
        target.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onError() {
    }
}
