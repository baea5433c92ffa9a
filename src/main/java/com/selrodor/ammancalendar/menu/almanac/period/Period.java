/*
 * An activity that shows seven weekday tabs, each holding a different list fragment, and opens on
 * the tab for the current day, alongside a banner ad and an interstitial ad. onCreate initializes
 * the ad SDK, starts an interstitial request, sets the calendar and then builds the tabs; the tabs
 * must come last because the tab selection reads the calendar. The interstitialAd field is set by
 * the load callback and cleared when the ad is dismissed or fails to show, and the ad is shown
 * only from onDestroy when the activity is finishing. The banner is requested from onStart, so
 * every start issues a new banner request.
 */
package com.selrodor.ammancalendar.menu.almanac.period;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.ui.binding.CoordinatorTextBinding;

import app.list2.FifthListFragment;
import app.list2.FirstListFragment;
import app.list2.FourthListFragment;
import app.list2.SecondListFragment;
import app.list2.SeventhListFragment;
import app.list2.SixthListFragment;
import app.list2.ThirdListFragment;

public class Period extends AppCompatActivity {

    /**
     * Assigned in onCreate immediately before setupTabs, which is its only reader.
     */
    private Calendar calendar;
    /**
     * Null until a load succeeds, and cleared again after the ad is dismissed or fails to show.
     */
    private InterstitialAd interstitialAd;

    /**
     * Runs on every onStart, so each return to the activity loads the banner again into the same
     * view.
     */
    private void loadBannerAd() {
        final AdView adView = (AdView)this.findViewById(ResourceIds.periodAdView);
        final AdRequest build = new AdRequest.Builder().build();
        // Every listener method is empty, so banner load failures and clicks pass without any
        // handling here.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        adView.loadAd(build);
    }

    /**
     * Completion callback for MobileAds.initialize; the status is ignored.
     */
    private static void onAdsInitialized(final InitializationStatus status) {
    }

    /**
     * A request already in flight leaves the field null, so calling this again before it completes
     * starts a second request.
     */
    private void loadInterstitialIfNeeded() {
        if (this.interstitialAd == null) {
            this.loadInterstitialAd();
        }
    }

    /**
     * The day tabs hold the fragments in the order fourth, second, sixth, seventh, fifth, first,
     * third, so tab position and fragment number differ. Because Sunday is added first, the tab
     * index is the day of the week minus one.
     */
    private void setupTabs() {
        final TabLayout tabLayout = (TabLayout)this.findViewById(ResourceIds.periodTabLayout);
        final ViewPager viewPager = (ViewPager)this.findViewById(ResourceIds.periodViewPager);
        tabLayout.setupWithViewPager(viewPager, true);
        final FourthListFragment fourthListFragment = new FourthListFragment("ta");
        final SecondListFragment secondListFragment = new SecondListFragment("ta");
        final SixthListFragment sixthListFragment = new SixthListFragment("ta");
        final SeventhListFragment seventhListFragment = new SeventhListFragment("ta");
        final FifthListFragment fifthListFragment = new FifthListFragment("ta");
        final FirstListFragment firstListFragment = new FirstListFragment("ta");
        final ThirdListFragment thirdListFragment = new ThirdListFragment("ta");
        // All seven pages are added to the adapter before setAdapter attaches it to the pager.
        final TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), 0);
        adapter.addFragment(fourthListFragment, this.getString(StringRes.sunday));
        adapter.addFragment(secondListFragment, this.getString(StringRes.monday));
        adapter.addFragment(sixthListFragment, this.getString(StringRes.tuesday));
        adapter.addFragment(seventhListFragment, this.getString(StringRes.wednesday));
        adapter.addFragment(fifthListFragment, this.getString(StringRes.thursday));
        adapter.addFragment(firstListFragment, this.getString(StringRes.friday));
        adapter.addFragment(thirdListFragment, this.getString(StringRes.saturday));
        viewPager.setAdapter(adapter);
        // Open the tab for the current day of the week (Sunday is the first tab).
        switch (this.calendar.get(7)) {
            // Example: on a Saturday get returns 7, and case 7 selects index 6, the saturday tab
            // holding ThirdListFragment.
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
     * On a new activity nothing is loaded yet, so the call from onCreate takes the else branch and
     * only requests an ad.
     */
    private void showInterstitialAd() {
        final InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            this.loadInterstitialIfNeeded();
        }
    }

    /**
     * The field is written only from the asynchronous callbacks, never directly by this method.
     */
    public void loadInterstitialAd() {
        final AdRequest build = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(StringRes.interstitialAdUnitId), build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                Period.this.interstitialAd = interstitialAd;
                Log.d("Period", "onAdLoaded : InterstitialAd");
                ResponseInfo responseInfo = Period.this.interstitialAd.getResponseInfo();
                Objects.requireNonNull(responseInfo);
                Log.d("Period", "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName());
                // Clearing the field on dismiss and on show failure keeps a spent ad from being
                // shown again and lets the next load request run.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Period.this.interstitialAd = null;
                        Log.d("Period", "InterstitialAd : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(final AdError adError) {
                        Period.this.interstitialAd = null;
                        Log.d("Period", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Period", "The ad was shown : InterstitialAd");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Log.i("Period", loadAdError.getMessage());
                // Leaving the field null lets a later loadInterstitialIfNeeded try again.
                Period.this.interstitialAd = null;
                Log.d("Period", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
            }
        });
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(CoordinatorTextBinding.inflate(this.getLayoutInflater()).getRoot());
        // Initialization is not awaited; the interstitial request below may start before it
        // completes.
        MobileAds.initialize(this, Period::onAdsInitialized);
        // Starts the interstitial load; the ad is shown later from onDestroy.
        this.showInterstitialAd();
        // Must be set before setupTabs, whose switch reads it.
        this.calendar = Calendar.getInstance(Locale.getDefault());
        this.setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the activity is being recreated rather than finishing, or when no ad has
        // finished loading.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Placed after super.onStart() so the banner is requested each time the activity becomes
        // visible.
        this.loadBannerAd();
    }

    /**
     * fragments and titles are parallel lists. addFragment appends to both, so index i in getItem
     * and getPageTitle refers to the same tab, and an index at or past the count throws.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Parallel raw lists; getItem and getPageTitle cast their entries, which holds because
         * addFragment only ever adds a Fragment and a String.
         */
        private final List fragments;
        private final List titles;

        /**
         * The behavior flag is passed unchanged to FragmentPagerAdapter; setupTabs supplies 0.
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
