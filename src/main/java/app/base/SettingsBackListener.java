/*
 * Forwards each click on the view it is attached to into the settings activity's onBackPressed, so
 * the view acts as a back button.
 */
package app.base;

import android.view.View;

import com.quaravex.dictdroid.activity.SettingsActivity;

public class SettingsBackListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
