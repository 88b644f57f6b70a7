/*
 * Swaps the two language spinners of TranslateFragment when clicked.
 */
package app.fragment;

import android.view.View;

public class SwapSpinnerClickListener implements View.OnClickListener {
    public final TranslateFragment owner;

    public SwapSpinnerClickListener(TranslateFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both positions are read before either one is set, so a source of 2 and a target of 5
        // become a source of 5 and a target of 2.
        int sourceIndex = owner.sourceLangSpinner.getSelectedItemPosition();
        int targetIndex = owner.targetLangSpinner.getSelectedItemPosition();
        owner.sourceLangSpinner.setSelection(targetIndex);
        owner.targetLangSpinner.setSelection(sourceIndex);
    }
}
