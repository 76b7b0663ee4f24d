/*
 * Serves as the Picasso callback for a first image load into imageView. On failure it retries once
 * with url prefixed by TransportUtils.serverBaseUrl. The retry reports to ImageLoadCallback, whose
 * onError does nothing, so there is no further attempt.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public final class ImageLoadTask implements Callback {
    public final Activity activity;
    public final ImageView imageView;
    public final String url;

    public ImageLoadTask(ImageView imageView, Activity activity, String url) {
        this.imageView = imageView;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onError() {
        Picasso.with(activity)
                .load(TransportUtils.serverBaseUrl + url)
                .into(imageView, new ImageLoadCallback(this));
    }

    @Override
    public void onSuccess() {
        // Assumes the drawable Picasso set is a BitmapDrawable. The cast sits outside the try, so
        // only failures from setImageBitmap are caught, including Errors such as OutOfMemoryError.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        try {
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
