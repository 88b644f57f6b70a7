/*
 * After each edit, toggles the clear icon, hiding the option bar as well when the field empties.
 * If another page is showing, it flips DictPopup back to the word list and resets
 * DictPopup.displayState to 0. It then scrolls the list to the DictEngine.findIndex position of
 * the text, even for empty text.
 */
package app.bubble;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quaravex.dictdroid.engine.DictEngine;

public class SearchTextWatcher implements TextWatcher {

    public final DictPopup owner;

    public SearchTextWatcher(DictPopup owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (text.isEmpty()) {
            owner.clearIcon.setVisibility(View.GONE);
            owner.optionBar.setVisibility(View.GONE);
        } else {
            owner.clearIcon.setVisibility(View.VISIBLE);
        }

        // Switch back to the word list page
        if (owner.currentPage() != 0) {
            owner.flipper.setDisplayedChild(0);
            DictPopup.displayState = 0;
        }

        // The engine index goes straight to setSelection, so list positions are taken to match
        // engine indices.
        int index = DictEngine.engine.findIndex(text);
        owner.wordList.setSelection(index);
    }
}
