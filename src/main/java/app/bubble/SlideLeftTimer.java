/*
 * Animates the bubble head onto the left edge. Each tick sets x to minus dampedOscillation, and
 * onFinish pins x to exactly 0.
 */
package app.bubble;

import android.os.CountDownTimer;
import android.view.WindowManager;

public class SlideLeftTimer extends CountDownTimer {

    public final BubbleView bubble;

    public WindowManager.LayoutParams params;
    public final int distance;

    public SlideLeftTimer(BubbleView bubble, long millisInFuture, long countDownInterval, int distance) {
        super(millisInFuture, countDownInterval);
        this.bubble = bubble;
        params = (WindowManager.LayoutParams) bubble.headView.getLayoutParams();
        this.distance = distance;
    }

    @Override
    public void onFinish() {
        params.x = 0;
        bubble.windowManager.updateViewLayout(bubble.headView, params);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The step is derived from the remaining time, so late ticks skip steps rather than
        // stretch the animation; this assumes the 1000 ms timer with 5 ms ticks that
        // BubbleTouchListener creates.
        long elapsedMillis = 1000 - millisUntilFinished;
        long step = elapsedMillis / 5;
        // Example: distance 780 starts x at -780, reaches about +91 at step 39, then settles near
        // 0.
        params.x = 0 - (int) bubble.dampedOscillation(step, distance);
        bubble.windowManager.updateViewLayout(bubble.headView, params);
    }
}
