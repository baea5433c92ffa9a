/*
 * Shows a vertical list of muhurtam categories read from the local calendar database, with a
 * banner ad and an interstitial ad. onCreate inflates the layout, starts the ads SDK, requests an
 * interstitial and fills the list once. onStart loads the banner each time the screen becomes
 * visible. The interstitialAd field is shared state: the load callback fills it, the full-screen
 * callbacks clear it after a dismissal or a failed show, and onDestroy shows whatever is held when
 * the activity is finishing.
 */
package com.selrodor.ammancalendar.menu.auspicious.muhurtam;

import app.calendar3.CalendarDao;
import app.calendar4.EntryListAdapter;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.CategoryBinding;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Locale;
import java.util.Objects;

public class Category extends AppCompatActivity {
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * showInterstitial and onDestroy both test it before calling show.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CategoryBinding.inflate(getLayoutInflater()).getRoot());

        MobileAds.initialize(this, Category::onAdsInitialized);
        // On a new instance the field is still null here, so this call starts the interstitial
        // load; a loaded ad is then kept for onDestroy.
        showInterstitial();
        setupRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, so a fresh banner request is
        // made each time.
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdView mAdView = findViewById(ResourceIds.categoryAdView);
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
        // Shows a held interstitial as the screen closes; no new load is started.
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

    // Shows a ready interstitial, otherwise starts loading one.
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(Category.this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    protected void setupRecyclerView() {

        // The dao is opened for reading, queried once and closed before any view is touched, so
        // the list is read only when the screen is created.
        CalendarDao dao = new CalendarDao(getApplicationContext(),Category.this);
        dao.openReadable();
        // Categories are always requested for the fixed language code "ta", whatever the device
        // locale.
        String language = "ta";
        ArrayList muhurtamCategories = dao.getMuhurtamCategories(language);
        dao.close();

        RecyclerView recyclerView = findViewById(ResourceIds.categoryRecyclerView);
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not resize the list view itself, so it can
        // skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        EntryListAdapter adapter = new EntryListAdapter(getApplicationContext(), muhurtamCategories);
        recyclerView.setAdapter(adapter);
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.d("Category", "onAdLoaded : " + "InterstitialAd");
                        // Throws NullPointerException if the response carries no info, before the
                        // next line dereferences it; by then the ad is already stored in the
                        // field.
                        Objects.requireNonNull(interstitialAd.getResponseInfo());
                        Log.d("Category", "Interstitial ad adapter class name :" + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the field after use means a shown ad is not shown
                                // again, and the next showInterstitial call loads a new one.
                                interstitialAd = null;
                                Log.d("Category", "InterstitialAd : dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d("Category", "Failed to show : InterstitialAd");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("Category", "The ad was shown : InterstitialAd");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i("Category", loadAdError.getMessage());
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
                        Log.d("Category", "onAdFailedToLoad : " + error);
                    }
                });
    }
}
