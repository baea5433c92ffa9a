package com.selrodor.ammancalendar.menu.vastu.maniyadi;

import resources.R;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;
import java.util.Objects;

import databinding.ActivityManiyadiBinding;

/**
 * Menu screen with four buttons that each open one vastu screen (Feet, Flour, Luck, Wall) using a
 * scene transition.
 */
public class Maniyadi extends AppCompatActivity {

  /**
   * Intent
   */
  private Intent pendingIntent;

  /**
   * Interstitial ad
   */
  private InterstitialAd interstitialAd;


  /**
   * Check if the interstitial ad is ready
   */
  private void ensureInterstitialAd() {
    if (this.interstitialAd == null) {
      loadInterstitialAd();
    }
  }

  /**
   * Display the interstitial ad
   */
  private void showInterstitialAd() {
    // No ad is ready on the call from onCreate, so that call only starts a load. The call in
    // onDestroy can show it.
    if (this.interstitialAd != null) {
      this.interstitialAd.show(this);
    } else {
      ensureInterstitialAd();
    }
  }

  /**
   * Called when Google Mobile Ads has been initialized
   * @param status Google Mobile Ad initialization
   */
  private static void onAdsInitialized(
    InitializationStatus status) {
    // NOP
  }

  /**
   * Button Click, when Feet button was clicked
   */
  private void openFeetActivity(final View v) {
    this.pendingIntent = new Intent(
      getApplicationContext(),
      Feet.class
    );

    // No shared elements are passed, so the transition bundle carries only the window transition.
    startActivity(
      this.pendingIntent,
      ActivityOptions.makeSceneTransitionAnimation(
        this
      ).toBundle()
    );
  }

  /**
   * Button Click, when Flour was clicked
   */
  private void openFlourActivity(final View v) {
    this.pendingIntent = new Intent(
      getApplicationContext(),
      Flour.class
    );

    startActivity(
      this.pendingIntent,
      ActivityOptions.makeSceneTransitionAnimation(
        this
      ).toBundle()
    );
  }


  /**
   * Button Click, when Luck was clicked
   * @param v current view
   */
  private void openLuckActivity(final View v) {
    this.pendingIntent = new Intent(
      getApplicationContext(),
      Luck.class
    );

    startActivity(
      this.pendingIntent,
      ActivityOptions.makeSceneTransitionAnimation(
        this
      ).toBundle()
    );
  }

  /**
   * Button Click, when Wall was clicked
   * @param v current view
   */
  private void openWallActivity(final View v) {
    this.pendingIntent = new Intent(
      getApplicationContext(),
      Wall.class
    );

    startActivity(
      this.pendingIntent,
      ActivityOptions.makeSceneTransitionAnimation(
        this
      ).toBundle()
    );
  }


  /**
   * Loads interstitial ads
   */
  public void loadInterstitialAd() {

    AdRequest interstitialRequest = new AdRequest.Builder().build();

    // Loading runs asynchronously. The result arrives in the callbacks below, not in this method.
    InterstitialAd.load(
      this,
      getString(
        R.string.ads__interstitial
      ),

      interstitialRequest,
      new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(
          InterstitialAd interstitialAd) {

          // The interstitialAd reference will be null until
          // an ad is loaded.
          Maniyadi.this.interstitialAd =
            interstitialAd;
          Log.d(
            "Maniyadi",
            "onAdLoaded : InterstitialAd"
          );
          ResponseInfo responseInfo =
            Maniyadi.this.interstitialAd.getResponseInfo();
          // Throws NullPointerException inside the load callback if the ad carries no response
          // info.
          Objects.requireNonNull(responseInfo);
          // Log the Mediation Adapter
          Log.d(
            "Maniyadi",
            "Interstitial ad adapter class name :" +
              responseInfo.getMediationAdapterClassName()
          );
          interstitialAd.setFullScreenContentCallback(
            new FullScreenContentCallback() {
              @Override
              public void onAdDismissedFullScreenContent() {
                // Cleared after the ad closes so the next showInterstitialAd requests a new ad
                // instead of reusing a spent one.
                Maniyadi.this.interstitialAd =
                  null;
                Log.d(
                  "Maniyadi",
                  "InterstitialAd : dismissed."
                );
              }

              @Override
              public void onAdFailedToShowFullScreenContent(
                AdError adError) {
                Maniyadi.this.interstitialAd =
                  null;
                // The ad failed to show.
                Log.d(
                  "Maniyadi",
                  "Failed to show : InterstitialAd"
                );
              }

              @Override
              public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(
                  "Maniyadi",
                  "The ad was shown : InterstitialAd"
                );
              }
            }
          );
        }

        @Override
        public void onAdFailedToLoad(
          LoadAdError loadAdError) {
          // Handle the error
          Log.i(
            "Maniyadi",
            loadAdError.getMessage()
          );
          // Cleared so the next showInterstitialAd retries the load.
          Maniyadi.this.interstitialAd =
            null;
          // Locale.ENGLISH keeps the error code in ASCII digits whatever the device locale.
          final String message = String.format(
            Locale.ENGLISH,
            "domain: %s, code: %d, message: %s",
            loadAdError.getDomain(),
            loadAdError.getCode(),
            loadAdError.getMessage()
          );

          Log.d(
            "Maniyadi",
            "onAdFailedToLoad : " + message
          );
        }
      }
    );
  }

  /**
   * Sets up the layout, the ads and the menu buttons
   * @param savedInstanceState If the activity is being re-initialized after
   *     previously being shut down then this Bundle contains the data it most
   *     recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
   **/
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The init callback does nothing, and the interstitial load below does not wait for it.
    super.onCreate(savedInstanceState);
    ActivityManiyadiBinding binding =
      ActivityManiyadiBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // init
    MobileAds.initialize(
      this,
      Maniyadi::onAdsInitialized
    );

    // display interstitial
    showInterstitialAd();

    // Feet

    final MaterialButton feet =
      findViewById(R.id.btn_feet);
    // The ids btn_feet, btn_flour, btn_luck and btn_wall must exist in the inflated layout.
    // Otherwise findViewById returns null and these calls throw.
    feet.setOnClickListener(this::openFeetActivity);

    // Flour

    final MaterialButton flour =
      findViewById(R.id.btn_flour);
    flour.setOnClickListener(this::openFlourActivity);

    // Luck

    final MaterialButton luck =
      findViewById(R.id.btn_luck);
    luck.setOnClickListener(this::openLuckActivity);

    // Wall

    final MaterialButton wall =
      findViewById(R.id.btn_wall);
    wall.setOnClickListener(this::openWallActivity);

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
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Shows a stored interstitial as this menu closes; no new load is started.
    if (isFinishing() && interstitialAd != null) {
      interstitialAd.show(this);
    }
  }

}
