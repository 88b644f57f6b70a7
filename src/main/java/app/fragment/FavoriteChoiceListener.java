/*
 * Drives the contextual action mode of the favourites list. It keeps the adapter's selection in
 * step with checked rows, shows the checked count as the title, and sends delete and select-all to
 * FavoriteFragment.
 */
package app.fragment;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.quaravex.dictdroid.depl.R;

public class FavoriteChoiceListener implements AbsListView.MultiChoiceModeListener {
    public final FavoriteFragment owner;

    public FavoriteChoiceListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // The title comes from the ListView's checked count, while the adapter flips its own
        // selection for the position that FavoriteDeleteListener later reads.
        mode.setTitle(FavoriteFragment.getListView(owner).getCheckedItemCount() + "  selected");
        FavoriteFragment.getAdapter(owner).toggleSelection(position);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Returning true marks the item as handled; any other item returns false.
            case R.id.delete:
                owner.confirmDelete(mode);
                return true;
            case R.id.selectAll:
                owner.selectAll(mode);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_del_item, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing here means the next action mode starts with an empty adapter selection.
        FavoriteFragment.getAdapter(owner).clearSelection();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework that the menu was not changed.
        return false;
    }
}
