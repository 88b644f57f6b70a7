/*
 * Handles the "no" button of the favourite delete dialog by calling
 * FavoriteFragment.dismissDialog, which leaves the list and the selection untouched.
 */
package app.fragment;

import android.content.DialogInterface;

public class FavoriteCancelListener implements DialogInterface.OnClickListener {
    public final FavoriteFragment owner;

    public FavoriteCancelListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissDialog();
    }
}
