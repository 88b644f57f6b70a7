/*
 * Wraps an EditText from view_search_bar and reacts in two ways. When the view sits in a
 * MainActivity, each finished edit makes the Search tab (page 0) show the trimmed text. An editor
 * action, or setQuery with submit set, passes the text to the registered SearchListener. Without a
 * listener, submissions are dropped.
 */
package com.quaravex.dictdroid.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragment.SearchFragment;

import com.quaravex.dictdroid.depl.MainActivity;
import com.quaravex.dictdroid.depl.R;

/**
 * The main screen's search box: typing scrolls the Search tab to the nearest word, submitting
 * hands the text to the SearchListener. It holds the voice button btn_voice_reg.
 */
public class SearchBar extends LinearLayout implements TextWatcher, TextView.OnEditorActionListener {
    public interface SearchListener {
        void onSearch(String query);
    }

    public EditText input;
    public SearchListener listener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_search_bar, this);
        input = (EditText) findViewById(R.id.search_input);
        input.addTextChangedListener(this);
        input.setOnEditorActionListener(this);
    }

    public void setOnSearchBarTextChange(SearchListener listener) {
        this.listener = listener;
    }

    public void setHintText(String hint) {
        input.setHint(hint);
    }

    /**
     * setText also fires afterTextChanged, so the Search tab moves to the word even when submit is
     * false.
     */
    public void setQuery(String query, boolean submit) {
        input.setText(query);
        if (submit && listener != null)
            listener.onSearch(query);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (listener != null)
            listener.onSearch(input.getText().toString());
        // Returning true marks every editor action as handled, whatever its actionId or event.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!(getContext() instanceof MainActivity))
            return;
        // Page 0 is cast to SearchFragment, so the tab at index 0 must be of that class.
        SearchFragment page = (SearchFragment) MainActivity.getPageFragment((MainActivity) getContext(), 0);
        // The tab may not have built its view yet.
        if (page.flipper != null)
            page.showWordPage(s.toString().trim());
    }
}
