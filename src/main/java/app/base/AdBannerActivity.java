/*
 * Base activity that loads a banner ad into its R.id.adView in onStart unless the static
 * adsRemoved flag is set, and passes pause, resume and destroy on to that banner. A subclass must
 * have an AdView with that id in its layout for an ad to load.
 */
package app.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaravex.dictdroid.depl.R;

public class AdBannerActivity extends AppCompatActivity {
    public AdView adView;
    public static boolean adsRemoved = false;

    /**
     * Only the banner's visibility changes here; the adsRemoved flag that onStart reads is left as
     * it is.
     */
    public void setAdsRemoved(boolean newState) {
        View banner = findViewById(R.id.adView);
        if (banner != null)
            banner.setVisibility(newState ? View.GONE : View.VISIBLE);
    }

    public void onStart()
    {
        super.onStart();

        if (adsRemoved) {
            return;
        }
        adView = ((AdView)findViewById(R.id.adView));

        if (adView != null) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        if (adsRemoved) {
            return;
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
