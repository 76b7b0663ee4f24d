/*
 * Index 0 starts a camera capture and index 1 a gallery pick. Both pickers are stored on History,
 * report back to History as their callback, and are set to 700 by 700 with crop and compress on.
 * The row position is saved on History before either picker starts, so it is already in place when
 * History receives the picker's result.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;

import com.teltevo.app.History;

/** Launches the image picker chosen in the source dialog. */
public class ImageSourceListener implements AdapterView.OnItemClickListener {
    public final History history;
    public final int position;
    public final Dialog dialog;

    public ImageSourceListener(History history, int position, Dialog dialog) {
        this.history = history;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            // This is set even when the device has no camera, in which case only a toast follows.
            History.setSelectedIndex(history, position);
            if (TransportUtils.hasCamera(history)) {
                History.setCameraPicker(history, new CameraImagePicker(history));
                History.getCameraPicker(history).setMultiSelect(true);
                History.getCameraPicker(history).setSize(700, 700);
                History.getCameraPicker(history).callback = history;
                History.getCameraPicker(history).crop = true;
                History.getCameraPicker(history).compress = true;
                // The camera start returns an output path, which is kept on History. The gallery
                // start below keeps no return value.
                History.setOutputPath(history, History.getCameraPicker(history).start());
            } else {
                Toast.makeText(history.getApplicationContext(), "Device Not Supporting Camera", Toast.LENGTH_SHORT).show();
            }
        } else if (index == 1) {
            History.setSelectedIndex(history, position);
            History.setGalleryPicker(history, new ImagePicker(history));
            History.getGalleryPicker(history).setFileName("Random");
            History.getGalleryPicker(history).requestCode = 1234;
            History.getGalleryPicker(history).setSize(700, 700);
            History.getGalleryPicker(history).crop = true;
            History.getGalleryPicker(history).compress = true;
            History.getGalleryPicker(history).callback = history;
            new Bundle().putInt("android.intent.extras.CAMERA_FACING", 1);
            History.getGalleryPicker(history).start();
        }
        // Any other index starts nothing but still closes the dialog.
        dialog.dismiss();
    }
}
