/*
 * Shows a fixed vertical list of twenty VastuTip entries through VastuTipAdapter and runs two
 * kinds of ads around it. onCreate inflates the layout, starts Mobile Ads initialization, begins
 * loading an interstitial and fills the RecyclerView. onStart requests a banner each time the
 * activity becomes visible. The interstitialAd field is the only shared state. The load callback
 * sets it and the full-screen callbacks clear it. onDestroy shows the ad only when the activity is
 * finishing and an ad is held.
 */
package com.selrodor.ammancalendar.menu.vastu.maniyadi;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import binding.WallBinding;
import model.VastuTip;
import adapter.VastuTipAdapter;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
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
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class Wall extends AppCompatActivity {
    /**
     * Holds the loaded interstitial, or null when none is ready. It is set only in the load
     * callback and cleared on load failure, dismissal or failed show.
     */
    private InterstitialAd interstitialAd;

    /**
     * Requests a banner for the ad_view view. Every listener callback is empty, so load results
     * affect only what the view itself displays.
     */
    private void loadBannerAd()
    {
        AdView adView = findViewById(ResourceIds.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
            }


            @Override
            public void onAdOpened() {
            }
        });
        adView.loadAd(adRequest);

    }

    /**
     * Ignores the initialization status, so nothing in this activity waits for initialization to
     * finish.
     */
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }
    
    /**
     * Starts a load only when no ad is held. While a load is still in flight the field stays null,
     * so another call here starts another request.
     */
    private void ensureInterstitialLoaded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * When called from onCreate the field is still null on a new instance, so this only starts the
     * load and nothing is shown yet.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null)
            interstitialAd.show(this);
        else
            ensureInterstitialLoaded();
    }

    public void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous and uses the unit id from string resources. The result arrives
        // only through the callback below, never as a return value.
        InterstitialAd.load(this, this.getString(StringRes.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.d("Wall", "onAdLoaded : InterstitialAd");

                        // Get Mediation Adapter class name
                        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                        // Throws NullPointerException if the response has no info. This would
                        // happen before the full-screen callback below is attached.
                        Objects.requireNonNull(responseInfo);
                        Log.d("Wall", "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName());

                        // Attached to each loaded ad so that dismissal or a failed show clears the
                        // field, and a used ad object is not kept.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                Log.d("Wall", "InterstitialAd : dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("Wall", "Failed to show : InterstitialAd");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("Wall", "The ad was shown : InterstitialAd");
                            }


                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("Wall", loadAdError.getMessage());
                        // Leaves the field null, so a later ensureInterstitialLoaded call will
                        // request again.
                        interstitialAd = null;
                        // Locale.ENGLISH keeps the %d code in ASCII digits whatever the device
                        // locale. For example, code 3 formats as "code: 3".
                        String error =
                                String.format(
                                        Locale.ENGLISH,
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                        Log.d("Wall", "onAdFailedToLoad : " + error);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The binding's root becomes the content view, so the findViewById calls below resolve
        // views from this layout.
        setContentView(WallBinding.inflate(getLayoutInflater()).getRoot());

        //Ad
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));
        showInterstitialAd();
        String currentLanguage = String.valueOf(getResources().getConfiguration().locale);
        RecyclerView recyclerView = findViewById(ResourceIds.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Declares that adapter content changes do not change the RecyclerView's own size, so it
        // can skip relaying itself out.
        recyclerView.setHasFixedSize(true);
        // Entries appear in the order they are added. Each pairs a measurement label with its
        // description, and some labels cover several values in one entry.
        ArrayList<VastuTip> tipsList = new ArrayList<>();
        tipsList.add(new VastuTip(
                "6 அடி",
                "நன்மை விளையும், நிம்மதி ஏற்படும்."));

        tipsList.add(new VastuTip(
                "7 அடி",
                "வறுமை ஏற்படும்."));

        tipsList.add(new VastuTip(
                "8 அடி",
                "சகல நன்மைகளும் உண்டாகும்."));

        tipsList.add(new VastuTip(
                "9 அடி",
                "பணப்பிரச்சனை இருந்துகொண்டே இருக்கும்."));

        tipsList.add(new VastuTip(
                "10 அடி",
                "மேன்மை உண்டாகும்."));

        tipsList.add(new VastuTip(
                "11, 12, 13 அடி",
                "நோய்களால் பெரிய தாக்கம் இருக்காது."));

        tipsList.add(new VastuTip(
                "14 அடி",
                "எளிமையான வாழ்க்கை நிலை ஏற்படும்."));

        tipsList.add(new VastuTip(
                "15 அடி",
                "நிம்மதி என்பது இருக்காது."));

        tipsList.add(new VastuTip(
                "16 அடி",
                "பணம் பெருகும்."));

        tipsList.add(new VastuTip(
                "17 அடி",
                "மேன்மை உண்டாகும்."));

        tipsList.add(new VastuTip(
                "18, 19 அடி",
                "வீடு பாழடைந்து போகும்."));

        tipsList.add(new VastuTip(
                "20 அடி",
                "சந்தோஷம் நிலைத்திருக்கும்."));

        tipsList.add(new VastuTip(
                "21 அடி",
                "யோகம் உண்டாகும்."));

        tipsList.add(new VastuTip(
                "22 அடி",
                "கெளரவம், புகழ் உண்டாகும்."));

        tipsList.add(new VastuTip(
                "23 அடி",
                "நன்மை இல்லை."));

        tipsList.add(new VastuTip(
                "24 அடி",
                "மனைவி மரணிப்பாள்"));

        tipsList.add(new VastuTip(
                "25 அடி",
                "எளிமையான வாழ்க்கை நிலை ஏற்படும்."));

        tipsList.add(new VastuTip(
                "26 அடி",
                "பிள்ளைகள் வளரும் வரையில் மகிழ்ச்சி இருக்காது."));

        tipsList.add(new VastuTip(
                "27, 28 அடி",
                "பணம் பெருகும்."));

        tipsList.add(new VastuTip(
                "29, 30 அடி",
                "மேன்மை உண்டாகும்."));

        // The adapter gets the application context and this list. The list is built once per
        // onCreate and is not changed afterwards in this class.
        VastuTipAdapter vastuTipAdapter = new VastuTipAdapter(getApplicationContext(), tipsList);
        recyclerView.setAdapter(vastuTipAdapter);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing() is true only when the activity is really closing, not when it is destroyed
        // to be recreated, as on rotation. So the held ad is shown only on an actual exit, and
        // only if its load completed before then.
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
        // Runs on every start, including after onRestart. Each time the activity becomes visible,
        // the banner is requested again and its listener replaced.
        loadBannerAd();
    }
}
