/*
 * Builds a screen of twelve month tabs and runs a banner and an interstitial ad around it.
 * onCreate starts ad SDK initialization, calls showInterstitial, records the current date and then
 * builds the tabs; the date must come first because setupTabs reads it. On a fresh activity the
 * interstitial field is still empty, so that first call only starts a load. The loaded ad waits in
 * the field and is shown when the finishing activity is destroyed. Every onStart requests a new
 * banner.
 */
package com.selrodor.ammancalendar.menu.festivals.holiday;

import app.calendar.YearAgendaFragment;
import app.calendar.YearEventsFragment;
import app.calendar.YearEventsFragment2;
import app.calendar.YearHistoryFragment;
import app.calendar.YearHolidaysFragment;
import app.calendar.YearLogFragment;
import app.calendar.YearNotesFragment;
import app.calendar.YearNotesFragment2;
import app.calendar.YearRemindersFragment;
import app.calendar.YearTasksFragment;
import app.calendar.YearTasksFragment2;
import app.calendar.YearTimelineFragment;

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
 * Holidays (table holiday) in twelve month tabs, with a banner and an interstitial ad, in the form
 * of the Hindu and Christian screens. Each app/calendar fragment lists its month of one year.
 */
public class Holiday extends AppCompatActivity {

    private static final String TAG = "Holiday";

    /**
     * Holds a loaded interstitial until it is shown. It is null before loading, after a failed
     * load, and after the ad is dismissed or fails to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Only Calendar.MONTH is read from it, and that value counts from 0, the same way the tab
     * indexes do.
     */
    private Calendar calendar;

    /**
     * Runs on every onStart, so each return to the screen sends a new banner request. A failed
     * load reaches only an empty listener.
     */
    private void loadBannerAd() {
        AdView mAdView = findViewById(ResourceIds.holidayAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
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
        com.google.android.material.tabs.TabLayout tabLayout = findViewById(ResourceIds.holidayTabLayout);
        ViewPager viewPager = findViewById(ResourceIds.holidayViewPager);
        // With autoRefresh true the tab strip follows later adapter changes, so the tabs fill from
        // getPageTitle once the adapter is set below.
        tabLayout.setupWithViewPager(viewPager, true);

        // Behavior 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        adapter.addFragment(new YearAgendaFragment(), getString(StringRes.january));
        adapter.addFragment(new YearEventsFragment(), getString(StringRes.february));
        adapter.addFragment(new YearEventsFragment2(), getString(StringRes.march));
        adapter.addFragment(new YearHistoryFragment(), getString(StringRes.april));
        adapter.addFragment(new YearHolidaysFragment(), getString(StringRes.may));
        adapter.addFragment(new YearLogFragment(), getString(StringRes.june));
        adapter.addFragment(new YearNotesFragment(), getString(StringRes.july));
        adapter.addFragment(new YearNotesFragment2(), getString(StringRes.august));
        adapter.addFragment(new YearRemindersFragment(), getString(StringRes.september));
        adapter.addFragment(new YearTasksFragment(), getString(StringRes.october));
        adapter.addFragment(new YearTasksFragment2(), getString(StringRes.november));
        adapter.addFragment(new YearTimelineFragment(), getString(StringRes.december));
        adapter.notifyDataSetChanged();
        // The adapter must be in place before the current item is chosen, because ViewPager
        // ignores setCurrentItem while it has no adapter. For example, in March Calendar.MONTH is
        // 2, so the third tab, YearEventsFragment2, opens.
        viewPager.setAdapter(adapter);

        // Select the tab of the current month
        viewPager.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    /**
     * Shows a loaded ad; otherwise it only starts a load and shows nothing now, leaving the ad for
     * a later call or for onDestroy.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so position i
     * holds fragment i and title i.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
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
            // Returns the instance built in setupTabs. FragmentPagerAdapter asks for it only when
            // its manager has no fragment for that position yet.
            return fragments.get(position);
        }
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
        public TabPagerAdapter(FragmentManager fm, int behavior) { super(fm, behavior); }
    }

    /**
     * The load runs asynchronously, and the callback below, not this method, fills or clears the
     * field.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.id_admob_ad_interstitial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Holiday.this.interstitialAd = interstitialAd;
                        // Clearing the field after a dismissal or a failed show stops one ad from
                        // being shown twice, and the next showInterstitial then loads another.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Holiday.this.interstitialAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Holiday.this.interstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field makes the next showInterstitial try a new load.
                        interstitialAd = null;
                        // Locale.ENGLISH keeps the error code in Western digits whatever the
                        // device locale is.
                        Log.d(TAG, "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                    }
                });
    }

    private static void handleInitialization(@NonNull InitializationStatus initializationStatus) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.festival_holiday);
        MobileAds.initialize(this, Holiday::handleInitialization);
        showInterstitial();
        calendar = Calendar.getInstance(Locale.getDefault());
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is only recreated, as on rotation, so the ad
        // shows only when the screen is really being left.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd();
    }
}
