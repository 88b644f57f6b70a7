/*
 * Implements BubbleView.BubbleCallback with no methods of its own, keeping only the service
 * reference.
 */
package app.quicksearch;

import app.bubble.BubbleView;

import com.quaravex.dictdroid.service.QuickSearchService;

public class QuickSearchEventListener implements BubbleView.BubbleCallback {
    public final QuickSearchService service;

    public QuickSearchEventListener(QuickSearchService service) {
        this.service = service;
    }
}
