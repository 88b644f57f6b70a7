/*
 * Runs the quick-search overlay as a started service. onStartCommand reads the integer extra and
 * then builds the bubble and popup, relabels them, or stops the service; onDestroy removes their
 * windows. The bubble and popup are built on first use and kept across start commands, so a later
 * show command only makes the bubble's head visible again. The static running flag and the Handler
 * share the heartbeat Runnable: the flag keeps it from being posted twice, and onDestroy clears
 * the flag and removes pending posts. The static getters give outside code the two windows.
 */
package com.quaravex.dictdroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import app.bubble.BubbleView;
import app.bubble.DictPopup;
import app.quicksearch.QuickSearchEventListener;
import app.quicksearch.QuickSearchHeartbeat;
import app.quicksearch.QuickSearchStateListener;

/**
 * Quick search over other apps: the floating bubble and the popup that searches the open
 * dictionary. The extra "qsearchstate" says what to do: 0 (from the drawer) and 1 (turned on in
 * settings) show the bubble, 2 removes both windows and stops, 3 follows a new language pair.
 */
public class QuickSearchService extends Service {
    /**
     * Static, so it outlives a single service object; it is set when the heartbeat is first posted
     * and cleared only in onDestroy.
     */
    public static boolean running;
    public Handler handler = new Handler();
    public Runnable heartbeat = new QuickSearchHeartbeat(this);
    public BubbleView bubbleView;
    public DictPopup quickSearchView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like state 0 and shows the bubble.
        int state = intent == null ? 0 : intent.getIntExtra("qsearchstate", 0);
        switch (state) {
            case 0:
            case 1:
                if (bubbleView == null) {
                    bubbleView = new BubbleView(this);
                    bubbleView.callback = new QuickSearchEventListener(this);
                } else {
                    bubbleView.headView.setVisibility(View.VISIBLE);
                }
                if (quickSearchView == null) {
                    quickSearchView = new DictPopup(this);
                    quickSearchView.listener = new QuickSearchStateListener(this);
                    quickSearchView.hidePopup();
                }
                if (!running) {
                    running = true;
                    handler.post(heartbeat);
                }
                break;
            case 2:
                // stopSelf leads to onDestroy, which removes the windows; nothing is removed here.
                stopSelf();
                break;
            case 3:
                // State 3 can arrive before any show command, when neither window exists yet,
                // hence the null checks.
                if (bubbleView != null)
                    bubbleView.updateLabel();
                if (quickSearchView != null)
                    quickSearchView.wordAdapter.notifyDataSetChanged();
                break;
        }
        // With START_NOT_STICKY, a killed process does not bring the service back until another
        // start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(heartbeat);
        if (bubbleView != null) {
            bubbleView.windowManager.removeView(bubbleView.headView);
            bubbleView.windowManager.removeView(bubbleView.trashView);
        }
        if (quickSearchView != null)
            quickSearchView.windowManager.removeView(quickSearchView.moveLayout);
        super.onDestroy();
    }

    public static BubbleView getBubbleView(QuickSearchService service) {
        return service.bubbleView;
    }

    public static DictPopup getQuickSearchView(QuickSearchService service) {
        return service.quickSearchView;
    }
}
