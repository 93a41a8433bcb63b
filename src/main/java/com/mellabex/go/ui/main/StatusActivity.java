/*
 * Hosts a three-tab pager whose pages are RecentImageFragment, RecentVideoFragment and
 * SavedFragment, and runs the banner, interstitial and StartApp ads around it. onCreate injects
 * the presenter, binds the views and hands this activity to the presenter as its view, so the
 * presenter calls back into setupViewPager and showProgress. Tabs are built only through
 * presenter.loadTabs: at once when read-storage access is already held, otherwise after the
 * request-code-10 result comes back granted and a one-second delay passes. Fragments call
 * showInterstitialIfReady on each open, which shows an interstitial only every few opens. A failed
 * interstitial load falls back to a StartApp ad.
 */
package com.mellabex.go.ui.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.mellabex.go.R;
import com.mellabex.go.base.BaseActivity;
import com.mellabex.go.ui.main.recentimage.RecentImageFragment;
import com.mellabex.go.ui.main.recentvideo.RecentVideoFragment;
import com.mellabex.go.ui.main.saved.SavedFragment;
import com.mellabex.go.util.DialogUtils;
import com.mellabex.go.util.PermissionUtils;
import com.mellabex.go.util.TheApplication;
import com.mellabex.go.util.ThemeUtil;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class StatusActivity extends BaseActivity implements StatusView {

    /**
     * Created only in setupViewPager, so it stays null until the presenter has loaded the tabs.
     */
    private TabAdapter tabAdapter;
    /**
     * Built in code by loadBannerAd and added as a child of frameAdmob.
     */
    private AdView bannerAd;
    /**
     * Shown only through showStartAppAd, which the interstitial listener calls when a load fails.
     */
    private StartAppAd startAppAd;
    /**
     * Read from the IS_INDO intent extra at the end of onCreate, defaulting to false. It picks the
     * interstitial interval, and fragments pass it on to ImageSliderActivity through getIsIndo.
     */
    private Boolean isIndo;
    /**
     * Swapped for a fresh instance by reloadInterstitialAd each time an ad is closed, so each show
     * uses a newly loaded ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * The delayed tab load after a grant and its dialog; both are dropped when the activity is
     * destroyed, and a new one loads its tabs in onCreate.
     */
    private final Handler handler = new Handler();
    /**
     * Set only when the permission is granted; onDestroy dismisses it if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts the opens skipped while an ad was loaded; showInterstitialIfReady resets it to zero
     * after each show.
     */
    public int adCounter = 0;
    /**
     * Filled by StatusActivity_MembersInjector during the inject call in onCreate, which must
     * happen before setValue or loadTabs is called.
     */
    StatusPresenter presenter;
    @BindView(R.id.frame_admob) FrameLayout frameAdmob;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.view_line) View viewLine;

    /**
     * Converts the display width from pixels to density-independent units, which the adaptive
     * banner size expects. For example, 1080 pixels at density 2.625 give 411.4, and the int cast
     * truncates that to an ad width of 411.
     */
    private AdSize createAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Creates the banner, places it in frameAdmob and loads it with the adaptive size. viewLine is
     * made visible only in onAdLoaded, so the divider appears once an ad actually fills the slot.
     */
    private void loadBannerAd(){
        // Create an ad.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner));
        frameAdmob.addView(bannerAd);

        // Initiate a generic request to load it with an ad.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        // The size is set before loadAd, so the request is made with it.
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                viewLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads whichever instance interstitialAd holds at the moment; reloadInterstitialAd assigns it
     * first, so it is not null here.
     */
    private void loadInterstitialAd(){
        // Initiate a generic request to load it with an ad.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Replaces the held instance with a new one and starts loading it; called once from onCreate
     * and again from the listener's onAdClosed callback.
     */
    private void reloadInterstitialAd(){
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
    }

    /**
     * Number of counted opens before a show. With isIndo true, the counter must reach 3, so opens
     * 1 to 3 raise it and the fourth shows the ad; otherwise it must reach 2, which gives every
     * third open.
     */
    private int getAdInterval(){
        if(isIndo){
            return 3;
        }else{
            return 2;
        }
    }

    /**
     * Each new instance gets its own listener. Closing the ad calls reloadInterstitialAd, which
     * replaces the closed instance, and a failed load shows a StartApp ad at once instead.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                reloadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                showStartAppAd();
            }
        });
        return interstitialAd;
    }

    /**
     * Asks for read and write storage together under request code 10, which
     * onRequestPermissionsResult matches. It is called from onCreate and again from the rationale
     * dialog.
     */
    private void requestStoragePermission(){
        PermissionUtils.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                10);
    }

    /**
     * Lets fragments read the IS_INDO flag. The field is a Boolean assigned as the last step of
     * onCreate, so it is null before then.
     */
    public Boolean getIsIndo(){
        return isIndo;
    }

    /**
     * Only opens made while an ad is loaded are counted. When the counter equals getAdInterval the
     * ad is shown and the counter reset; otherwise it is incremented. Opens while no ad is loaded,
     * or before the first instance exists, change nothing.
     */
    public void showInterstitialIfReady(){
        if(interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                if (adCounter == getAdInterval()) {
                    interstitialAd.show();
                    adCounter = 0;
                } else {
                    adCounter++;
                }
            }
        }
    }

    /**
     * Called from the interstitial listener's failed-load callback.
     */
    public void showStartAppAd(){
        startAppAd.showAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because presenter is used a few steps below.
        getTheApplication().getComponent().inject(this);
        setContentView(R.layout.activity_main_status);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Any exception from the action bar setup, such as a null bar, is only printed, and
        // onCreate carries on.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        toolbar.setTitle("");
        // Tints the up-arrow drawable with the primary colour on top of its own pixels.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        ThemeUtil.setStatusBarColor(this, android.R.color.white);
        ThemeUtil.setLightStatusBar(this);
        // The presenter now holds this activity as its view, so setLoading and loadTabs call
        // straight back into showProgress and setupViewPager.
        presenter.setValue(this);
        // Progress stays visible until setupViewPager turns it off.
        presenter.setLoading(true);

        // Only the read permission is checked, but the request asks for both. Without it, the tabs
        // load from onRequestPermissionsResult instead of here.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestStoragePermission();
        } else {
            // The StartApp SDK is initialised and its splash disabled only in this branch, before
            // the tabs load.
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
            presenter.loadTabs();
        }
        // The ad objects are created on both paths, whether or not the permission is held yet.
        startAppAd = new StartAppAd(TheApplication.getContext());
        loadBannerAd();
        reloadInterstitialAd();
        isIndo = getIntent().getBooleanExtra("IS_INDO",false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated here; it only tints the icons already in the menu and
        // returns true so the menu is displayed.
        ThemeUtil.tintMenuIcons(menu, getResources().getColor(R.color.colorPrimary));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the activity; the call still goes on to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        // Only grantResults[0] is checked, which is the read permission given the order in
        // requestStoragePermission. On denial, the rationale dialog appears only if the system
        // says a rationale should be shown for the write permission; otherwise nothing happens and
        // the tabs stay unloaded.
        switch (requestCode) {
            case 10:
                // An empty result array, as on an interrupted request, is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getResources().getString(R.string.loading));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadTabs();
                            // The dialog is dismissed only after setupViewPager has run.
                            progressDialog.dismiss();

                        }
                    }, 1000);
                } else {
                    // Explain why the permission is needed and ask for it again.
                    if (PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DialogUtils.createAlertDialog(
                                this,
                                getResources().getString(R.string.permission_title),
                                getResources().getString(R.string.permission_message),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        requestStoragePermission();
                                    }
                                }
                        ).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, not just one
        // runnable.
        handler.removeCallbacksAndMessages(null);
        // The dialog exists only after a grant, hence the null check.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void setupViewPager() {
        presenter.setLoading(false);
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showProgress(boolean state) {
        if(state){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An inner class, so its titles can read the activity's resources when the adapter is built.
     * As a FragmentStatePagerAdapter it may destroy pages that are off screen and recreate them
     * through getItem.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {

        /**
         * Read once, when the adapter is constructed; their order must match the positions in
         * getItem.
         */
        private String[] titles = {
                getResources().getString(R.string.tab1),
                getResources().getString(R.string.tab2),
                getResources().getString(R.string.tab3)
        };

        public TabAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * The count comes from titles, so getItem must handle every index below it; positions 0 to 2 are
         * covered.
         */
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // Each call builds a new fragment instance; null is returned only for positions
            // outside 0 to 2.
            switch (position){
                case 0:
                    return RecentImageFragment.newInstance();
                case 1:
                    return RecentVideoFragment.newInstance();
                case 2:
                    return SavedFragment.newInstance();
            }
            return null;
        }
    }
}
