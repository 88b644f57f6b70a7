/*
 * Runs the dictionary's main screen. It holds a four-page tabbed pager (search, history,
 * favorites, translate), a navigation drawer whose header shows the dictionary name and two flags,
 * and a search bar with voice input and a swap button. It also sells a single "upgrade_pro"
 * product that removes ads. onCreate reads the saved language code and ads flag, builds the views,
 * and connects to the billing service only while ads are still shown. querySkuDetails clears and
 * then refreshes removeAdsPurchase, the remove-ads drawer item launches a purchase from it, and
 * results arrive in a(...), which stores the ads flag in the same preferences file. On every
 * resume, the static languageCode is compared with the stored preference to decide how much of the
 * UI to rebuild.
 */
package com.quaravex.dictdroid.depl;


import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import a.b.i.a.Utils;

import c.a.a.a.e;
import c.a.a.a.i;
import c.a.a.a.k;
import c.a.a.a.o;
import c.a.a.a.q;
import c.a.a.a.s;
import c.a.a.a.t;
import c.a.a.a.u;
import c.a.a.a.v;
import c.a.a.a.w;
import app.ui.DontShowAgainListener;
import app.ui.TabPageChangeListener;
import app.ui.BillingSetupListener;
import app.ui.PurchaseUpdateListener;
import app.ui.ActionButtonListener;
import c.app.core.ui.SwapClickListener;
import app.ui.CloseDrawerClickListener;
import app.ui.QuickSearchStarter;
import app.ui.OverlayPermissionListener;
import app.ui.SearchSubmitListener;
import app.ui.ToolbarClickListener;
import app.base.AdBannerActivity;
import app.adapter.TabPagerAdapter;
import app.ads.DictDbHelper;
import app.fragment.BaseFragment;
import app.fragment.SearchFragment;
import app.fragment.TranslateFragment;
import app.data.AppSettings;

import com.android.billingclient.api.ProxyBillingActivity;
import com.quaravex.dictdroid.activity.AboutActivity;
import com.quaravex.dictdroid.activity.SettingsActivity;
import com.quaravex.dictdroid.control.SearchBar;
import com.quaravex.dictdroid.service.QuickSearchService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Serves as its own navigation-item listener and implements the interface method a(...) further
 * down, which handles purchase results by their response code.
 */
public class MainActivity extends AdBannerActivity implements NavigationView.OnNavigationItemSelectedListener, v
{

    /**
     * Hidden by startVoiceSearch when speech recognition cannot be launched, and shown again by
     * resetSearchBar.
     */
    public ImageView voiceButton;

    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public NavigationView navigationView;
    public ImageView swapButton;
    public ImageView flagFromView;
    public ImageView flagToView;
    public SearchBar searchBar;
    public TextView dictNameView;
    /**
     * Stays null until setRemoveAdsPurchase stores product details, and querySkuDetails sets it
     * back to null first. While it is null, choosing the remove-ads drawer item only closes the
     * drawer.
     */
    public w removeAdsPurchase = null;
    public View.OnClickListener voiceClickListener = new ActionButtonListener(this);
    public View.OnClickListener swapClickListener = new SwapClickListener(this);
    public SearchBar.SearchListener searchTextListener;
    public View.OnClickListener closeDrawerListener;

    /**
     * Static, so it outlives this instance. It holds the language code last applied to the UI, and
     * refreshSearchLanguage compares it with the stored preference to detect a change.
     */
    public static String languageCode;
    /**
     * Assigned only in onCreate, and only when ads have not been removed; otherwise it stays null.
     * querySkuDetails and the remove-ads branch cast and use it, so they rely on that assignment
     * having happened.
     */
    public c.a.a.a.c_2 billingClient;

    /**
     * The two listeners built here need this instance, as do the field initializers for the voice
     * and swap listeners, which run before this body.
     */
    public MainActivity()
    {
        closeDrawerListener = new CloseDrawerClickListener(this);
        searchTextListener = new SearchSubmitListener(this);
    }

    /**
     * Set the adsRemoved flag, save it and make menu removeAds visible/hidden
     */
    public final void setAdsRemoved2(boolean value)
    {
        // adsRemoved is the field inherited from AdBannerActivity, and updateAdsMenu passes it on
        // to the base class.
        adsRemoved = value;
        SharedPreferences.Editor settings = getSharedPreferences(AppSettings.PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        settings.putBoolean(AppSettings.ADS_REMOVED_KEY, adsRemoved);
        // commit writes synchronously, so the flag is stored before the menu and the base class
        // are updated.
        settings.commit();
        updateAdsMenu();
    }

    /**
     * Toggle the enabled setting and save it
     */
    public void toggleSetting()
    {
        // Saves history and favorites before flipping the flag, so both are persisted while the
        // old setting still applies.
        DictDbHelper.getInstance().saveHistory();
        DictDbHelper.getInstance().saveFavorites();
        // Flips the static flag and stores the new value under ENABLED_KEY, so it survives a
        // restart.
        AppSettings.enabled = !AppSettings.enabled;
        SharedPreferences app = getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor settings = app.edit();
        settings.putBoolean(AppSettings.ENABLED_KEY, AppSettings.enabled);
        settings.commit();
        Utils.hideKeyboard(this);
        // If the language code is unchanged, this only refreshes the search tab's meaning when
        // that tab is showing.
        refreshSearchLanguage();
    }

    @Override
    public void onBackPressed()
    {
        // Back is consumed in a fixed order: first it closes an open drawer, then it returns to
        // the first tab, and only on the first tab with the drawer closed does it finish the
        // activity.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else if (tabLayout.getSelectedTabPosition() != 0)
        {
            tabLayout.getTabAt(0).select();
        }
        else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Load saved preferences
        SharedPreferences settings = getSharedPreferences(AppSettings.PREFS_NAME,
                Context.MODE_PRIVATE);
        // Defaults to an empty string when no language was ever saved. The first onResume then
        // compares it with the stored value through refreshSearchLanguage.
        languageCode = settings.getString(AppSettings.LANGUAGE_KEY, "");
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOnClickListener(new ToolbarClickListener(this));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // syncState after registering the toggle makes the toolbar's drawer icon match the
        // drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        // Header view 0 is the drawer header. Tapping anywhere on it runs closeDrawerListener, and
        // its dictionary name and flag views are filled by updateFlags.
        View v = navigationView.getHeaderView(0);
        v.setOnClickListener(closeDrawerListener);
        dictNameView = (TextView) v.findViewById(R.id.tv_dict_name);
        flagFromView = (ImageView) v.findViewById(R.id.imgFrom);
        flagToView = (ImageView) v.findViewById(R.id.imgTo);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Create an adapter that knows which fragment should be shown on each page
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // Set the adapter onto the view pager
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page. The getTabAt(0..3) calls below need
        // the adapter to supply at least four pages, or they return null.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_search);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_history);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_tab_favorite);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_tab_translate);
        // Dims the icons so the first tab starts fully opaque (alpha 255) and the other three at
        // about half opacity (alpha 128 of 255).
        for (int i = 0; i < 4; ++i) {
            if (i != 0) {
                tabLayout.getTabAt(i).getIcon().setAlpha(128);
            } else {
                tabLayout.getTabAt(i).getIcon().setAlpha(255);
            }
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Defaults to false, so a fresh install shows ads and starts the billing connection below.
        adsRemoved = settings.getBoolean(AppSettings.ADS_REMOVED_KEY,
                false);
        if (!adsRemoved)
        {
            // initialize billing
            billingClient = new o(this, 0, 0, true, this);
            BillingSetupListener setupListener = new BillingSetupListener(this);
            o billingImpl = (o) billingClient;
            s setupResult;
            // Connect to the billing service
            startConnection:
            {
                // An already valid connection is reported at once with t.i, and no new binding is
                // attempted.
                if (billingImpl.a())
                {
                    c.a.a.b.a_2.b("BillingClient", "Service connection is valid. No need to re-initialize.");
                    setupResult = t.i;
                }
                else
                {
                    // As the log messages below state, state 1 means a connection is already in
                    // progress and state 3 means the client was closed. Any other value starts a
                    // new connection.
                    int clientState = billingImpl.a;
                    if (clientState == 1)
                    {
                        c.a.a.b.a_2.c("BillingClient",
                                "Client is already in the process of connecting to billing service.");
                        setupResult = t.c_4;
                    }
                    else if (clientState == 3)
                    {
                        c.a.a.b.a_2.c("BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.");
                        setupResult = t.j;
                    }
                    else
                    {
                        // The state is set to 1 before binding, so a second call in the meantime
                        // takes the "already connecting" branch. Every failure path below sets it
                        // back to 0.
                        billingImpl.a = 1;
                        c.a.a.a.b_2 broadcastManager = billingImpl.d;
                        c.a.a.a.b_2.a_2 receiver = broadcastManager.b;
                        Context appContext = broadcastManager.a;
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // receiver.b records whether the purchases-updated receiver is registered,
                        // so repeated setups do not register the same receiver twice.
                        if (!receiver.b)
                        {
                            appContext.registerReceiver(receiver, filter);
                            receiver.b = true;
                        }
                        c.a.a.b.a_2.b("BillingClient", "Starting in-app billing setup.");
                        // A fresh connection object is created for each attempt and kept in
                        // billingImpl.i, and bindService receives that same object.
                        billingImpl.i = billingImpl.new a_2(setupListener, null);
                        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        serviceIntent.setPackage("com.android.vending");
                        // Asks the package manager for services that answer the bind action inside
                        // the com.android.vending package. Only the first match is examined.
                        List<ResolveInfo> services = billingImpl.e.getPackageManager()
                                .queryIntentServices(serviceIntent, 0);
                        if (services != null && !services.isEmpty())
                        {
                            ResolveInfo info = services.get(0);
                            ServiceInfo serviceInfo = info.serviceInfo;
                            if (serviceInfo != null)
                            {
                                String packageName = serviceInfo.packageName;
                                String serviceName = info.serviceInfo.name;
                                String warning;
                                // The service is accepted only if it belongs to
                                // com.android.vending and has a name. Any other case is logged as
                                // a warning and falls through to the failure result.
                                if ("com.android.vending".equals(packageName) && serviceName != null)
                                {
                                    ComponentName component = new ComponentName(packageName, serviceName);
                                    Intent bindIntent = new Intent(serviceIntent);
                                    bindIntent.setComponent(component);
                                    // Sends the value in billingImpl.b along with the bind request
                                    // under the "playBillingLibraryVersion" extra.
                                    bindIntent.putExtra("playBillingLibraryVersion", billingImpl.b);
                                    // A true return means the binding was started. Any later
                                    // outcome is delivered to the connection object, not to this
                                    // method.
                                    if (billingImpl.e.bindService(bindIntent, billingImpl.i,
                                            Context.BIND_AUTO_CREATE))
                                    {
                                        c.a.a.b.a_2.b("BillingClient", "Service was bonded successfully.");
                                        break startConnection;
                                    }
                                    warning = "Connection to Billing service is blocked.";
                                }
                                else
                                {
                                    warning = "The device doesn't have valid Play Store.";
                                }
                                c.a.a.b.a_2.c("BillingClient", warning);
                            }
                        }
                        // Reached when no service matches, when serviceInfo is null, when the
                        // package or name check fails, or when bindService returns false.
                        // Resetting the state to 0 lets a later attempt start again.
                        billingImpl.a = 0;
                        c.a.a.b.a_2.b("BillingClient", "Billing service unavailable on device.");
                        setupResult = t.b;
                    }
                }
                // Runs on every path except a successful bind, so the listener learns right away
                // about a live, pending, closed or unavailable connection.
                setupListener.a(setupResult);
            }
        }

        searchBar = (SearchBar) findViewById(R.id.searchBar);
        searchBar.setOnSearchBarTextChange(searchTextListener);
        voiceButton = (ImageView) searchBar.findViewById(R.id.btn_voice_reg);
        voiceButton.setOnClickListener(voiceClickListener);
        swapButton = (ImageView) findViewById(R.id.btn_swap);
        swapButton.setOnClickListener(swapClickListener);
        // Called again at the end so the remove-ads item matches the adsRemoved value just read.
        // Billing setup may already have run its listener above.
        updateAdsMenu();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Saving in onStop means history and favorites are written whenever the screen leaves
        // view, not only when it is destroyed.
        DictDbHelper.getInstance().saveHistory();
        DictDbHelper.getInstance().saveFavorites();
    }

    /**
     * Asks for details of the single product "upgrade_pro" with type "inapp". removeAdsPurchase is
     * cleared first, so a stale value is never used for a purchase while the new query is pending.
     * This needs billingClient to be non-null.
     */
    public final void querySkuDetails()
    {
        List<String> skuList = new ArrayList<>();
        skuList.add("upgrade_pro");
        removeAdsPurchase = null;
        ArrayList<String> skus = new ArrayList<>(skuList);
        PurchaseUpdateListener listener = new PurchaseUpdateListener(this);
        o billingImpl = (o) billingClient;
        s billingResult;
        // When the client is not connected, the listener is called synchronously with t.j, and
        // nothing is sent to the service.
        if (!billingImpl.a())
        {
            billingResult = t.j;
        }
        else
        {
            if (!TextUtils.isEmpty("inapp"))
            {
                // The request runs through the billing object with a 30000 ms limit, and the
                // listener is passed to both objects created here. The method then returns without
                // calling the listener itself.
                billingImpl.a(new e(billingImpl, "inapp", skus, listener), 30000L,
                        new c.a.a.a.f(billingImpl, listener));
                return;
            }
            c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU type can't be empty.");
            billingResult = t.e;
        }
        listener.a(billingResult, null);
    }

    /**
     * Shows the quick-search guide dialog unless GUIDE_SHOWN_KEY is already true. Whether that key
     * is written depends on DontShowAgainListener, which receives the "skip" checkbox.
     */
    public final void showQuickSearchGuide()
    {
        SharedPreferences settings = getSharedPreferences(AppSettings.PREFS_NAME,
                Context.MODE_PRIVATE);
        if (settings.getBoolean(AppSettings.GUIDE_SHOWN_KEY,
                false))
            return;
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View checkBoxView = inflater.inflate(R.layout.layout_skip, null);
        final CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.cb_skip);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.AlertDialogInfoStyle);
            builder.setIcon(R.drawable.ic_alert_info);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.str_guide_quicksearch);
            builder.setPositiveButton(R.string.str_ok,
                    new DontShowAgainListener(this, checkBox));
            builder.setView(checkBoxView);
            // Because the dialog cannot be cancelled, back or an outside tap cannot dismiss it.
            // Only the OK button closes it and runs DontShowAgainListener.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
    }

    /**
     * If language preference is changed
     */

    public void refreshSearchLanguage()
    {
        SharedPreferences settings = this.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        String newCode = settings.getString(AppSettings.LANGUAGE_KEY, "");
        // compareTo returns non-zero exactly when the two strings differ. For example, an empty
        // languageCode at first launch against a stored four-letter code takes the full-refresh
        // branch.
        if (languageCode.compareTo(newCode) != 0)
        {
            languageCode = newCode;
            // Returns to the search tab before every fragment is refreshed and the flags and
            // search bar are rebuilt for the new language.
            tabLayout.getTabAt(0).select();
            refreshFragments();
            refreshUi();
            // If the quick-search service reports itself as running, QuickSearchStarter is run on
            // a new background thread so the service picks up the new language.
            if (QuickSearchService.running)
            {
                new Thread(new QuickSearchStarter(this)).start();
            }
        }
        else if (tabLayout.getSelectedTabPosition() == 0)
        {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if ((fragments != null) && (fragments.size() != 0))
                ((SearchFragment) getPageFragment(this, 0)).refreshMean();
        }
    }

    /**
     * Looks up a page's fragment through the pager's TabPagerAdapter. itemId is the page index, 0
     * to 3 in tab order, so 0 is search and 3 is translate.
     */
    public static Fragment getPageFragment(MainActivity activity,
                                    int itemId)
    {
        return ((TabPagerAdapter) activity.viewPager.getAdapter()).getFragment(itemId);
    }

    /**
     * Refresh all fragments of the fragment manager
     */

    public void refreshFragments()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null)
        {
            List<Fragment> fragments = fragmentManager
                    .getFragments();
            if (fragments != null)
                for (int i = 0, t = fragments.size(); i < t; ++i)
                {
                    BaseFragment f = (BaseFragment) fragments.get(i);
                    f.refresh();
                }
        }
    }

    /**
     * Uses free-form recognition in the language at AppSettings.LANGUAGE_ID and asks for at most
     * one result. Request code 9879 must match the case in onActivityResult.
     */
    public final void startVoiceSearch()
    {
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppSettings.languageCodes.get(AppSettings.LANGUAGE_ID));
        i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        try
        {
            startActivityForResult(i, 9879);
        }
        catch (Exception ex)
        {
            Utils.showShortMessage(this, ex.getMessage());
            voiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        Log.d("Dictdroid", "onActivityResult(" + requestCode + "," + resultCode
                + "," + intent);
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles two request codes. 9879 carries a voice result, and 9001 re-checks the overlay
        // permission and then starts quick search the same way the drawer item does.
        switch (requestCode)
        {
            case 9879:
                if ((resultCode == RESULT_OK) && (intent != null))
                {
                    // Only the first entry is used, matching the EXTRA_MAX_RESULTS of 1 in the
                    // request.
                    ArrayList<String> text = intent.getStringArrayListExtra
                            (RecognizerIntent.EXTRA_RESULTS);
                    String query = text.get(0);
                    searchBar.setQuery(query, true);
                }
                break;
            case 9001:
                // On API 23 and later this needs the draw-over-apps permission. Below API 23 the
                // condition is always true.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) || Build.VERSION.SDK_INT < Build.VERSION_CODES
                        .M)
                {
                    Intent qIntent = new Intent(this, QuickSearchService.class);

                    // Sends 0 as the "qsearchstate" extra, the same value the drawer's
                    // quick-search item sends.
                    qIntent.putExtra("qsearchstate", 0);
                    startService(qIntent);
                    showQuickSearchGuide();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The flags and search bar are refreshed each time the options menu is built, which
        // happens after onCreate has set up the views.
        refreshUi();
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Hands a running translation to the activity that replaces this one; TranslateFragment takes
     * it back.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance()
    {
        // Expects page 3 to be a TranslateFragment and returns its translateTask, which may be
        // null when no translation is running.
        return ((TranslateFragment) getPageFragment(this, 3)).translateTask;
    }

    /**
     * If language preference is changed
     */

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, so a language chosen in SettingsActivity is applied
        // when the user comes back.
        refreshSearchLanguage();
    }

    /**
     * Expects languageCode to hold at least four letters. The first two pick the source flag and
     * the next two the target, so a code "ENVI" gives flag_en and flag_vi. getIdentifier returns 0
     * when no drawable has that name.
     */
    public void updateFlags()
    {
        dictNameView.setText(Utils.dictName(languageCode, false));
        String flag = String.format("flag_%s",
                languageCode.substring(0, 2).toLowerCase());
        int resId = getResources().getIdentifier(flag, "drawable",
                getPackageName());
        flagFromView.setImageResource(resId);
        flag = String.format("flag_%s",
                languageCode.substring(2, 4).toLowerCase());
        resId = getResources().getIdentifier(flag, "drawable", getPackageName());
        flagToView.setImageResource(resId);
    }

    /**
     * Hides the keyboard, restores the hint, clears the query and shows the voice button again
     * after startVoiceSearch may have hidden it.
     */
    public void resetSearchBar()
    {
        Utils.hideKeyboard(this);
        searchBar.setHintText(AppSettings.SEARCH_HINT);
        searchBar.setQuery("", false);
        voiceButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used after a language change and when the menu is created. It updates the drawer header
     * first and then clears the search bar.
     */
    public void refreshUi()
    {
        updateFlags();
        resetSearchBar();
    }

    /**
     * update the visibility of the removeAds menu item
     */
    public final void updateAdsMenu()
    {
        Menu m = navigationView.getMenu();
        m.findItem(R.id.nav_remove_ads).setVisible(!adsRemoved);
        setAdsRemoved(adsRemoved);
    }

    /**
     * Every branch falls through to closing the drawer, and the method always returns true, so the
     * chosen item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_quick_search)
        {
            // On API 23 and later without overlay permission, a non-cancelable dialog asks for it.
            // OK runs OverlayPermissionListener, and Cancel just dismisses the dialog.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings
                    .canDrawOverlays
                            (this)))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        R.style.AlertDialogInfoStyle);
                    builder.setIcon(R.drawable.ic_alert_info);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(R.string.permission_quick_search_draw_over_permissions);
                    builder.setPositiveButton(R.string.str_ok,
                            new OverlayPermissionListener(this));
                    builder.setNegativeButton(R.string.str_cancel, null);
                    builder.setCancelable(false);
                AlertDialog ad = builder.create();
                ad.show();
            }
            else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings
                    .canDrawOverlays
                            (this)) || Build.VERSION.SDK_INT < Build.VERSION_CODES
                    .M)
            {
                Intent intent = new Intent(this, QuickSearchService.class);

                intent.putExtra("qsearchstate", 0);
                startService(intent);
                showQuickSearchGuide();
            }
        }
        else if (id == R.id.nav_rate)
        {
            // Opens this app's store page through a market URI. If no app can handle it, the
            // ActivityNotFoundException message is shown as a short message.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try
            {
                startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException ex)
            {
                Utils.showShortMessage(this, ex.getMessage());
            }
        }
        else if (id == R.id.nav_share)
        {
            // Shares a plain-text store link built from this app's package name through a chooser
            // titled with share_app_title.
            String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT,
                    "Share Dictdroid");
            i.putExtra(Intent.EXTRA_TEXT,
                    shareBody);
            startActivity(Intent.createChooser(i,
                    getString(R.string.share_app_title)));
        }
        else if (id == R.id.nav_more)
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens a market search by publisher, and shows a short message if no app handles the
            // URI.
            i.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
            try
            {
                startActivity(i);
            }
            catch (android.content.ActivityNotFoundException ex)
            {
                Utils.showShortMessage(this, ex.getMessage());
            }
        }
        else if (id == R.id.nav_remove_ads)
        {
            // With no product details stored yet, nothing is launched and the drawer simply
            // closes.
            w skuDetails = removeAdsPurchase;
            if (skuDetails != null)
            {
                // Launch the purchase flow for removing ads
                q flowParams = new q();
                flowParams.a = skuDetails;
                flowParams.b = null;
                flowParams.c = null;
                flowParams.d = false;
                flowParams.e = 0;
                flowParams.f = null;
                o billingImpl = (o) billingClient;
                // The labels route the outcome. Breaking out of launchFlow means the flow started
                // or an error was already reported. Breaking to failed reports billingResult.
                // Falling out of notConnected reports t.j.
                launchFlow:
                {
                    s billingResult;
                    failed:
                    {
                        notConnected:
                        {
                            // Checks run in this order: missing SKU gives t.g, missing type gives
                            // t.h, and unsupported subscriptions give t.l. Unsupported
                            // subscription updates give t.m, and unsupported extra parameters give
                            // t.f. Each failure is logged and jumps to failed.
                            if (billingImpl.a())
                            {
                                w details = flowParams.a;
                                String skuType = details == null ? null : details.b.optString("type");
                                String sku = details == null ? null : details.a();
                                boolean hasRewardToken = details != null && details.b.has("rewardToken");
                                if (sku == null)
                                {
                                    c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                                    billingResult = t.g;
                                    break failed;
                                }
                                if (skuType == null)
                                {
                                    c.a.a.b.a_2.c("BillingClient",
                                            "Please fix the input params. SkuType can't be null.");
                                    billingResult = t.h;
                                    break failed;
                                }
                                if (skuType.equals("subs") && !billingImpl.j)
                                {
                                    c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                                    billingResult = t.l;
                                    break failed;
                                }
                                boolean isSubscriptionUpdate = flowParams.b != null;
                                if (isSubscriptionUpdate && !billingImpl.k)
                                {
                                    c.a.a.b.a_2.c("BillingClient",
                                            "Current client doesn't support subscriptions update.");
                                    billingResult = t.m;
                                    break failed;
                                }
                                boolean hasExtraParams = flowParams.d || flowParams.c != null
                                        || flowParams.f != null || flowParams.e != 0;
                                if (hasExtraParams && !billingImpl.l || hasRewardToken && !billingImpl.l)
                                {
                                    c.a.a.b.a_2.c("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    billingResult = t.f;
                                    break failed;
                                }
                                c.a.a.b.a_2.b("BillingClient",
                                        "Constructing buy intent for " + sku + ", item type: " + skuType);
                                Callable callable;
                                // When billingImpl.l is set, a bundle of extra parameters is built
                                // and the API version is chosen. It is 9 when billingImpl.m is
                                // set, otherwise 7 when flowParams.a() is true, otherwise 6. For
                                // example, with m false and a() false, the version is 6.
                                if (billingImpl.l)
                                {
                                    Bundle extraParams = c.a.a.b.a_2.a(flowParams, billingImpl.m,
                                            billingImpl.n, billingImpl.b);
                                    // The details token is added only when it is non-empty.
                                    // childDirected and underAgeOfConsent below are added only
                                    // when they are non-zero.
                                    if (!details.b().isEmpty())
                                    {
                                        extraParams.putString("skuDetailsToken", details.b());
                                    }
                                    if (hasRewardToken)
                                    {
                                        extraParams.putString("rewardToken", details.b.optString("rewardToken"));
                                        int childDirected = billingImpl.f;
                                        if (childDirected != 0)
                                        {
                                            extraParams.putInt("childDirected", childDirected);
                                        }
                                        int underAgeOfConsent = billingImpl.g;
                                        if (underAgeOfConsent != 0)
                                        {
                                            extraParams.putInt("underAgeOfConsent", underAgeOfConsent);
                                        }
                                    }
                                    int apiVersion = billingImpl.m ? 9 : flowParams.a() ? 7 : 6;
                                    callable = new i(billingImpl, apiVersion, sku, skuType, extraParams);
                                }
                                else
                                {
                                    // Without billingImpl.l, the choice depends on flowParams.b.
                                    // Since flowParams.b is set to null above, the k path is the
                                    // one taken here.
                                    callable = isSubscriptionUpdate
                                            ? new c.a.a.a.j(billingImpl, flowParams, sku)
                                            : new k(billingImpl, sku, skuType);
                                }
                                // The callable is submitted with a 5000 ms limit, and get waits at
                                // most another 5000 ms for the bundle.
                                Future future = billingImpl.a(callable, 5000L, null);
                                try
                                {
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = c.a.a.b.a_2.b(buyIntentBundle, "BillingClient");
                                    String debugMessage = c.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                                    // A non-zero response code is passed on as a result with the
                                    // code and debug message, together with a null purchase list,
                                    // to billingImpl.d.a().a(...), and the launch stops there.
                                    if (responseCode != 0)
                                    {
                                        c.a.a.b.a_2.c("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        s.a_2 resultBuilder = s.a();
                                        resultBuilder.a = responseCode;
                                        resultBuilder.b = debugMessage;
                                        s purchaseResult = resultBuilder.a();
                                        billingImpl.d.a().a(purchaseResult, null);
                                        break launchFlow;
                                    }
                                    // On success, ProxyBillingActivity starts with the BUY_INTENT
                                    // PendingIntent and the result receiver billingImpl.p.
                                    Intent intent = new Intent(this, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", billingImpl.p);
                                    intent.putExtra("BUY_INTENT",
                                            (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    startActivity(intent);
                                }
                                catch (TimeoutException | CancellationException ex)
                                {
                                    c.a.a.b.a_2.c("BillingClient",
                                            "Time out while launching billing flow: ; for sku: " + sku
                                            + "; try to reconnect");
                                    billingResult = t.k;
                                    break failed;
                                }
                                catch (Exception ex)
                                {
                                    c.a.a.b.a_2.c("BillingClient",
                                            "Exception while launching billing flow: ; for sku: " + sku
                                            + "; try to reconnect");
                                    break notConnected;
                                }
                                s launchResult = t.i;
                                break launchFlow;
                            }
                        }
                        billingResult = t.j;
                    }
                    // Reports the validation, timeout or connection result chosen above through
                    // billingImpl.a.
                    billingImpl.a(billingResult);
                }
            }
        }
        else if (id == R.id.nav_setting)
        {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        else if (id == R.id.nav_about)
        {
            startActivity(new Intent(this, AboutActivity.class));
        }
        // Runs for every item, including ones that only opened a dialog or another activity.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Handles purchase results by code. Code 0 with a list removes ads for each purchase of
     * "upgrade_pro". Code 1 is logged as a user cancel. Code 7 shows the already-removed message
     * and also removes ads. Any other code, including 0 with a null list, is only logged.
     */
    @Override
    public void a(s billingResult,
                                   List<u> purchases)
    {
        if ((billingResult.a == 0) && (purchases
                != null))
        {
            for (u purchase: purchases)
            {
                // Purchases of any other product id are ignored. If a list contains "upgrade_pro"
                // more than once, the thank-you message and the save repeat for each match.
                if (purchase.c_4.optString("productId").equals("upgrade_pro"))
                {
                    // handle ads
                    Utils.showLongMessage(this, getString(R.string.iap_thank_remove_ads));
                    setAdsRemoved2(true);
                }
            }
        }
        else if (billingResult.a == 1)
        {
            Log.d("Dictdroid", "User Canceled" + billingResult.a);
        }
        else if (billingResult.a == 7)
        {
            Utils.showLongMessage(this, getString(R.string.iap_already_removed_ads));
            setAdsRemoved2(true);
        }
        else
        {
            // Handle any other error codes.
            Log.d("Dictdroid", "Other code" + billingResult.a);
        }
    }

    /**
     * Static setter that stores the details on the given activity and returns the same value, so
     * the caller can use the assignment as an expression.
     */
    public static w setRemoveAdsPurchase(MainActivity activity, w skuDetails)
    {
        activity.removeAdsPurchase = skuDetails;
        return skuDetails;
    }

    /**
     * Static entry point that calls the activity's querySkuDetails, so the same preconditions
     * apply: billingClient must be non-null.
     */
    public static void callQuerySkuDetails(MainActivity activity)
    {
        activity.querySkuDetails();
    }
}
