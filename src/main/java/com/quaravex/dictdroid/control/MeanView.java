/*
 * Inflates view_mean into a vertical layout and fills it in showMeaning: the word as text, the
 * meaning wrapped by MeanHtml.toHtml into a WebView page, and a favourite icon. Clicking the icon
 * toggles the word in DictDbHelper's favourites and redraws the icon from that store, so the
 * stored state, not a local flag, decides which picture is shown.
 */
package com.quaravex.dictdroid.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.DictDbHelper;
import app.data.AppSettings;
import app.util.MeanHtml;

import com.quaravex.dictdroid.depl.R;

/**
 * A word and its meaning as HTML at the saved text zoom, with a favourite icon that adds or
 * removes the word.
 */
public class MeanView extends LinearLayout implements View.OnClickListener {
    public TextView wordView;
    public ImageView favIcon;
    public WebView webView;
    public String word;
    public String meaning;

    public MeanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_mean, this);
        wordView = (TextView) findViewById(R.id.tv_word);
        favIcon = (ImageView) findViewById(R.id.img_fav);
        webView = (WebView) findViewById(R.id.webMean);
        favIcon.setOnClickListener(this);
    }

    public void showMeaning(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
        wordView.setText(word);
        refreshFavoriteIcon();
        // The saved zoom is a percentage, so 125 becomes 1.25, which toHtml turns into a 20px body
        // font (16 × 1.25).
        float zoom = AppSettings.getTextZoom(getContext()) / 100.0f;
        webView.loadDataWithBaseURL(null, MeanHtml.toHtml(meaning, zoom), "text/html", "UTF-8", "about:blank");
    }

    public void refreshFavoriteIcon() {
        favIcon.setImageResource(DictDbHelper.getInstance().isFavorite(word)
                ? R.drawable.ic_img_popup_fav : R.drawable.ic_img_popup_nofav);
    }

    @Override
    public void onClick(View v) {
        // The store is asked on every click, and a new favourite is saved with the meaning that
        // was last shown.
        if (DictDbHelper.getInstance().isFavorite(word))
            DictDbHelper.getInstance().removeFavorite(word);
        else
            DictDbHelper.getInstance().addFavorite(word, meaning);
        refreshFavoriteIcon();
    }
}
