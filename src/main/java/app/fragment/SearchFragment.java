/*
 * Hosts the main dictionary search. A ViewFlipper shows the word list at child 0 and a MeanView at
 * child 1, and the static state mirrors which one is up. openMean looks a word up by engine
 * position, records it in history and shows it. lookUpWord opens a word only on an exact match,
 * and showWordPage just scrolls the list. Because state, currentWord and currentMeaning are
 * static, they are shared by every SearchFragment instance.
 */
package app.fragment;

import a.b.i.a.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import app.adapter.DictWordListAdapter;
import app.ads.DictDbHelper;
import app.util.MeanHtml;
import com.quaravex.dictdroid.control.MeanView;
import com.quaravex.dictdroid.depl.R;
import com.quaravex.dictdroid.engine.DictEngine;

public class SearchFragment extends BaseFragment {
    /**
     * 0 while the list is showing and 1 while the meaning is showing; openMean, refresh and
     * showWordPage keep it in step with the flipper.
     */
    public static int state = 0;
    public static String currentWord;
    public static String currentMeaning;
    public ViewFlipper flipper;
    public MeanView meanView;
    public ListView wordList;
    public DictWordListAdapter wordAdapter;

    public AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    public SearchFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_search, container, false);
            flipper = contentView.findViewById(R.id.viewFlipper);
            wordList = contentView.findViewById(R.id.listWord);
            meanView = contentView.findViewById(R.id.meanView);

            // The adapter and openMean both index DictEngine.engine, so a list position maps
            // directly to a word.
            wordAdapter = new DictWordListAdapter(getActivity(), DictEngine.engine);
            wordList.setAdapter(wordAdapter);
            wordList.setOnItemClickListener(itemClickListener);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, only the favourite icon on the meaning page is refreshed.
        refreshMean();
    }

    @Override
    public void refresh() {
        // After refreshing the list it always returns to the list page.
        wordAdapter.notifyDataSetChanged();
        if (state != 0) {
            flipper.setDisplayedChild(0);
            state = 0;
        }
    }

    public void openMean(int position) {
        Utils.hideKeyboard(getActivity());
        flipper.setDisplayedChild(1);
        state = 1;
        currentWord = DictEngine.engine.getWord(position);
        currentMeaning = MeanHtml.decode(DictEngine.engine.getMeaning(position));
        // Every opened meaning is added to history, including repeated opens of the same word.
        DictDbHelper.getInstance().addHistory(currentWord, currentMeaning);
        meanView.showMeaning(currentWord, currentMeaning);
    }

    public void showWordPage(String word) {
        if (state != 0) {
            flipper.setDisplayedChild(0);
            state = 0;
        }

        // The engine's index for the word is used only to scroll, and the list stays on the list
        // page.
        int index = DictEngine.engine.findIndex(word);
        // This may be called before the view exists, in which case only the state is reset.
        if (wordList != null) {
            wordList.setSelection(index);
        }
    }

    public void lookUpWord(String word) {
        int index = DictEngine.engine.findIndex(word);
        String foundWord = DictEngine.engine.getWord(index);

        // Only a case-insensitive exact match opens the meaning: "apple" against a stored "Apple"
        // opens it, while a differing word at that index does nothing.
        if (foundWord.compareToIgnoreCase(word) == 0) {
            openMean(index);
        }
    }

    public void refreshMean() {
        if (state == 1) {
            // The favourite state may have been changed on another screen, so the icon is redrawn
            // while a meaning is showing.
            meanView.refreshFavoriteIcon();
        }
    }
}
