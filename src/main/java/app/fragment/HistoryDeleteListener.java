/*
 * Runs when deletion of history entries is confirmed. It removes each selected entry from the
 * adapter, raises DictDbHelper.historyChanged, and ends the action mode.
 */
package app.fragment;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;

import app.ads.DictDbHelper;
import app.data.WordEntry;

public class HistoryDeleteListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;
    public final ActionMode mode;

    public HistoryDeleteListener(HistoryFragment fragment, ActionMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SparseBooleanArray selected = fragment.adapter.getSelectedItems();
        // Walk backwards so removals don't shift the positions still to visit
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.valueAt(i)) {
                // The keys are ascending positions, so, for example, 4 is removed before 1, and 1
                // still points at its original entry.
                WordEntry entry = fragment.adapter.getItem(selected.keyAt(i));
                fragment.adapter.remove(entry);
            }
        }
        DictDbHelper.historyChanged = true;
        // mode.finish triggers HistoryChoiceListener.onDestroyActionMode, which clears the
        // adapter's selection.
        mode.finish();
        selected.clear();
    }
}
