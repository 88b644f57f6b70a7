/*
 * On click, closes the activity's drawer at the start edge, then calls toggleSetting, in that
 * order; the clicked view is not used.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import com.quaravex.dictdroid.depl.MainActivity;

public class CloseDrawerClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public CloseDrawerClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override public void onClick(View view)
    {
        activity.drawerLayout.closeDrawer(Gravity.START);
        activity.toggleSetting();
    }
}
