package com.selrodor.ammancalendar.menu.vastu.maniyadi;

import resources.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import adapter.LuckAdapter;
import databinding.ActivityLuckBinding;
import model.LuckItem;

/**
 * Screen listing plot widths and lengths in feet with the outcome of each. It holds at most one
 * message dialog at a time in "dialog", so onPause and onDestroy can close it.
 */
public class Luck extends AppCompatActivity {

  /**
   * Alert dialog currently shown
   */
  private AlertDialog dialog = null;
  /**
   * Interstitial ad
   */
  private InterstitialAd interstitialAd;

  /**
   * Loads banner ads
   */
  private void loadBannerAd() {
    // Called from onStart, so every return to the foreground sends a new banner request.
    AdView bannerView = findViewById(R.id.banner);
    AdRequest request = new AdRequest.Builder().build();
    // Every callback is empty. The banner behaves the same whether it loads or fails.
    bannerView.setAdListener(
      new AdListener() {
        @Override
        public void onAdClicked() {
          // Code to be executed when the user clicks on an ad.
        }

        @Override
        public void onAdClosed() {
          // Code to be executed when the user is about to return
          // to the app after tapping on an ad.
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
          // Code to be executed when an ad request fails.
        }

        @Override
        public void onAdImpression() {
          // Code to be executed when an impression is recorded
          // for an ad.
        }

        @Override
        public void onAdLoaded() {
          // Code to be executed when an ad finishes loading.
        }

        @Override
        public void onAdOpened() {
          // Code to be executed when an ad opens an overlay that
          // covers the screen.
        }
      }
    );
    bannerView.loadAd(request);
  }

  /**
   * Called when Google Mobile Ads has been initialized
   * @param status current status
   */
  private static void onAdsInitialized(
    InitializationStatus status) {
    // NOP
  }

  /**
   * Button Click, when 'info' button was clicked
   */
  private void showInfoDialog(final View v) {
    // The two descriptions are joined with a blank line between them into one message.
    showMessageDialog(
      R.string.vastu__button_luck,
      getString(R.string.vastu__windows_luck_desc) + "\n\n" +
        getString(R.string.vastu__door_windows_luck_desc)
    );
  }

  /**
   * Dismisses the dialog
   * @param d dialog
   * @param which button that was clicked
   */
  private static void dismissDialog(
    final DialogInterface d,
    int which) {
    d.dismiss();
  }

  /**
   * Check if the interstitial ad is ready
   */
  private void ensureInterstitialAd() {
    // Loading runs asynchronously. This call only starts a request, and the ad is stored later by
    // onAdLoaded.
    if (this.interstitialAd == null) {
      loadInterstitialAd();
    }
  }

  /**
   * Displays the message dialog
   * @param title title
   * @param message message
   */
  private void showMessageDialog(
    int title,
    String message
  ) {
    try {
      // Each call builds a new dialog and replaces the reference in "dialog". Only the latest one
      // is reachable for dismissal.
      final AlertDialog.Builder adBuilder = new MaterialAlertDialogBuilder(
        this
      )
        .setTitle(title)
        .setMessage(message)
        .setIcon(getDrawable(R.drawable.ic_baseline_error_outline_24))
        .setPositiveButton("சரி", (d,
                     which) ->
          dismissDialog(d, which));

      // The dialog can be closed only through its positive button, not by back press or an outside
      // tap.
      adBuilder.setCancelable(false);
      // Create the dialog based on AlertDialog.Builder
      this.dialog = adBuilder.create();

      this.dialog.show();
    } catch (Exception e) {
      // Any failure here is rethrown unchecked. Only the original exception's text is kept, not
      // the exception itself as the cause.
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Display the interstitial ad
   */
  private void showInterstitialAd() {
    // No ad is ready on the first call from onCreate, so that call only starts a load. A later
    // call, such as the one in onDestroy, can show it.
    if (this.interstitialAd != null) {
      this.interstitialAd.show(this);
    } else {
      ensureInterstitialAd();
    }
  }

  /**
   * Loads interstitial ad that will be displayed later.
   * If the ad is loaded successfully, then {@link #showInterstitialAd()}
   * will display it
   */
  public void loadInterstitialAd() {
    AdRequest interstitialRequest = new AdRequest.Builder().build();

    // The ad unit id comes from the ads__interstitial string resource.
    InterstitialAd.load(
      this,
      getString(R.string.ads__interstitial),
      interstitialRequest,
      new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(
          InterstitialAd interstitialAd) {

          // The interstitialAd reference will be null until
          // an ad is loaded.
          Luck.this.interstitialAd =
            interstitialAd;
          Log.d(
            "Luck",
            "onAdLoaded : InterstitialAd"
          );
          ResponseInfo responseInfo =
            Luck.this.interstitialAd.getResponseInfo();
          // Throws NullPointerException inside the load callback if the loaded ad carries no
          // response info.
          Objects.requireNonNull(responseInfo);
          // Log the Mediation Adapter
          Log.d(
            "Luck",
            "Interstitial ad adapter class name :" +
              responseInfo.getMediationAdapterClassName()
          );
          // The callbacks below clear the field once the ad closes or fails to show. The next
          // showInterstitialAd then loads a fresh ad instead of reusing a spent one.
          interstitialAd.setFullScreenContentCallback(
            new FullScreenContentCallback() {
              @Override
              public void onAdDismissedFullScreenContent() {
                Luck.this.interstitialAd =
                  null;
                Log.d(
                  "Luck",
                  "InterstitialAd : dismissed."
                );
              }

              @Override
              public void onAdFailedToShowFullScreenContent(
                AdError adError) {
                Luck.this.interstitialAd =
                  null;
                // The ad failed to show.
                Log.d(
                  "Luck",
                  "Failed to show : InterstitialAd"
                );
              }

              @Override
              public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(
                  "Luck",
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
            "Luck",
            loadAdError.getMessage()
          );
          // Cleared so the next showInterstitialAd starts another load rather than showing
          // nothing.
          Luck.this.interstitialAd =
            null;
          // Locale.ENGLISH keeps the error code formatted with ASCII digits whatever the device
          // locale.
          final String message = String.format(
            Locale.ENGLISH,
            "domain: %s, code: %d, message: %s",
            loadAdError.getDomain(),
            loadAdError.getCode(),
            loadAdError.getMessage()
          );

          Log.d(
            "Luck",
            "onAdFailedToLoad : " + message
          );
        }
      }
    );
  }

  /**
   * Sets up the layout, the ads and the list of measurements
   * @param savedInstanceState If the activity is being re-initialized after
   *     previously being shut down then this Bundle contains the data it most
   *     recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
   **/
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Lets the layout draw behind the system bars.
    EdgeToEdge.enable(this);

    ActivityLuckBinding binding =
      ActivityLuckBinding.inflate(
        getLayoutInflater()
      );

    setContentView(binding.getRoot());

    // The init callback does nothing, and ad requests below do not wait for it.
    MobileAds.initialize(
      this,
      Luck::onAdsInitialized
    );

    // Right after launch no interstitial is stored yet, so this only starts a load.
    showInterstitialAd();

    // Get the RecyclerView by ID
    RecyclerView recyclerView =
      findViewById(R.id.listView);

    // Create a LinearLayoutManager
    LinearLayoutManager linearLayoutManager =
      new LinearLayoutManager(
        getApplicationContext()
      );

    // Set the layout manager to vertical mode
    linearLayoutManager.setOrientation(
      LinearLayoutManager.VERTICAL
    );

    // Set the layout manager for the RecyclerView
    recyclerView.setLayoutManager(
      linearLayoutManager
    );

    // Set a fixed size for the RecyclerView if needed
    recyclerView.setHasFixedSize(true);

    // Create a list of items
    ArrayList<LuckItem> customDataList = new ArrayList<>();
    // List order is display order. Each item is width label, width outcome, length label, length
    // outcome. A length often reappears as the next row's width with the same outcome text. For
    // example, "8 அடி" is the length in row 1 and the width in row 2.
    customDataList.add(
      new LuckItem(
        "6 அடி அகலமும்",
        "வீட்டில் நன்மை உண்டாகும்.",
        "8 அடி நீளமும்",
        "எண்ணியவை ஈடேறும், பகை நீங்கும், தொட்டது துலங்கும்."
      )
    );
    customDataList.add(
      new LuckItem(
        "8 அடி அகலமும்",
        "எண்ணியவை ஈடேறும், பகை நீங்கும், தொட்டது துலங்கும்.",
        "10 அடி நீளமும்",
        "கால்நடை செல்வம் பெருகும். வேளாண்மை செழிக்கும்."
      )
    );
    customDataList.add(
      new LuckItem(
        "10 அடி அகலமும்",
        "கால்நடை செல்வம் பெருகும். வேளாண்மை செழிக்கும்.",
        "16 அடி நீளமும்",
        "செல்வம் சேரும். பகை நீங்கும்."
      )
    );
    customDataList.add(
      new LuckItem(
        "16 அடி அகலமும்",
        "செல்வம் சேரும். பகை நீங்கும்.",
        "21 அடி நீளமும்",
        "வளர்ச்சி ஏற்படும், பால் சம்மந்தமான அனைத்தும் சிறக்கும்."
      )
    );
    customDataList.add(
      new LuckItem(
        "21 அடி அகலமும்",
        "வளர்ச்சி ஏற்படும், பால் சம்மந்தமான அனைத்தும் சிறக்கும்.",
        "30 அடி நீளமும்",
        "வீட்டில் இலட்சுமி கடாட்சம் வீசும்."
      )
    );
    customDataList.add(
      new LuckItem(
        "30 அடி அகலமும்",
        "வீட்டில் இலட்சுமி கடாட்சம் வீசும்.",
        "57 அடி நீளமும்",
        "குழந்தை இன்மை ஏற்ப்படும்."
      )
    );
    customDataList.add(
      new LuckItem(
        "37 அடி அகலமும்",
        "இன்பம், லாபம் இரண்டும் உண்டு.",
        "50 அடி நீளமும்",
        "பால் பாக்கியம் உண்டாகும்."
      )
    );
    customDataList.add(
      new LuckItem(
        "39 அடி அகலமும்",
        "சுகம், இன்பம் இரண்டும் உண்டு.",
        "59 அடி நீளமும்",
        "நன்மை தீமை அதிகம் இல்லாத மத்திய நிலை."
      )
    );
    customDataList.add(
      new LuckItem(
        "42 அடி அகலமும்",
        "மகாலட்சுமி குடியிருப்பாள்.",
        "59 அடி நீளமும்",
        "நன்மை தீமை அதிகம் இல்லாத மத்திம நிலை."
      )
    );
    customDataList.add(
      new LuckItem(
        "50 அடி அகலமும்",
        "பால் பாக்கியம் உண்டாகும்.",
        "73 அடி நீளமும்",
        "குதிரை கட்டி வாழ்வான்."
      )
    );
    customDataList.add(
      new LuckItem(
        "60 அடி அகலமும்",
        "பொருள் சேர்க்கை உண்டாகும்.",
        "80 அடி நீளமும்",
        "லட்சுமி கடாச்சம் வீசும்."
      )
    );

    // Create an adapter for the RecyclerView
    LuckAdapter adapter = new LuckAdapter(
      getApplicationContext(),
      customDataList
    );

    // Set the adapter to the RecyclerView
    recyclerView.setAdapter(adapter);

    FloatingActionButton infoButton =
      findViewById(R.id.info);
    // The info button shows the description dialog with the title vastu__button_luck.
    infoButton.setOnClickListener(
      this::showInfoDialog
    );
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Closes a still-open dialog when the screen leaves the foreground. The user must tap info
    // again to see it.
    if (this.dialog != null) {
      if (this.dialog.isShowing()) {
        this.dialog.dismiss();
      }
    }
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
    // Banner is (re)loaded on each start, not once in onCreate.
    loadBannerAd();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The field is copied to a local before checking and dismissing it.
    Dialog d = this.dialog;

    if (d != null) {
      if (d.isShowing()) {
        d.dismiss();
      }
    }
    // Shows a stored interstitial as this screen closes; no new load is started.
    if (isFinishing() && interstitialAd != null) {
      interstitialAd.show(this);
    }
  }

}
