package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

/** Stand-in for the image picker library's camera picker: asks a camera app for a photo into a file it names. */
public class CameraImagePicker {

    private final Activity activity;
    public ImagePickerCallback callback;
    /** Crop and compress: stored only. */
    public boolean crop;
    public boolean compress;
    /** Path of the photo file the camera writes. */
    public String outputPath;
    private boolean multiSelect;
    private int maxWidth;
    private int maxHeight;

    public CameraImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** Starts the camera (request code 4222) and returns the path it is asked to write to. */
    public String start() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 4222);
        return outputPath;
    }

    /** Handles the camera's result: reports the photo at outputPath if the camera wrote it. */
    public void submit(Intent data) {
        File file = new File(outputPath);
        if (!file.exists() || file.length() == 0) {
            callback.onError("The camera returned no photo");
            return;
        }
        ChosenImage image = new ChosenImage();
        image.originalPath = outputPath;
        image.displayName = file.getName();
        image.mimeType = "image/jpeg";
        List<ChosenImage> list = new ArrayList<>();
        list.add(image);
        callback.onImagesChosen(list);
    }
}
