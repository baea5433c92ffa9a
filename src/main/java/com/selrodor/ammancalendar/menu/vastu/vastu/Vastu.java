/*
 * Shows one year's vastu list and lets the user step between years with previous and next buttons,
 * with banner and interstitial ads around it. onCreate sets up the year format, the buttons and
 * the first list, then wires the clicks. Each click shifts displayedCalendar by one year, changes
 * which buttons are visible, and calls showYear, which reads that year's entries from CalendarDao
 * and builds a fresh adapter. Tapping a row opens DayDetailSheet for that entry's date. The
 * interstitial is requested at creation, kept in interstitialAd once loaded, and shown only when
 * the finishing activity is destroyed.
 */
package com.selrodor.ammancalendar.menu.vastu.vastu;

import app.calendar4.CalendarEntry;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.ui.binding.CoordinatorCaptionImageBinding;

import app.calendar3.CalendarDao;

public class Vastu extends AppCompatActivity {
    private MaterialButton previousButton;
    private MaterialButton nextButton;
    private DayDetailSheet dbHelper;
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * Same object as today, not a copy; neither name is moved after creation.
     */
    final Calendar todayRef = today;
    /**
     * A clone, so the year steps in showNextYear and showPreviousYear move only the displayed year
     * and leave today at the current date.
     */
    private final Calendar displayedCalendar = (Calendar) todayRef.clone();
    private SimpleDateFormat yearFormat;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * showInterstitial and ensureInterstitialLoaded treat null as the cue to start a load.
     */
    private InterstitialAd interstitialAd;

    /**
     * When no ad is held it only starts a load, so the call from onCreate, where the field is
     * still null, never shows an ad; the loaded ad waits for onDestroy.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    /**
     * Both buttons route through onNextClicked and onPreviousClicked; this dereferences both
     * fields, so it must run after onCreate has found the buttons.
     */
    private void setupClickListeners() {
        this.nextButton.setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public void onClick(View view) {
                Vastu.this.onNextClicked(view);
            }
        });
        this.previousButton.setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public void onClick(View view) {
                Vastu.this.onPreviousClicked(view);
            }
        });
    }

    
    /**
     * Moves displayedCalendar forward one year, updates the buttons, then reloads the list. onCreate
     * hides next from 2025 on; after that, button state changes only here and in showPreviousYear.
     */
    private void showNextYear() {
        int nextYear;
        try {
            // Example: from 2024 the step gives 2025, so next is hidden and, since the text is not
            // "2024", previous is shown.
            this.displayedCalendar.add(Calendar.YEAR, 1);
            nextYear = this.displayedCalendar.get(Calendar.YEAR);
            // The bounds compare the formatted year text, so yearFormat must already be set;
            // onCreate sets it before any click. INVISIBLE keeps the button's space so the
            // layout does not shift.
            if (this.yearFormat.format(this.displayedCalendar.getTime()).equals("2025")) {
                this.nextButton.setVisibility(View.INVISIBLE);
            }
            // Any year other than "2024" shows the previous button again.
            if (!this.yearFormat.format(this.displayedCalendar.getTime()).equals("2024")) {
                this.previousButton.setVisibility(View.VISIBLE);
            }
            showYear(String.valueOf(nextYear));
        } catch (Exception e) {
            // Any exception is rethrown unchecked, with its toString text as the message.
            throw new RuntimeException(e.toString());
        }
    }

    
    /**
     * Mirrors showNextYear: steps back one year, shows next again for any year below 2025, and
     * hides previous on reaching 2024. Example: from 2025 the step gives 2024, so next becomes
     * visible and previous becomes invisible.
     */
    private void showPreviousYear() {
        int previousYear;
        try {
            this.displayedCalendar.add(Calendar.YEAR, -1);
            previousYear = this.displayedCalendar.get(Calendar.YEAR);
            if (previousYear < 2025) {
                this.nextButton.setVisibility(View.VISIBLE);
            }
            if (this.yearFormat.format(this.displayedCalendar.getTime()).equals("2024")) {
                this.previousButton.setVisibility(View.INVISIBLE);
            }
            showYear(String.valueOf(previousYear));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    
    /**
     * Requests a banner for the vastu ad view with a default AdRequest; every listener callback is
     * empty, so a failed load leaves the view as it is. onStart calls this, so each start requests
     * again.
     */
    private void loadBannerAd() {
        AdView bannerView = findViewById(ResourceIds.vastuAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.setAdListener(new AdListener() {
            public void onAdClicked() {
            }

            public void onAdClosed() {
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            public void onAdImpression() {
            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }
        });
        bannerView.loadAd(adRequest);
    }

    
    /**
     * The initialization result is ignored; onCreate makes its interstitial request without
     * waiting for this callback.
     */
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    
    /**
     * Opens the day sheet for the tapped entry's date, passing the displayed year string and the
     * same "ta" code used for the list query. dbHelper is assigned at the end of onCreate, before
     * any row can be tapped.
     */
    private void onItemSelected(String str, CalendarEntry vasthuInfo) {
        this.dbHelper.showDay(vasthuInfo.getDate(), str, "ta");
    }

    
    private void onNextClicked(View view) {
        showNextYear();
    }

    
    private void onPreviousClicked(View view) {
        showPreviousYear();
    }

    
    /**
     * Starts a load only when no ad is held, so an ad that is ready is not replaced.
     */
    private void ensureInterstitialLoaded() {
        if (this.interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    
    /**
     * Puts the year and the heading on two lines of the title, then reads that year's entries with
     * the "ta" code. The DAO is closed before the list is built, so the adapter holds only the
     * returned list. Each call installs a new layout manager and adapter, replacing the previous
     * year's rows. str is the year as digits, for example "2024", and it is also what a row tap
     * hands to onItemSelected.
     */
    protected void showYear(final String str) {
        ((MaterialTextView) findViewById(ResourceIds.vastuYearTitle)).setText(String.format("%s\n%s", new Object[]{str, getString(StringRes.vastuHeading)}));
        CalendarDao calendarDao = new CalendarDao(getApplicationContext(), this);
        calendarDao.openReadable();
        ArrayList vastuItems = calendarDao.getVasthu(str, "ta");
        calendarDao.close();
        RecyclerView recyclerView = findViewById(ResourceIds.vastuRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new VastuAdapter(getApplicationContext(), vastuItems, new VastuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CalendarEntry vasthuInfo) {
                Vastu.this.onItemSelected(str, vasthuInfo);
            }
        }));
    }

    
    /**
     * Asynchronous: the result arrives in the callback below, which stores the ad. The full-screen
     * callback clears the field after a dismissal or a failed show, so the next showInterstitial
     * starts a new load; a failed load also leaves the field null.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Vastu.this.interstitialAd = interstitialAd;
                        Log.d("Vastu", "onAdLoaded : InterstitialAd");
                        ResponseInfo responseInfo = Vastu.this.interstitialAd.getResponseInfo();
                        // Throws NullPointerException when the loaded ad carries no response info;
                        // this happens after the field is set but before the full-screen callback
                        // is attached.
                        Objects.requireNonNull(responseInfo);
                        Log.d("Vastu",
                                "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName());
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Vastu.this.interstitialAd = null;
                                Log.d("Vastu", "InterstitialAd : dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Vastu.this.interstitialAd = null;
                                Log.d("Vastu", "Failed to show : InterstitialAd");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("Vastu", "The ad was shown : InterstitialAd");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("Vastu", loadAdError.getMessage());
                        Vastu.this.interstitialAd = null;
                        String errMsg = String
                                .format(Locale.ENGLISH, "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(),
                                        loadAdError.getMessage());
                        Log.d("Vastu", "onAdFailedToLoad : " + errMsg);
                    }
                });
    }

    
    /**
     * Order matters: yearFormat and both buttons are set before showYear and the click listeners,
     * because the year handlers read them. Only the next button is checked here, and it is hidden
     * for a start year of 2025 or later. Previous is left as it is until a step reaches 2024.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final CoordinatorCaptionImageBinding inflate = CoordinatorCaptionImageBinding
                .inflate(getLayoutInflater());
        setContentView(inflate.getRoot());
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));
        showInterstitial();
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String yearText = String.valueOf(todayRef.get(Calendar.YEAR));
        nextButton = findViewById(ResourceIds.vastuNextButton);
        previousButton = findViewById(ResourceIds.vastuPreviousButton);
        if (todayRef.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        showYear(yearText);
        setupClickListeners();
        dbHelper = new DayDetailSheet(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It shows a loaded ad from the finishing activity; no new
        // load is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
        this.loadBannerAd();
    }
}
