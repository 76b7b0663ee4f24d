package app.ui;

import android.view.View;
import android.widget.TextView;

/** Forwards the tap on the enclosing row to the row's label, which has the actual handler. */
public class RowClickForwarder implements View.OnClickListener {
    /**
     * Keeps the row and its label in step; the owner argument is not stored.
     */
    public final TextView label;

    public RowClickForwarder(SettingsAdapter owner, TextView label) {
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // performClick runs the label's own listener, so the row needs no handler of its own.
        this.label.performClick();
    }
}
