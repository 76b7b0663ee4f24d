/*
 * Handles a choice in the picture-source dialog of the address screen: row 0 takes a photo with
 * the camera and row 1 picks one from the gallery. Each time, a new picker is created and stored
 * on the screen. It is set to crop and to compress to 700 by 700, given the screen as its callback
 * and then started. The dialog is dismissed whichever row was tapped.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.teltevo.app.AddressScreen;

public class CameraDialogListener implements AdapterView.OnItemClickListener {

    public final AddressScreen screen;
    public final Dialog dialog;

    public CameraDialogListener(AddressScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        switch (position) {


            case 0:
                // Without a camera, no picker is started and only a short toast is shown.
                if (TransportUtils.hasCamera(screen)) {
                    AddressScreen.setCameraPicker(screen, new CameraImagePicker(screen));
                    AddressScreen.getCameraPicker(screen).setMultiSelect(true);
                    AddressScreen.getCameraPicker(screen).setSize(700, 700);
                    AddressScreen.getCameraPicker(screen).callback = screen;
                    AddressScreen.getCameraPicker(screen).crop = true;
                    AddressScreen.getCameraPicker(screen).compress = true;
                    // start() returns the path the camera photo will be written to; it is stored
                    // on the screen so it is at hand when the result comes back.
                    AddressScreen.setPhotoPath(screen, AddressScreen.getCameraPicker(screen).start());
                } else {
                    Toast.makeText(screen.getApplicationContext(),
                        "Device Not Supporting Camera", Toast.LENGTH_SHORT).show();
                }
                break;


            case 1:
                AddressScreen.setGalleryPicker(screen,
                    new ImagePicker(screen));
                AddressScreen.getGalleryPicker(screen).setFileName("Random");
                // A fixed request code that identifies the gallery result when it returns to the
                // screen.
                AddressScreen.getGalleryPicker(screen).requestCode = 1234;
                AddressScreen.getGalleryPicker(screen).setSize(700, 700);
                AddressScreen.getGalleryPicker(screen).crop = true;
                AddressScreen.getGalleryPicker(screen).compress = true;
                AddressScreen.getGalleryPicker(screen).callback = screen;
                Bundle bundle = new Bundle();
                bundle.putInt("android.intent.extras.CAMERA_FACING", 1);
                AddressScreen.getGalleryPicker(screen).start();
                break;
        }
        // Runs for every position, so any row other than 0 or 1 only closes the dialog.
        dialog.dismiss();
    }

}
