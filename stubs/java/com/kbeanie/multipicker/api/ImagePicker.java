package com.kbeanie.multipicker.api;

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

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

/** Stand-in for the image picker library's gallery picker: asks for an image and copies it into the cache dir. */
public class ImagePicker {

    private final Activity activity;
    public ImagePickerCallback callback;
    /** Crop and compress: stored only. */
    public boolean crop;
    public boolean compress;
    /** The caller's request id: stored only; the picker always uses request code 3111. */
    public int requestCode;
    private String prefix = "IMG";
    private int maxWidth;
    private int maxHeight;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setFileName(String prefix) {
        this.prefix = prefix;
    }

    public void setSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 3111);
    }

    /** Handles the gallery's result: copies the chosen image to a new file and reports it. */
    public void submit(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callback.onError("No image was chosen");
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
            callback.onError("Could not read the chosen image: " + e.getMessage());
            return;
        }
        String type = resolver.getType(uri);
        ChosenImage image = new ChosenImage();
        image.originalPath = file.getAbsolutePath();
        image.displayName = file.getName();
        image.mimeType = type != null ? type : "image/jpeg";
        List<ChosenImage> list = new ArrayList<>();
        list.add(image);
        callback.onImagesChosen(list);
    }
}
