/*
 * Click handler that asks the address screen to open its image chooser; it keeps no state beyond
 * the screen it holds.
 */
package app.ui;

import android.view.View;

import com.teltevo.app.AddressScreen;

public class AddressClickListener implements View.OnClickListener {
    public final AddressScreen screen;

    public AddressClickListener(AddressScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AddressScreen.openImageChooser(screen);
    }
}
