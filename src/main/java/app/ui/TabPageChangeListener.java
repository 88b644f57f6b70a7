/*
 * Keeps the tab icons in step with the pager; only page selection matters, and both scroll
 * callbacks are empty.
 */
package app.ui;

import android.support.v4.view.ViewPager;

import com.quaravex.dictdroid.depl.MainActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    public final MainActivity activity;

    public TabPageChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixels)
    {
    }

    // highlights the selected tab's icon and dims the others
    @Override
    public void onPageSelected(int position)
    {
        // Fixed at 4, so the layout needs at least four tabs with icons. Example: at position 2,
        // tab 2 gets alpha 255 and tabs 0, 1 and 3 get 128, about half opacity.
        int tabCount = 4;

        for (int i = 0; i < tabCount; i++) {
            if (i != position) {
                activity.tabLayout.getTabAt(i).getIcon().setAlpha(128);
            } else {
                activity.tabLayout.getTabAt(i).getIcon().setAlpha(255);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
