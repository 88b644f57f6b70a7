/*
 * Moves the floating bubble in response to raw touch events. Dragging moves the head window,
 * holding for 600 ms arms a trash target, dropping on that target hides the bubble, and a short
 * still tap opens the quick-search popup. On DOWN it records where the finger and the window
 * started and posts LongClickTask, which sets longPressed and shows the trash. MOVE then tests the
 * finger against the trash zone. UP cancels the task and either removes the bubble or snaps it to
 * the nearer side with SlideLeftTimer or SlideRightTimer. All positions are raw screen pixels
 * written into the head's WindowManager params.
 */
package app.bubble;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.quicksearch.QuickSearchEventListener;
import app.data.AppSettings;

import com.quaravex.dictdroid.service.QuickSearchService;

public class BubbleTouchListener implements View.OnTouchListener {

    public final BubbleView bubble;

    /**
     * downTime and upTime bound a tap's duration. longPressed is set by LongClickTask and cleared
     * on UP. inTrash records whether the last MOVE ended inside the trash zone, which decides what
     * UP does.
     */
    public long downTime, upTime;
    public boolean longPressed,inTrash;
    /**
     * Base size of the trash image, captured on each DOWN so it can be restored after the trash is
     * enlarged.
     */
    public int trashWidth, trashHeight;
    /**
     * Raw finger position and head window position at DOWN; each MOVE adds the finger's travel to
     * the window's starting position.
     */
    public int downX, downY, startX, startY;
    public Handler handler;
    public Runnable longClickTask;

    public BubbleTouchListener(BubbleView bubble) {
        this.bubble = bubble;
        downTime = 0;
        upTime = 0;
        longPressed = false;
        inTrash = false;
        trashWidth=0;trashHeight=0;
        // A Handler built without a Looper argument posts to the looper of the thread that creates
        // this listener, so the long-click task runs on that thread.
        handler = new Handler();
        longClickTask = new LongClickTask(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams params=(WindowManager.LayoutParams) bubble.headView.getLayoutParams();
        int curX,curY;
        int action=event.getAction();
        curX=(int)event.getRawX();
        curY=(int)event.getRawY();
        WindowManager.LayoutParams trashParams;

        switch (action){
            case MotionEvent.ACTION_DOWN:
                //define timeOut for consuming as LongClick
                downTime=System.currentTimeMillis();
                // Removed again on UP, so a press released within 600 ms never shows the trash.
                handler.postDelayed(longClickTask, 600L);
                trashWidth=bubble.trashImage.getLayoutParams().width;
                trashHeight=bubble.trashImage.getLayoutParams().height;
                downX =curX;
                downY =curY;
                startX =params.x;
                startY =params.y;
                break;
            case MotionEvent.ACTION_MOVE:
                bubble.headImage.setAlpha(1f);
                bubble.labelView.setAlpha(1f);
                // Example: finger down at (100, 500) with the head at (0, 480); the finger moving
                // to (160, 520) gives a new head position of (60, 500).
                int xDiff=curX- downX;
                int yDiff=curY- downY;
                int newX= startX +xDiff;
                int newY= startY +yDiff;
                if(longPressed){
                    // The trash zone spans 1.25 trash widths either side of screen centre, within
                    // 1.25 trash heights of the bottom.
                    int trashLeft = bubble.screenSize.x / 2 - (int) (trashWidth * 1.25f);
                    int trashRight = bubble.screenSize.x / 2 + (int) (trashWidth * 1.25f);
                    int trashTop = bubble.screenSize.y - (int) (trashHeight * 1.25f);
                    // Example: a 1080x1920 screen and a 100x100 trash image give a zone spanning x
                    // 415 to 665 with y from 1795 down. A finger outside it restores the trash to
                    // its base size and recentres it.
                    if(curX<trashLeft||curX>trashRight||curY<trashTop){
                        inTrash=false;
                        bubble.trashImage.getLayoutParams().height=trashHeight;
                        bubble.trashImage.getLayoutParams().width=trashWidth;
                        trashParams=(WindowManager.LayoutParams) bubble.trashView.getLayoutParams();
                        int trashX=(bubble.screenSize.x-bubble.trashView.getWidth())/2;
                        int trashY=bubble.screenSize.y-(bubble.trashView.getHeight() + bubble.trashBottomMarginPx());
                        trashParams.x=trashX;
                        trashParams.y=trashY;
                        bubble.windowManager.updateViewLayout(bubble.trashView,trashParams);
                        newX= startX +xDiff;
                        newY = startY + yDiff;
                    } else {
                        inTrash=true;
                        // Example: on a screen 1080 wide with a trash 100 wide, (1080 - 125) / 2 =
                        // 477.5, which is cut to 477.
                        int trashX=(int) ((bubble.screenSize.x-(trashWidth*1.25f))/2.0f);
                        int trashY=(int) (bubble.screenSize.y-(trashHeight*1.25f + bubble.trashBottomMarginPx()));
                        // The trash is enlarged only while it is still at base size, so staying
                        // inside the zone doesn't rescale or relayout it on every MOVE.
                        if(bubble.trashImage.getLayoutParams().height==trashHeight) {
                            bubble.trashImage.getLayoutParams().height = (int) (trashHeight * 1.25f);
                            bubble.trashImage.getLayoutParams().width = (int) (trashWidth * 1.25f);
                            trashParams = (WindowManager.LayoutParams) bubble.trashView.getLayoutParams();
                            trashParams.x = trashX;
                            trashParams.y = trashY;
                            bubble.windowManager.updateViewLayout(bubble.trashView, trashParams);
                        }
                        // The head snaps to the middle of the trash, and Math.abs makes the offset
                        // half the size difference whichever view is bigger. Example: trashX 477,
                        // a trash 150 wide and a head 120 wide give x = 492.
                        newX=trashX+Math.abs(bubble.trashView.getWidth()-bubble.headView.getWidth())/2;
                        newY=trashY+Math.abs(bubble.trashView.getHeight()-bubble.headView.getHeight())/2;
                    }
                }
                params.x = newX;
                params.y = newY;
                bubble.windowManager.updateViewLayout(bubble.headView, params);
                break;
            case MotionEvent.ACTION_UP:
                // Dimmed back to half alpha on release, after MOVE raised it to full.
                bubble.headImage.setAlpha(0.5f);
                bubble.labelView.setAlpha(0.5f);
                longPressed=false;
                bubble.trashView.setVisibility(View.GONE);
                bubble.trashImage.getLayoutParams().height=trashHeight;
                bubble.trashImage.getLayoutParams().width=trashWidth;
                // Cancels the long-click task if 600 ms have not yet passed.
                handler.removeCallbacks(longClickTask);
                if(inTrash){
                    // callback must be a QuickSearchEventListener or the cast throws; the bubble
                    // to hide is fetched from that listener's service.
                    if(bubble.callback!=null) {
                        // Dropped on the trash: hide the bubble and reset its position
                        BubbleView quickBubble = QuickSearchService.getBubbleView(((QuickSearchEventListener)bubble.callback).service);
                        quickBubble.hide();
                        WindowManager.LayoutParams headParams = (WindowManager.LayoutParams) quickBubble.headView.getLayoutParams();
                        // The head returns to the left edge at the saved y, ready for the next
                        // time it is shown.
                        headParams.x = 0;
                        headParams.y = AppSettings.getBubbleY(quickBubble.context);
                        quickBubble.windowManager.updateViewLayout(quickBubble.headView, headParams);
                    }
                    inTrash=false;
                }else{
                    //verify clickEvent
                    xDiff=curX- downX;
                    yDiff=curY- downY;
                    // A tap is less than 5 px of travel on both axes in under 300 ms. It opens the
                    // popup but still falls through to the clamp and snap below.
                    if(Math.abs(xDiff)<5&&Math.abs(yDiff)<5){
                        upTime=System.currentTimeMillis();
                        if(upTime-downTime< 300L){
                            if(bubble.callback!=null) {
                                QuickSearchEventListener listener = (QuickSearchEventListener)bubble.callback;
                                QuickSearchService.getBubbleView(listener.service).hide();
                                QuickSearchService.getQuickSearchView(listener.service).showPopup();
                            }
                        }
                    }
                    newY= startY +yDiff;
                    int bottomMargin=bubble.trashBottomMarginPx();
                    // y is clamped so the head stays between the top and the bottom margin.
                    // Example: a screen 1920 high, a head 150 high and a 75 px margin give a
                    // maximum y of 1695.
                    if(newY<0){
                        newY=0;
                    } else if(newY+bottomMargin+bubble.headView.getHeight()>bubble.screenSize.y){
                        newY=bubble.screenSize.y-(bubble.headView.getHeight()+bottomMargin);
                    }
                    // Only the field is set here; the slide timers take the head's layout params,
                    // and their updateViewLayout calls apply this y.
                    params.y=newY;
                    inTrash=false;
                    // The side is chosen by finger x. At or left of centre it slides left with
                    // distance screen width minus x; otherwise it slides right with distance x.
                    // Both run for 1000 ms with 5 ms ticks.
                    if(curX<=bubble.screenSize.x/2){
                        new SlideLeftTimer(bubble, 1000, 5, bubble.screenSize.x - curX).start();
                    }else{
                        new SlideRightTimer(bubble, 1000, 5, curX).start();
                    }
                }
                break;

        }
        return true; //Consume all event
    }

}
