/*
 * Dialog button handler that changes preferences only when the given checkbox is ticked. It then
 * writes true under AppSettings.GUIDE_SHOWN_KEY in the activity's private AppSettings.PREFS_NAME
 * preferences. An unticked box leaves them unchanged, whichever button was pressed.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import app.data.AppSettings;

import com.quaravex.dictdroid.depl.MainActivity;

public class DontShowAgainListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;
    public final CheckBox checkBox;

    public DontShowAgainListener(MainActivity activity, CheckBox checkBox)
    {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override public void onClick(DialogInterface dialog, int which)
    {
        if (checkBox.isChecked()) {
            final SharedPreferences mSharedPreferences =
                    activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = mSharedPreferences.edit();
            ed.putBoolean(AppSettings.GUIDE_SHOWN_KEY, true);
            // commit writes synchronously; its boolean result is ignored.
            ed.commit();
        }
    }
}
