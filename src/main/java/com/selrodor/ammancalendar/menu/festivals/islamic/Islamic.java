/*
 * Shows twelve month tabs, each backed by one fragment, plus a banner ad and an interstitial ad.
 * onCreate inflates the layout, starts the ads SDK, asks for an interstitial, reads the current
 * date and then builds the tabs, so the calendar must exist before setupTabs runs. The
 * interstitial lives in one field: loadInterstitialAd fills it on success, and its callbacks clear
 * it after the ad is dismissed or fails to show. showInterstitial and onDestroy read that field.
 */
package com.selrodor.ammancalendar.menu.festivals.islamic;

import app.yearpicker3.YearFragmentA;
import app.yearpicker3.YearFragmentB;
import app.yearpicker3.YearFragmentC;
import app.yearpicker3.YearFragmentC2;
import app.yearpicker3.YearFragmentD;
import app.yearpicker3.YearFragmentE;
import app.yearpicker3.YearFragmentF;
import app.yearpicker3.YearFragmentG;
import app.yearpicker3.YearFragmentK;
import app.yearpicker3.YearFragmentO;
import app.yearpicker3.YearFragmentT;
import app.yearpicker3.YearFragmentX;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Islamic festivals (table islamic_festival) in twelve month tabs, with a banner and an
 * interstitial ad, in the form of the Hindu and Christian screens. Each app/yearpicker3 fragment
 * lists its month of one year.
 */
public class Islamic extends AppCompatActivity {

    private static final String TAG = "Islamic";

    /**
     * Null until a load succeeds, and null again after the ad is dismissed, fails to show or fails
     * to load, so a non-null value is an ad not yet shown.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set in onCreate before setupTabs, which reads its month.
     */
    private Calendar calendar;

    private void loadBannerAd() {
        AdView mAdView = findViewById(ResourceIds.islamicAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load failures are ignored and not logged.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {}
        });
        mAdView.loadAd(adRequest);
    }

    /**
     * Tabs run January..December, so a tab's index equals Calendar.MONTH of its month; each
     * fragment reads its month from its category string.
     */
    private void setupTabs() {
        com.google.android.material.tabs.TabLayout tabLayout = findViewById(ResourceIds.islamicTabLayout);
        ViewPager viewPager = findViewById(ResourceIds.islamicViewPager);
        // With autoRefresh true the tab layout rebuilds its tabs when the pager's adapter is set
        // later, so linking before setAdapter still fills the tabs.
        tabLayout.setupWithViewPager(viewPager, true);

        // Behavior 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        // Inserting a tab anywhere but the end shifts every later tab off its month.
        adapter.addFragment(new YearFragmentA(), getString(StringRes.january));
        adapter.addFragment(new YearFragmentB(), getString(StringRes.february));
        adapter.addFragment(new YearFragmentC(), getString(StringRes.march));
        adapter.addFragment(new YearFragmentC2(), getString(StringRes.april));
        adapter.addFragment(new YearFragmentD(), getString(StringRes.may));
        adapter.addFragment(new YearFragmentE(), getString(StringRes.june));
        adapter.addFragment(new YearFragmentF(), getString(StringRes.july));
        adapter.addFragment(new YearFragmentG(), getString(StringRes.august));
        adapter.addFragment(new YearFragmentK(), getString(StringRes.september));
        adapter.addFragment(new YearFragmentO(), getString(StringRes.october));
        adapter.addFragment(new YearFragmentT(), getString(StringRes.november));
        adapter.addFragment(new YearFragmentX(), getString(StringRes.december));
        adapter.notifyDataSetChanged();
        // The adapter must be set before the current item is chosen; in March Calendar.MONTH is 2,
        // so the pager opens on the third tab, YearFragmentC.
        viewPager.setAdapter(adapter);

        // Select the tab of the current month
        viewPager.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    private void showInterstitial() {
        // A loaded ad is shown at once; otherwise a load starts and nothing is shown now. On the
        // first onCreate the field is still null, so this call only requests an ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadInterstitialAd();
        }
    }

    private static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: addFragment appends to both, so index i holds the fragment and the title
         * of one tab.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
        public TabPagerAdapter(FragmentManager fm, int behavior) { super(fm, behavior); }
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously; the ad arrives in the callback below, not as a return value.
        InterstitialAd.load(this, getString(StringRes.id_admob_ad_interstitial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The parameter hides the field, so the outer instance is named to store
                        // the ad.
                        Islamic.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing after dismissal makes showInterstitial request a fresh
                                // ad instead of reusing one already shown.
                                Islamic.this.interstitialAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Islamic.this.interstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        // Locale.ENGLISH keeps the log line independent of the device locale.
                        Log.d(TAG, "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                    }
                });
    }

    /**
     * The status is not inspected, and the ad requests in onCreate go out without waiting for it.
     */
    private static void handleInitialization(@NonNull InitializationStatus initializationStatus) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.festival_islamic);
        MobileAds.initialize(this, Islamic::handleInitialization);
        showInterstitial();
        calendar = Calendar.getInstance(Locale.getDefault());
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is shown as the screen closes only when the activity is really finishing, not on
        // a configuration change, and only if an ad has loaded.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so a new banner request is made each
        // time.
        loadBannerAd();
    }
}
