/*
 * Shows twelve month pages in a tabbed ViewPager that opens on the current month, with a banner ad
 * and an interstitial ad. onCreate inflates the layout, starts the ads SDK, requests an
 * interstitial, reads the current date and only then builds the tabs, because setupTabs needs the
 * calendar field. The nested TabPagerAdapter holds the month pages, keeping a fragment list and a
 * title list in step. The interstitialAd field is filled when a load succeeds, cleared after a
 * dismissal or a failed show, and shown from onDestroy when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.auspicious.muhurtam;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.MuhurtamBinding;
import app.calendar4.DecemberFragment;
import app.calendar4.YearBrowserFragment;
import app.calendar4.YearBrowserFragmentB;
import app.calendar4.YearBrowserFragmentC;
import app.calendar4.YearBrowserFragmentD;
import app.calendar4.YearBrowserFragmentE;
import app.calendar4.YearBrowserFragmentF;
import app.calendar4.YearNavFragmentA;
import app.calendar4.YearNavFragmentE;
import app.calendar4.YearNavFragmentI;
import app.calendar4.YearNavFragmentM;
import app.calendar4.YearNavFragmentV;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Muhurtam extends AppCompatActivity {
    /**
     * Only its month is read, to pick the starting tab.
     */
    private Calendar calendar;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * showInterstitial and onDestroy both test it before calling show.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MuhurtamBinding.inflate(getLayoutInflater()).getRoot());

        // Nothing waits for initialization to finish; its completion callback is empty.
        MobileAds.initialize(this, Muhurtam::onAdsInitialized);
        // On a new instance the field is still null here, so this call starts the interstitial
        // load; a loaded ad is then kept for onDestroy.
        showInterstitial();
        // Must come before setupTabs, which reads the month from this field; swapping the two
        // lines would throw a NullPointerException there.
        calendar = Calendar.getInstance(Locale.getDefault());

        setupTabs();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, so a fresh banner request is
        // made each time.
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdView mAdView = findViewById(ResourceIds.muhurtamAdView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so banner loads, failures and clicks change nothing on this
        // screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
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

        mAdView.loadAd(adRequest);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shows the interstitial if one finished loading while this activity was alive; no new
        // load is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    private void ensureInterstitialLoaded() {
        // Prevents a second request while an ad is held; a load still in flight is not detected,
        // because the field is set only once loading succeeds.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Links the tab strip to the pager, creates one fragment per month and registers them from
     * January to December, so each page's position equals its zero-based month number.
     */
    private void setupTabs() {
        TabLayout tabs = findViewById(ResourceIds.muhurtamTabLayout);
        ViewPager pager = findViewById(ResourceIds.muhurtamViewPager);
        // Linked before the pager has an adapter; with autoRefresh true, the TabLayout rebuilds
        // its tabs from getPageTitle once setAdapter runs below.
        tabs.setupWithViewPager(pager, true);

        YearBrowserFragment frag_jan = new YearBrowserFragment();
        YearBrowserFragmentB frag_feb = new YearBrowserFragmentB();
        YearBrowserFragmentC frag_mar = new YearBrowserFragmentC();
        YearBrowserFragmentD frag_apr = new YearBrowserFragmentD();
        YearBrowserFragmentE frag_may = new YearBrowserFragmentE();
        YearBrowserFragmentF frag_jun = new YearBrowserFragmentF();

        YearNavFragmentA frag_jul = new YearNavFragmentA();
        YearNavFragmentE frag_aug = new YearNavFragmentE();
        YearNavFragmentI frag_sep = new YearNavFragmentI();
        YearNavFragmentM frag_oct = new YearNavFragmentM();
        YearNavFragmentV frag_nov = new YearNavFragmentV();
        DecemberFragment frag_dec = new DecemberFragment();

        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode, in which pages
        // kept beside the current one are resumed too.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        // Each fragment is appended together with its title, so the tab label at each position
        // names the page shown there.
        adapter.addFragment(frag_jan, getString(StringRes.january));
        adapter.addFragment(frag_feb, getString(StringRes.february));
        adapter.addFragment(frag_mar, getString(StringRes.march));
        adapter.addFragment(frag_apr, getString(StringRes.april));
        adapter.addFragment(frag_may, getString(StringRes.may));
        adapter.addFragment(frag_jun, getString(StringRes.june));

        adapter.addFragment(frag_jul, getString(StringRes.july));
        adapter.addFragment(frag_aug, getString(StringRes.august));
        adapter.addFragment(frag_sep, getString(StringRes.september));
        adapter.addFragment(frag_oct, getString(StringRes.october));
        adapter.addFragment(frag_nov, getString(StringRes.november));
        adapter.addFragment(frag_dec, getString(StringRes.december));
        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter);
        // Tabs are ordered by month, so the current month's tab is selected.
        pager.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    // Shows a ready interstitial, otherwise starts loading one.
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(Muhurtam.this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    /**
     * Starts an asynchronous load; the callbacks below run later and are the only place the field
     * receives a loaded ad.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.d("Muhurtam", "onAdLoaded : " + "InterstitialAd");
                        // Throws NullPointerException if the response carries no info, before the
                        // next line dereferences it; by then the ad is already stored in the
                        // field.
                        Objects.requireNonNull(interstitialAd.getResponseInfo());
                        Log.d("Muhurtam", "Interstitial ad adapter class name :" + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the field after use means a shown ad is not shown
                                // again, and the next showInterstitial call loads a new one.
                                interstitialAd = null;
                                Log.d("Muhurtam", "InterstitialAd : dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d("Muhurtam", "Failed to show : InterstitialAd");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("Muhurtam", "The ad was shown : InterstitialAd");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i("Muhurtam", loadAdError.getMessage());
                        interstitialAd = null;

                        // Locale.ENGLISH keeps the numeric code in ASCII digits regardless of the
                        // device locale.
                        String error =
                                String.format(
                                        Locale.ENGLISH,
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                        Log.d("Muhurtam", "onAdFailedToLoad : " + error);
                    }
                });
    }

    /**
     * Serves a fixed set of pre-built fragments and their titles; both lists are untyped, so
     * getItem and getPageTitle cast each element back.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Index i of fragments and index i of titles always describe the same page, because
         * addFragment is the only method that appends to either list.
         */
        private final List fragments = new ArrayList<>();
        private final List titles = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
            return (CharSequence) titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks for a fragment only when the FragmentManager holds none for that
            // position, and then receives the instance created in setupTabs.
            return (Fragment) fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        public TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }
    }
}
