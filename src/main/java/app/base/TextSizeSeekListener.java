/*
 * Turns either of two seek bars into a text-size percentage, saves it under the matching
 * preference key and shows it in that bar's label on the activity. Bars other than sb_zoom and
 * sb_qs_zoom are ignored.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import app.data.AppSettings;

import com.quaravex.dictdroid.activity.SettingsActivity;
import com.quaravex.dictdroid.depl.R;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsActivity activity;

    public TextSizeSeekListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 100, so progress 25 is stored as 125 and shown as "Text size:
        // 125%".
        int zoom = progress + 100;
        String scaleText = String.format("Text size: %d%%", zoom);

        if (seekBar.getId() == R.id.sb_zoom) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).
                    edit();
            editor.putInt(AppSettings.ZOOM_KEY, zoom);
            // commit writes synchronously on every progress step, including each step of a drag.
            editor.commit();
            activity.zoomScaleText.setText(scaleText);
        } else {
            if (seekBar.getId() == R.id.sb_qs_zoom) {
                SharedPreferences.Editor editor = activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).
                        edit();
                editor.putInt(AppSettings.QUICK_SEARCH_ZOOM_KEY, zoom);
                editor.commit();
                activity.quickSearchScaleText.setText(scaleText);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
