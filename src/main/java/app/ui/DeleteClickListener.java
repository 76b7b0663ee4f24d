/*
 * Asks for confirmation before a history row is deleted. A tap on the delete icon shows a yes/no
 * alert on the adapter's activity. Only yes runs DeleteConfirmListener, and no has a null
 * listener, so it just closes the dialog.
 */
package app.ui;

import android.view.View;

import android.app.AlertDialog;

public class DeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public DeleteClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HistoryAdapter.getActivity(adapter));
        builder.setTitle("Delete Location");
        builder.setMessage("Are you sure you want to delete this Location?");
        builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
        builder.setNegativeButton(android.R.string.no, null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }
}
