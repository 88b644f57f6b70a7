// Stand-in for the Mobile Ads SDK's banner view: a plain light grey banner with "Ad" centred.
// No network; loading, pausing, resuming and destroying do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
    public AdView(Context context)
    {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    public void loadAd(AdRequest request)
    {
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
