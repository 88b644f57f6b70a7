/*
 * Watches an input field and, after each finished edit, passes its fragment to
 * TranslateFragment.updateClearButton; the before and during callbacks do nothing.
 */
package app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the translate tab's clear button only while the input has text.
 */
public class InputTextWatcher implements TextWatcher {
    public final TranslateFragment fragment;

    public InputTextWatcher(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit, after the Editable already holds its new content.
        TranslateFragment.updateClearButton(fragment);
    }
}
