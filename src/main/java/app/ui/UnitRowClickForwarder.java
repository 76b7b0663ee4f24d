/*
 * SettingsAdapter sets this on the unit row, so a tap on the row runs the title label's handler,
 * which opens the unit picker.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

/** Forwards row taps to the row's label. */
public class UnitRowClickForwarder implements View.OnClickListener {
    public final TextView label;

    public UnitRowClickForwarder(SettingsAdapter owner, TextView label) {
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        this.label.performClick();
    }
}
