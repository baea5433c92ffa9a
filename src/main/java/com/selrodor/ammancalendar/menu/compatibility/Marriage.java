/*
 * Collects two names and two stars, one per partner, and computes a compatibility score out of ten
 * from the calendar database. Star choices from the dropdowns are recorded as 1-based indices. On
 * submit, validateInputs runs field checks, same-star checks and a database check in turn, and
 * only then calls calculateScore. calculateScore sums ten factors, stores the total in starCount,
 * and opens a result dialog whose details button passes everything on to MarriageDetails. A failed
 * check ends the flow at an error dialog or at a retry dialog that offers a bottom sheet. The
 * screen also manages one interstitial ad, filled by its load callback and shown in onDestroy when
 * finishing.
 */
package com.selrodor.ammancalendar.menu.compatibility;

import app.resources2.ResourceArrays;
import app.resources2.ResourceIds;
import app.resources2.LayoutRes;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.calendar3.CalendarDao;
import databinding.MarriageBinding;
import marriage.MarriageDetail;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class Marriage extends AppCompatActivity {

  private TextInputLayout maleNameLayout;
  private TextInputLayout maleStarLayout;
  private TextInputLayout femaleNameLayout;
  private TextInputLayout femaleStarLayout;

  private CalendarDao calendarDao;

  private AutoCompleteTextView maleDropdown;
  private AutoCompleteTextView femaleDropdown;

  /**
   * Both indices are 1-based positions in the stars array. 0 means the user has not yet picked an
   * item from that dropdown, and validateInputs stops on 0. A value changes only when an item is
   * clicked.
   */
  private int maleIndex = 0;
  private int femaleIndex = 0;
  /**
   * Written by calculateScore, then read by showResultDialog and openDetails. It must be set
   * before either of them runs.
   */
  private int starCount = 0;

  private InterstitialAd interstitialAd;

  /**
   * Holds the result dialog so that dismissDialog, a method reference with no access to the dialog
   * itself, can close it.
   */
  private AlertDialog dialog;

  /**
   * Validates the trimmed text, so whitespace-only input counts as empty. On success it clears the
   * error message and also disables the error area, removing the space it took up. Returns whether
   * the field has text.
   */
  private boolean validateMaleStar() {

    Objects.requireNonNull(maleStarLayout.getEditText());
    String StarString = maleStarLayout.getEditText().getText().toString().trim();

    if (StarString.isEmpty()) {
      maleStarLayout.setError(getString(StringRes.male_star_error));
      return false;
    } else {
      maleStarLayout.setError(null);
      maleStarLayout.setErrorEnabled(false);
      return true;
    }

  }

  private boolean validateFemaleStar() {

    Objects.requireNonNull(femaleStarLayout.getEditText());
    String StarString = femaleStarLayout.getEditText().getText().toString().trim();

    if (StarString.isEmpty()) {
      femaleStarLayout.setError(getString(StringRes.female_star_error));
      return false;
    } else {
      femaleStarLayout.setError(null);
      femaleStarLayout.setErrorEnabled(false);
      return true;
    }

  }

  private void onMaleSelected(AdapterView<?> parent, View view, int position, long id) {
    // The dropdown reports a 0-based position, which is shifted by one. For example, clicking the
    // first star (position 0) stores 1, which keeps 0 free to mean "nothing selected".
    maleIndex = position + 1;
  }

  private void onFemaleSelected(AdapterView<?> parent, View view, int position, long id) {
    femaleIndex = position + 1;
  }

  /**
   * Sends both names, both star texts, the computed score and both 1-based indices to
   * MarriageDetails. The view argument exists only so a click lambda can call this method.
   */
  private void openDetails(String aMaleName, String aMaleStar, String aFemaleName, String aFemaleStar, View view) {

    Intent intent = new Intent(getApplicationContext(), MarriageDetails.class);

    intent.putExtra("Male_name", aMaleName);
    intent.putExtra("Male_star", aMaleStar);
    intent.putExtra("Female_name", aFemaleName);
    intent.putExtra("Female_star", aFemaleStar);
    intent.putExtra("Star_count", starCount);
    intent.putExtra("Female", femaleIndex);
    intent.putExtra("Male", maleIndex);

    // A scene transition with no shared elements, so only the window-level transition applies.
    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
    startActivity(intent, options.toBundle());

  }

  private void dismissDialog(View view) {
    dialog.dismiss();
  }

  /**
   * Any exception while building the dialog is rethrown as a RuntimeException carrying only
   * ex.toString(). The original exception is not attached as the cause.
   */
  private void showResultDialog(String aMaleName, String aMaleStar, String aFemaleName, String aFemaleStar) {

    try {

      AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
      View viewInflated = getWindow().getLayoutInflater().inflate(LayoutRes.marriage_result_dialog, null);
      builder.setView(viewInflated);

      builder.setCancelable(false);

      dialog = builder.create();
      // The view lookups below come after show(), which is when the dialog installs its content
      // view. Before that, findViewById would return null and the requireNonNull calls would
      // throw.
      dialog.show();

      MaterialTextView tvMale = dialog.findViewById(ResourceIds.tv_male);
      Objects.requireNonNull(tvMale).setText(aMaleName);
      MaterialTextView tvMaleStar = dialog.findViewById(ResourceIds.tv_male_star);
      Objects.requireNonNull(tvMaleStar).setText(aMaleStar);
      MaterialTextView tvFemale = dialog.findViewById(ResourceIds.tv_female);
      Objects.requireNonNull(tvFemale).setText(aFemaleName);
      MaterialTextView tvFemaleStar = dialog.findViewById(ResourceIds.tv_female_star);
      Objects.requireNonNull(tvFemaleStar).setText(aFemaleStar);

      AppCompatRatingBar ratingBar = dialog.findViewById(ResourceIds.rating_bar);
      // A rating bar with ten stars and a step of 1 shows the whole-number score directly. For
      // example, a starCount of 7 fills seven stars and the label reads "7 / 10".
      Objects.requireNonNull(ratingBar).setStepSize(1);
      ratingBar.setNumStars(10);

      ratingBar.setRating(starCount);
      MaterialTextView txtStar = dialog.findViewById(ResourceIds.txt_star);
      String starMark = String.valueOf(starCount) + " / " + 10;
      Objects.requireNonNull(txtStar).setText(starMark);

      MaterialButton btnExit = dialog.findViewById(ResourceIds.btn_exit);
      MaterialButton btnSee = dialog.findViewById(ResourceIds.btn_see);

      // The lambda captures the four strings, and openDetails reads starCount and both indices
      // when the button is clicked.
      Objects.requireNonNull(btnSee).setOnClickListener(view -> openDetails(aMaleName, aMaleStar, aFemaleName, aFemaleStar, view));

      Objects.requireNonNull(btnExit).setOnClickListener(this::dismissDialog);

    } catch (Exception ex) {
      throw new RuntimeException(ex.toString());
    }

  }

  private void calculateScore(String aMaleName, String aMaleStar, String aFemaleName, String aFemaleStar) {

    // Only the first row returned for the (female, male) index pair is used. An empty result makes
    // get(0) throw IndexOutOfBoundsException, and a factor that is not a plain integer makes
    // parseInt throw NumberFormatException.
    calendarDao = new CalendarDao(this, this);
    calendarDao.openReadable();
    ArrayList<MarriageDetail> marriageDetails = calendarDao.getMarriageDetails(femaleIndex, maleIndex);
    calendarDao.close();

    // Total of the ten match points for this star pair
    starCount = Integer.parseInt(marriageDetails.get(0).getFactor1()) + Integer.parseInt(marriageDetails.get(0).getFactor2()) + Integer.parseInt(marriageDetails.get(0).getFactor3()) + Integer.parseInt(marriageDetails.get(0).getFactor4()) + Integer.parseInt(marriageDetails.get(0).getFactor5()) + Integer.parseInt(marriageDetails.get(0).getFactor6()) + Integer.parseInt(marriageDetails.get(0).getFactor7()) + Integer.parseInt(marriageDetails.get(0).getFactor8()) + Integer.parseInt(marriageDetails.get(0).getFactor9()) + Integer.parseInt(marriageDetails.get(0).getFactor10());

    // The result dialog reads starCount, so the sum above must be computed before this call.
    showResultDialog(aMaleName, aMaleStar, aFemaleName, aFemaleStar);

  }

  private static void dismissAlert(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private void showErrorDialog(String aTitle, String aMessage) {

    try {

      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
        .setTitle(aTitle)
        .setMessage(aMessage)
        .setPositiveButton(this.getString(StringRes.dialog_ok), Marriage::dismissAlert)
        .setCancelable(false);
      builder.create();
      builder.show();

    } catch (Exception ex) {
      throw new RuntimeException(ex.toString());
    }

  }

  /**
   * The confirm button of the retry dialog opens the bottom sheet.
   */
  private void showBottomSheetOnConfirm(DialogInterface dialog, int which) {
    showBottomSheet();
  }

  private static void cancelAlert(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private void showRetryDialog(String aTitle, String aMessage) {

    try {

      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
        .setTitle(aTitle)
        .setMessage(aMessage)
        .setPositiveButton(this.getString(StringRes.dialog_confirm), this::showBottomSheetOnConfirm)
        .setNegativeButton(this.getString(StringRes.dialog_cancel), Marriage::cancelAlert)
        .setCancelable(false);
      builder.create();
      builder.show();

    } catch (Exception ex) {
      throw new RuntimeException(ex.toString());
    }

  }

  private void showBottomSheet() {

    try {

      BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Marriage.this);
      View bottomSheetView = LayoutInflater.from(Marriage.this).inflate(LayoutRes.marriage_bottom_sheet, null, false);
      bottomSheetDialog.setContentView(bottomSheetView);
      bottomSheetDialog.setCancelable(false);

      // requireNonNull makes sure the window exists before the animation style, navigation bar
      // color and bottom gravity are applied to it.
      Objects.requireNonNull(bottomSheetDialog.getWindow()).getAttributes().windowAnimations = Styles.bottom_sheet_animation;
      bottomSheetDialog.getWindow().setNavigationBarColor(getResources().getColor(android.R.color.background_light));
      bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
      bottomSheetDialog.setCanceledOnTouchOutside(true);

      bottomSheetDialog.show();

    } catch (Exception ex) {
      throw new RuntimeException(ex.toString());
    }

  }

  /**
   * Checks run in a fixed order, and each failing check returns immediately, so at most one
   * problem is reported per tap. The order is: empty star text, missing female selection, missing
   * male selection, a restricted shared star, any shared star, and then a database value of 0.
   * Only input that passes every check reaches calculateScore.
   */
  private void validateInputs() {

    Objects.requireNonNull(maleStarLayout.getEditText());
    String maleStarString = maleStarLayout.getEditText().getText().toString();
    Objects.requireNonNull(femaleStarLayout.getEditText());
    String femaleStarString = femaleStarLayout.getEditText().getText().toString();

    if (maleStarString.isEmpty() || femaleStarString.isEmpty()) {
      // Both validators run, not just the one for the empty field, so the error state of each star
      // field is refreshed on the same tap.
      validateMaleStar();
      validateFemaleStar();
      return;
    }

    if (femaleIndex == 0) {
      validateFemaleStar();
      return;
    }

    if (maleIndex == 0) {
      validateMaleStar();
      return;
    }

    Objects.requireNonNull(maleNameLayout.getEditText());
    String maleName = maleNameLayout.getEditText().getText().toString().trim();
    Objects.requireNonNull(femaleNameLayout.getEditText());
    String femaleName = femaleNameLayout.getEditText().getText().toString().trim();
    Objects.requireNonNull(maleStarLayout.getEditText());
    String maleStar = maleStarLayout.getEditText().getText().toString().trim();
    Objects.requireNonNull(femaleStarLayout.getEditText());
    String femaleStar = femaleStarLayout.getEditText().getText().toString().trim();

    // These stars get their own message when both partners share them
    if (((femaleIndex == 2 && maleIndex == 2) || (femaleIndex == 12 && maleIndex == 12) || (femaleIndex == 20 && maleIndex == 20) || (femaleIndex == 24 && maleIndex == 24) || (femaleIndex == 25 && maleIndex == 25) || (femaleIndex == 30 && maleIndex == 30) || (femaleIndex == 31 && maleIndex == 31) || (femaleIndex == 32 && maleIndex == 32) || (femaleIndex == 33 && maleIndex == 33) || (femaleIndex == 34 && maleIndex == 34))) {
      showErrorDialog(getString(StringRes.star_match_error_title), getString(StringRes.restricted_same_star_message));
      return;
    }

    // Any other identical pair reaches this point only after the restricted pairs above have been
    // excluded, so it gets the general same-star message.
    if (femaleIndex == maleIndex) {
      showErrorDialog(getString(StringRes.star_match_error_title), getString(StringRes.same_star_message));
      return;
    }

    calendarDao = new CalendarDao(this, this);
    calendarDao.openReadable();
    // The value is trimmed before being parsed as an integer, and text that is not numeric throws
    // NumberFormatException. A value of 0 stops the flow at the retry dialog. Any other number
    // lets scoring go ahead.
    String value = calendarDao.getMarriageNine(femaleIndex, maleIndex).trim();
    calendarDao.close();

    if (Integer.parseInt(value) == 0) {
      showRetryDialog(getString(StringRes.no_match_title), getString(StringRes.no_match_message));
      return;
    }

    calculateScore(maleName, maleStar, femaleName, femaleStar);

  }

  private void onSubmitClicked(View view) {
    validateInputs();
  }

  /**
   * Intentionally empty: the ad request in onCreate does not wait for initialization to finish.
   */
  private static void onAdsInitialized(InitializationStatus initializationStatus) {
  }

  private void loadAdIfNeeded() {
    if (interstitialAd == null) {
      loadInterstitialAd();
    }
  }

  private void showInterstitial() {
    if (interstitialAd != null) {
      interstitialAd.show(Marriage.this);
    } else {
      loadAdIfNeeded();
    }
  }

  private void setupDropdowns() {

    // The same adapter serves both dropdowns, so a given index names the same entry of the stars
    // array for either partner.
    String[] stars = getResources().getStringArray(ResourceArrays.stars);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), LayoutRes.dropdown_item, stars);

    maleDropdown.setAdapter(adapter);
    maleDropdown.setOnItemClickListener(this::onMaleSelected);

    femaleDropdown.setAdapter(adapter);
    femaleDropdown.setOnItemClickListener(this::onFemaleSelected);

  }

  public void loadInterstitialAd() {

    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(Marriage.this, this.getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd aInterstitialAd) {

        interstitialAd = aInterstitialAd;
        Log.d("Marriage", "onAdLoaded : InterstitialAd");
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        Log.d("Marriage", "Interstitial ad adapter class name :" + Objects.requireNonNull(responseInfo).getMediationAdapterClassName());

        aInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

          @Override
          public void onAdDismissedFullScreenContent() {
            interstitialAd = null;
            Log.d("Marriage", "InterstitialAd : dismissed.");
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            interstitialAd = null;
            Log.d("Marriage", "Failed to show : InterstitialAd");
          }

          @Override
          public void onAdShowedFullScreenContent() {
            Log.d("Marriage", "The ad was shown : InterstitialAd");
          }

        });

      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {

        Log.i("Marriage", loadAdError.getMessage());

        interstitialAd = null;
        Log.d("Marriage", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));

      }

    });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(MarriageBinding.inflate(getLayoutInflater()).getRootView());

    MobileAds.initialize(Marriage.this, Marriage::onAdsInitialized);

    // On a new instance interstitialAd is null, so this call only starts a load.
    showInterstitial();

    // These fields must be assigned before setupDropdowns, which attaches adapters and listeners
    // to both dropdowns.
    maleNameLayout = findViewById(ResourceIds.male_name_layout);
    maleStarLayout = findViewById(ResourceIds.male_star_layout);
    maleDropdown = findViewById(ResourceIds.male_dropdown);

    femaleNameLayout = findViewById(ResourceIds.female_name_layout);
    femaleStarLayout = findViewById(ResourceIds.female_star_layout);
    femaleDropdown = findViewById(ResourceIds.female_dropdown);

    setupDropdowns();

    MaterialButton buttonCompareScore = findViewById(ResourceIds.btn_compare_score);
    buttonCompareScore.setOnClickListener(this::onSubmitClicked);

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
    // The ad is shown only if the activity is finishing and an ad is still held. A destroy for
    // recreation skips it.
    if (isFinishing() && interstitialAd != null) {
      interstitialAd.show(this);
    }

  }

}
