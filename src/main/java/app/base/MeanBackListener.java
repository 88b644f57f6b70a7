/*
 * Forwards each click on the view it is attached to into the meaning activity's onBackPressed, so
 * the view acts as a back button.
 */
package app.base;

import android.view.View;

import com.quaravex.dictdroid.activity.MeanActivity;

public class MeanBackListener implements View.OnClickListener {
    public final MeanActivity activity;

    public MeanBackListener(MeanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
