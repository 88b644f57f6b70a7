/*
 * Trims the query, selects the first tab, then has the page-0 fragment look the word up. It
 * assumes page 0 is a SearchFragment and that the string is non-null.
 */
package app.ui;

import app.fragment.SearchFragment;

import com.quaravex.dictdroid.control.SearchBar;
import com.quaravex.dictdroid.depl.MainActivity;

public class SearchSubmitListener implements SearchBar.SearchListener
{
    public final MainActivity activity;

    public SearchSubmitListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onSearch(String string)
    {
        String word = string.trim();
        activity.tabLayout.getTabAt(0).select();
        ((SearchFragment)MainActivity.getPageFragment(activity, 0)).lookUpWord(word);
    }
}
