/*
 * Does the work of one translation. It reads the input text and both spinner names, maps the names
 * to codes through AppSettings.languageCodes, and stores either the formatted page or an escaped
 * error page in TranslateFragment.translatedHtml.
 */
package app.fragment;

import app.util.MeanHtml;
import app.data.AppSettings;

//Run on Background thread
public class TranslateJob implements TranslateFragment.TaskCallback {
    public final TranslateClickListener owner;
    public void translate() {
        String inputTextVal;
        String fromLangStr;
        String toLangStr;
        try {
            inputTextVal = owner.fragment.inputText.getEditableText().toString();
            fromLangStr = owner.fragment.sourceLangSpinner.getSelectedItem().toString();
            toLangStr = owner.fragment.targetLangSpinner.getSelectedItem().toString();
            String fromLangId = AppSettings.languageCodes.get(fromLangStr);
            String toLangId = AppSettings.languageCodes.get(toLangStr);
            // Empty input leaves translatedHtml unchanged, so the earlier result is shown again.
            if (inputTextVal.length() != 0) {
                try {
                    TranslateFragment.translatedHtml = TranslateFragment.translate(inputTextVal, fromLangId, toLangId);
                }
                catch (Exception e) {
                    TranslateFragment.translatedHtml = MeanHtml.wrapError(MeanHtml.escape(e.getMessage()));
                }
            }
        }
        catch (Exception e) {
            // A failure while reading the widgets or codes ends the job silently, also leaving the
            // old result in place.
            return;
        }
    }

    public TranslateJob(TranslateClickListener owner) {
        this.owner = owner;
    }

    public void onProgress() {

    }
}
