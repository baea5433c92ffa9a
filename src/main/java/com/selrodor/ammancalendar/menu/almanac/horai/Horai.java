/*
 * An activity that lays out seven weekday tabs, each backed by its own list fragment, and opens on
 * the tab for today. Two buttons each open a bottom sheet with its own layout, and a full-screen
 * interstitial ad is requested on creation. The interstitialAd field is filled by the load
 * callback and cleared again when the ad is dismissed or fails to show, so a non-null value means
 * a loaded ad not yet used. The bottomSheetDialog field is shared by both sheet methods, by the
 * click handlers that keep a second sheet from opening over a visible one, and by onPause and
 * onDestroy, which dismiss it. onCreate has to set the calendar before building the tabs and look
 * up the sheet containers before wiring the buttons.
 */
package com.selrodor.ammancalendar.menu.almanac.horai;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.ui.binding.CoordinatorTextIconBinding;

import app.results.ArticleListFragment;
import app.results.GuideListFragment;
import app.results.HistoryListFragment;
import app.results.NoticeListFragment;
import app.results.ProfileListFragment;
import app.results.ReportListFragment;
import app.results.TopicListFragment;

public class Horai extends AppCompatActivity {
    /**
     * Read only by setupTabs for the day of the week; onCreate assigns it just before that call,
     * so it is null until then.
     */
    private Calendar calendar;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show; a
     * non-null value is a loaded ad that has not been shown yet.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds the most recently created sheet, whichever of the two it is; each show method replaces
     * it with a new dialog. It stays null until the first sheet is opened, which is why every
     * reader checks for null first.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Looked up in onCreate and used only as the parent when inflating the sheet layouts, so their
     * layout params resolve against it.
     */
    private LinearLayoutCompat firstSheetContainer;
    private LinearLayoutCompat secondSheetContainer;

    public Horai() {
        this.bottomSheetDialog = null;
    }

    /**
     * Passed to MobileAds.initialize as its completion callback; the status it receives is not
     * used.
     */
    private static void onAdsInitialized(final InitializationStatus status) {
    }

    /**
     * Opens sheet A only when no sheet exists or the last one is no longer showing, so a tap while
     * either sheet is visible does nothing and sheets never stack.
     */
    private void onFirstSheetClick(final View view) {
        final Dialog dialog = this.bottomSheetDialog;
        if (dialog == null || !dialog.isShowing()) {
            this.showSheetA();
        }
    }

    /**
     * Uses the same shared-field guard as the first handler, so a visible sheet A also blocks
     * sheet B.
     */
    private void onSecondSheetClick(final View view) {
        final Dialog dialog = this.bottomSheetDialog;
        if (dialog == null || !dialog.isShowing()) {
            this.showSheetB();
        }
    }

    /**
     * Starts a request only when no ad is held, so a loaded but unshown ad is not replaced. While
     * a request is still in flight the field is still null, so a call during that time starts
     * another request.
     */
    private void loadAdIfNeeded() {
        if (this.interstitialAd == null) {
            this.loadInterstitialAd();
        }
    }

    /**
     * Fragments are added Sunday first, so the tab index is the day of the week minus one;
     * calendar must already be set because the switch below reads it.
     */
    private void setupTabs() {
        final TabLayout tabLayout = (TabLayout)this.findViewById(ResourceIds.horaiTabLayout);
        final ViewPager viewPager = (ViewPager)this.findViewById(ResourceIds.horaiViewPager);
        tabLayout.setupWithViewPager(viewPager, true);
        final ReportListFragment reportListFragment = new ReportListFragment("ta");
        final ArticleListFragment articleListFragment = new ArticleListFragment("ta");
        final NoticeListFragment noticeListFragment = new NoticeListFragment("ta");
        final HistoryListFragment historyListFragment = new HistoryListFragment("ta");
        final ProfileListFragment profileListFragment = new ProfileListFragment("ta");
        final TopicListFragment topicListFragment = new TopicListFragment("ta");
        final GuideListFragment guideListFragment = new GuideListFragment("ta");
        // All seven tabs are added to the adapter's initially empty lists before the adapter is
        // attached to the pager.
        final TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), 0);
        adapter.addFragment(reportListFragment, this.getString(StringRes.sunday));
        adapter.addFragment(articleListFragment, this.getString(StringRes.monday));
        adapter.addFragment(noticeListFragment, this.getString(StringRes.tuesday));
        adapter.addFragment(historyListFragment, this.getString(StringRes.wednesday));
        adapter.addFragment(profileListFragment, this.getString(StringRes.thursday));
        adapter.addFragment(topicListFragment, this.getString(StringRes.friday));
        adapter.addFragment(guideListFragment, this.getString(StringRes.saturday));
        viewPager.setAdapter(adapter);
        // Open the tab for the current day of the week (Sunday is the first tab).
        switch (this.calendar.get(7)) {
            // Calendar.DAY_OF_WEEK yields 1 to 7, so every day hits a case and the default would
            // leave the pager on its first item. Example: on a Wednesday get returns 4, and case 4
            // selects index 3, the wednesday tab.
            default: {
                break;
            }
            case 7: {
                viewPager.setCurrentItem(6, true);
                break;
            }
            case 6: {
                viewPager.setCurrentItem(5, true);
                break;
            }
            case 5: {
                viewPager.setCurrentItem(4, true);
                break;
            }
            case 4: {
                viewPager.setCurrentItem(3, true);
                break;
            }
            case 3: {
                viewPager.setCurrentItem(2, true);
                break;
            }
            case 2: {
                viewPager.setCurrentItem(1, true);
                break;
            }
            case 1: {
                viewPager.setCurrentItem(0, true);
                break;
            }
        }
    }

    /**
     * Shows the held ad if one is loaded; otherwise it only starts a load. On a fresh activity
     * nothing is loaded yet, so the call from onCreate never shows an ad itself.
     */
    private void showInterstitialAd() {
        final InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            this.loadAdIfNeeded();
        }
    }

    /**
     * Builds a fresh dialog on each call and stores it in the shared field, so the click guard and
     * the pause and destroy handlers act on this sheet.
     */
    protected void showSheetB() {
        this.bottomSheetDialog = new BottomSheetDialog(this);
        // With attachToRoot false the view is not added to secondSheetContainer; the container
        // only supplies layout params.
        final View inflate = LayoutInflater.from(this).inflate(LayoutRes.secondSheetLayout, this.secondSheetContainer, false);
        this.bottomSheetDialog.setContentView(inflate);
        this.bottomSheetDialog.setCancelable(false);
        Window window = this.bottomSheetDialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before any window attribute is
        // touched.
        Objects.requireNonNull(window);
        window.getAttributes().windowAnimations = Styles.bottomSheetAnimation;
        this.bottomSheetDialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        this.bottomSheetDialog.getWindow().setGravity(80);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so after the
        // earlier setCancelable(false) the sheet can still be closed by touching outside it.
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Matches showSheetB step for step except for the layout and the container used as parent.
     */
    protected void showSheetA() {
        this.bottomSheetDialog = new BottomSheetDialog(this);
        final View inflate = LayoutInflater.from(this).inflate(LayoutRes.firstSheetLayout, this.firstSheetContainer, false);
        this.bottomSheetDialog.setContentView(inflate);
        this.bottomSheetDialog.setCancelable(false);
        Window window = this.bottomSheetDialog.getWindow();
        Objects.requireNonNull(window);
        window.getAttributes().windowAnimations = Styles.bottomSheetAnimation;
        this.bottomSheetDialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        this.bottomSheetDialog.getWindow().setGravity(80);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Loading is asynchronous, and the field is set only inside onAdLoaded, so it stays null until
     * that callback runs.
     */
    public void loadInterstitialAd() {
        final AdRequest build = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(StringRes.interstitialAdUnitId), build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                Horai.this.interstitialAd = interstitialAd;
                Log.d("Horai", "onAdLoaded : InterstitialAd");
                ResponseInfo responseInfo = Horai.this.interstitialAd.getResponseInfo();
                Objects.requireNonNull(responseInfo);
                Log.d("Horai", "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName());
                // Both the dismiss path and the show-failure path clear the field, so a used ad is
                // never shown twice and the next loadAdIfNeeded starts a new request.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Horai.this.interstitialAd = null;
                        Log.d("Horai", "InterstitialAd : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(final AdError adError) {
                        Horai.this.interstitialAd = null;
                        Log.d("Horai", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Horai", "The ad was shown : InterstitialAd");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Log.i("Horai", loadAdError.getMessage());
                // Leaves the field null so that a later loadAdIfNeeded starts a fresh request.
                Horai.this.interstitialAd = null;
                Log.d("Horai", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
            }
        });
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(CoordinatorTextIconBinding.inflate(this.getLayoutInflater()).getRoot());
        // Only the empty callback is passed, and nothing waits for initialization to finish before
        // the interstitial request below.
        MobileAds.initialize(this, Horai::onAdsInitialized);
        // On a new activity the field is null, so this only starts a load; the ad is shown later
        // from onDestroy.
        this.showInterstitialAd();
        // Must be set before setupTabs, which reads it to pick the opening tab.
        this.calendar = Calendar.getInstance(Locale.getDefault());
        this.setupTabs();
        // The containers are looked up before the button listeners are attached, so no click can
        // reach showSheetA or showSheetB while they are null.
        this.firstSheetContainer = (LinearLayoutCompat)this.findViewById(ResourceIds.firstSheetContainer);
        this.secondSheetContainer = (LinearLayoutCompat)this.findViewById(ResourceIds.secondSheetContainer);
        ((AppCompatButton)this.findViewById(ResourceIds.firstSheetButton)).setOnClickListener(Horai.this::onFirstSheetClick);
        ((AppCompatButton)this.findViewById(ResourceIds.secondSheetButton)).setOnClickListener(Horai.this::onSecondSheetClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a sheet that is still visible as the activity is destroyed; the null check
        // covers the case where no sheet was ever opened.
        final Dialog dialog = this.bottomSheetDialog;
        if (dialog != null && dialog.isShowing()) {
            this.bottomSheetDialog.dismiss();
        }
        // The interstitial is shown here only if the activity is finishing rather than being
        // recreated, and only if an ad has finished loading.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A sheet that is open when the activity loses the foreground is dismissed, so returning
        // to the activity never finds it still showing.
        final Dialog dialog = this.bottomSheetDialog;
        if (dialog != null && dialog.isShowing()) {
            this.bottomSheetDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * fragments and titles are parallel lists. addFragment appends to both, so index i in getItem
     * and getPageTitle refers to the same tab, and an index at or past the count throws.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Raw lists indexed by tab; the casts in getPageTitle and getItem hold only because
         * addFragment is the sole place entries are added.
         */
        private final List fragments;
        private final List titles;

        /**
         * The int is passed unchanged to FragmentPagerAdapter as its behavior flag; setupTabs
         * passes 0.
         */
        public TabPagerAdapter(final FragmentManager fragmentManager, final int i) {
            super(fragmentManager, i);
            this.fragments = new ArrayList<Object>();
            this.titles = new ArrayList<Object>();
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int i) {
            return (CharSequence)this.titles.get(i);
        }

        @Override
        public Fragment getItem(final int i) {
            return (Fragment)this.fragments.get(i);
        }

        public void addFragment(final Fragment fragment, final String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}
