/*
 * Shows a pager with twelve tabs titled by month and runs an interstitial ad beside it. onCreate
 * inflates the layout, starts Mobile Ads initialization, asks for an interstitial and then builds
 * the tabs. On a new activity no ad is held yet, so that request only starts a load, and
 * loadInterstitialAd's callback later stores the ad in the interstitialAd field. Every ad method
 * shares that field: it is set on load, cleared on a load failure, a dismissal or a failure to
 * show, and onDestroy shows any ad still held when the activity is finishing.
 */
package com.selrodor.ammancalendar.calendar.month;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import app.birthday.ui.CalendarFragment;
import app.birthday.ui.CalendarFragment2;
import app.birthday.ui.YearEventsFragment;
import app.birthday.ui.YearEventsFragment2;
import app.birthday.ui.YearEventsAltFragment;
import app.birthday.ui.YearSummaryFragment;
import app.birthday.ui.YearViewFragment;
import app.birthday.ui.YearViewFragmentAlt;
import app.birthday.ui.YearViewFragmentAlt2;
import app.birthday.ui.YearViewFragment2;
import app.birthday.ui.BirthdayCalendarFragment;
import app.birthday.ui.BirthdayYearFragment;
import app.ui.binding.MonthBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Activity with one tab per month. It requests a full-screen interstitial ad when it is created
 * and shows a held one when it is closed.
 */
public class Month extends AppCompatActivity {
    /**
     * Holds the latest loaded interstitial, or null when none has loaded or the last one was
     * dismissed or failed. The show path and the load path both test it.
     */
    private InterstitialAd interstitialAd;

    /**
     * Starts a load only when no ad is held, so a ready ad is never replaced. While a load is
     * still running the field stays null, so calling this again before it finishes sends another
     * request.
     */
    private void ensureInterstitialLoaded() {
        if (this.interstitialAd == null) {

            loadInterstitialAd();
        }
    }

    /**
     * Target of the MobileAds.initialize listener. It ignores the status, so nothing waits for
     * initialization to finish.
     */
    private static void  onMobileAdsInitialized(InitializationStatus initializationStatus) {
        return;
    }


    /**
     * Pager adapter backed by two parallel lists, where entry i of fragments goes with entry i of
     * titles. addFragment is the only method that appends, and it writes to both lists, so they
     * stay the same length.
     */
    private static class TabAdapter extends FragmentPagerAdapter {
        /**
         * Raw lists, so getItem and getPageTitle cast each entry as they return it.
         */
        private final List fragments = new ArrayList();
        private final List titles = new ArrayList();

        @Override
        public Fragment getItem(int position) {

            // The pager asks only for positions from 0 to getCount() minus 1, so the index is in
            // range.
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public int getCount() {
            // After setupTabs this is 12, one for each addFragment call.
            return this.fragments.size();
        }




        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }

        /**
         * Call only before the adapter is set on the pager, as setupTabs does, because the adapter
         * never notifies the pager that its data changed.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        /**
         * behavior goes straight to FragmentPagerAdapter. setupTabs passes 0, which is the
         * set-user-visible-hint mode.
         */
        public TabAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }
    }

    private void setupTabs() {
        TabLayout tabLayout = findViewById(ResourceIds.tabLayout);
        ViewPager viewPager = findViewById(ResourceIds.viewPager);
        // The true argument turns on auto-refresh, so the TabLayout reads the tab titles again
        // when the adapter is set further down.
        tabLayout.setupWithViewPager(viewPager, true);





        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), 0);

        // Tabs are added in calendar order starting with January, so a tab's position equals its
        // zero-based month number. Each month gets a different fragment class.
        adapter.addFragment(new CalendarFragment2(), getString(StringRes.january));


        adapter.addFragment(new YearViewFragmentAlt(), getString(StringRes.february));

        adapter.addFragment(new YearSummaryFragment(), getString(StringRes.march));
        adapter.addFragment(new YearEventsFragment2(), getString(StringRes.april));
        adapter.addFragment(new BirthdayCalendarFragment(), getString(StringRes.may));
        adapter.addFragment(new BirthdayYearFragment(), getString(StringRes.june));
        adapter.addFragment(new YearEventsAltFragment(), getString(StringRes.july));
        adapter.addFragment(new YearViewFragmentAlt2(), getString(StringRes.august));

        adapter.addFragment(new YearViewFragment(), getString(StringRes.september));
        adapter.addFragment(new CalendarFragment(), getString(StringRes.october));
        adapter.addFragment(new YearViewFragment2(), getString(StringRes.november));
        adapter.addFragment(new YearEventsFragment(), getString(StringRes.december));



        // The adapter has to be set before the current-item call that follows. For example, in
        // March Calendar.get(2), the MONTH field, returns 2 and selects the third tab.
        viewPager.setAdapter(adapter);
        // One tab per month; open the tab of the current month.
        viewPager.setCurrentItem(Calendar.getInstance().get(2));
    }

    /**
     * Shows the held ad if there is one. Otherwise it only starts a load, and the ad that arrives
     * is shown only by a later call here or by onDestroy.
     */
    private void showInterstitialAd() {
        if (this.interstitialAd != null) {

            this.interstitialAd.show(this);
        } else {

            ensureInterstitialLoaded();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the root of the view binding as the content view, so the findViewById calls in
        // setupTabs can find the tab layout and pager inside it.
        setContentView(MonthBinding.inflate(getLayoutInflater()).getRoot());
        // Initialization runs asynchronously, and the ad request below is sent without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public final void onInitializationComplete(InitializationStatus initializationStatus) {
                Month.onMobileAdsInitialized(initializationStatus);
            }
        });
        // On a new activity interstitialAd is still null, so this only calls loadInterstitialAd.
        showInterstitialAd();



        setupTabs();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is shown only when the activity is finishing, not when it is being recreated for
        // a configuration change, and only if an ad has loaded by then. This activity is passed as
        // the host.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * This override and the lifecycle overrides after it only call through to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Requests one interstitial for the ad unit id stored in string resources. The outcome arrives
     * on one of the two callback methods below.
     */
    public void loadInterstitialAd() {
        final String INTERSTITIAL_AD_ID = getString(StringRes.interstitialAdUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                // The ad is stored before its full-screen callback is attached, so
                // showInterstitialAd and onDestroy can use it as soon as it arrives.
                Month.this.interstitialAd = interstitialAd;

                Log.d("Month", "onAdLoaded : InterstitialAd");

                ResponseInfo responseInfo = Month.this.interstitialAd.getResponseInfo();
                // If the response info is null this throws. The ad has already been stored at that
                // point, but the full-screen callback below has not been attached.
                Objects.requireNonNull(responseInfo);
                String adapterClassName = responseInfo.getMediationAdapterClassName();
                Log.d("Month", "Interstitial ad adapter class name :" + adapterClassName);

                // Clears the field once the ad is dismissed or fails to show, so the same ad
                // object is never shown a second time.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        Month.this.interstitialAd = null;

                        Log.d("Month", "InterstitialAd : dismissed.");
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        Month.this.interstitialAd = null;
                        Log.d("Month", "Failed to show : InterstitialAd");
                    }

                    // Showing alone leaves the field set; it is cleared only on dismissal or
                    // failure.
                    public void onAdShowedFullScreenContent() {
                        Log.d("Month", "The ad was shown : InterstitialAd");
                    }
                });
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Month", loadAdError.getMessage());
                // Clearing the field lets the next ensureInterstitialLoaded call try a new load.
                Month.this.interstitialAd = null;
                // Locale.ENGLISH keeps the %d code in ASCII digits whatever the device locale.
                String error = String.format(
                        Locale.ENGLISH,
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(),
                        loadAdError.getCode(),
                        loadAdError.getMessage());

                Log.d("Month", "onAdFailedToLoad : " + error);
            }
        });
    }
}
