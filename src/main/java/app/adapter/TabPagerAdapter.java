/*
 * Serves four fixed pages (search, history, favorite, translate) to a ViewPager as fragments,
 * batching adds, attaches and detaches into one fragment transaction. instantiateItem and
 * destroyItem append to currentTransaction, opening it on demand, and finishUpdate commits it and
 * clears it, so each round of pager updates must end in finishUpdate. setPrimaryItem tracks the
 * visible fragment and moves menu visibility and the user hint to it. Fragments are tagged by
 * container id and position, which lets them be found again after recreation.
 */
package app.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.FavoriteFragment;
import app.fragment.HistoryFragment;
import app.fragment.SearchFragment;
import app.fragment.TranslateFragment;


import com.quaravex.dictdroid.depl.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
  public final FragmentManager fragmentManager;

  public FragmentTransaction currentTransaction = null;

  public Fragment currentFragment = null;

  /**
   * One icon per page, in the same order as fragments.
   */
  public int[] tabIcons;

  public final List<Fragment> fragments;

  public TabPagerAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
    tabIcons = new int[] { R.drawable.ic_tab_search,

            R.drawable.ic_tab_history, R.drawable.ic_tab_favorite,
            R.drawable.ic_tab_translate };

    fragments = new ArrayList<>();
    fragments.add(new SearchFragment());
    fragments.add(new HistoryFragment());
    fragments.add(new FavoriteFragment());
    fragments.add(new TranslateFragment());
    // After a rotation the manager already holds the pages' fragments: the list points at those.
    for (int i = 0; i < fragments.size(); i++) {
      // The tags are built from R.id.viewpager, so they match the tags instantiateItem uses only
      // when the pager's container has that id.
      Fragment held = fragmentManager.findFragmentByTag(makeFragmentName(R.id.viewpager, i));
      if (held != null) {
        fragments.set(i, held);
      }
    }
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  /**
   * Adds the page's fragment the first time, under its switcher tag, and reattaches it after.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if (this.currentTransaction == null) {
      this.currentTransaction = this.fragmentManager.beginTransaction();
    }
    Fragment fragment = fragments.get(position);
    // A fragment already tagged in the manager is reattached rather than added a second time under
    // the same tag.
    if (fragmentManager.findFragmentByTag(makeFragmentName(container.getId(), position)) != null) {
      currentTransaction.attach(fragment);
    } else {
      currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
    }
    // New pages start with menus and the user hint off; setPrimaryItem turns these on for the
    // current page only.
    if (fragment != this.currentFragment) {
      fragment.setMenuVisibility(false);
      fragment.setUserVisibleHint(false);
    }
    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return null;
  }

  /**
   * For example, viewId 42 and position 1 give android:switcher:42:1.
   */
  public static String makeFragmentName(int viewId, long id) {
    return "android:switcher:" + viewId + ":" + id;
  }

  @Override
  public void destroyItem(ViewGroup container, int position,
                          Object object) {
    if (this.currentTransaction == null) {
      this.currentTransaction = this.fragmentManager.beginTransaction();
    }
    // Detaching keeps the fragment in the manager, so the tag check in instantiateItem finds it
    // when the page returns.
    currentTransaction.detach((Fragment) object);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position,
                             Object object) {
    Fragment fragment = (Fragment) object;
    if (fragment != this.currentFragment) {
      if (this.currentFragment != null) {
        this.currentFragment.setMenuVisibility(false);
        this.currentFragment.setUserVisibleHint(false);
      }
      fragment.setMenuVisibility(true);
      fragment.setUserVisibleHint(true);

      this.currentFragment = fragment;
    }
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    if (this.currentTransaction != null) {
      // Commits synchronously, even after state has been saved, then clears the field so the next
      // update opens a new transaction.
      this.currentTransaction.commitNowAllowingStateLoss();
      this.currentTransaction = null;
    }
  }

  @Override
  public void startUpdate(ViewGroup container) {
    // Tags embed the container id, so a pager without an id could not name its fragments.
    if (container.getId() == View.NO_ID)
      throw new IllegalStateException(
              "ViewPager with adapter " + this + " requires a view id");
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment)object).getView() == view;
  }

  /**
   * The adapter keeps no state of its own; after recreation the pages are recovered by the tag
   * lookup in the constructor.
   */
  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {}

  public Fragment getFragment(int position) {
    return this.fragments.get(position);
  }
}
