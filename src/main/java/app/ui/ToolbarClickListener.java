/*
 * Click handler that calls toggleSetting on its activity, the same call CloseDrawerClickListener
 * makes after closing the drawer.
 */
package app.ui;

import android.view.View;

import com.quaravex.dictdroid.depl.MainActivity;

public class ToolbarClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override public void onClick(View v)
    {
        activity.toggleSetting();
    }
}
