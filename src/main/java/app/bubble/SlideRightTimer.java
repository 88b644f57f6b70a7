/*
 * Mirrors SlideLeftTimer for the right edge. The resting x is screen width minus head width, each
 * tick adds dampedOscillation to it, and onFinish pins x there exactly.
 */
package app.bubble;

import android.os.CountDownTimer;
import android.view.WindowManager;

public class SlideRightTimer extends CountDownTimer {

    public final BubbleView bubble;

    public WindowManager.LayoutParams params;
    public final int distance;
    public SlideRightTimer(BubbleView bubble, long millisInFuture, long countDownInterval, int distance) {
        super(millisInFuture, countDownInterval);
        this.bubble = bubble;
        params = (WindowManager.LayoutParams) bubble.headView.getLayoutParams();
        this.distance = distance;
    }

    @Override
    public void onFinish() {
        params.x = bubble.screenSize.x- bubble.headView.getWidth();
        bubble.windowManager.updateViewLayout(bubble.headView, params);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long elapsedMillis = 1000 - millisUntilFinished;
        // As in SlideLeftTimer, this assumes a 1000 ms timer with 5 ms ticks.
        long step = elapsedMillis / 5;
        // Example: a screen 1080 wide, a head 150 wide and distance 800 start x at 1730, swing to
        // about 836 at step 39, and settle near 930.
        params.x = bubble.screenSize.x + (int) bubble.dampedOscillation(step,distance) - bubble.headView.getWidth();
        bubble.windowManager.updateViewLayout(bubble.headView, params);
    }
}
