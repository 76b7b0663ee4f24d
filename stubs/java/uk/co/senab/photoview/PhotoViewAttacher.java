package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Stand-in for the zoomable image library's attacher: zooms an ImageView by its image matrix on double tap. */
public class PhotoViewAttacher implements View.OnTouchListener {

    /** Minimum, middle and maximum scale. */
    public float minimumScale = 1f;
    public float mediumScale = 1.75f;
    public float maximumScale = 3f;
    private final ImageView imageView;
    private final GestureDetector detector;
    private final Matrix matrix = new Matrix();
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        detector = new GestureDetector(imageView.getContext(), new LongPressListener(this));
        detector.setOnDoubleTapListener(new DefaultOnDoubleTapListener(this));
        imageView.setOnTouchListener(this);
    }

    public static View.OnLongClickListener getLongClickListener(PhotoViewAttacher attacher) {
        return attacher.longClickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    /** The current scale. */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Scales to the given scale about the focal point; the change is applied at once. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float factor = scale / getScale();
        matrix.postScale(factor, factor, focalX, focalY);
        imageView.setImageMatrix(matrix);
    }

    /** Resets the zoom, e.g. after a new image was set. */
    public void update() {
        matrix.reset();
        imageView.setImageMatrix(matrix);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Matrix getDisplayMatrix() {
        return new Matrix(matrix);
    }

    /** The rect the drawable is shown in, or null without a drawable. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }
}
