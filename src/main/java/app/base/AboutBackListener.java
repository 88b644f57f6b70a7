/*
 * Forwards each click on the view it is attached to into the about activity's onBackPressed, so
 * the view acts as a back button.
 */
package app.base;

import android.view.View;

import com.quaravex.dictdroid.activity.AboutActivity;

public class AboutBackListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
