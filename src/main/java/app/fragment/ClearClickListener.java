/*
 * Empties the fragment's input box when tapped; TranslateFragment attaches it to the clear button.
 */
package app.fragment;

import android.view.View;

public  class ClearClickListener implements View.OnClickListener {
    final public TranslateFragment fragment;
    public ClearClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.inputText.setText("");
    }
}
