package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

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
        // Only positions 0 and 1 act; any other position just closes the dialog.
        switch (position) {


            case 0:
                // Position 0 builds a new picker only when a camera is reported, replacing any
                // earlier one on the screen. Otherwise it shows a toast.
                if (TransportUtils.hasCamera(screen)) {
                    AddressScreen.setGalleryPicker(screen, new c.e.a.a.a_2(screen));
                    AddressScreen.getGalleryPicker(screen).a(true);
                    AddressScreen.getGalleryPicker(screen).a(700, 700);
                    AddressScreen.getGalleryPicker(screen).q = screen;
                    AddressScreen.getGalleryPicker(screen).m = true;
                    AddressScreen.getGalleryPicker(screen).l = true;
                    // The photo path is stored from the configured picker's last call.
                    AddressScreen.setPhotoPath(screen, AddressScreen.getGalleryPicker(screen).d());
                } else {
                    Toast.makeText(screen.getApplicationContext(),
                        "Device Not Supporting Camera", Toast.LENGTH_SHORT).show();
                }
                break;


            // Position 1 always builds a new picker, with no camera check, and replaces any
            // earlier one.
            case 1:
                AddressScreen.setCameraPicker(screen,
                    new c.e.a.a.b_2(screen));
                AddressScreen.getCameraPicker(screen).a("Random");
                AddressScreen.getCameraPicker(screen).f = 1234;
                AddressScreen.getCameraPicker(screen).a(700, 700);
                AddressScreen.getCameraPicker(screen).m = true;
                AddressScreen.getCameraPicker(screen).l = true;
                AddressScreen.getCameraPicker(screen).q = screen;
                Bundle bundle = new Bundle();
                bundle.putInt("android.intent.extras.CAMERA_FACING", 1);
                AddressScreen.getCameraPicker(screen).d();
                break;
        }
        // Runs for every position, so the dialog closes whatever the outcome.
        dialog.dismiss();
    }

}
