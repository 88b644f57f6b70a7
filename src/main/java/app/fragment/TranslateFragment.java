/*
 * Shows a translation screen with two language spinners, an input box and a web view for the
 * result, wired to small listener classes that each hold this fragment. A tap on translate runs a
 * TranslateTask whose TranslateJob writes HTML into the shared static translatedHtml off the UI
 * thread, and showResult then loads it. translate and formatResult turn the service's JSON reply
 * into that page. onCreateView also reattaches a task the activity hands over across a
 * configuration change.
 */
package app.fragment;

import a.b.i.a.Utils;
import app.util.MeanHtml;
import app.data.AppSettings;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.quaravex.dictdroid.depl.R;

import org.json.JSONArray;

public class TranslateFragment  extends BaseFragment {
    /**
     * Latest task, either started from the translate button or picked up from the activity in
     * onCreateView.
     */
    public TranslateTask translateTask;
    /**
     * Static, so the last result outlives this fragment's views and instances. TranslateJob writes
     * it on the background thread, and showResult and onCreateView read it. Empty means nothing
     * has been translated yet.
     */
    public static String translatedHtml = "";
    public Button translateButton;
    public Spinner sourceLangSpinner;
    public Spinner targetLangSpinner;
    public EditText inputText;
    public WebView resultView;
    public ImageView swapButton;
    public ImageView clearButton;
    public ProgressDialog progressDialog;

    /**
     * Runs on the UI thread from onPostExecute or deliverResult. It closes the progress dialog
     * only if it is open, makes the web view visible and loads whatever translatedHtml holds. That
     * may be an earlier result when the job wrote nothing.
     */
    public static void showResult(TranslateFragment fragment) {
        if (fragment.progressDialog!= null &&  fragment.progressDialog.isShowing())   fragment.progressDialog.dismiss();
        fragment.resultView.setVisibility(View.VISIBLE);
        fragment.resultView.loadDataWithBaseURL( null, translatedHtml, "text/html", "UTF-8", "about:blank");
        Utils.hideKeyboard(fragment.getActivity());
    }

    // Show the clear button only while the input box has text
    public static void updateClearButton(TranslateFragment fragment) {
        if (fragment.inputText.getEditableText().toString().length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * The bytes from Utils.translate are decoded as UTF-8 JSON, formatted, then wrapped as a full
     * page; any failure propagates to the caller.
     */
    public static String translate(String srcText, String srcLang, String tgtLang) throws  Exception {
        // Utils.translate takes the source language, then the target language, then the text,
        // unlike this method's text-first order.
        byte[] resultBytes = Utils.translate(srcLang, tgtLang, srcText);
        return MeanHtml.wrap(formatResult(new String(resultBytes, "UTF-8")));
    }

    /**
     * Reads only the first entry of the first inner array of the first element. For
     * [[["Hallo","Hello"]]] the segment is ["Hallo","Hello"], and "Hallo" is escaped and shown in
     * bold. A shorter or non-array shape makes org.json throw JSONException, which reaches
     * translate's caller.
     */
    public static String formatResult(String jsonIn) throws Exception {
        StringBuilder resultText = new StringBuilder("<DIV style=\"OVERFLOW-X: hidden; WIDTH: 100%\">\n");
        JSONArray jsonArray = new JSONArray(jsonIn);
        JSONArray firstSegment = jsonArray.getJSONArray(0).getJSONArray(0);
        resultText.append(String.format("<DIV style=\"MARGIN: 0px 0px 5px; COLOR: #808080; LINE-HEIGHT: normal\"><SPAN style=\"FONT-SIZE: 28px; COLOR: #000000; LINE-HEIGHT: normal\"><B>%s</B></SPAN> &nbsp;</DIV></DIV>\n",  MeanHtml.escape(firstSegment.get(0).toString())));
        resultText.append("<DIV style=\"MARGIN: 0px 0px 5px\">\n");
        resultText.append("\n");
        return resultText.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        android.support.v4.app.FragmentActivity activity;
        // The view is built and wired only once; a kept contentView is returned as is, so
        // listeners are not added a second time.
        if (contentView == null)
        {
            contentView = inflater.inflate(R.layout.fragment_translate, group, false);
            activity = getActivity();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Translating...");
            progressDialog.setCancelable(true);
            // One adapter over AppSettings.languageNames backs both spinners, so their positions
            // index the same list.
            ArrayAdapter adapter = new ArrayAdapter(activity,R.layout.spinner_item,AppSettings.languageNames);
            adapter.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
            inputText = contentView.findViewById(R.id.input);
            resultView = contentView.findViewById(R.id.webViewTranslate);
            // A result from before the view was rebuilt is shown straight away. With none, the web
            // view stays invisible but keeps its layout space.
            if (translatedHtml.length() != 0) {
                resultView.setVisibility(View.VISIBLE);
                resultView.loadDataWithBaseURL( null, translatedHtml, "text/html", "UTF-8", "about:blank");
            }else{
                resultView.setVisibility(View.INVISIBLE);
            }
            sourceLangSpinner = contentView.findViewById(R.id.spinnerFromLang);
            targetLangSpinner = contentView.findViewById(R.id.spinnerToLang);
            translateButton = contentView.findViewById(R.id.buttonTranslate);
            swapButton = contentView.findViewById(R.id.buttonSwap);
            clearButton  = contentView.findViewById(R.id.btn_clear_input);
            clearButton.setVisibility(View.GONE);
            sourceLangSpinner.setAdapter(adapter);
            // Each spinner restores its saved position from the shared preferences, defaulting to
            // the first language.
            sourceLangSpinner.setSelection(activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getInt(AppSettings.KEY_FIRST_SPINNER, 0));
            sourceLangSpinner.setOnItemSelectedListener(new FirstSpinnerSelectListener(this, activity));
            targetLangSpinner.setAdapter(adapter);
            targetLangSpinner.setSelection(activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).getInt(AppSettings.KEY_SECOND_SPINNER, 0));
            targetLangSpinner.setOnItemSelectedListener(new SecondSpinnerSelectListener(this, activity));
            //swap source and target spinner selections
            swapButton.setOnClickListener(new SwapSpinnerClickListener(this));
            //translate button click
            translateButton.setOnClickListener(new TranslateClickListener(this, activity));
            // Clear button
            clearButton.setOnClickListener(new ClearClickListener(this));
            // Show/Hide ClearButton
            inputText.addTextChangedListener(new InputTextWatcher(this));
            // Input box
            inputText
                    .setOnEditorActionListener(new InputEditorActionListener(this));
            //Get last state
            final Object previous = activity.getLastCustomNonConfigurationInstance();
            // A task handed over across a configuration change now reports to this fragment; its
            // stored result is shown once it has finished, and the dialog shows while it runs.
            if (previous instanceof TranslateTask) {
                translateTask = (TranslateTask) previous;
                // The fresh TranslateJob points at a listener bound to this fragment, so the
                // result and the dialog reach the new views rather than the old ones.
                translateTask.callback = new TranslateJob(new TranslateClickListener(this, activity));
                if (translateTask.getStatus() == AsyncTask.Status.FINISHED) {
                    TranslateTask.deliverResult(translateTask);
                } else {
                    progressDialog.show();
                }
            }
        }
        return contentView;
    }

    @Override public void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);}

    /**
     * Drives one translation: onPreExecute shows the dialog, doInBackground runs
     * TranslateJob.translate off the UI thread, and onPostExecute shows the stored result. Every
     * step casts the callback to TranslateJob, so the callback must be one.
     */
    static class TranslateTask extends AsyncTask<Void, Integer, Void> {
        public TaskCallback callback;
        TranslateTask(TaskCallback cb) {callback = cb;}

        /**
         * Same effect as notifyResult, used for a task that finished before the fragment's view
         * was rebuilt.
         */
        public static void deliverResult(TranslateTask task) {
            if (task.callback != null) showResult(((TranslateJob) task.callback).owner.fragment);
        }

        @Override
        public Void doInBackground(Void... args) {
            if (this.callback != null)  ((TranslateJob) callback).translate();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            notifyResult();
        }

        @Override
        public void onPreExecute() {
            if (this.callback != null) ((TranslateJob) this.callback).owner.fragment.progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            if (this.callback != null) ((TranslateJob) callback).onProgress();
            super.onProgressUpdate(values);
        }

        public final void notifyResult() {
            if (null != callback) showResult(((TranslateJob) callback).owner.fragment);
        }
    }

    /**
     * Marker type with no methods; the task casts it to TranslateJob to reach the work and the
     * owning fragment.
     */
    public interface TaskCallback {}

}
