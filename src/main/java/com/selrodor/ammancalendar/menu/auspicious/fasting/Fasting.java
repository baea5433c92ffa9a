/*
 * Shows a pager of twelve tabs titled January to December for the fasting screen, with a banner ad
 * and an interstitial ad. onCreate sets the layout, starts the Mobile Ads SDK, requests an
 * interstitial, captures the current date and builds the tabs, opening the one for the current
 * month. The interstitial field is shared by the load callback, the full-screen callbacks and
 * onDestroy. A successful load stores the ad, dismissal or a show failure clears it, and a held ad
 * is shown only when the activity is finishing. A fresh banner request is sent on each onStart.
 */
package com.selrodor.ammancalendar.menu.auspicious.fasting;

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

import app.ui.binding.TitleIconBinding;

import festival.AlmanacFragment;
import festival.CalendarYearFragment;
import festival.ChronicleFragment;
import festival.EventYearFragment;
import festival.FastingPageOne;
import festival.FastingPageTwo;
import festival.FestivalYearFragmentA;
import festival.FestivalYearFragmentB;
import festival.FestivalYearFragmentC;
import festival.FestivalYearFragmentD;
import festival.FestivalYearFragmentE;
import festival.YearListFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

// 断食
public class Fasting extends AppCompatActivity {

    /**
     * Null until a load succeeds, and null again after the ad is dismissed, fails to show, or a
     * load fails; a non-null value is an ad ready for show().
     */
    private InterstitialAd interstitialAd; // 全画面広告
    /**
     * Assigned in onCreate before setupViewPager reads its month; calling setupViewPager first
     * would throw a NullPointerException.
     */
    private Calendar calendar; // カレンダー

    /**
     * Called from onStart, so each return to the foreground sends a new request to the same banner
     * view; every listener callback is empty, so load results change nothing here.
     */
    private void loadBannerAd() {
        // Banner広告の表示
        AdView adView = findViewById(ResourceIds.fasting_ad_view);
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
     * Completion callback for MobileAds.initialize; it ignores the status, and the ad loads in
     * this class do not wait for it.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) { }

    /**
     * Starts a load only when no ad is held, so a ready ad is not replaced by a new request.
     */
    private void loadInterstitialIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void setupViewPager() {
        TabLayout tabLayout = findViewById(ResourceIds.fasting_tab_layout);
        ViewPager viewPager = findViewById(ResourceIds.fasting_view_pager);
        // Passing true makes the tab strip rebuild its tabs from the adapter's titles whenever the
        // adapter's data set changes.
        tabLayout.setupWithViewPager(viewPager, true);

        // フラグメント
        FastingPageOne fastingPageOne = new FastingPageOne();
        FastingPageTwo fastingPageTwo = new FastingPageTwo();
        AlmanacFragment almanacFragment = new AlmanacFragment();
        FestivalYearFragmentC festivalYearFragmentC = new FestivalYearFragmentC();
        YearListFragment yearListFragment = new YearListFragment();
        ChronicleFragment chronicleFragment = new ChronicleFragment();
        CalendarYearFragment calendarYearFragment = new CalendarYearFragment();
        FestivalYearFragmentD festivalYearFragmentD = new FestivalYearFragmentD();
        FestivalYearFragmentB festivalYearFragmentB = new FestivalYearFragmentB();
        FestivalYearFragmentA festivalYearFragmentA = new FestivalYearFragmentA();
        EventYearFragment eventYearFragment = new EventYearFragment();
        FestivalYearFragmentE festivalYearFragmentE = new FestivalYearFragmentE();

        // アダプター
        FastingTabAdapter adapter = new FastingTabAdapter(getSupportFragmentManager(), FastingTabAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        adapter.notifyDataSetChanged();
        // Tabs appear in call order, January first, so the tab at position i is titled with the
        // name of month i counting from zero.
        adapter.addFragment(fastingPageOne, getString(StringRes.january));
        adapter.addFragment(fastingPageTwo, getString(StringRes.february));
        adapter.addFragment(almanacFragment, getString(StringRes.march));
        adapter.addFragment(festivalYearFragmentC, getString(StringRes.april));
        adapter.addFragment(yearListFragment, getString(StringRes.may));
        adapter.addFragment(chronicleFragment, getString(StringRes.june));
        adapter.addFragment(calendarYearFragment, getString(StringRes.july));
        adapter.addFragment(festivalYearFragmentD, getString(StringRes.august));
        adapter.addFragment(festivalYearFragmentB, getString(StringRes.september));
        adapter.addFragment(festivalYearFragmentA, getString(StringRes.october));
        adapter.addFragment(eventYearFragment, getString(StringRes.november));
        adapter.addFragment(festivalYearFragmentE, getString(StringRes.december));
        viewPager.setAdapter(adapter);
        // Calendar.MONTH is zero-based, which matches the tab order above: on a date in March it
        // returns 2 and selects the third tab.
        viewPager.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    // 全画面広告を表示
    private void showInterstitialAd() {
        // On a new instance the field is still null when onCreate calls this, so that call starts
        // a load instead of showing an ad.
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

        // The load is asynchronous; the callback runs later, and a successful load only stores the
        // ad without showing it.
        InterstitialAd.load(this, getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.d("Fasting", "onAdLoaded : InterstitialAd");
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                // If the response info is null this throws after the field has already been set,
                // and the full-screen callback below is then never attached.
                Objects.requireNonNull(responseInfo);
                String adapterClassName = responseInfo.getMediationAdapterClassName();
                Log.d("Fasting", "Interstitial ad adapter class name :" + adapterClassName);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the field after dismissal keeps onDestroy from trying to show
                        // the same ad again.
                        interstitialAd = null;
                        Log.d("Fasting", "InterstitialAd : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        Log.d("Fasting", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Fasting", "The ad was shown : InterstitialAd");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Fasting", loadAdError.getMessage());
                interstitialAd = null;
                Log.d("Fasting", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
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

    @Override
    protected void onDestroy() {
        // isFinishing() is false when the activity is recreated for a configuration change such as
        // rotation, so only a real close reaches the show call below.
        super.onDestroy();
        // Runs while the activity is torn down. An ad shows only if a load started earlier has
        // finished; no new load is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before setupViewPager and loadBannerAd look up their views
        // by ID.
        setContentView(TitleIconBinding.inflate(getLayoutInflater()).getRoot());

        // アドモブ初期化
        MobileAds.initialize(this, initializationStatus -> onMobileAdsInitialized(initializationStatus));

        // 全画面広告の表示
        showInterstitialAd();

        //　カレンダー
        calendar = Calendar.getInstance();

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
    private static class FastingTabAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists indexed by tab position; addFragment appends to both, so their sizes
         * always match, and getCount reads only this one.
         */
        private final List fragments = new ArrayList();
        private final List titles = new ArrayList();

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position beyond the added titles throws IndexOutOfBoundsException; the pager asks
            // only for positions below getCount.
            return (CharSequence) titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager has no fragment for
            // the position yet, and afterwards reuses the instance kept in the manager.
            return (Fragment) fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * With BEHAVIOR_SET_USER_VISIBLE_HINT, pages are told about their visibility through
         * setUserVisibleHint rather than having their lifecycle held at STARTED.
         */
        public FastingTabAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }
    }
}
