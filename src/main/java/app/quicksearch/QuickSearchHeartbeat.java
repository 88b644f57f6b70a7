/*
 * A self-rescheduling tick: each run logs a debug line and posts itself again on the service's
 * handler five seconds later, so it keeps repeating once started.
 */
package app.quicksearch;

import android.util.Log;

import com.quaravex.dictdroid.service.QuickSearchService;

public class QuickSearchHeartbeat implements Runnable {
    public final QuickSearchService service;

    public QuickSearchHeartbeat(QuickSearchService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.d("QuickSearchService", "Run -----------------n times");
        service.handler.postDelayed(this, 5 * 1000);
    }
}
