/*
 * Stateless helpers shared by several screens: a required-field check that reports through a
 * toast, a Picasso image load with a callback, a circular crop for bitmaps, and thin wrappers that
 * build map marker objects. Each works only on its arguments.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.BitmapDescriptorFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.squareup.picasso.Picasso;

/** Small helpers shared by the screens: field checks, image loading and icons. */
public class ScreenUtils {

    /**
     * Returns false and names the field in a toast when the field is empty.
     */
    public static boolean isFilled(Activity activity, TextView field, String name) {
        // Because of the trim, a field holding only spaces counts as empty; with name "Title" the
        // toast reads "Please enter Title".
        if (field.getText().toString().trim().length() == 0) {
            Toast.makeText(activity.getApplicationContext(), "Please enter " + name, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Loads the image at url into the view; ImageLoadTask retries a failed load on the server.
     */
    public static void loadImage(ImageView view, Activity activity, String url) {
        Picasso.with(activity).load(url).into(view, new ImageLoadTask(view, activity, url));
    }

    /**
     * The notification's large icon: the bitmap cut to a circle.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        // The output side is the shorter edge: a 200x120 bitmap gives a 120x120 output with a
        // circle of radius 60 centred at (60,60).
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // ARGB_8888 keeps an alpha channel, so pixels outside the circle stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader sits at the origin with no matrix, so the circle samples only the top-left
        // square of the source and the right or bottom of a non-square bitmap is cut off rather
        // than centred.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * The maps library's marker icon factory.
     */
    public static BitmapDescriptorFactoryDelegate markerIconFactory() {
        // Each call returns a new delegate; nothing is cached.
        return new BitmapDescriptorFactoryDelegate();
    }

    public static BitmapDescriptor newBitmapDescriptor(IObjectWrapper icon) {
        return new BitmapDescriptor(icon);
    }
}
