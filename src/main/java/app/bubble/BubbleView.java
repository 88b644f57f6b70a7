/*
 * Builds and owns the two overlay windows of the floating bubble: a head showing a shortened
 * dictionary name, and a trash target that stays hidden until a long press. The constructor adds
 * both to the WindowManager and attaches BubbleTouchListener. That listener, like LongClickTask
 * and the slide timers, reads and writes this object's public fields directly. dampedOscillation,
 * trashBottomMarginPx and centerTrash supply the geometry those helpers share.
 */
package app.bubble;

import a.b.i.a.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.AppSettings;

import com.quaravex.dictdroid.depl.R;

public class BubbleView {

    /**
     * Screen size in pixels, used for all edge and trash arithmetic; it is an empty Point until
     * the constructor fills it from Utils.screenSize.
     */
    public Point screenSize;
    public Context context;

    public View.OnTouchListener touchListener;
    public WindowManager windowManager;

    public FrameLayout headView;
    public RelativeLayout trashView;
    public BubbleCallback callback;
    public ImageView headImage, trashImage;
    public TextView labelView;

    /**
     * Has no members. BubbleTouchListener casts callback to QuickSearchEventListener, so a
     * callback of any other type fails there.
     */
    public interface BubbleCallback {
    }
    public BubbleView(Context context) {
        screenSize=new Point();
        // Created before the views exist; it reads them only when touches arrive, after
        // construction has finished.
        touchListener=new BubbleTouchListener(this);

        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so window size comes from the WRAP_CONTENT params below.
        headView = (FrameLayout) inflater.inflate(R.layout.bubble_head, null);
        trashView = (RelativeLayout) inflater.inflate(R.layout.bubble_trash, null);

        labelView =  (TextView) headView.findViewById(R.id.tv_dict_name);

        headImage = (ImageView) headView.findViewById(R.id.bubblehead_img);
        trashImage = (ImageView) trashView.findViewById(R.id.trash_img);

        int y = AppSettings.getBubbleY(this.context);
        WindowManager.LayoutParams headParams,trashParams;

        // Both windows are FLAG_NOT_FOCUSABLE, so key input keeps going to the window underneath.
        // The head is TRANSLUCENT and the trash TRANSPARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is used on Android O and later and TYPE_PHONE below that.
            headParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            trashParams =new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        }else{
            headParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            trashParams =new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        }
        // TOP|LEFT gravity makes x and y plain offsets from the top-left corner, matching the raw
        // screen coordinates used by the touch listener and timers.
        headParams.gravity = Gravity.TOP | Gravity.LEFT;
        headParams.x = 0;
        headParams.y = y;
        trashParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The trash is added now but hidden at the end of the constructor; centerTrash positions
        // it when a long press shows it.
        windowManager.addView(headView, headParams);
        windowManager.addView(trashView, trashParams);

        screenSize= Utils.screenSize(this.context);
        // Label
        String dictName = AppSettings.dictName.substring(0, Math.min(5, AppSettings.dictName.length()));
        // Keeps at most the first five characters, and Math.min avoids an out-of-range substring
        // for shorter names; for example "German" shows "Germa".
        labelView.setText(dictName);

        // Half alpha is the idle look; the touch listener raises it to full while dragging.
        headImage.setAlpha(0.5f);
        labelView.setAlpha(0.5f);
        headView.setOnTouchListener(touchListener);
        trashView.setVisibility(View.GONE);
    }

    // Damped cosine offset used while the bubble snaps to a screen edge
    public final double dampedOscillation(long step, long distance){
        // Example with distance 500: step 0 gives 500, and step 39 gives about -58 (cos 3.12 ≈ -1
        // times e^-2.145 ≈ 0.117). By step 199 the value is under 0.01, so the offset swings past
        // zero and settles.
        return Math.cos(step * 0.08) * (Math.exp(-0.055 * step) * distance);
    }

    public final int trashBottomMarginPx() {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 25 dp rounded up to whole pixels; for example, density 2.625 gives 65.625, so 66.
        return (int)Math.ceil(25 * metrics.density);
    }

    public final void centerTrash() {
        Log.d("BubbleView", "Into ChatHeadService.chathead_longclick() ");
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) trashView.getLayoutParams();
        // Centred horizontally with its bottom 25 dp above the screen bottom, using the view's
        // current measured width and height.
        int x = (screenSize.x - trashView.getWidth()) / 2;
        int y = screenSize.y - (trashView.getHeight()+trashBottomMarginPx());
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(trashView, params);
    }

    public void hide() {
        // Only visibility changes; both views stay added to the WindowManager with their params
        // kept.
        headView.setVisibility(View.GONE);
        trashView.setVisibility(View.GONE);
    }

    /**
     * Applies the same five-character truncation as the constructor to the current
     * AppSettings.dictName.
     */
    public void updateLabel() {
        // Label
        String dictName = AppSettings.dictName.substring(0, Math.min(5, AppSettings.dictName.length()));
        labelView.setText(dictName);
    }
}
