/*
 * Shows a fasting calendar as twelve swipeable month tabs, each holding its own fragment, and
 * opens on the current month. setupTabs creates all twelve fragments up front and registers each
 * with a month title in the nested TabPagerAdapter, in January-to-December order. It then binds
 * that adapter to a ViewPager, and the linked TabLayout builds its tabs from the page titles. A
 * banner is requested on every onStart, and one interstitial is loaded on create, held in
 * interstitialAd and shown when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.reminder.fasting;

import app.fasting.AprilFastingFragment;
import app.fasting.FastingCalendarAltFragment;
import app.fasting.FastingCalendarAltFragment2;
import app.fasting.FastingCalendarAltFragment3;
import app.fasting.FastingCalendarFragment;
import app.fasting.FastingCalendarFragment2;
import app.fasting.FastingCalendarFragment3;
import app.fasting.FastingCalendarJulyFragment;
import app.fasting.FastingCalendarSeptemberFragment;
import app.fasting.MayFastingFragment;
import app.fasting.ReminderTabFragment1;
import app.fasting.ReminderTabFragment2;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.TextImageBinding;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ReminderFasting extends AppCompatActivity {

    /**
     * Set by a successful load and cleared after a load failure, a failed show or a dismissal;
     * while it is null, showInterstitialAd starts a load instead of showing.
     */
    private InterstitialAd interstitialAd;

    /**
     * Called from onStart, so every return to the foreground issues another banner request; none
     * of the listener callbacks takes any action.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(ResourceIds.fastingBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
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

    private static void onAdsInitialized(InitializationStatus status) {
    }

    private void ensureInterstitialLoaded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void setupTabs() {
        TabLayout tabLayout = findViewById(ResourceIds.fastingTabs);
        ViewPager viewPager = findViewById(ResourceIds.fastingPager);
        // This runs before the pager has an adapter. With autoRefresh set to true, the TabLayout
        // listens for the adapter being attached and then fills its tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager, true);
        ReminderTabFragment1 januaryFragment = new ReminderTabFragment1();
        ReminderTabFragment2 februaryFragment = new ReminderTabFragment2();
        FastingCalendarAltFragment marchFragment = new FastingCalendarAltFragment();
        AprilFastingFragment aprilFragment = new AprilFastingFragment();
        MayFastingFragment mayFragment = new MayFastingFragment();
        FastingCalendarFragment juneFragment = new FastingCalendarFragment();
        FastingCalendarJulyFragment julyFragment = new FastingCalendarJulyFragment();
        FastingCalendarFragment2 augustFragment = new FastingCalendarFragment2();
        FastingCalendarSeptemberFragment septemberFragment = new FastingCalendarSeptemberFragment();
        FastingCalendarAltFragment3 octoberFragment = new FastingCalendarAltFragment3();
        FastingCalendarAltFragment2 novemberFragment = new FastingCalendarAltFragment2();
        FastingCalendarFragment3 decemberFragment = new FastingCalendarFragment3();
        // A behavior of 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode, in which
        // pages learn whether they are visible through setUserVisibleHint.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        // Page index follows the order of these calls, so January is page 0 and December is page
        // 11; each fragment class is tied to its month only by this order.
        adapter.addFragment(januaryFragment, getString(StringRes.january));
        adapter.addFragment(februaryFragment, getString(StringRes.february));
        adapter.addFragment(marchFragment, getString(StringRes.march));
        adapter.addFragment(aprilFragment, getString(StringRes.april));
        adapter.addFragment(mayFragment, getString(StringRes.may));
        adapter.addFragment(juneFragment, getString(StringRes.june));
        adapter.addFragment(julyFragment, getString(StringRes.july));
        adapter.addFragment(augustFragment, getString(StringRes.august));
        adapter.addFragment(septemberFragment, getString(StringRes.september));
        adapter.addFragment(octoberFragment, getString(StringRes.october));
        adapter.addFragment(novemberFragment, getString(StringRes.november));
        adapter.addFragment(decemberFragment, getString(StringRes.december));
        viewPager.setAdapter(adapter);
        // One tab per month; open on the current one.
        viewPager.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
    }

    /**
     * The only call comes from onCreate, when no ad is held yet, so it starts a load; the loaded
     * ad is shown later from onDestroy.
     */
    private void showInterstitialAd() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    /**
     * Loads asynchronously; in this class, only the callbacks below set or clear interstitialAd.
     */
    public void loadInterstitialAd() {
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ReminderFasting", loadAdError.getMessage());
                ReminderFasting.this.interstitialAd = null;
                // Locale.ENGLISH keeps the numeric code formatted independently of the device
                // locale.
                Log.d("ReminderFasting", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
            }

            @Override
            public void onAdLoaded(final InterstitialAd ad) {
                // The full-screen callback attached next clears this field after a dismissal or a
                // failed show, so a used ad is not kept.
                ReminderFasting.this.interstitialAd = ad;
                Log.d("ReminderFasting", "onAdLoaded : InterstitialAd");
                Log.d("ReminderFasting", "Interstitial ad adapter class name :" + Objects.requireNonNull(ReminderFasting.this.interstitialAd.getResponseInfo()).getMediationAdapterClassName());
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        ReminderFasting.this.interstitialAd = null;
                        Log.d("ReminderFasting", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("ReminderFasting", "The ad was shown : InterstitialAd");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        ReminderFasting.this.interstitialAd = null;
                        Log.d("ReminderFasting", "InterstitialAd : dismissed.");
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(TextImageBinding.inflate(getLayoutInflater()).getRoot());
        // The completion callback does nothing, and the interstitial load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus status) {
                onAdsInitialized(status);
            }
        });
        showInterstitialAd();
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is recreated for a configuration change, so the
        // ad shows only on a real exit and only if one has loaded.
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
        loadBannerAd();
    }

    /**
     * A pager adapter over two parallel lists: fragments at index i is page i and titles at index
     * i is its tab label. The lists stay aligned because addFragment always appends to both.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List fragments = new ArrayList();
        private final List titles = new ArrayList();

        @Override
        public int getCount() {
            // The count comes from the fragment list; titles has the same size as long as entries
            // are added only through addFragment.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // A position outside the added range makes the list throw IndexOutOfBoundsException.
            return (CharSequence) this.titles.get(position);
        }

        @Override
        public Fragment getItem(final int position) {
            // Returns the pre-built instance. FragmentPagerAdapter asks for it only when the
            // FragmentManager holds no fragment for that position, so a restored manager keeps its
            // own instances.
            return (Fragment) this.fragments.get(position);
        }

        /**
         * Sends no change notice, so every call must come before the adapter is set on the pager,
         * as setupTabs does.
         */
        public void addFragment(final Fragment fragment, final String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public TabPagerAdapter(final FragmentManager fragmentManager, final int behavior) {
            super(fragmentManager, behavior);
        }
    }
}
