// Stand-in for the Mobile Ads SDK's banner view: empty until an ad is loaded, then a plain light
// grey banner with "Ad" centred. No network; pausing, resuming and destroying do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends TextView
{
    public AdView(Context context)
    {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request)
    {
        setBackgroundColor(Color.LTGRAY);
        setText("Ad");
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void destroy()
    {
    }
}
