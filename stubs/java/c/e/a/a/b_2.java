package c.e.a.a;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import c.e.a.a.b.d_2;

/** Stand-in for the image picker library's gallery picker: asks for an image and copies it into the cache dir. */
public class b_2 {

    private final Activity activity;
    public c.e.a.a.a.a_2 q;
    /** Crop and compress: stored only. */
    public boolean m;
    public boolean l;
    /** The caller's request id: stored only; the picker always uses request code 3111. */
    public int f;
    private String prefix = "IMG";
    private int maxWidth;
    private int maxHeight;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void a(String prefix) {
        this.prefix = prefix;
    }

    public void a(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void d() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 3111);
    }

    /** Handles the gallery's result: copies the chosen image to a new file and reports it. */
    public void a(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            q.a("No image was chosen");
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        File file = new File(activity.getCacheDir(), prefix + "_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            q.a("Could not read the chosen image: " + e.getMessage());
            return;
        }
        String type = resolver.getType(uri);
        d_2 image = new d_2();
        image.c_4 = file.getAbsolutePath();
        image.j = file.getName();
        image.d = type != null ? type : "image/jpeg";
        List<d_2> list = new ArrayList<>();
        list.add(image);
        q.a(list);
    }
}
