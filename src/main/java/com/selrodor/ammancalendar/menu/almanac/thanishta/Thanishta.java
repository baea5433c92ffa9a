/*
 * Shows almanac data for one day at a time, read through CalendarDao, with next and previous
 * buttons that step a day within 01-01-2024 to 31-12-2025, plus a list read from the same database
 * and an info bottom sheet. onCreate binds the views, sets the starting button visibility, builds
 * the date format and loads today. After that, each button click shifts displayedDate, rechecks
 * both bounds as yyyymmdd numbers and reloads. The interstitialAd field is shared with the ad
 * callbacks: a successful load sets it, a dismissal or failed show clears it, and a held ad is
 * shown only when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.almanac.thanishta;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.calendar3.CalendarDao;
import app.ui.binding.CoordinatorContainerBinding;
import adapters.StringListAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class Thanishta extends AppCompatActivity {

    /**
     * Built by createDateFormat in onCreate and null before that, so nothing earlier in onCreate
     * may format a date with it.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Holds an ad from a successful load until that ad is dismissed or fails to show; null means
     * there is nothing to show.
     */
    private InterstitialAd interstitialAd;

    /**
     * Taken once at construction; onCreate loads this date.
     */
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * The same object as today, not a copy, so a change to either one shows in both.
     */
    final Calendar initialDate = today;
    /**
     * A clone, so stepping days moves only this Calendar while today and initialDate stay on the
     * launch date; dayNumber and both button bounds read this value.
     */
    private final Calendar displayedDate = (Calendar) initialDate.clone();

    /**
     * Set to the key of the last lookup that returned data; it keeps its old value when a lookup
     * comes back empty or fails.
     */
    @Nullable
    public String currentDate = null;

    private MaterialButton nextButton, previousButton;
    private NestedScrollView contentScroll;

    /**
     * No-op callback for MobileAds.initialize; the ad load in onCreate does not wait for it.
     */
    private static void onMobileAdsInitialized(@NonNull InitializationStatus initializationStatus) {
        // Nothing to do on initialization
    }

    private void onInfoClicked(@Nullable View view) {
        showInfoSheet();
    }

    /**
     * Starts a request only while no ad is held.
     */
    private void loadAdIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Called only from onCreate, where the field is still null on a new instance, so in practice
     * it starts a load instead of showing an ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadAdIfNeeded();
        }
    }

    private void showInfoSheet() {
        // The layout is inflated against contentScroll only for its layout parameters and is not
        // attached to it; the dialog takes the view.
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View parent = LayoutInflater.from(this).inflate(LayoutRes.thanishta_info_sheet, contentScroll, false);
        sheet.setContentView(parent);
        // setCanceledOnTouchOutside(true) below turns cancelable back on, so the sheet still
        // closes on back or an outside tap.
        sheet.setCancelable(false);
        // The window is null-checked once here; the next two calls use the same window.
        Objects.requireNonNull(sheet.getWindow()).getAttributes().windowAnimations = Styles.bottom_sheet_animation;
        sheet.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        sheet.getWindow().setGravity(Gravity.BOTTOM);
        sheet.setCanceledOnTouchOutside(true);
        sheet.show();
    }

    /**
     * Reads the list through a short-lived readable connection, which is closed before the adapter
     * is built.
     */
    private void setupList() {
        CalendarDao dao = new CalendarDao(getApplicationContext());
        dao.openReadable();
        ArrayList<String> list = dao.getPanchami("ta");
        dao.close();
        StringListAdapter adapter = new StringListAdapter(getApplicationContext(), list);
        ListView listView = findViewById(ResourceIds.thanishta_list);
        listView.setAdapter(adapter);
    }

    private void createDateFormat() {
        // Every date key and bound check uses this pattern, for example 5 March 2024 becomes
        // "05-03-2024". Changing it breaks the database keys.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    }

    /**
     * Packs the displayed date into a yyyymmdd integer so that date bounds compare as plain
     * numbers; MONTH is zero-based, hence the +1. For 5 March 2024: 2024*10000 + 3*100 + 5 =
     * 20240305.
     */
    private int dayNumber() {
        return displayedDate.get(Calendar.YEAR) * 10000 + (displayedDate.get(Calendar.MONTH) + 1) * 100
            + displayedDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Each button moves displayedDate by one day, and the move methods update both buttons'
     * visibility.
     */
    private void setupNavigationButtons() {
        nextButton.setOnClickListener(this::onNextClicked);
        previousButton.setOnClickListener(this::onPreviousClicked);
    }

    /**
     * The bounds are compared as day numbers. Landing on or after 31-12-2025 hides next. Any day
     * after 01-01-2024 shows previous.
     */
    private void moveToNextDay() {
        try {
            // add rolls over month and year, e.g. 31-12-2024 plus one day is 01-01-2025, and the
            // year below is read after the move.
            displayedDate.add(Calendar.DAY_OF_MONTH, 1);
            int year = displayedDate.get(Calendar.YEAR);
            if (dayNumber() >= 20251231) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (dayNumber() > 20240101) {
                previousButton.setVisibility(View.VISIBLE);
            }
            // Reloads with the dd-MM-yyyy key and the year of the new day.
            loadAlmanac(dateFormat.format(displayedDate.getTime()), String.valueOf(year));
        } catch (Exception e) {
            // Any failure is rethrown unchecked, carrying only its text; the original exception is
            // not attached as the cause.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Mirrors moveToNextDay: it steps back a day, shows next for any day before 31-12-2025 and
     * hides previous on or before 01-01-2024. For example, stepping from 02-01-2024 gives
     * 20240101, which hides previous.
     */
    private void moveToPreviousDay() {
        try {
            displayedDate.add(Calendar.DAY_OF_MONTH, -1);
            int year = displayedDate.get(Calendar.YEAR);
            if (dayNumber() < 20251231) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (dayNumber() <= 20240101) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            loadAlmanac(dateFormat.format(displayedDate.getTime()), String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Looks up one day and closes the connection right after the query. An empty JSON result
     * changes nothing on screen. Otherwise the "current" text is shown, and the "almanac" field,
     * which holds JSON as a string, is parsed a second time to reach "star".
     */
    private void loadAlmanac(String date, String year) {
        try {
            CalendarDao dao = new CalendarDao(getApplicationContext(), this);
            dao.openReadable(); // open the database
            JSONObject result = dao.getCalendar(date, year, "ta");
            dao.close();

            if (result.length() != 0) {
                currentDate = date;
                String currentLabel = result.getString("current");
                MaterialTextView currentLabelLabel = findViewById(ResourceIds.thanishta_current_text);
                currentLabelLabel.setText(currentLabel);

                String calendarInfoString = result.getString("almanac");
                JSONObject calendarInfo = new JSONObject(calendarInfoString);
                MaterialTextView infoLabel = findViewById(ResourceIds.thanishta_star_text);
                infoLabel.setText(calendarInfo.getString("star"));
            }
        } catch (Exception exception) {
            // On a failure such as a missing key or unparsable almanac text, views set before the
            // failing step keep their new text and the rest keep the old.
            Snackbar.make(findViewById(android.R.id.content), getString(StringRes.almanac_load_error),
                Snackbar.LENGTH_LONG).show();
        }
    }

    private void onNextClicked(View view) {
        moveToNextDay();
    }

    private void onPreviousClicked(View view) {
        moveToPreviousDay();
    }

    /**
     * Requests an interstitial for the ad unit held in a string resource; the result arrives later
     * in the callback, which stores it in the field.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The parameter shadows the field, so the outer instance is named explicitly.
                Thanishta.this.interstitialAd = interstitialAd;
                Log.d("Thanishta", "onAdLoaded : InterstitialAd");
                ResponseInfo responseInfo = Thanishta.this.interstitialAd.getResponseInfo();
                Log.d("Thanishta", "Interstitial ad adapter class name :" +
                    Objects.requireNonNull(responseInfo).getMediationAdapterClassName());

                // Clearing the field after a dismissal or a failed show keeps one ad from being
                // shown twice, and lets the next load check start a fresh request.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Thanishta.this.interstitialAd = null;
                        Log.d("Thanishta", "InterstitialAd : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Thanishta.this.interstitialAd = null;
                        Log.d("Thanishta", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Thanishta", "The ad was shown : InterstitialAd");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("Thanishta", loadAdError.getMessage());
                // Refers to the outer field, since the callback has no member of that name.
                interstitialAd = null;
                String error = String.format(Locale.ENGLISH,
                    "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(),
                    loadAdError.getMessage());
                Log.d("Thanishta", "onAdFailedToLoad : " + error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorContainerBinding binding = CoordinatorContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialization is not awaited; the interstitial load starts on the next line.
        MobileAds.initialize(this, Thanishta::onMobileAdsInitialized);
        showInterstitialAd();

        contentScroll = findViewById(ResourceIds.thanishta_scroll);

        MaterialButton infoButton = findViewById(ResourceIds.thanishta_info_button);
        infoButton.setOnClickListener(this::onInfoClicked);

        nextButton = findViewById(ResourceIds.thanishta_next_button);
        previousButton = findViewById(ResourceIds.thanishta_previous_button);
        setupNavigationButtons();
        // At launch displayedDate equals today, so these set the starting visibility; launching on
        // 31-12-2025, for example, hides next.
        nextButton.setVisibility(dayNumber() >= 20251231 ? View.INVISIBLE : View.VISIBLE);
        previousButton.setVisibility(dayNumber() <= 20240101 ? View.INVISIBLE : View.VISIBLE);

        // Must run before loadAlmanac, which formats with dateFormat.
        createDateFormat();
        // Loads today, which at this point is the same day as displayedDate.
        loadAlmanac(dateFormat.format(today.getTime()), String.valueOf(today.get(Calendar.YEAR)));

        setupList();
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
        // Shows a loaded ad as the screen closes; no new load is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

}
