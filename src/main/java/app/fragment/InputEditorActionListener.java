/*
 * Lets the keyboard's Done action start a translation by simulating a tap on the fragment's
 * translate button, so both paths run the same click listener.
 */
package app.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class InputEditorActionListener implements TextView.OnEditorActionListener {
    public final TranslateFragment fragment;
    public  InputEditorActionListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false and are left to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.translateButton.performClick();
            return true;
        }
        return false;
    }
}
