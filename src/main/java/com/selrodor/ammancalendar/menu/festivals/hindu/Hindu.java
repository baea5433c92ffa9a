/*
 * Builds a month-tab screen: twelve fragments in a ViewPager with January-to-December titles, a
 * banner ad and one interstitial ad. onCreate inflates the card layout and initialises the ads
 * SDK. It then asks for an interstitial, captures today's date and sets up the pager. Only the
 * interstitialAd field links the ad methods. The loader fills it, the full-screen callbacks empty
 * it, and showInterstitial and onDestroy check it. setupTabs relies on calendar having been set
 * just before it.
 */
package com.selrodor.ammancalendar.menu.festivals.hindu;

import app.yearpicker2.YearHistoryFragment;
import app.yearpicker2.YearListFragment;
import app.yearpicker2.YearNotesFragment;
import app.yearpicker2.YearPickerBeta;
import app.yearpicker2.YearPickerAlpha;
import app.yearpicker2.YearPickerFragmentC;
import app.yearpicker2.YearPickerFragmentG;
import app.yearpicker2.YearPickerFragmentK;
import app.yearpicker2.YearPickerGamma;
import app.yearpicker2.YearStatsFragment;
import app.yearpicker2.YearSummaryFragment;
import app.yearpicker2.YearViewFragment;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import app.ui.binding.TextImageCardBinding;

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
import java.util.Objects;

public class Hindu extends AppCompatActivity {

    private static final String TAG = "Hindu";

    /**
     * The interstitial waiting to be shown, or null; filled only in onAdLoaded and set back to
     * null after dismissal, a failed show or a failed load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Read by setupTabs for the opening month, so it has to be set first in onCreate.
     */
    private Calendar calendar;

    /**
     * Each call looks up the banner view and issues a fresh request; the attached listener's
     * callbacks are all empty, so loads, failures and clicks go unhandled.
     */
    private void loadBannerAd() {
        AdView mAdView = findViewById(ResourceIds.hinduAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdClicked() {}
            @Override
            public void onAdClosed() {}
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {}
            @Override
            public void onAdImpression() {}
            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdOpened() {}
        });
        mAdView.loadAd(adRequest);
    }

    /**
     * Skips the request while an ad is already held, so a ready ad is not replaced.
     */
    private void loadInterstitialIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Pages go in month order, January at index 0, so that an index matches Calendar.MONTH
     * directly.
     */
    private void setupTabs() {
        com.google.android.material.tabs.TabLayout tabLayout = findViewById(ResourceIds.hinduTabLayout);
        ViewPager viewPager = findViewById(ResourceIds.hinduViewPager);
        // Done before setAdapter; the true flag lets the tab strip refill its tabs from the
        // adapter when it is attached below.
        tabLayout.setupWithViewPager(viewPager, true);

        YearPickerBeta tab1 = new YearPickerBeta();
        YearPickerAlpha tab2 = new YearPickerAlpha();
        YearPickerFragmentG tab3 = new YearPickerFragmentG();
        YearNotesFragment tab4 = new YearNotesFragment();
        YearPickerFragmentK tab5 = new YearPickerFragmentK();
        YearPickerFragmentC tab6 = new YearPickerFragmentC();
        YearPickerGamma tab7 = new YearPickerGamma();
        YearStatsFragment tab8 = new YearStatsFragment();
        YearHistoryFragment tab9 = new YearHistoryFragment();
        YearListFragment tab10 = new YearListFragment();
        YearViewFragment tab11 = new YearViewFragment();
        YearSummaryFragment tab12 = new YearSummaryFragment();

        // Behavior 0 selects BEHAVIOR_SET_USER_VISIBLE_HINT, the mode that signals the visible
        // page via setUserVisibleHint rather than limiting other pages' lifecycle.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        // Each call's position is its tab index; reordering these lines pairs fragments with
        // different month titles and moves the tab selected on open.
        adapter.addFragment(tab1, getString(StringRes.january));
        adapter.addFragment(tab2, getString(StringRes.february));
        adapter.addFragment(tab3, getString(StringRes.march));
        adapter.addFragment(tab4, getString(StringRes.april));
        adapter.addFragment(tab5, getString(StringRes.may));
        adapter.addFragment(tab6, getString(StringRes.june));
        adapter.addFragment(tab7, getString(StringRes.july));
        adapter.addFragment(tab8, getString(StringRes.august));
        adapter.addFragment(tab9, getString(StringRes.september));
        adapter.addFragment(tab10, getString(StringRes.october));
        adapter.addFragment(tab11, getString(StringRes.november));
        adapter.addFragment(tab12, getString(StringRes.december));
        adapter.notifyDataSetChanged();
        // Then the month selects the page: in October Calendar.MONTH is 9, so index 9, the tab10
        // fragment titled october, is shown first.
        viewPager.setAdapter(adapter);

        // Select the tab of the current month
        viewPager.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    /**
     * If an ad is held it is shown now; if not, a load is started, and the ad it brings is kept
     * for a later call, not shown on arrival.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadInterstitialIfNeeded();
        }
    }

    /**
     * Two parallel lists hold pages and their titles at matching indexes; addFragment is the only
     * method that appends to them, so the lists stay the same length.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Declared raw, which is why getItem and getPageTitle cast what they return.
         */
        private final List fragments = new ArrayList<>();
        private final List titles = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside 0 to getCount() - 1 makes the list throw
            // IndexOutOfBoundsException.
            return (CharSequence) titles.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
        public TabPagerAdapter(FragmentManager fm, int behavior) { super(fm, behavior); }
    }

    /**
     * Loads an interstitial for the ad unit id in the string resource with this activity as
     * context; the outcome comes back asynchronously on the callback.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(StringRes.id_admob_ad_interstitial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The parameter has the same name as the field, so Hindu.this is needed to
                        // store the ad on the activity.
                        Hindu.this.interstitialAd = interstitialAd;
                        Log.d(TAG, "onAdLoaded : InterstitialAd");
                        // Throws NullPointerException if response info is missing, ahead of the
                        // log line that dereferences it.
                        Objects.requireNonNull(Hindu.this.interstitialAd.getResponseInfo());
                        Log.d(TAG, "Interstitial ad adapter class name :" + Hindu.this.interstitialAd.getResponseInfo().getMediationAdapterClassName() );
                        // Resetting the field once the ad is dismissed or cannot be shown makes
                        // the next showInterstitial call fetch a new ad rather than show a used
                        // one.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Hindu.this.interstitialAd = null;
                                Log.d(TAG, "InterstitialAd : dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adRequestError) {
                                Hindu.this.interstitialAd = null;
                                Log.d(TAG, "Failed to show : InterstitialAd");
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "The ad was shown : InterstitialAd");
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Nothing in this method shadows the name, so the assignment reaches the
                        // activity field.
                        interstitialAd = null;
                        Log.d(TAG, "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                    }
                });
    }

    /**
     * Completion listener for MobileAds.initialize; it does nothing with the status.
     */
    private static void handleInitialization(@NonNull InitializationStatus initializationStatus) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextImageCardBinding binding = TextImageCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MobileAds.initialize(this, Hindu::handleInitialization);
        // A newly created instance holds no ad, so this starts a load rather than showing one.
        showInterstitial();
        // Has to precede setupTabs, which calls calendar.get; with the order swapped it throws
        // NullPointerException.
        calendar = Calendar.getInstance(Locale.getDefault());
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shows a held interstitial as the screen closes; no new load is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each time the screen comes back into view another banner request
        // is sent.
        loadBannerAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
