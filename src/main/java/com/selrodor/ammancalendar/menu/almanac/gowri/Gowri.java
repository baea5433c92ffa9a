/*
 * Shows seven tabbed pages, one per weekday, opens the tab for today, and serves a banner ad and
 * an interstitial ad. onCreate initialises Mobile Ads, calls showInterstitialAd, stores the
 * current Calendar and builds the tabs. onStart then requests the banner. The interstitialAd field
 * is shared by the load callback, the full-screen callbacks, showInterstitialAd and onDestroy. It
 * is set when an ad loads and cleared when that ad is dismissed or fails to show.
 */
package com.selrodor.ammancalendar.menu.almanac.gowri;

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

import app.ui.binding.CoordinatorSubtitleIconBinding;

import app.list.ItemListFragment;
import app.list.ItemListFragment2;
import app.list.ItemListFragment3;
import app.list.ItemListFragment4;
import app.list.ItemListFragment5;
import app.list.ItemListFragment6;
import app.list.ItemListFragment7;

public class Gowri extends AppCompatActivity {

    /**
     * Null until the load callback stores an ad, and reset to null after that ad is dismissed or
     * fails to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * setupTabs reads this field, so onCreate must assign it before calling setupTabs.
     */
    private Calendar calendar;

    /**
     * Called from onStart, so every return to the foreground requests a fresh banner. All the
     * listener callbacks are empty, so load results only affect the AdView itself.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(ResourceIds.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Empty on purpose in effect: the ad loads below are issued right away and do not wait for
     * initialisation to finish.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    /**
     * Avoids replacing an ad that is already loaded. It does not track a load that is still in
     * progress.
     */
    private void loadInterstitialIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void setupTabs() {
        TabLayout tabs = findViewById(ResourceIds.tabs);
        ViewPager viewPager = findViewById(ResourceIds.viewPager);
        // With autoRefresh set to true, the TabLayout rebuilds its tabs when the adapter is
        // attached further down, so it can be linked before the adapter exists.
        tabs.setupWithViewPager(viewPager, true);

        ItemListFragment sundayFragment = new ItemListFragment("ta");
        ItemListFragment2 mondayFragment = new ItemListFragment2("ta");
        ItemListFragment3 tuesdayFragment = new ItemListFragment3("ta");
        ItemListFragment4 wednesdayFragment = new ItemListFragment4("ta");
        ItemListFragment5 thursdayFragment = new ItemListFragment5("ta");
        ItemListFragment6 fridayFragment = new ItemListFragment6("ta");
        ItemListFragment7 saturdayFragment = new ItemListFragment7("ta");

        // A behavior value of 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);

        // The order of addFragment calls fixes the tab indices, Sunday at 0 through Saturday at 6,
        // which the switch below relies on.
        adapter.addFragment(sundayFragment, getString(StringRes.sunday));
        adapter.addFragment(mondayFragment, getString(StringRes.monday));
        adapter.addFragment(tuesdayFragment, getString(StringRes.tuesday));
        adapter.addFragment(wednesdayFragment, getString(StringRes.wednesday));
        adapter.addFragment(thursdayFragment, getString(StringRes.thursday));
        adapter.addFragment(fridayFragment, getString(StringRes.friday));
        adapter.addFragment(saturdayFragment, getString(StringRes.saturday));

        viewPager.setAdapter(adapter);

        // Calendar numbers its days from SUNDAY = 1 to SATURDAY = 7, so the tab index is the day
        // value minus one. For example, Wednesday (4) opens tab 3. All seven values are handled.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.SUNDAY -> viewPager.setCurrentItem(0, true);
            case Calendar.MONDAY -> viewPager.setCurrentItem(1, true);
            case Calendar.TUESDAY -> viewPager.setCurrentItem(2, true);
            case Calendar.WEDNESDAY -> viewPager.setCurrentItem(3, true);
            case Calendar.THURSDAY -> viewPager.setCurrentItem(4, true);
            case Calendar.FRIDAY -> viewPager.setCurrentItem(5, true);
            case Calendar.SATURDAY -> viewPager.setCurrentItem(6, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorSubtitleIconBinding binding = CoordinatorSubtitleIconBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MobileAds.initialize(this, Gowri::onInitializationComplete);
        // In a new activity the field is still null at this point, so this call starts a load
        // instead of showing an ad.
        showInterstitialAd();
        // Must come before setupTabs, which reads this field to pick today's tab.
        calendar = Calendar.getInstance(Locale.getDefault());
        setupTabs();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd();
    }

    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadInterstitialIfNeeded();
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a real exit from a configuration change, so only a final close
        // shows a loaded interstitial.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Loads asynchronously; the result arrives only through the callback below.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The field is assigned before the response info is read, so the ad is
                        // kept even if the following null check throws.
                        Gowri.this.interstitialAd = interstitialAd;
                        Log.d("Gowri", "onAdLoaded : InterstitialAd");
                        ResponseInfo responseInfo = Gowri.this.interstitialAd.getResponseInfo();
                        // Throws NullPointerException when the loaded ad carries no response info.
                        Objects.requireNonNull(responseInfo);
                        Log.d("Gowri", "Interstitial ad adapter class name :"
                                + responseInfo.getMediationAdapterClassName());


                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the field lets a later showInterstitialAd call
                                        // load a new ad. Nothing in this callback starts that load
                                        // itself.
                                        Gowri.this.interstitialAd = null;
                                        Log.d("Gowri",
                                                "InterstitialAd : dismissed.");

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(
                                            @NonNull AdError adError) {
                                        Gowri.this.interstitialAd = null;
                                        Log.d("Gowri",
                                                "Failed to show : InterstitialAd");

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("Gowri",
                                                "The ad was shown : InterstitialAd");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.i("Gowri", adError.getMessage());
                        // Clearing the field on failure means the next showInterstitialAd call
                        // tries to load again.
                        Gowri.this.interstitialAd = null;
                        // Locale.ENGLISH keeps the error code in ASCII digits in the log, whatever
                        // the device locale.
                        String error =
                                String.format(Locale.ENGLISH,
                                        "domain: %s, code: %d, message: %s",
                                        adError.getDomain(),
                                        adError.getCode(),
                                        adError.getMessage());
                        Log.d("Gowri", "onAdFailedToLoad : "
                                + error);
                    }
                });
    }

    /**
     * Keeps fragments and titles in two parallel lists that share the same index. addFragment is
     * the only method that adds to them, so both lists always have the same length, and getCount
     * uses that length.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        /**
         * The behavior flag is passed straight to FragmentPagerAdapter.
         */
        public TabPagerAdapter(@NonNull FragmentManager manager, int behavior) {
            super(manager, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index at or past the number of added pages throws IndexOutOfBoundsException.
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
    }
}
