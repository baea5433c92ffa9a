/*
 * Displays a read-only list from the local calendar database and manages one interstitial ad over
 * the screen's life. onCreate starts ad SDK setup, requests an ad, then fills the ListView from a
 * single DAO query. The interstitialAd field is the only shared state: the load callback fills it,
 * the full-screen callbacks clear it, and onDestroy shows any ad still held when the activity
 * finishes.
 */
package com.selrodor.ammancalendar.menu.benefits.fall;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.calendar3.CalendarDao;
import app.ui.binding.CoordinatorPlainRootBinding;
import adapters.BenefitListAdapter;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class Fall extends AppCompatActivity {

  /**
   * Holds the loaded ad between the asynchronous load and a later show. Null means no ad is ready,
   * and loadAdIfNeeded treats that as the cue to request one.
   */
  private InterstitialAd interstitialAd;

  private void loadAdIfNeeded() {
    if (interstitialAd == null) {
      loadInterstitialAd();
    }
  }

  /**
   * On a fresh instance this field is still null when onCreate calls this method, so the first
   * call starts a load rather than showing an ad.
   */
  private void showInterstitial() {
    if (interstitialAd != null) {
      interstitialAd.show(Fall.this);
    } else {
      loadAdIfNeeded();
    }
  }

  public void loadInterstitialAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(Fall.this, this.getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd aInterstitialAd) {

        interstitialAd = aInterstitialAd;
        Log.d("Fall", "onAdLoaded : InterstitialAd");
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        // requireNonNull throws a NullPointerException if the SDK returns no response info, and
        // the full-screen callback below would then never be attached.
        Log.d("Fall", "Interstitial ad adapter class name :" + Objects.requireNonNull(responseInfo).getMediationAdapterClassName());

        aInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

          @Override
          public void onAdDismissedFullScreenContent() {
            // Clearing the field after dismissal or a failed show means the next showInterstitial
            // loads a new ad instead of reusing a spent one.
            interstitialAd = null;
            Log.d("Fall", "InterstitialAd : dismissed.");
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            interstitialAd = null;
            Log.d("Fall", "Failed to show : InterstitialAd");
          }

          @Override
          public void onAdShowedFullScreenContent() {
            Log.d("Fall", "The ad was shown : InterstitialAd");
          }

        });

      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {

        Log.i("Fall", loadAdError.getMessage());

        interstitialAd = null;
        Log.d("Fall", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));

      }

    });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(CoordinatorPlainRootBinding.inflate(getLayoutInflater()).getRoot());

    // The empty completion callback means nothing waits for initialization, so the ad request on
    // the next line goes out immediately.
    MobileAds.initialize(Fall.this,initializationStatus -> {});

    showInterstitial();

    CalendarDao calendarDao = new CalendarDao(getApplicationContext());
    // The DAO is opened only for this one query and closed once the adapter holds the returned
    // list.
    calendarDao.openReadable();
    ArrayList lizardFalls = calendarDao.getLizardFalls("ta");
    BenefitListAdapter cou = new BenefitListAdapter(getApplicationContext(), lizardFalls);
    ListView lstLizardFalls = findViewById(ResourceIds.lst_lizard_falls);
    lstLizardFalls.setAdapter(cou);
    calendarDao.close();

  }

  @Override
  protected void onStart() {
    super.onStart();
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
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {

    super.onDestroy();
    // The ad is shown only when the activity is actually finishing and one is still held. A
    // destroy caused by a configuration change skips it.
    if (isFinishing() && interstitialAd != null) {
      interstitialAd.show(this);
    }

  }

}
