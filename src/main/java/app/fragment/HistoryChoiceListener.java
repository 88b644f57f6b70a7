/*
 * Drives the contextual action mode of the history list. It keeps the adapter's selection in step
 * with checked rows, titles the mode with the checked count, and sends delete and select-all to
 * HistoryFragment.
 */
package app.fragment;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.quaravex.dictdroid.depl.R;

public class HistoryChoiceListener implements AbsListView.MultiChoiceModeListener {
    public final HistoryFragment owner;

    public HistoryChoiceListener(HistoryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // The ListView supplies the count, while the adapter's toggled selection is what
        // HistoryDeleteListener later removes.
        mode.setTitle(HistoryFragment.getListView(owner).getCheckedItemCount() + "  selected");
        HistoryFragment.getAdapter(owner).toggleSelection(position);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        // Delete and select-all return true as handled; any other item returns false.
        if (itemId == R.id.delete) {
            owner.confirmDelete(mode);
            return true;
        } else if (itemId != R.id.selectAll) {
            return false;
        } else {
            owner.selectAll(mode);
            return true;
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_del_item, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Finishing the mode clears the adapter selection, so a new mode starts empty.
        HistoryFragment.getAdapter(owner).clearSelection();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False means the menu was not changed.
        return false;
    }
}
