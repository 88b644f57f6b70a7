/*
 * Opens the meaning of a tapped favourites row by passing its position to
 * FavoriteFragment.openMean.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    public final FavoriteFragment owner;

    public FavoriteItemClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openMean(position);
    }
}
