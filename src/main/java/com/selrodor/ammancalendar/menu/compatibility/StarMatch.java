/*
 * Collects a gender and a star from two dropdown text fields and opens StarDetails with them. Each
 * dropdown is filled from a string-array resource, and picking a star records its 1-based
 * position. Pressing the match button validates both fields, looks the star text up in the same
 * array, and passes gender, star and position in the intent. Ads follow the pattern used across
 * this package: a load starts in onCreate, the callbacks keep or clear interstitialAd, and
 * onDestroy shows a held ad when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.compatibility;

import app.resources2.LayoutRes;
import app.resources2.ResourceArrays;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.CoordinatorFrameBinding;

import java.util.Locale;
import java.util.Objects;

public class StarMatch extends AppCompatActivity {
    private static final String TAG = "StarMatch";

    /**
     * Each layout wraps one of the AutoCompleteTextView fields. The validators read text and set
     * errors through the layouts, while the adapters attach to the inputs.
     */
    private TextInputLayout genderLayout;

    private AutoCompleteTextView genderInput;
    private TextInputLayout starLayout;

    private AutoCompleteTextView starInput;
    /**
     * Stays 0 until a star is picked from the dropdown. It is set again from the star text when
     * the form is sent, and is 0 if that text names no star.
     */
    private int sPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The binding object is not kept, so the fields below are found with findViewById.
        setContentView(CoordinatorFrameBinding.inflate(getLayoutInflater()).getRoot());

        //show ads
        MobileAds.initialize(this, StarMatch::onMobileAdsInitialized);
        // interstitialAd is still null at this point, so this call only starts a load.
        showAd();

        genderInput = findViewById(ResourceIds.genderInput);
        genderLayout = findViewById(ResourceIds.genderLayout);
        starInput = findViewById(ResourceIds.starInput);
        starLayout = findViewById(ResourceIds.starLayout);
        // The inputs must be assigned before these calls, because both setup methods use the input
        // fields.
        setupGenderAdapter();
        setupStarAdapter();
        ((MaterialButton) findViewById(ResourceIds.matchButton)).setOnClickListener(view -> openStarDetails());


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish shows the held ad, not teardown for a configuration change.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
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
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    //ADS
    private InterstitialAd interstitialAd;

    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        // Initialization complete.
    }

    /**
     * Requests an ad only when none is held. A pending request still leaves the field null.
     */
    private void loadAdIfMissing() {
        if (interstitialAd == null){
            loadAd();
        }
    }

    private void showAd(){
        if (interstitialAd != null){
            interstitialAd.show(this);
        }else {
            loadAdIfMissing();
        }
    }

    /**
     * Text made only of spaces counts as empty and shows the required-star error. On success the
     * error is cleared and error mode is turned off on the layout.
     */
    private boolean validateStar() {
        EditText editText = starLayout.getEditText();
        Objects.requireNonNull(editText);
        if (editText.getText().toString().trim().isEmpty()) {
            starLayout.setError(getString(StringRes.errorStarRequired));
            return false;
        }
        starLayout.setError(null);
        starLayout.setErrorEnabled(false);
        return true;
    }

    private void openStarDetails() {
        // Both validations run so each field shows its own error
        if (!(!validateGender() | !validateStar())) {
            EditText editText = genderLayout.getEditText();
            Objects.requireNonNull(editText);
            String gender = editText.getText().toString().trim();
            EditText editText2 = starLayout.getEditText();
            Objects.requireNonNull(editText2);
            String star = editText2.getText().toString().trim();
            Intent intent = new Intent(getApplicationContext(), StarDetails.class);
            intent.putExtra("Gender", gender);
            intent.putExtra("Star", star);
            // The position sent is recomputed from the submitted text, so it does not depend on
            // whether the dropdown was used.
            sPosition = starPosition(star);
            intent.putExtra("Position", sPosition);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }
    }

    private void setupGenderAdapter() {
        // The gender dropdown has no item listener, so its value is only read from the text at
        // submit time.
        ArrayAdapter<String> list_items = new ArrayAdapter<>(getApplicationContext(), LayoutRes.dropdownItem, getResources().getStringArray(ResourceArrays.genders));
        genderInput.setAdapter(list_items);
    }

    private void setupStarAdapter() {
        ArrayAdapter<String> list_items = new ArrayAdapter<>(getApplicationContext(), LayoutRes.dropdownItem, getResources().getStringArray(ResourceArrays.stars));
        starInput.setAdapter(list_items);
        // Each pick from this list updates sPosition immediately.
        this.starInput.setOnItemClickListener(this::onStarItemSelected);
    }
    /**
     * Applies the same rules as validateStar to the gender field: blank or whitespace-only text
     * sets the required error, and anything else clears it.
     */
    private boolean validateGender() {
        EditText editText = genderLayout.getEditText();
        Objects.requireNonNull(editText);
        if (editText.getText().toString().trim().isEmpty()) {
            genderLayout.setError(getString(StringRes.errorGenderRequired));
            return false;
        }
        genderLayout.setError(null);
        genderLayout.setErrorEnabled(false);
        return true;
    }

    // Star positions are 1-based
    private void onStarItemSelected(AdapterView adapterView, View view, int i, long j) {
        // For example, picking the first entry in the list (i = 0) stores 1.
        sPosition = i + 1;
    }

    /**
     * Searches linearly through the same array that fills the star dropdown. Each entry is trimmed
     * and compared exactly, case included, against the already trimmed input. If the input equals
     * the third entry, the loop stops at k = 2 and returns 3; with duplicate entries, the first
     * match wins.
     */
    private int starPosition(String star) {
        String[] stars = getResources().getStringArray(ResourceArrays.stars);
        for (int k = 0; k < stars.length; k++) {
            if (stars[k].trim().equals(star)) {
                return k + 1;
            }
        }
        return 0;
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                        // Stores the ad for onDestroy. The callbacks below clear it after it is
                        // dismissed or fails to show.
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
