/*
 * Shows the result of a marriage match between two stars: the names and stars passed in the
 * launching intent, a score out of ten drawn both on a rating bar and as text, and ten factor
 * icons switched on or off from a database row. onCreate starts the ad SDK and asks for an
 * interstitial ad. It then fills the views from the intent extras and calls showStarIcons with the
 * two integer ids from the intent. The only state shared across methods is interstitialAd:
 * loadAd's callbacks set and clear it, and onDestroy shows it if one is held when the activity
 * finishes.
 */
package com.selrodor.ammancalendar.menu.compatibility;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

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
import app.ui.binding.MarriageDetailsBinding;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import marriage.MarriageDetail;

public class MarriageDetails extends AppCompatActivity {

    private static final String TAG = "MarriageDetail";

    /**
     * Holds the last loaded interstitial ad. It is null until loadAd's callback delivers one, and
     * it goes back to null after the ad is dismissed, fails to show, or fails to load.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         EdgeToEdge.enable(this);
        
        // The binding object is not kept, so views are looked up with findViewById from the
        // inflated root below.
        setContentView(MarriageDetailsBinding.inflate(getLayoutInflater()).getRoot());

        //show ads
        MobileAds.initialize(this, MarriageDetails::onMobileAdsInitialized);
        // On a fresh activity the field is still null at this point, so this call only starts a
        // load. A loaded ad can appear later, from onDestroy.
        showAd();

        try {
            Intent data = getIntent();

            String Male_name = data.getStringExtra("Male_name");
            String Male_star = data.getStringExtra("Male_star");
            String Female_name = data.getStringExtra("Female_name");
            String Female_star = data.getStringExtra("Female_star");

            // Each int extra defaults to 0 when absent. Female and Male are passed unchanged as
            // the keys for the database lookup in showStarIcons.
            int Star_count = getIntent().getIntExtra("Star_count", 0);
            int Female = getIntent().getIntExtra("Female", 0);
            int Male = getIntent().getIntExtra("Male", 0);

            MaterialTextView male_name = findViewById(ResourceIds.maleNameText);
            MaterialTextView male_star = findViewById(ResourceIds.maleStarText);
            MaterialTextView female_name = findViewById(ResourceIds.femaleNameText);
            MaterialTextView female_star = findViewById(ResourceIds.femaleStarText);
            AppCompatRatingBar rb = findViewById(ResourceIds.matchRating);
            MaterialTextView starcount = findViewById(ResourceIds.matchScoreText);

            male_name.setText(Male_name);
            male_star.setText(Male_star);
            female_name.setText(Female_name);
            female_star.setText(Female_star);

            // Whole-star steps on a ten-star bar make the bar read as the raw score. For example,
            // a Star_count of 7 fills seven stars and the text below reads 7 / 10.
            rb.setStepSize(1f);
            rb.setNumStars(10);
            rb.setRating((float) Star_count);
            starcount.setText(Star_count + " / 10");

            //set icons
            showStarIcons(Female,Male);



        } catch (Exception er) {
            // Any failure above ends creation with a RuntimeException that carries only the
            // original exception's text. This includes an empty database result or a non-numeric
            // factor in showStarIcons.
            throw new RuntimeException(er.toString());
        }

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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish shows the ad, not teardown for a configuration change. A null field
        // means no ad was loaded or the held one was already consumed.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //show stars
    private void showStarIcons(int female,int male){
        // Opens the database for reading, runs one query keyed by the female and male ids, and
        // closes it. The returned list is read only after the close, and only its first entry is
        // used.
        CalendarDao dao = new CalendarDao(this,this);
        dao.openReadable();
        ArrayList list = dao.getMarriageDetails(female,male);
        dao.close();

        // Each factor string is parsed to an int, and factor N drives icon N. The f_ numbering
        // does not follow the factor numbers: f_1 holds factor 5 and sets factorIcon5. A value of
        // 0 gives the off drawable and any other number gives the on drawable. An empty list
        // throws IndexOutOfBoundsException and a non-numeric string throws NumberFormatException,
        // and both surface through onCreate's catch.
        int f_1 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor5());
        int f_2 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor10());
        int f_3 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor9());
        int f_4 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor3());
        int f_5 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor2());
        int f_6 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor7());
        int f_7 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor6());
        int f_8 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor1());
        int f_9 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor4());
        int f_10 = Integer.parseInt(((MarriageDetail) list.get(0)).getFactor8());

        ((AppCompatImageView) findViewById(ResourceIds.factorIcon5)).setBackgroundResource((f_1==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon10)).setBackgroundResource((f_2==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon9)).setBackgroundResource((f_3==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon3)).setBackgroundResource((f_4==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon2)).setBackgroundResource((f_5==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon7)).setBackgroundResource((f_6==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon6)).setBackgroundResource((f_7==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon1)).setBackgroundResource((f_8==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon4)).setBackgroundResource((f_9==0?DrawableRes.factorOff:DrawableRes.factorOn));
        ((AppCompatImageView) findViewById(ResourceIds.factorIcon8)).setBackgroundResource((f_10==0?DrawableRes.factorOff:DrawableRes.factorOn));

    }




    //ADS

private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    // Initialization complete.
}

    /**
     * Starts a load only when no ad is held. The check sees only a finished load, because the
     * field stays null while a request is still pending.
     */
    private void loadAdIfMissing() {
        if (interstitialAd == null){
            loadAd();
        }
    }

    /**
     * Shows a held ad at once, otherwise asks for one to be loaded.
     */
    private void showAd(){
        if (interstitialAd != null){
            interstitialAd.show(this);
        }else {
            loadAdIfMissing();
        }
    }

    /**
     * Requests an interstitial using the unit id from string resources. The result arrives
     * asynchronously in the callback, which writes the shared field.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                        interstitialAd = interstitial;
                        Log.d(TAG, "onAdLoaded : " + "InterstitialAd");
                        // Throws if the response info is absent, before the next line dereferences
                        // it.
                        Objects.requireNonNull(interstitialAd.getResponseInfo());
                        Log.d(TAG, "Interstitial ad adapter class name :" + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        // Clears the field once the ad is dismissed or cannot be shown. This keeps
                        // one ad from being shown twice and lets loadAdIfMissing request a fresh
                        // one.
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
                        // With no ad held, onDestroy has nothing to show.
                        interstitialAd = null;

                        String error = String.format(Locale.ENGLISH,
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.d(TAG, "onAdFailedToLoad : " + error);
                    }
                });
    }

}
