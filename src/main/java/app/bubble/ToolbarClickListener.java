/*
 * Routes toolbar clicks by view id: imgSpeaker calls addToHistory, imgFav calls toggleFavorite,
 * and imgClear empties searchInput, which makes SearchTextWatcher hide the clear icon and option
 * bar. Other ids do nothing.
 */
package app.bubble;

import android.view.View;

import com.quaravex.dictdroid.depl.R;

public class ToolbarClickListener implements View.OnClickListener {

    public final DictPopup owner;

    public ToolbarClickListener(DictPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSpeaker:
                owner.addToHistory();
                break;
            case R.id.imgFav:
                owner.toggleFavorite();
                break;
            case R.id.imgClear:
                owner.searchInput.setText("");
                break;
        }
    }
}
