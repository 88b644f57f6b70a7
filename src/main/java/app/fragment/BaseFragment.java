package app.fragment;

import android.view.View;

/**
 * Common base for the main tab fragments; holds the inflated view so it is built only once.
 */
public class BaseFragment extends android.support.v4.app.Fragment {
    public View contentView;

    // Overridden by the fragments to refresh what they show
    public void refresh() {
    }
}
