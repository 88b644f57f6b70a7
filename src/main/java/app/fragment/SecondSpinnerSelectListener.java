/*
 * Saves the position chosen in the second spinner to shared preferences under KEY_SECOND_SPINNER,
 * so the choice is restored later.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.data.AppSettings;

public class SecondSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final Activity activity;

    public SecondSpinnerSelectListener(TranslateFragment fragment, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(AppSettings.KEY_SECOND_SPINNER, position);
        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }

    /**
     * With nothing selected, the previously stored position is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
