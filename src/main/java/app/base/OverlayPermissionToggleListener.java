/*
 * Handles the quick-search switch in settings. On Android 6.0 and up without overlay permission,
 * it shows a dialog that leads to the permission request. Otherwise it records the choice and
 * tells QuickSearchService to start or stop, through the qsearchstate extra: 1 to turn on, 2 to
 * turn off.
 */
package app.base;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;

import app.data.AppSettings;

import com.quaravex.dictdroid.activity.SettingsActivity;
import com.quaravex.dictdroid.depl.R;
import com.quaravex.dictdroid.service.QuickSearchService;

public class OverlayPermissionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public OverlayPermissionToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While the dialog is shown, nothing is saved, quickSearchEnabled is not updated and no
        // service call is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            new AlertDialog.Builder(activity, R.style.AlertDialogInfoStyle)
                    .setIcon(R.drawable.ic_alert_info)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.permission_lookuup_clipboarddraw_over_permissions)
                    .setPositiveButton(R.string.str_ok, new PermissionDialogClickListener(this))
                    .setNegativeButton(R.string.str_cancel, null)
                    .setCancelable(false)
                    .create().show();
            return;
        }
        activity.quickSearchEnabled = isChecked;
        // Saving and starting happen only where overlays can be drawn, or where the platform is
        // older than runtime overlay permission.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Settings.canDrawOverlays(activity)) ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppSettings.saveQuickSearchEnabled(activity, isChecked);
            if (isChecked) {
                Intent intent = new Intent(activity, QuickSearchService.class);
                intent.putExtra("qsearchstate", 1);
                activity.startService(intent);
            } else {
                Intent intent = new Intent(activity, QuickSearchService.class);
                intent.putExtra("qsearchstate", 2);
                activity.startService(intent);
            }
        }
    }
}
