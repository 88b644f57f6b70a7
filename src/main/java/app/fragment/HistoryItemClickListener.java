/*
 * Forwards a tapped history row's position to HistoryFragment.openMean.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryFragment owner;

    public HistoryItemClickListener(HistoryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openMean(position);
    }
}
