/*
 * Runs when deletion of favourites is confirmed. It removes every selected entry from the adapter,
 * raises DictDbHelper.favoriteChanged, and ends the action mode.
 */
package app.fragment;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;

import app.ads.DictDbHelper;
import app.data.WordEntry;

public class FavoriteDeleteListener implements DialogInterface.OnClickListener {
    public final FavoriteFragment fragment;
    public final ActionMode mode;

    public FavoriteDeleteListener(FavoriteFragment fragment, ActionMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SparseBooleanArray selected = fragment.adapter.getSelectedItems();
        // Walk backwards so removals don't shift the positions still to visit
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.valueAt(i)) {
                // The keys are list positions in ascending order, so with positions 2 and 5
                // selected, 5 is removed first and 2 still points at its original entry.
                WordEntry entry = fragment.adapter.getItem(selected.keyAt(i));
                fragment.adapter.remove(entry);
            }
        }
        DictDbHelper.favoriteChanged = true;
        // Finishing the mode runs FavoriteChoiceListener.onDestroyActionMode, which clears the
        // adapter's selection.
        mode.finish();
        selected.clear();
    }
}
