/*
 * Keeps the address screen in step with the map: each time the camera moves, the map's center is
 * turned into an address for the address field, and its coordinates are stored on the screen.
 */
package app.ui;

import com.teltevo.app.AddressScreen;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public class AddressCameraListener implements GoogleMap.OnCameraChangeListener {
    public final AddressScreen screen;

    public AddressCameraListener(AddressScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCameraChange(CameraPosition camera) {
        try {
            // The coordinates are stored only after the address lookup returns, so if the lookup
            // throws, the field and the saved latitude and longitude all keep their previous
            // values.
            AddressScreen.getAddressInput(screen).setText(TransportUtils
                .getAddressFromLatLng(screen, camera.target.latitude, camera.target.longitude));
            AddressScreen.setLatitude(screen, camera.target.latitude);
            AddressScreen.setLongitude(screen, camera.target.longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
