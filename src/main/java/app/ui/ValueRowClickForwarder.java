package app.ui;

import android.view.View;
import android.widget.TextView;

/** Forwards taps on the value label to the row's title label. */
public class ValueRowClickForwarder implements View.OnClickListener {
    public final TextView label;

    public ValueRowClickForwarder(SettingsAdapter owner, TextView label) {
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Lets taps on the shown unit value open the picker, the same as taps on the title.
        this.label.performClick();
    }
}
