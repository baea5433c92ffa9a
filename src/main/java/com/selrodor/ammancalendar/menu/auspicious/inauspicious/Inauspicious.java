/*
 * Shows a four-tab pager for the inauspicious-days screen, with a banner ad and an interstitial
 * ad. onCreate sets the layout, starts the Mobile Ads SDK, requests an interstitial and builds the
 * tabs, which open on the first page. The interstitial field is shared by the load callback, the
 * full-screen callbacks and onDestroy. A successful load stores the ad, dismissal or a show
 * failure clears it, and a held ad is shown only when the activity is finishing. Each onStart
 * sends a new banner request.
 */
package com.selrodor.ammancalendar.menu.auspicious.inauspicious;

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

import app.ui.binding.CoordinatorMessageIconBinding;

import app.almanac.AlmanacFragment;
import app.almanac.AlmanacFragment2;
import app.almanac.CalendarFragment;
import app.almanac.TimetableFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

// 凶日
public class Inauspicious extends AppCompatActivity {

    /**
     * A non-null value is a loaded ad ready for show(); it is null before any load succeeds and
     * after a dismissal, a show failure or a failed load.
     */
    private InterstitialAd interstitialAd; // 全画面広告

    /**
     * Runs on every onStart and sends a fresh request to the same banner view; the listener
     * callbacks are all empty, so results are ignored.
     */
    private void loadBannerAd() {
        // Banner広告の表示
        AdView adView = findViewById(ResourceIds.inauspicious_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) { }

            @Override
            public void onAdOpened() { }

            @Override
            public void onAdClicked() { }

            @Override
            public void onAdImpression() { }

            @Override
            public void onAdClosed() { }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Completion callback for MobileAds.initialize that ignores the status; nothing in this class
     * waits for it before loading ads.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) { }

    /**
     * A held ad is kept rather than replaced; a load starts only while the field is null.
     */
    private void loadInterstitialIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void setupViewPager() {
        TabLayout tabLayout = findViewById(ResourceIds.inauspicious_tab_layout);
        ViewPager viewPager = findViewById(ResourceIds.inauspicious_view_pager);
        // With true, the tab strip rebuilds its tabs from the adapter's titles when the adapter's
        // data set changes.
        tabLayout.setupWithViewPager(viewPager, true);

        // アダプター
        AlmanacFragment almanacFragment = new AlmanacFragment();
        TimetableFragment timetableFragment = new TimetableFragment();
        CalendarFragment calendarFragment = new CalendarFragment();
        AlmanacFragment2 almanacFragment2 = new AlmanacFragment2();
        // Tab order follows the addFragment calls, not the order of creation: the calendar
        // fragment is created third but added last, so it is the fourth tab.
        InauspiciousTabAdapter adapter = new InauspiciousTabAdapter(getSupportFragmentManager(), InauspiciousTabAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        adapter.addFragment(almanacFragment, getString(StringRes.almanac_title));
        adapter.addFragment(timetableFragment, getString(StringRes.timetable_title));
        adapter.addFragment(almanacFragment2, getString(StringRes.second_almanac_title));
        adapter.addFragment(calendarFragment, getString(StringRes.calendar_title));
        // No current item is set, so the pager opens on the almanac tab at position 0.
        viewPager.setAdapter(adapter);
    }

    // 全画面広告を表示
    private void showInterstitialAd() {
        // On a fresh instance the field is null when onCreate calls this, so that call starts a
        // load rather than showing anything.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadInterstitialIfNeeded();
        }
    }

    // 全画面広告を作成
    public void loadInterstitialAd() {
        // 広告をリクエスト
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives later through this callback; a successful load only stores the ad for
        // onDestroy to show.
        InterstitialAd.load(this, getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.d("Inauspicious", "onAdLoaded : InterstitialAd");
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                // Throws if the response info is null, after the field is already set, so the
                // full-screen callback below would not be attached to that ad.
                Objects.requireNonNull(responseInfo);
                String adapterClassName = responseInfo.getMediationAdapterClassName();
                Log.d("Inauspicious", "Interstitial ad adapter class name :" + adapterClassName);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the field after dismissal keeps onDestroy from showing an ad
                        // that has already been used.
                        interstitialAd = null;
                        Log.d("Inauspicious", "InterstitialAd : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        Log.d("Inauspicious", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Inauspicious", "The ad was shown : InterstitialAd");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Inauspicious", loadAdError.getMessage());
                // Leaves the field null, so onDestroy skips the show and a later
                // showInterstitialAd call would start another load.
                interstitialAd = null;
                Log.d("Inauspicious", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows a held interstitial as the screen closes; no new load is started.
     */
    @Override
    protected void onDestroy() {
        // The show is attempted before super.onDestroy; isFinishing() is false when the activity
        // is recreated for a configuration change, so rotation does not show the ad.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViewPager and loadBannerAd find their views by ID.
        setContentView(CoordinatorMessageIconBinding.inflate(getLayoutInflater()).getRoot());

        // アドモブ初期化
        MobileAds.initialize(this, initializationStatus -> onMobileAdsInitialized(initializationStatus));

        // 全画面広告の表示
        showInterstitialAd();

        setupViewPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // タブ（フラグメント）
    private static class InauspiciousTabAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists indexed by tab position; addFragment appends to both, so their sizes stay
         * equal, and getCount uses only this one.
         */
        private final List fragments = new ArrayList();
        private final List titles = new ArrayList();

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the added titles throws IndexOutOfBoundsException; the pager asks
            // only for positions below getCount.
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

        /**
         * BEHAVIOR_SET_USER_VISIBLE_HINT reports page visibility through setUserVisibleHint
         * instead of holding hidden pages' lifecycle at STARTED.
         */
        public InauspiciousTabAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }
    }
}
