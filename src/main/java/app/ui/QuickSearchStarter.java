/*
 * Starts QuickSearchService with the extra qsearchstate set to 3, but only below Android M or when
 * the activity may draw overlays; otherwise it does nothing.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.quaravex.dictdroid.depl.MainActivity;
import com.quaravex.dictdroid.service.QuickSearchService;

public class QuickSearchStarter implements Runnable
{
    public final MainActivity activity;

    public QuickSearchStarter(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override public void run()
    {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Settings.canDrawOverlays(activity))) {
            Intent intent = new Intent(activity, QuickSearchService.class);
            intent.putExtra("qsearchstate", 3);
            activity.startService(intent);
        }
    }
}
