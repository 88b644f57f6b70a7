/*
 * Click handler that starts voice search on the MainActivity it was built with; the clicked view
 * is ignored.
 */
package app.ui;

import android.view.View;

import com.quaravex.dictdroid.depl.MainActivity;

public class ActionButtonListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ActionButtonListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startVoiceSearch();
    }
}
