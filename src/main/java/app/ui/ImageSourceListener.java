package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import c.e.a.a.a_2;
import c.e.a.a.b_2;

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
            // The row index is saved before a picker starts, so the result can be tied back to
            // that row. History is the picker callback.
            History.setSelectedIndex(history, position);
            if (TransportUtils.hasCamera(history)) {
                History.setGalleryPicker(history, new a_2(history));
                History.getGalleryPicker(history).a(true);
                // Both pickers crop and compress to 700 by 700.
                History.getGalleryPicker(history).a(700, 700);
                History.getGalleryPicker(history).q = history;
                History.getGalleryPicker(history).m = true;
                History.getGalleryPicker(history).l = true;
                // Keeps the output path returned by start.
                History.setOutputPath(history, History.getGalleryPicker(history).d());
            } else {
                Toast.makeText(history.getApplicationContext(), "Device Not Supporting Camera", Toast.LENGTH_SHORT).show();
            }
        } else if (index == 1) {
            History.setSelectedIndex(history, position);
            History.setCameraPicker(history, new b_2(history));
            History.getCameraPicker(history).a("Random");
            // Request code 1234 identifies this camera request.
            History.getCameraPicker(history).f = 1234;
            History.getCameraPicker(history).a(700, 700);
            History.getCameraPicker(history).m = true;
            History.getCameraPicker(history).l = true;
            History.getCameraPicker(history).q = history;
            new Bundle().putInt("android.intent.extras.CAMERA_FACING", 1);
            History.getCameraPicker(history).d();
        }
        // The dialog closes for every index, including ones with no branch.
        dialog.dismiss();
    }
}
