/*
 * Starts a translation on each tap. It calls Utils.hideKeyboard, then builds a new TranslateTask
 * around a TranslateJob that points back to this listener, stores the task in the fragment and
 * executes it.
 */
package app.fragment;

import a.b.i.a.Utils;

import android.app.Activity;
import android.view.View;

public class TranslateClickListener implements View.OnClickListener {
    public final TranslateFragment fragment;
    public final Activity activity;

    public TranslateClickListener(TranslateFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void onClick(View v) {
        // Hide soft input
        Utils.hideKeyboard(activity);
        // Run process
        fragment.translateTask = new TranslateFragment.TranslateTask(new TranslateJob(this));
        fragment.translateTask.execute();
    }
}
