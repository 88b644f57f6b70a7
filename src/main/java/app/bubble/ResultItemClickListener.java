/*
 * Passes the clicked list position to showMean as a word index, the same method
 * SearchEditorActionListener calls with DictEngine indices.
 */
package app.bubble;

import android.view.View;
import android.widget.AdapterView;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {

    public final DictPopup owner;

    public ResultItemClickListener(DictPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.showMean(position);
    }
}
