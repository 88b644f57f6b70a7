/*
 * Builds a floating dictionary window from the popup_main layout and, in the constructor, adds it
 * to the WindowManager as an overlay sized and placed from values saved in shared preferences. A
 * ViewFlipper holds two pages: child 0 is the word list backed by DictEngine.engine, and child 1
 * is a WebView showing one meaning. Touch, text and toolbar events go to listener objects that are
 * given this popup. showMean switches to the meaning page and fills currentWord and
 * currentMeaning, which toggleFavorite, addToHistory and showPopup later read, so showMean has to
 * run before them.
 */
package app.bubble;

import a.b.i.a.Utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.adapter.FloatWordListAdapter;
import app.data.AppSettings;
import app.ads.DictDbHelper;
import app.util.MeanHtml;
import com.quaravex.dictdroid.depl.R;
import com.quaravex.dictdroid.engine.DictEngine;
import com.quaravex.util.MoveFrameLayout;

public class DictPopup {
    /**
     * Static, so the page state (0 list, 1 meaning) is shared by every popup instance; a new one
     * starts again on the list page.
     */
    public static int displayState = 0;
    /**
     * The word and decoded meaning last shown by showMean; both stay null until the first call.
     */
    public String currentWord;
    public String currentMeaning;
    public Context context;
    public WindowManager windowManager;
    public FrameLayout rootLayout;
    /**
     * moveLayout is the view handed to the WindowManager, while rootLayout is its moveLayer child
     * found inside it.
     */
    public MoveFrameLayout moveLayout;
    public int minWidth;
    public int minHeight;
    /**
     * Persisted size and position, read once in the constructor and used as the window's initial
     * layout params.
     */
    public int savedWidth;
    public int savedHeight;
    public int savedX;
    public int savedY;
    public ViewFlipper flipper;
    public ListView wordList;
    public EditText searchInput;
    public LinearLayout optionBar;
    public ImageView speakerIcon;
    public ImageView favIcon;
    public ImageView clearIcon;
    public WebView meanWebView;
    public FloatWordListAdapter wordAdapter;
    public PopupListener listener;

    public interface PopupListener {
    }

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the constructor registers them.
     */
    public MoveFrameLayout.MoveResizeListener moveListener = new BubbleMoveListener(this);
    public AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(this);
    public View.OnClickListener clickListener = new ToolbarClickListener(this);
    public TextWatcher textWatcher = new SearchTextWatcher(this);
    public TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    public DictPopup(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        moveLayout = (MoveFrameLayout) inflater.inflate(R.layout.popup_main, null);
        rootLayout = (FrameLayout) moveLayout.findViewById(R.id.moveLayer);
        moveLayout.setOnMoveResizeListener(moveListener);

        Point screenSize = Utils.screenSize(context);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        // The popup's minimum size: half the screen's width and 30% of its height, e.g. 540 x 576
        // on 1080 x 1920.
        minWidth = (int) (screenWidth * 0.5f);
        minHeight = (int) (screenHeight * 0.3f);

        // When nothing is saved, the size falls back to 60% of the screen width and 40% of its
        // height, e.g. 648 x 768 on 1080 x 1920.
        int defaultWidth = (int) (Utils.screenSize(context).x * 0.6f);
        savedWidth = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(AppSettings.KEY_POPUP_WIDTH, defaultWidth);
        int defaultHeight = (int) (Utils.screenSize(context).y * 0.4f);
        savedHeight = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(AppSettings.KEY_POPUP_HEIGHT, defaultHeight);
        // A missing x position defaults to 0, the left edge.
        savedX = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(AppSettings.KEY_POPUP_X, 0);
        savedY = AppSettings.getPopupY(context);

        // Overlay window type differs from Android O on
        WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the windows behind it,
            // FLAG_WATCH_OUTSIDE_TOUCH still reports them to the popup as outside events, and
            // TRANSLUCENT allows transparent pixels.
            params = new WindowManager.LayoutParams(savedWidth, savedHeight,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(savedWidth, savedHeight,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        }
        // With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, so a saved
        // position of 0,0 puts the popup in that corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = savedX;
        params.y = savedY;
        // Adding the view here means that constructing a popup also puts it on screen.
        windowManager.addView(moveLayout, params);

        flipper = (ViewFlipper) moveLayout.findViewById(R.id.viewFlipper);
        wordList = (ListView) moveLayout.findViewById(R.id.listWord);
        searchInput = (EditText) moveLayout.findViewById(R.id.editText);
        optionBar = (LinearLayout) moveLayout.findViewById(R.id.wordOption);
        speakerIcon = (ImageView) moveLayout.findViewById(R.id.imgSpeaker);
        favIcon = (ImageView) moveLayout.findViewById(R.id.imgFav);
        clearIcon = (ImageView) moveLayout.findViewById(R.id.imgClear);
        // The three toolbar icons share one click listener, so it has to tell them apart by the
        // clicked view.
        speakerIcon.setOnClickListener(clickListener);
        favIcon.setOnClickListener(clickListener);
        clearIcon.setOnClickListener(clickListener);

        meanWebView = (WebView) moveLayout.findViewById(R.id.meanView);
        // Long clicks are disabled and routed to a listener of their own; JavaScript is on for the
        // meaning HTML, and page navigation goes through DictWebViewClient.
        meanWebView.setLongClickable(false);
        meanWebView.setOnLongClickListener(new ConsumeLongClickListener(this));
        meanWebView.getSettings().setJavaScriptEnabled(true);
        meanWebView.setWebViewClient(new DictWebViewClient(this));

        // The list and showMean both index the same DictEngine.engine, so a list position can be
        // passed straight to showMean.
        wordAdapter = new FloatWordListAdapter(context, DictEngine.engine);
        wordList.setAdapter(wordAdapter);
        wordList.setOnItemClickListener(itemClickListener);

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.setHint(AppSettings.SEARCH_HINT);

        // Every new popup starts on the list page; the option bar only becomes visible once
        // showMean runs.
        displayState = 0;
        optionBar.setVisibility(View.GONE);
        clearIcon.setVisibility(View.GONE);
        updateSpeakerVisibility();
    }

    /**
     * Only the visibility changes, so the window stays attached and keeps its page and word for
     * showPopup.
     */
    public void hidePopup() {
        moveLayout.setVisibility(View.GONE);
    }

    public void showPopup() {
        moveLayout.setVisibility(View.VISIBLE);
        // The favourite icon is read again from the database because the word's favourite state
        // may have changed while the popup was hidden; this only happens on the meaning page,
        // where currentWord is set.
        if (displayState == 1) {
            if (DictDbHelper.getInstance().isFavorite(currentWord)) {
                favIcon.setImageResource(R.drawable.ic_img_popup_fav);
            } else {
                favIcon.setImageResource(R.drawable.ic_img_popup_nofav);
            }
        }
    }

    /**
     * Switches to the meaning page before loading, then sets the word, the meaning and the
     * favourite icon for the given engine position.
     */
    public void showMean(int position) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard closes unless it was forced open.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        optionBar.setVisibility(View.VISIBLE);
        flipper.setDisplayedChild(1);
        displayState = 1;

        currentWord = DictEngine.engine.getWord(position);
        // The meaning is kept decoded, so favourites and history store the same text that
        // MeanHtml.toHtml wraps for display.
        currentMeaning = MeanHtml.decode(DictEngine.engine.getMeaning(position));
        if (DictDbHelper.getInstance().isFavorite(currentWord)) {
            favIcon.setImageResource(R.drawable.ic_img_popup_fav);
        } else {
            favIcon.setImageResource(R.drawable.ic_img_popup_nofav);
        }

        meanWebView.setFocusable(true);
        // The stored zoom is a percentage, e.g. 120 gives a factor of 1.2f.
        float zoom = AppSettings.getTextZoom(context) / 100.0f;
        // No base URL is given, and "about:blank" is used as the history URL.
        meanWebView.loadDataWithBaseURL(null, MeanHtml.toHtml(currentMeaning, zoom), "text/html", "UTF-8", "about:blank");
    }

    /**
     * The speaker icon is shown only while AppSettings.enabled is true; the constructor calls
     * this, and it can be called again after that setting changes.
     */
    public void updateSpeakerVisibility() {
        if (AppSettings.enabled) {
            speakerIcon.setVisibility(View.VISIBLE);
        } else {
            speakerIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the flipper itself rather than displayState, so it reflects the page actually on
     * screen.
     */
    public int currentPage() {
        return flipper.getDisplayedChild();
    }

    /**
     * Decides from the database, not from the icon, then updates the icon before writing the
     * change; it relies on currentWord and currentMeaning from showMean.
     */
    public final void toggleFavorite() {
        if (DictDbHelper.getInstance().isFavorite(currentWord)) {
            favIcon.setImageResource(R.drawable.ic_img_popup_nofav);
            DictDbHelper.getInstance().removeFavorite(currentWord);
            return;
        }
        favIcon.setImageResource(R.drawable.ic_img_popup_fav);
        DictDbHelper.getInstance().addFavorite(currentWord, currentMeaning);
    }

    /**
     * showMean does not record history itself, so the caller decides when the current word is
     * added.
     */
    public final void addToHistory() {
        DictDbHelper.getInstance().addHistory(currentWord, currentMeaning);
    }
}
