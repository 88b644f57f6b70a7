/*
 * Runs 600 ms after a press, posted by BubbleTouchListener's handler, unless UP cancels it. It
 * sets longPressed so that MOVE starts testing the trash zone, then shows and centres the trash.
 */
package app.bubble;

import android.util.Log;
import android.view.View;

public class LongClickTask implements Runnable {

    public final BubbleTouchListener touchListener;

    public LongClickTask(BubbleTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        Log.d("BubbleView", "Into runnable_longClick");
        touchListener.longPressed = true;
        touchListener.bubble.trashView.setVisibility(View.VISIBLE);
        touchListener.bubble.centerTrash();
    }
}
