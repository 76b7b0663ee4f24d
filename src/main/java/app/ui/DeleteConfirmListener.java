/*
 * Carries out a confirmed delete. It removes the row's LocationDto from the adapter's store, then
 * from its list, and redraws the list.
 */
package app.ui;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This runs before the list removal because it reads the item at this position, and the
        // removal shifts every later item down one place.
        HistoryAdapter.getStore(owner.adapter).delete(HistoryAdapter.getItems(owner.adapter).get(owner.position));
        HistoryAdapter.getItems(owner.adapter).remove(owner.position);
        owner.adapter.notifyDataSetChanged();
    }
}
