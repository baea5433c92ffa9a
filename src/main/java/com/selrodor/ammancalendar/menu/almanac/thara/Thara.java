/*
 * Shows a fixed list of nine entries built from string resources, a star button that opens today's
 * almanac star in an alert, an info bottom sheet, a banner ad and an interstitial ad. onCreate
 * sets today and the day format before loadAlmanac reads today's record through CalendarDao and
 * wires the star button, and it builds the list last. infoDialog and alertDialog are kept in
 * fields so the click handlers can avoid stacking dialogs and onPause and onDestroy can close
 * them. interstitialAd is set when a load succeeds, cleared on dismissal or a failed show, and a
 * held ad is shown only when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.almanac.thara;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.calendar3.CalendarDao;
import app.ui.binding.CoordinatorFrameBinding2;
import app.calendar4.Entry;
import app.calendar4.EntryListAdapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class Thara extends AppCompatActivity {

    /**
     * Set in onCreate before loadAlmanac reads it.
     */
    private Calendar today;
    /**
     * Two-digit day format, e.g. the 5th becomes "05"; it must exist before loadAlmanac runs.
     */
    private SimpleDateFormat dayFormat;
    /**
     * Used only as the inflation parent for the info sheet; it is assigned after loadAlmanac but
     * before any click can open the sheet.
     */
    private LinearLayoutCompat bottomSheetContainer;
    /**
     * Holds an ad from a successful load until that ad is dismissed or fails to show; null means
     * there is nothing to show.
     */
    private InterstitialAd interstitialAd;

    /**
     * Replaced by each showInfoSheet call; the click guards and the pause and destroy hooks read
     * it.
     */
    private @Nullable BottomSheetDialog infoDialog = null;

    /**
     * Starts a request only while no ad is held.
     */
    private void loadAdIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Called only from onCreate, where the field is still null on a new instance, so it starts a
     * load instead of showing an ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadAdIfNeeded();
        }
    }

    /**
     * The list is fixed at nine entries, added in resource order 1 to 9. setHasFixedSize tells
     * RecyclerView that adapter changes do not resize the view itself.
     */
    private void setupRecyclerView() {
        androidx.recyclerview.widget.RecyclerView recyclerView = findViewById(ResourceIds.thara_recycler);
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ArrayList<Entry> list = new ArrayList<>();
        list.add(newEntry(getString(StringRes.thara_1_name),
            getString(StringRes.thara_1_summary),
            getString(StringRes.thara_1_detail)));
        list.add(newEntry(getString(StringRes.thara_2_name),
            getString(StringRes.thara_2_summary),
            getString(StringRes.thara_2_detail)));
        list.add(newEntry(getString(StringRes.thara_3_name),
            getString(StringRes.thara_3_summary),
            getString(StringRes.thara_3_detail)));
        list.add(newEntry(getString(StringRes.thara_4_name),
            getString(StringRes.thara_4_summary),
            getString(StringRes.thara_4_detail)));
        list.add(newEntry(getString(StringRes.thara_5_name),
            getString(StringRes.thara_5_summary),
            getString(StringRes.thara_5_detail)));
        list.add(newEntry(getString(StringRes.thara_6_name),
            getString(StringRes.thara_6_summary),
            getString(StringRes.thara_6_detail)));
        list.add(newEntry(getString(StringRes.thara_7_name),
            getString(StringRes.thara_7_summary),
            getString(StringRes.thara_7_detail)));
        list.add(newEntry(getString(StringRes.thara_8_name),
            getString(StringRes.thara_8_summary),
            getString(StringRes.thara_8_detail)));
        list.add(newEntry(getString(StringRes.thara_9_name),
            getString(StringRes.thara_9_summary),
            getString(StringRes.thara_9_detail)));
        EntryListAdapter adapter = new EntryListAdapter(getApplicationContext(), list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills a new Entry with the three strings; each of the nine list items is built this way.
     */
    private static Entry newEntry(String title, String subtitle, String body) {
        Entry entry = new Entry();
        entry.setTitle(title);
        entry.setSubtitle(subtitle);
        entry.setBody(body);
        return entry;
    }

    /**
     * The dialog is not cancelable, so only the OK button, which calls dismissDialog, closes it.
     * It is kept in alertDialog so that onPause and onDestroy can close it as well. Failures are
     * rethrown unchecked, carrying only their text.
     */
    private void showAlert(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(Thara.this).setTitle(getString(StringRes.thara_dialog_title)).setIcon(getDrawable(DrawableRes.thara_dialog_icon)).setMessage(message).setPositiveButton(getString(StringRes.dialog_ok), Thara::dismissDialog);
            dialogBuilder.setCancelable(false);
            alertDialog = dialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Every listener callback is empty, so load results are not acted on here. Because onStart
     * calls this, each return to the foreground sends a new banner request.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(ResourceIds.thara_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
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
        // Load ads into Banner Ads
        adView.loadAd(adRequest);
    }

    /**
     * Reads today's record and, when it is not empty, parses the "almanac" JSON text and binds its
     * "star" value to the star button's click. With an empty result the button gets no listener.
     * Any failure, such as a missing key, shows a long Snackbar instead.
     */
    private void loadAlmanac(String date, String year) {
        try {
            CalendarDao dao = new CalendarDao(getApplicationContext(), this);
            dao.openReadable(); // open the database

            JSONObject result = dao.getCalendar(date, year, "ta");
            dao.close();
            if (result.length() != 0) {
                String day = dayFormat.format(today.getTime());

                String month = result.getString("month");

                String calendarInfoString = result.getString("almanac");
                JSONObject calendarInfo = new JSONObject(calendarInfoString);

                String star = calendarInfo.getString("star");
                MaterialButton infoButton = findViewById(ResourceIds.thara_star_button);
                // The lambda captures this lookup's star, so every later click shows that same
                // text.
                infoButton.setOnClickListener(view -> onStarClicked(star, view));
            }
        } catch (Exception exception) {
            Snackbar.make(findViewById(android.R.id.content), getString(StringRes.almanac_load_error),
                Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the alert only while the info sheet is not showing.
     */
    private void onStarClicked(String star, View view) {
        if (infoDialog == null || !infoDialog.isShowing()) {
            showAlert(star);
        }
    }

    private static void onMobileAdsInitialized(@NonNull InitializationStatus initializationStatus) {
    }

    /**
     * Keeps a second sheet from opening while one is showing.
     */
    private void onInfoClicked(View view) {
        if (infoDialog == null || !infoDialog.isShowing()) {
            showInfoSheet();
        }
    }

    /**
     * Static so that it can serve as the OK button listener through a method reference.
     */
    private static void dismissDialog(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    protected void showInfoSheet() {
        infoDialog = new BottomSheetDialog(this);
        // Inflated against bottomSheetContainer only for its layout parameters and not attached to
        // it; the dialog takes the view.
        View parent = LayoutInflater.from(this).inflate(LayoutRes.thara_info_sheet, bottomSheetContainer, false);

        infoDialog.setContentView(parent);
        // setCanceledOnTouchOutside(true) below turns cancelable back on, so the sheet still
        // closes on back or an outside tap.
        infoDialog.setCancelable(false);
        Objects.requireNonNull(infoDialog.getWindow()).getAttributes().windowAnimations = Styles.bottom_sheet_animation;
        infoDialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        infoDialog.getWindow().setGravity(Gravity.BOTTOM);
        infoDialog.setCanceledOnTouchOutside(true);

        infoDialog.show();
    }

    /**
     * Requests an interstitial for the ad unit held in a string resource; the result arrives later
     * in the callback, which stores it in the field.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitial_ad_unit_id),
            adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The parameter shadows the field, so the outer instance is named explicitly.
                    Thara.this.interstitialAd = interstitialAd;
                    Log.d("Thara", "onAdLoaded : InterstitialAd");
                    ResponseInfo responseInfo = Thara.this.interstitialAd.getResponseInfo();
                    Log.d("Thara", "Interstitial ad adapter class name :" + Objects.requireNonNull(responseInfo).getMediationAdapterClassName());

                    // Clearing the field after a dismissal or a failed show keeps one ad from
                    // being shown twice.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Thara.this.interstitialAd = null;
                            Log.d("Thara", "InterstitialAd : dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Thara.this.interstitialAd = null;
                            Log.d("Thara", "Failed to show : InterstitialAd");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("Thara", "The ad was shown : InterstitialAd");
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("Thara", loadAdError.getMessage());
                    // Refers to the outer field, since the callback has no member of that name.
                    interstitialAd = null;
                    String error = String.format(Locale.ENGLISH,
                        "domain: %s, code: %d, message: %s", loadAdError.getDomain(),
                        loadAdError.getCode(), loadAdError.getMessage());
                    Log.d("Thara", "onAdFailedToLoad : " + error);
                }
            });
    }

    /**
     * Null until the first showAlert; the pause and destroy hooks read it.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorFrameBinding2 binding = CoordinatorFrameBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialization is not awaited; the interstitial load starts on the next line.
        MobileAds.initialize(this, Thara::onMobileAdsInitialized);
        showInterstitialAd();

        today = Calendar.getInstance(Locale.getDefault());

        // Lookup key in day-month-year form, formatted with the device locale; 5 March 2024, for
        // example, gives "05-03-2024".
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy",
            Locale.getDefault());
        dayFormat = new SimpleDateFormat("dd", Locale.getDefault());

        // Needs today and dayFormat, both set above.
        loadAlmanac(dateFormat.format(today.getTime()), String.valueOf(today.get(Calendar.YEAR)));

        bottomSheetContainer = findViewById(ResourceIds.bottom_sheet_container);

        MaterialButton infoButton = findViewById(ResourceIds.thara_info_button);
        infoButton.setOnClickListener(this::onInfoClicked);

        setupRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not once in onCreate.
        loadBannerAd();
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
        // Closing both dialogs on pause means neither stays open once the activity leaves the
        // foreground.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked again here; each block does nothing when its dialog is null or already closed.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Shows a loaded ad as the screen closes; no new load is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

}
