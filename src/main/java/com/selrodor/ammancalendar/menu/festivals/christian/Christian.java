/*
 * Presents a twelve-tab pager with one fragment per month, plus a banner ad and an interstitial
 * ad. onCreate inflates the layout, starts the ads SDK and requests an interstitial. It then reads
 * the current date and builds the pager. onStart requests a banner each time the screen becomes
 * visible. The interstitialAd field is the one piece of state the ad methods share: the load
 * callback fills it, the full-screen callbacks clear it after a dismissal or a failed show, and
 * showInterstitial and onDestroy read it.
 */
package com.selrodor.ammancalendar.menu.festivals.christian;

import app.yearpicker.YearFragmentFirst;
import app.yearpicker.YearFragmentFive;
import app.yearpicker.YearFragmentFour;
import app.yearpicker.YearFragmentOne;
import app.yearpicker.YearFragmentSecond;
import app.yearpicker.YearFragmentSix;
import app.yearpicker.YearFragmentThird;
import app.yearpicker.YearFragmentThree;
import app.yearpicker.YearFragmentTwo;
import app.yearpicker.YearPickerFragment;
import app.yearpicker.YearRangeFragment;
import app.yearpicker.LocaleYearFragment;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import app.ui.binding.TextImageBinding;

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

public class Christian extends AppCompatActivity {

    private static final String TAG = "Christian";

    /**
     * Holds the last loaded interstitial, or null when none is ready. Only the load callback sets
     * it; it is cleared after the ad is dismissed, fails to show, or fails to load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned in onCreate before setupTabs, which reads its month to choose the opening tab.
     */
    private Calendar calendar;

    /**
     * Finds the banner view in the inflated layout and sends a new request on every call. Every
     * listener callback has an empty body, so load results and clicks are not acted on.
     */
    private void loadBannerAd() {
        AdView mAdView = findViewById(ResourceIds.christianAdView);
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
     * Starts a load only when no ad is held, so a call while an ad is ready keeps that ad.
     */
    private void loadInterstitialIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Adds twelve pages in calendar order, January first, so a page's index equals the zero-based
     * Calendar.MONTH value.
     */
    private void setupTabs() {
        com.google.android.material.tabs.TabLayout tabLayout = findViewById(ResourceIds.christianTabLayout);
        ViewPager viewPager = findViewById(ResourceIds.christianViewPager);
        // Linked before the adapter exists; with auto-refresh on, the tab strip takes its tabs and
        // titles from the adapter once setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager, true);

        YearFragmentSecond tab1 = new YearFragmentSecond();
        YearFragmentFirst tab2 = new YearFragmentFirst();
        YearRangeFragment tab3 = new YearRangeFragment();
        YearFragmentFour tab4 = new YearFragmentFour();
        LocaleYearFragment tab5 = new LocaleYearFragment();
        YearPickerFragment tab6 = new YearPickerFragment();
        YearFragmentThird tab7 = new YearFragmentThird();
        YearFragmentFive tab8 = new YearFragmentFive();
        YearFragmentThree tab9 = new YearFragmentThree();
        YearFragmentTwo tab10 = new YearFragmentTwo();
        YearFragmentOne tab11 = new YearFragmentOne();
        YearFragmentSix tab12 = new YearFragmentSix();

        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, under which page visibility is reported
        // through setUserVisibleHint instead of capping non-current pages at STARTED.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        // The order of these calls fixes each tab's position, so moving one changes which fragment
        // sits under which month title and where the opening selection lands.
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
        // The current month then picks the page: in May Calendar.MONTH is 4, so index 4, the tab5
        // fragment titled may, opens first.
        viewPager.setAdapter(adapter);

        // Select the tab of the current month
        viewPager.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    /**
     * Shows a held interstitial at once; otherwise requests one, which onAdLoaded only stores, so
     * it is shown on a later call rather than on arrival.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadInterstitialIfNeeded();
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, where index i of each belongs to the same
     * page; addFragment is the only method that appends to them, which keeps their sizes equal.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Raw lists, so getItem and getPageTitle cast each element on the way out.
         */
        private final List fragments = new ArrayList<>();
        private final List titles = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the
            // list.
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
     * Requests an interstitial for the ad unit id held in the string resource, using this activity
     * as context; the result arrives later on the callback below.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(StringRes.id_admob_ad_interstitial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The callback parameter shadows the field name here, so the
                        // Christian.this prefix is what stores the ad on the activity.
                        Christian.this.interstitialAd = interstitialAd;
                        Log.d(TAG, "onAdLoaded : InterstitialAd");
                        // Throws NullPointerException when there is no response info, before the
                        // next line dereferences it for the log.
                        Objects.requireNonNull(Christian.this.interstitialAd.getResponseInfo());
                        Log.d(TAG, "Interstitial ad adapter class name :" + Christian.this.interstitialAd.getResponseInfo().getMediationAdapterClassName() );
                        // Clearing the field after a dismissal or a failed show means the next
                        // showInterstitial call loads a fresh ad instead of reusing a spent one.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Christian.this.interstitialAd = null;
                                Log.d(TAG, "InterstitialAd : dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adRequestError) {
                                Christian.this.interstitialAd = null;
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
                        // No parameter of this method is named interstitialAd, so this clears the
                        // activity field.
                        interstitialAd = null;
                        Log.d(TAG, "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                    }
                });
    }

    /**
     * Passed to MobileAds.initialize as the completion listener; the status it receives is not
     * read.
     */
    private static void handleInitialization(@NonNull InitializationStatus initializationStatus) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextImageBinding binding = TextImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MobileAds.initialize(this, Christian::handleInitialization);
        // On a new instance no ad is held yet, so this call starts a load instead of showing
        // anything.
        showInterstitial();
        // Must come before setupTabs, which reads the month from this calendar; reversing the two
        // lines throws NullPointerException there.
        calendar = Calendar.getInstance(Locale.getDefault());
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. It shows a held interstitial as the screen closes and
        // starts no load.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every start, including after onRestart, so each return to the screen
        // requests another banner.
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
