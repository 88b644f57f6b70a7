/*
 * Returns false from shouldOverrideUrlLoading so the WebView loads each URL itself, and only
 * passes page-finished events on; the constructor keeps nothing.
 */
package app.bubble;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DictWebViewClient extends WebViewClient {

    public DictWebViewClient(DictPopup owner) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
