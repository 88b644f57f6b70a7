/*
 * On the keyboard's Done action, looks up the trimmed input with DictEngine.findIndex. It shows
 * the meaning only when the word at that index equals the input ignoring case, so "Apple" opens
 * "apple" but a near miss shows nothing. Done is always consumed; other actions return false so
 * default handling applies.
 */
package app.bubble;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaravex.dictdroid.engine.DictEngine;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final DictPopup owner;

    public SearchEditorActionListener(DictPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String word = textView.getText().toString().trim();
            int index = DictEngine.engine.findIndex(word);
            String nearestWord = DictEngine.engine.getWord(index);
            if (nearestWord.compareToIgnoreCase(word) == 0) {
                owner.showMean(index);
            }
            return true;
        }
        return false;
    }
}
