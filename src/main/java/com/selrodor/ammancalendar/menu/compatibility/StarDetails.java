/*
 * Lists the marriage matches for one star and gender. It reads the gender, the star name and the
 * star position from the launching intent, and shows the star name with a title chosen by gender.
 * It then fills a ListView from a database query on position and gender. Ads follow the same path
 * as the other screens in this package: onCreate starts a load, the callbacks keep or clear the
 * single interstitialAd field, and onDestroy shows a held ad when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.compatibility;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;
import app.ui.binding.CoordinatorHostBinding;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import data.StarListAdapter;

public class StarDetails extends AppCompatActivity {

    private static final String TAG = "StarDetails";

    /**
     * Null until a load succeeds, and reset to null after the ad is dismissed or fails to show or
     * load.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         EdgeToEdge.enable(this);
        
        setContentView(CoordinatorHostBinding.inflate(getLayoutInflater()).getRoot());

        MobileAds.initialize(this, StarDetails::onMobileAdsInitialized);
        // interstitialAd is null on a fresh activity, so this starts a load rather than showing
        // anything.
        showAd();

        try {
            Intent data = getIntent();

            String Gender = data.getStringExtra("Gender");
            String Star = data.getStringExtra("Star");
            // The position is read as an int that defaults to 0 when absent, then turned into text
            // for the query. A missing extra therefore becomes the string 0.
            String Position = String.valueOf(getIntent().getIntExtra("Position", 0));

            MaterialTextView tv_1 = findViewById(ResourceIds.starNameText);
            MaterialTextView tv_2 = findViewById(ResourceIds.starTitleText);

            // A missing Gender extra throws here, and the catch below rethrows it as a
            // RuntimeException.
            Objects.requireNonNull(Gender);
            // Only this exact value, ignoring case, selects the male title, and every other gender
            // string gets the female title. The star name is shown the same way in both branches.
            if (Gender.equalsIgnoreCase("ஆண்")) {
                tv_1.setText(Star);
                tv_2.setText(getString(StringRes.maleStarTitle));
            } else {
                tv_1.setText(Star);
                tv_2.setText(getString(StringRes.femaleStarTitle));
            }

            loadStarList(Gender, Position);

        } catch (Exception er) {
            // The rethrown exception carries only the text of the original, not the original
            // object.
            throw new RuntimeException(er.toString());
        }


    }

    private void loadStarList(String gender, String position) {

        // Query arguments go position first, then gender. The adapter receives the returned list,
        // and the database is closed only after the adapter has been set on the list view.
        CalendarDao dao = new CalendarDao(getApplicationContext(),this);
        dao.openReadable();

        ArrayList extracted = dao.getMarriageMatches(position,gender);
        StarListAdapter adapter = new StarListAdapter(getApplicationContext(), extracted);
        ((ListView) findViewById(ResourceIds.starList)).setAdapter(adapter);

        dao.close();
    }

    @Override
    protected void onStart() {
        super.onStart();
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
    protected void onDestroy() {
        super.onDestroy();
        // Shows a held ad only when the activity is really finishing, not when it is torn down for
        // a configuration change.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    //ADS

    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        // Initialization complete.
    }

    private void loadAdIfMissing() {
        if (interstitialAd == null){
            loadAd();
        }
    }

    /**
     * Shows a loaded ad if there is one, otherwise starts a load.
     */
    private void showAd(){
        if (interstitialAd != null){
            interstitialAd.show(this);
        }else {
            loadAdIfMissing();
        }
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                        // Stores the ad so onDestroy can show it. The full-screen callback below
                        // clears it again on dismissal or on a failure to show.
                        interstitialAd = interstitial;
                        Log.d(TAG, "onAdLoaded : " + "InterstitialAd");
                        Objects.requireNonNull(interstitialAd.getResponseInfo());
                        Log.d(TAG, "Interstitial ad adapter class name :" + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                Log.d(TAG, "InterstitialAd : dismissed.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d(TAG, "Failed to show : " + "InterstitialAd");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "The ad was shown : " + "InterstitialAd");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // With no ad held, onDestroy shows nothing.
                        interstitialAd = null;

                        String error = String.format(Locale.ENGLISH,
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.d(TAG, "onAdFailedToLoad : " + error);
                    }
                });
    }
}
