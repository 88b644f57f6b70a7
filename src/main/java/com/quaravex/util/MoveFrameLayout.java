/*
 * Lets the user drag a quick search popup or resize it from its bottom-right corner. A down event
 * records the raw touch point, the view's screen bounds and the time, and picks MOVE or RESIZE. A
 * move arriving more than a second after the down takes the gesture from the children, and
 * onTouchEvent then adds the raw-coordinate delta to the owner's saved window position or size. On
 * release the result becomes the owner's saved geometry and is written to shared preferences. An
 * outside touch hides the popup and shows the bubble head again. Any non-null listener must be a
 * BubbleMoveListener, since every handler casts it.
 */
package com.quaravex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import lib.compat.ui.common.ByteUtil;

import app.bubble.BubbleMoveListener;
import app.bubble.BubbleView;
import app.bubble.DictPopup;

import app.quicksearch.QuickSearchStateListener;

import app.data.AppSettings;

import com.quaravex.dictdroid.service.QuickSearchService;

/**
 * Class for handling move and resize gesture on quick search popup.
 */
public class MoveFrameLayout extends FrameLayout
{
    /**
     * Set on each down event and reset on release; while NONE, move events change nothing.
     */
    enum DragMode {
        NONE,
        MOVE,
        RESIZE
    }

    public MoveFrameLayout(Context context) {
        super(context);
        // The corner hit area is 50 dp in pixels; the field is static, so all instances share the
        // value last computed.
        resizeCornerSize = (int) ByteUtil.dpToPx(context.getResources(), 50);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizeCornerSize = (int) ByteUtil.dpToPx(context.getResources(), 50);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resizeCornerSize = (int) ByteUtil.dpToPx(context.getResources(), 50);
    }

    /**
     * Has no methods; the handlers cast it to BubbleMoveListener to reach the popup owner.
     */
    public static interface MoveResizeListener { }
    public void setOnMoveResizeListener(MoveResizeListener l) {
        listener = l;
    }
    /**
     * While null, both touch handlers return false, so events pass through untouched.
     */
    public MoveResizeListener listener;

    /**
     * Raw screen coordinates of the down event, the origin for deltaX and deltaY.
     */
    public float downX;
    public float downY;
    public long touchDownTime;
    public int deltaX;
    public int deltaY;
    /**
     * Screen position and measured size of this view at the down event, used only for the corner
     * test.
     */
    public int screenX;
    public int screenY;
    public int viewWidth;
    public int viewHeight;
    public DragMode dragMode = DragMode.NONE;
    public static int resizeCornerSize;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (listener == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                int[] viewPos = new int[2];
                this.getLocationOnScreen(viewPos);
                screenX = viewPos[0];
                screenY = viewPos[1];
                viewWidth = this.getMeasuredWidth();
                viewHeight = this.getMeasuredHeight();
                downX = ev.getRawX();
                downY = ev.getRawY();
                // A touch near the bottom-right corner resizes, anywhere else moves.
                if ((screenX+viewWidth-downX < resizeCornerSize) && (screenY+viewHeight-downY < resizeCornerSize)) {
                    // Example with a 150 px corner: a view at 100,200 sized 600x400 ends at
                    // 700,600, so a touch at 650,560 lies 50 and 40 px inside, both under 150, and
                    // resizes.
                    dragMode = DragMode.RESIZE;
                }
                else {
                    dragMode = DragMode.MOVE;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves within the first second stay with the children; only a held touch starts a
                // drag.
                if (System.currentTimeMillis() - touchDownTime > 1000) {
                    BubbleMoveListener ml = (BubbleMoveListener)this.listener;
                    ml.owner.rootLayout.setVisibility(View.VISIBLE);
                    return true;   // Held long enough: take the gesture over from the children.
                }
                break;
        }

        return false;   // Do not consume event.
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener == null) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Deltas run from the down point, not the previous move, so each frame adds the
                // full offset to the saved origin instead of accumulating.
                deltaX = (int) (ev.getRawX() - downX);
                deltaY = (int) (ev.getRawY() - downY);
                if (dragMode == DragMode.MOVE)
                {
                    BubbleMoveListener ml = (BubbleMoveListener) this.listener;
                    WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) ml.owner.moveLayout.getLayoutParams();
                    // savedX and savedY hold the window position from before the gesture and
                    // change only on release.
                    wlp.x = ml.owner.savedX + deltaX;
                    wlp.y = ml.owner.savedY + deltaY;
                    ml.owner.windowManager.updateViewLayout(ml.owner.moveLayout, wlp);
                }
                else if (dragMode == DragMode.RESIZE)
                {
                    BubbleMoveListener ml = (BubbleMoveListener) this.listener;
                    WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) ml.owner.moveLayout.getLayoutParams();
                    // Example: saved width 300 and a drag of -120 give 180; with minWidth 200 the
                    // window gets 200.
                    int newWidth = ml.owner.savedWidth + deltaX;
                    int newHeight = ml.owner.savedHeight + deltaY;
                    // Never shrink below the popup's minimum size.
                    wlp.width = newWidth >= ml.owner.minWidth ? newWidth : ml.owner.minWidth;
                    wlp.height = newHeight < ml.owner.minHeight ? ml.owner.minHeight : newHeight;
                    ml.owner.windowManager.updateViewLayout(ml.owner.moveLayout, wlp);
                }
                break;

            case MotionEvent.ACTION_UP:
                {
                    BubbleMoveListener ml = (BubbleMoveListener)this.listener;

                    ml.owner.rootLayout.setVisibility(View.INVISIBLE);

                    final WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) ml.owner.moveLayout.getLayoutParams();

                    // Adopting the final params as the saved geometry makes the next gesture start
                    // from here.
                    ml.owner.savedX = wlp.x;
                    ml.owner.savedY = wlp.y;
                    ml.owner.savedWidth = wlp.width;
                    ml.owner.savedHeight = wlp.height;

                    // Each of the four values is committed synchronously under its own key in the
                    // app's private preferences file.
                    SharedPreferences.Editor editor = ml.owner.context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
                    editor.putInt(AppSettings.KEY_POPUP_X, ml.owner.savedX);
                    editor.commit();
                    SharedPreferences.Editor editor2 = ml.owner.context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
                    editor2.putInt(AppSettings.KEY_POPUP_Y, ml.owner.savedY);
                    editor2.commit();
                    SharedPreferences.Editor editor3 = ml.owner.context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
                    editor3.putInt(AppSettings.KEY_POPUP_WIDTH, ml.owner.savedWidth);
                    editor3.commit();
                    SharedPreferences.Editor editor4 = ml.owner.context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
                    editor4.putInt(AppSettings.KEY_POPUP_HEIGHT, ml.owner.savedHeight);
                    editor4.commit();

                    // Back to NONE so stray move events before the next down are ignored.
                    dragMode = DragMode.NONE;
                }
                break;

            case MotionEvent.ACTION_OUTSIDE:
                {
                    // If the owner has a listener, it is cast to QuickSearchStateListener to reach
                    // the service, whose quick search view hides the popup while the bubble shows
                    // its head and hides its trash view.
                    DictPopup.PopupListener listener = ((BubbleMoveListener) this.listener).owner.listener;
                    if (listener != null) {
                        QuickSearchStateListener stateListener = (QuickSearchStateListener) listener;
                        QuickSearchService.getQuickSearchView(stateListener.service).hidePopup();
                        BubbleView bubble = QuickSearchService.getBubbleView(stateListener.service);
                        bubble.headView.setVisibility(View.VISIBLE);
                        bubble.trashView.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // Every event past the listener check is consumed, so this view keeps receiving the rest
        // of the gesture.
        return true;
    }
}
