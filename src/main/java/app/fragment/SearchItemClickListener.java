/*
 * Opens the meaning for a tapped search result by passing its position to SearchFragment.openMean.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchFragment owner;

    public SearchItemClickListener(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.openMean(position);
    }
}
