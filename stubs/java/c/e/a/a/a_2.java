package c.e.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import c.e.a.a.b.d_2;

/** Stand-in for the image picker library's camera picker: asks a camera app for a photo into a file it names. */
public class a_2 {

    private final Activity activity;
    public c.e.a.a.a.a_2 q;
    /** Crop and compress: stored only. */
    public boolean m;
    public boolean l;
    /** Path of the photo file the camera writes. */
    public String k;
    private boolean multiSelect;
    private int maxWidth;
    private int maxHeight;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void a(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** Starts the camera (request code 4222) and returns the path it is asked to write to. */
    public String d() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        k = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 4222);
        return k;
    }

    /** Handles the camera's result: reports the photo at k if the camera wrote it. */
    public void a(Intent data) {
        File file = new File(k);
        if (!file.exists() || file.length() == 0) {
            q.a("The camera returned no photo");
            return;
        }
        d_2 image = new d_2();
        image.c_4 = k;
        image.j = file.getName();
        image.d = "image/jpeg";
        List<d_2> list = new ArrayList<>();
        list.add(image);
        q.a(list);
    }
}
