/*
 * A thread that starts QuickSearchService with qsearchstate 1 when the service's static running
 * flag is false and overlays may be drawn, or when the platform is older than Android 6.0. Calling
 * start runs this check off the calling thread; calling run directly does it inline.
 */
package app.base;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.quaravex.dictdroid.activity.SettingsActivity;
import com.quaravex.dictdroid.service.QuickSearchService;

public class QuickSearchStarter extends Thread {
    public final SettingsActivity activity;

    public QuickSearchStarter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!QuickSearchService.running &&
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && Settings.canDrawOverlays(activity)) ||
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            Intent intent = new Intent(activity, QuickSearchService.class);
            intent.putExtra("qsearchstate", 1);
            activity.startService(intent);
        }
    }
}
