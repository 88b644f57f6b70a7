/*
 * Handles the "no" button of the history delete dialog by calling HistoryFragment.dismissDialog,
 * which leaves the list and the selection untouched.
 */
package app.fragment;

import android.content.DialogInterface;

public class HistoryCancelListener implements DialogInterface.OnClickListener {
    public final HistoryFragment owner;

    public HistoryCancelListener(HistoryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissDialog();
    }
}
