/*
 * Implements DictPopup.PopupListener with no methods of its own, keeping only the service
 * reference.
 */
package app.quicksearch;

import app.bubble.DictPopup;

import com.quaravex.dictdroid.service.QuickSearchService;

public class QuickSearchStateListener implements DictPopup.PopupListener {
    public final QuickSearchService service;

    public QuickSearchStateListener(QuickSearchService service) {
        this.service = service;
    }
}
