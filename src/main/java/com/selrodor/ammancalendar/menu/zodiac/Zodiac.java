/*
 * Shows one zodiac sign's screen: a header built from the intent extras, a vertical list of eight
 * prediction categories, and a horizontal list of star entries read from the local calendar
 * database. Tapping a category runs loadPrediction. It checks connectivity, shows a loading dialog
 * and reads one Firestore document, and the matching on...Loaded handler then fills a bottom sheet
 * or, for the yearly category, starts YearlyCategory. Each sheet has speak and stop buttons that
 * join its texts and resource labels into one string for the shared TextToSpeech engine. The
 * fields sign, name, greeting, date and year are set in onCreate and feed every query and sheet.
 * The dialog field holds the newest sheet so lifecycle callbacks can close it. A banner ad reloads
 * on every start, and an interstitial is requested in onCreate but shown only from onDestroy when
 * the activity is finishing.
 */
package com.selrodor.ammancalendar.menu.zodiac;

import app.calendar3.CalendarDao;

import app.ui.binding.CoordinatorImageTextBinding;

import app.ui.dialogs.CancelableDialog;
import app.ui.dialogs.SimpleDialog;

import model.ZodiacImageItem;

import nakshatra.NakshatraInfo;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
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
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Expects the extras "name", "key" and "greeting" in its starting intent. The rest of the state
 * comes from resources, the device clock, the local calendar database and Firestore.
 */
public class Zodiac extends AppCompatActivity {
    /**
     * Value of the "key" extra. It is the Firestore document or subcollection id in every read and
     * chooses the sign image in each sheet. Any value other than the twelve names the switches
     * list shows the Aries image.
     */
    private String sign;
    /**
     * Value of the "name" extra. It is shown in the header, is the lookup key for the star list,
     * and prefixes the Guru, Saturn and Rahu sheet titles.
     */
    private String name;
    /**
     * Root collection id for the daily, weekly, monthly, yearly and general reads, taken from a
     * string resource in onCreate. Guru, Saturn and Rahu reads use the tapped item's path as their
     * root instead.
     */
    private String collection;
    /**
     * Today's date from the default-locale calendar, with two-digit day and month and a four-digit
     * year joined by hyphens. It is the document id of the daily read and the calendar lookup key
     * in showDailySheet.
     */
    private String date;
    /**
     * Four-digit year taken from the same Calendar instance as date, so the two always describe
     * the same day. It is the document id of the yearly read and the year passed to the calendar
     * lookup.
     */
    private String year;
    /**
     * Value of the "greeting" extra. The daily, weekly and monthly sheets display it, and their
     * speak methods say it first.
     */
    private String greeting;
    /**
     * One engine shared by every sheet. onCreate creates it, onPause shuts it down and sets it to
     * null, and onResume builds a new one when it is null. Every speak call uses QUEUE_FLUSH, so a
     * new tap replaces any speech still playing.
     */
    private TextToSpeech speech;
    /**
     * The no-internet dialog. It is kept so onPause can dismiss it when the screen is left.
     */
    private AlertDialog alertDialog;
    /**
     * A loaded interstitial that has not been shown yet. The load callback sets it, and it is
     * cleared when the ad is dismissed, fails to show or fails to load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Each show...Sheet method overwrites this field, so only the most recently created sheet can
     * be reached from here.
     */
    private BottomSheetDialog dialog;
    /**
     * Default Firestore instance, taken when the activity object is constructed. Every read in
     * loadPrediction uses it.
     */
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    /**
     * Sets both dialog references to null, which is also their default value. Until a sheet or the
     * alert is shown, the isShowing checks elsewhere are skipped.
     */
    public Zodiac() {
        dialog = null;
        alertDialog = null;
    }

    /**
     * Init listener of the TextToSpeech engine. A status of 0 is TextToSpeech.SUCCESS, and only
     * then is the language set to the locale captured when the engine was created. On any other
     * status the engine keeps its default language and nothing is reported.
     */
    private void initSpeech(Locale locale, int i) {

        if (i == 0) {
            speech.setLanguage(locale);
        }
    }

    /**
     * Speech for the Saturn sheet. It joins its fifteen strings with a single space between each;
     * a null string is appended as the text "null", as Java concatenation does. The stop button
     * becomes visible only after speak returns without throwing. Any exception is rethrown as a
     * RuntimeException whose message is the original's toString. The view argument is not used.
     */
    private void speakFifteenFields(String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15, AppCompatImageButton appCompatImageButton, View view) {

        String textToSpeak = s +" "+s2 +" "+s3 +" "+s4+" "+s5 +" "+s6+" "+s7 +" "+s8+" "+s9 +" "+s10+" "+s11 +" "+s12+" "+s13 +" "+s14+" "+s15;
        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e){
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stops the current utterance and hides the stop button. INVISIBLE, unlike GONE, keeps the
     * button's space, so the sheet layout does not shift. The view argument is not used.
     */
    private void stopSpeakingFifteenFields(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Speech for the star sheet: title, subtitle, description and the eight lines, joined as in
     * speakFifteenFields. Empty lines still add their separating space. For example, title "T",
     * subtitle "S", description "D" and eight empty lines give "T S D" followed by eight spaces.
     * The lines hidden on the sheet are therefore passed along as empty text.
     */
    private void speakElevenFields(String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, AppCompatImageButton appCompatImageButton, View view) {

        String textToSpeak = s +" "+s2 +" "+s3 +" "+s4+" "+s5 +" "+s6+" "+s7 +" "+s8+" "+s9 +" "+s10+" "+s11;

        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stop action of the star sheet. It stops speech and hides its stop button, the same as every
     * other stop method here.
     */
    private void stopSpeakingElevenFields(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Speech for the weekly sheet. The greeting field is put in front, so the text has ten parts:
     * greeting, general, then label and text for family, work, business and luck day. Week and
     * title are shown on the sheet but not spoken.
     */
    private void speakNineFieldsWithGreeting(String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, AppCompatImageButton appCompatImageButton, View view) {
        String textToSpeak = greeting +" "+s +" "+s2 +" "+s3 +" "+s4+" "+s5 +" "+s6+" "+s7 +" "+s8+" "+s9;
        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stop action of the weekly sheet.
     */
    private void stopSpeakingNineWithGreeting(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Only starts a load when no ad is held and never shows anything. The result arrives later in
     * the load callback.
     */
    private void showAdIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Shows a held ad at once. Otherwise it starts a load, and an ad loaded that way is not shown
     * by this call. onCreate calls it on a new instance whose field is still null, so there it
     * begins the load.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            showAdIfNeeded();
        }
    }

    /**
     * Empty completion callback for MobileAds.initialize. Nothing waits for initialization: the
     * interstitial load is requested right after initialize is called, and the banner load follows
     * in onStart.
     */
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Speech for the monthly sheet: greeting, then general, the family and work label/text pairs,
     * the luck label with both luck values, and the chantrashtamam label/text pair, eleven parts
     * in all. Month and title are displayed but not spoken.
     */
    private void speakMonthlyFields(String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, AppCompatImageButton appCompatImageButton, View view) {
        String textToSpeak = greeting +" "+s +" "+s2 +" "+s3 +" "+s4+" "+s5 +" "+s6+" "+s7 +" "+s8+" "+s9+" "+s10;
        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stop action of the monthly sheet.
     */
    private void stopSpeakingMonthlyFields(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Speech for the daily sheet: greeting, general and star joined by spaces. For example,
     * greeting "G", general "X" and star "Y" give "G X Y". The calendar day, date and current text
     * shown on the sheet are not spoken.
     */
    private void speakDailyFields(String s, String s2, AppCompatImageButton appCompatImageButton, View view) {
        String textToSpeak = greeting +" "+s +" "+s2;
        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stop action of the daily sheet.
     */
    private void stopSpeakingDailyFields(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Speech for the general sheet, 21 strings: the title, then ten label/text pairs in this
     * order: summary, logo, body, role, entertain, deficiency, education, love, marriage, friends.
     */
    private void speakAllFields(String field0, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10, String field11, String field12, String field13, String field14, String field15, String field16, String field17, String field18, String field19, String field20, AppCompatImageButton appCompatImageButton, View view) {
        String textToSpeak = field0+" "+field1+" "+field2+" "+field3+" "+field4+" "+field5+" "+field6+" "+field7+" "+field8+" "+field9+" "+field10+" "+field11+" "+field12+" "+field13+" "+field14+" "+field15+" "+field16+" "+field17+" "+field18+" "+field19+" "+field20;
        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stop action of the general sheet.
     */
    private void stopSpeakingAllFields(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Speech for the Guru sheet, 17 strings: position, then label/text pairs for vision, benefit,
     * family, work, officer and business, then the highlights label and the three lines. Date and
     * title are shown but not spoken.
     */
    private void speakSeventeenFields(String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15, String s16, String s17, AppCompatImageButton appCompatImageButton, View view) {
        String textToSpeak = s +" "+s2 +" "+s3 +" "+s4+" "+s5 +" "+s6+" "+s7 +" "+s8+" "+s9 +" "+s10+" "+s11 +" "+s12+" "+s13 +" "+s14+" "+s15+" "+s16+" "+s17;
        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stop action of the Guru sheet.
     */
    private void stopSpeakingSeventeenFields(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Speech for the Rahu sheet built by showSevenDetailSheet, 13 strings: position, the
     * highlights label with three lines, then label/text pairs for benefit, family, work and
     * business. Here closeImageButton is the sheet's stop button, which this call makes visible.
     */
    private void speakThirteenFields(String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, AppCompatImageButton closeImageButton, View view) {
        String textToSpeak = s +" "+s2 +" "+s3 +" "+s4+" "+s5 +" "+s6+" "+s7 +" "+s8+" "+s9 +" "+s10+" "+s11+" "+s12+" "+s13;
        try {
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            closeImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Stop action of the Rahu sheet.
     */
    private void stopSpeakingThirteenFields(AppCompatImageButton appCompatImageButton, View view) {
        speech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the banner in the activity layout with a fresh request each time. onStart calls it, so
     * every return to the foreground requests a banner again. All listener callbacks are empty, so
     * load failures and clicks have no effect here.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(ResourceIds.banner_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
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
        adView.loadAd(adRequest);
    }

    /**
     * Requests an interstitial for the ad unit id in a string resource. On success the ad is
     * stored and given a full-screen callback. On failure the field is cleared and the error is
     * logged. Nothing in this method shows the ad.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Stored before the response info is read, because that read goes through the
                // field.
                interstitialAd = ad;
                Log.d("Zodiac", "onAdLoaded : InterstitialAd");
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                Objects.requireNonNull(responseInfo);
                Log.d("Zodiac", "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName());
                // Both the dismissed and failed-to-show callbacks clear the field, so a used ad is
                // not shown twice and showAdIfNeeded will start a new load.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        Log.d("Zodiac", "InterstitialAd : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        Log.d("Zodiac", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Zodiac", "The ad was shown : InterstitialAd");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Zodiac", loadAdError.getMessage());
                interstitialAd = null;
                // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale is,
                // and Integer.valueOf boxes the int code for %d. For example, domain "D", code 3
                // and message "M" log "onAdFailedToLoad : domain: D, code: 3, message: M".
                Log.d("Zodiac", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
            }
        });
    }

    /**
     * True when the Wi-Fi or the mobile network reports connected or connecting. Other transports
     * are not queried, so a device using only those counts as offline. "Connecting" counts as
     * available, so a read can still fail later and then reaches the handler's failure branch. Any
     * exception is rethrown as a RuntimeException with no message.
     */
    private boolean isNetworkAvailable(Zodiac zodiac) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) zodiac.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getNetworkInfo returns null for a type the device lacks, so each result is
            // null-checked before use.
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            return (wifi != null && wifi.isConnectedOrConnecting()) ||
                    (mobile != null && mobile.isConnectedOrConnecting());
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    /**
     * Positive-button action of the no-internet dialog. It opens the system Wi-Fi settings screen
     * through its intent action string. AlertDialog closes itself after a button click, so no
     * explicit dismiss is needed.
     */
    private void openWifiSettings(DialogInterface dialogInterface, int which) {
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    /**
     * Negative-button action. It closes the dialog and leaves the screen as it was; no query is
     * retried.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Builds and shows the no-internet prompt instead of running a query. The dialog is stored in
     * alertDialog so onPause can close it. Any Throwable while building or showing it becomes a
     * RuntimeException with no message.
     */
    private void showNoInternetDialog() {
        try {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this)
                    .setTitle(StringRes.no_internet_title)
                    .setMessage(StringRes.no_internet_message)
                    .setIcon(DrawableRes.no_internet)
                    .setPositiveButton(StringRes.open_wifi_settings, (dialog, which) -> {
                        openWifiSettings(dialog, which);
                    })
                    .setNegativeButton(StringRes.cancel, (dialog, which) -> {
                        dismissDialog(dialog, which);
                    });
            // With cancelable false, back presses and outside taps do not close the dialog, so
            // only its two buttons can.
            builder.setCancelable(false);
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Throwable e) {
            throw new RuntimeException();
        }

    }

    /**
     * Called by onGeneralLoaded once Title is non-empty. Every other field may be null, and
     * setText(null) shows an empty text view. The ten label strings read below are never
     * displayed; they are fetched only so the speak button can say them before each section.
     */
    private void showGeneralBottomSheet(String title, String body, String deficiency, String education, String entertain, String friends, String logo, String love, String marriage, String role, String summary) {

        // This sheet is held in the dialog field, so onPause, onDestroy and the "already open"
        // checks in the loaders see it.
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_general, null, false);
        dialog.setContentView(dialogView);
        // Order matters here. BottomSheetDialog turns cancelable back on when
        // setCanceledOnTouchOutside(true) is called on a non-cancelable sheet. After these two
        // calls the sheet closes on outside taps and on back. The same pair appears in every sheet
        // method.
        dialog.setCancelable(false);
        // getWindow is null-checked once with requireNonNull. The later calls reuse it without a
        // check because the window does not change. The animation style is set before show so it
        // applies to the opening animation.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Views are looked up on dialogView, not the activity, because the sheet's layout is
        // inflated separately and is not part of the activity's view hierarchy.
        AppCompatImageView signImageView = dialogView.findViewById(ResourceIds.general_image);
        int signImageResId;
        // Maps the twelve sign names to their images; any other value falls back to Aries. A
        // switch on a String calls hashCode, so a null sign throws NullPointerException here. The
        // same mapping is repeated in every sheet and in onCreate, so a new sign must be added to
        // each copy.
        switch (sign) {
            case "Aries":
                signImageResId = DrawableRes.zodiac_aries;
                break;
            case "Taurus":
                signImageResId = DrawableRes.zodiac_taurus;
                break;
            case "Pisces":
                signImageResId = DrawableRes.zodiac_pisces;
                break;
            case "Aquarius":
                signImageResId = DrawableRes.zodiac_aquarius;
                break;
            case "Capricorn":
                signImageResId = DrawableRes.zodiac_capricorn;
                break;
            case "Gemini":
                signImageResId = DrawableRes.zodiac_gemini;
                break;
            case "Cancer":
                signImageResId = DrawableRes.zodiac_cancer;
                break;
            case "Leo":
                signImageResId = DrawableRes.zodiac_leo;
                break;
            case "Virgo":
                signImageResId = DrawableRes.zodiac_virgo;
                break;
            case "Libra":
                signImageResId = DrawableRes.zodiac_libra;
                break;
            case "Scorpio":
                signImageResId = DrawableRes.zodiac_scorpio;
                break;
            case "Sagittarius":
                signImageResId = DrawableRes.zodiac_sagittarius;
                break;
            default:
                signImageResId = DrawableRes.zodiac_aries;
                break;
        }
        signImageView.setImageResource(signImageResId);

        MaterialTextView titleTextView = dialogView.findViewById(ResourceIds.general_title);
        titleTextView.setText(title);

        MaterialTextView summaryTextView = dialogView.findViewById(ResourceIds.general_summary);
        String summaryLabel = getString(StringRes.general_summary_label);
        summaryTextView.setText(summary);

        MaterialTextView logoTextView = dialogView.findViewById(ResourceIds.general_logo);
        String logoLabel = getString(StringRes.general_logo_label);
        logoTextView.setText(logo);
        MaterialTextView bodyTextView = dialogView.findViewById(ResourceIds.general_body);
        String bodyLabel = getString(StringRes.general_body_label);
        bodyTextView.setText(body);
        MaterialTextView roleTextView = dialogView.findViewById(ResourceIds.general_role);
        String roleLabel = getString(StringRes.general_role_label);
        roleTextView.setText(role);
        MaterialTextView entertainTextView = dialogView.findViewById(ResourceIds.general_entertain);
        String entertainLabel = getString(StringRes.general_entertain_label);
        entertainTextView.setText(entertain);
        MaterialTextView deficiencyTextView = dialogView.findViewById(ResourceIds.general_deficiency);
        String deficiencyLabel = getString(StringRes.general_deficiency_label);
        deficiencyTextView.setText(deficiency);
        MaterialTextView educationTextView = dialogView.findViewById(ResourceIds.general_education);
        String educationLabel = getString(StringRes.general_education_label);
        educationTextView.setText(education);
        MaterialTextView loveTextView = dialogView.findViewById(ResourceIds.general_love);
        String loveLabel = getString(StringRes.general_love_label);
        loveTextView.setText(love);
        MaterialTextView marriageTextView = dialogView.findViewById(ResourceIds.general_marriage);
        String marriageLabel = getString(StringRes.general_marriage_label);
        marriageTextView.setText(marriage);
        MaterialTextView friendsTextView = dialogView.findViewById(ResourceIds.general_friends);
        String friendsLabel = getString(StringRes.general_friends_label);
        friendsTextView.setText(friends);
        AppCompatImageButton imageButton2 = dialogView.findViewById(ResourceIds.general_speak);
        AppCompatImageButton imageButton3 = dialogView.findViewById(ResourceIds.general_stop);
        // The lambda captures the texts and labels as they are now, so speech always matches this
        // sheet even if another sheet opens later. The stop button is passed so the speak call can
        // reveal it; the clicked view is passed through and not used.
        imageButton2.setOnClickListener(speak -> speakAllFields(title,
                summaryLabel, summary,
                logoLabel, logo,
                bodyLabel, body,
                roleLabel, role,
                entertainLabel, entertain,
                deficiencyLabel, deficiency,
                educationLabel, education,
                loveLabel, love,
                marriageLabel, marriage,
                friendsLabel, friends,
                imageButton3, speak));
        imageButton3.setOnClickListener(stopButton -> stopSpeakingAllFields(imageButton3, stopButton));
    }

    /**
     * Reads the star entries for the current name with the fixed "ta" argument from the local
     * CalendarDao. The DAO is closed right after the read, before any view work. Entries appear in
     * a horizontal list, and a tap opens the star sheet through showMonthlyEntry. A null name from
     * missing extras is passed through unchanged.
     */
    private void loadZodiacList() {
        CalendarDao dao = new CalendarDao(getApplicationContext(), this);
        dao.openReadable();
        ArrayList<NakshatraInfo> entries = dao.getNakshatras(name, "ta");
        dao.close();
        RecyclerView recyclerView = findViewById(ResourceIds.star_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not change its own
        // size, so it can skip a full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        TextItemAdapter adapter = new TextItemAdapter(getApplicationContext(), entries, this::showMonthlyEntry);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Builds the fixed list of eight categories in display order: daily, weekly, monthly, yearly,
     * general, guru, saturn, rahu. The first five items repeat one resource as their second and
     * third strings. Guru, Saturn and Rahu use zodiac_collection as the second string and their
     * own resource as the third. showItemEntry forwards each item's title, path and category to
     * loadPrediction. A category string that matches none of its cases takes the daily branch.
     */
    private void loadCategoryList() {
        RecyclerView recyclerView = findViewById(ResourceIds.category_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ArrayList<ZodiacImageItem> entries = new ArrayList<>();
        entries.add(new ZodiacImageItem(getString(StringRes.daily_title), getString(StringRes.daily), getString(StringRes.daily)));
        entries.add(new ZodiacImageItem(getString(StringRes.weekly_title), getString(StringRes.weekly), getString(StringRes.weekly)));
        entries.add(new ZodiacImageItem(getString(StringRes.monthly_title), getString(StringRes.monthly), getString(StringRes.monthly)));
        entries.add(new ZodiacImageItem(getString(StringRes.yearly_title), getString(StringRes.yearly), getString(StringRes.yearly)));
        entries.add(new ZodiacImageItem(getString(StringRes.general_title), getString(StringRes.general), getString(StringRes.general)));
        entries.add(new ZodiacImageItem(getString(StringRes.guru_title), getString(StringRes.zodiac_collection), getString(StringRes.guru)));
        entries.add(new ZodiacImageItem(getString(StringRes.saturn_title), getString(StringRes.zodiac_collection), getString(StringRes.saturn)));
        entries.add(new ZodiacImageItem(getString(StringRes.rahu_title), getString(StringRes.zodiac_collection), getString(StringRes.rahu)));
        ImageTextAdapter adapter = new ImageTextAdapter(getApplicationContext(), entries, this::showItemEntry);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the star sheet for a tapped star-list entry, passing its title, subtitle, description
     * and the eight line fields in order. showStarSheet calls isEmpty on every line, so each must
     * be non-null.
     */
    private void showMonthlyEntry(NakshatraInfo info) {
        showStarSheet(info.title, info.subtitle, info.description, info.line1, info.line2, info.line3, info.line4,
                info.line5, info.line6, info.line7, info.line8);
    }

    /**
     * Click callback of the category list. It hands the item's title, path and category to
     * loadPrediction, which picks the query and handler from the category.
     */
    private void showItemEntry(ZodiacImageItem entry) {
        loadPrediction(entry.getTitle(), entry.getPath(), entry.getCategory());
    }

    /**
     * Turns a Saturn document into a sheet. Missing fields, a missing document and a failed read
     * all show the short no-data message. Like every on...Loaded handler, it shows nothing once
     * the screen is destroyed (left or rotated), as no window is left for a dialog.
     */
    private void onSaturnLoaded(SimpleDialog loadingDialog, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String position = result.getString("Position");
                String date = result.getString("Date");
                String family = result.getString("Family");
                String work = result.getString("Work");
                String vision = result.getString("Vision");
                String benefit = result.getString("Benefit");
                String business = result.getString("Business");
                String one = result.getString("One");
                String two = result.getString("Two");
                String three = result.getString("Three");
                // Date is the only field that must be present and non-empty. The other nine may be
                // null and are passed through, showing as empty text.
                if (date != null && !date.isEmpty()) {
                    loadingDialog.dismiss();
                    // No open-sheet check runs here, unlike the daily handler, so a new Saturn
                    // sheet opens even when a sheet is already showing, and the dialog field then
                    // points to the new one.
                    showSaturnSheet(position, date, name, family, work, vision, benefit, business, one, two, three);
                    return;
                }
                Log.d("Zodiac", "No such document fields");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        // Shared fallback for missing fields, a missing document and a failed read: the loading
        // dialog closes, and the no-data message shows for 2000 ms.
        loadingDialog.dismiss();
        noDataDialog.show();
        // new Handler() binds to the calling thread's looper. Firestore delivers completion
        // listeners on the main thread by default, so the delayed dismissal also runs there.
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Same flow as onSaturnLoaded but without a Vision field. A non-empty Date opens the Rahu
     * sheet through showSevenDetailSheet; otherwise the shared no-data fallback runs. Like the
     * Saturn and Guru handlers, it has no open-sheet check.
     */
    private void onRahuLoaded(SimpleDialog loadingDialog, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String position = result.getString("Position");
                String date = result.getString("Date");
                String family = result.getString("Family");
                String work = result.getString("Work");
                String benefit = result.getString("Benefit");
                String business = result.getString("Business");
                String one = result.getString("One");
                String two = result.getString("Two");
                String three = result.getString("Three");
                if (date != null && !date.isEmpty()) {
                    loadingDialog.dismiss();
                    showSevenDetailSheet(position, date, name, family, work, benefit, business, one, two, three);
                    return;
                }
                Log.d("Zodiac", "No such document fields");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        loadingDialog.dismiss();
        noDataDialog.show();
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Handles the daily read. General is required; Star may be null. When a sheet is already
     * showing, the loading dialog closes and the result is dropped without the no-data message, so
     * the user keeps the sheet they have.
     */
    private void onDailyLoaded(SimpleDialog loadingDialog, String title, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String general = result.getString("General");
                String star = result.getString("Star");
                if (general != null && !general.isEmpty()) {
                    loadingDialog.dismiss();
                    // Another sheet is already open
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    showDailySheet(title, general, star);
                    return;
                }
                Log.d("Zodiac", "Please update daily zodiac");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        loadingDialog.dismiss();
        noDataDialog.show();
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Handles the weekly read. General is required; Week, Family, Work, Business and Luck_day may
     * be null. The open-sheet check matches the daily handler: the loading dialog closes and the
     * result is dropped without a message.
     */
    private void onWeeklyLoaded(SimpleDialog loadingDialog, String title, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String week = result.getString("Week");
                String general = result.getString("General");
                String family = result.getString("Family");
                String work = result.getString("Work");
                String business = result.getString("Business");
                String luckDay = result.getString("Luck_day");
                if (general != null && !general.isEmpty()) {
                    loadingDialog.dismiss();
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    showWeeklySheet(title, week, general, family, work, business, luckDay);
                    return;
                }
                Log.d("Zodiac", "Please update weekly zodiac");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        loadingDialog.dismiss();
        noDataDialog.show();
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Handles the monthly read. The required field is Month, not General, so a document with a
     * month but no general text still opens the sheet with that section empty. The open-sheet
     * check behaves as in the daily handler.
     */
    private void onMonthlyLoaded(SimpleDialog loadingDialog, String title, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String month = result.getString("Month");
                String general = result.getString("General");
                String family = result.getString("Family");
                String work = result.getString("Work");
                String luckOne = result.getString("Luck_one");
                String luckTwo = result.getString("Luck_two");
                String chantrashtamam = result.getString("Chantrashtamam");
                if (month != null && !month.isEmpty()) {
                    loadingDialog.dismiss();
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    showMonthlySheet(title, month, general, family, work, luckOne, luckTwo, chantrashtamam);
                    return;
                }
                Log.d("Zodiac", "Please update month zodiac");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        loadingDialog.dismiss();
        noDataDialog.show();
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Handles the yearly read by starting YearlyCategory instead of opening a sheet, so it has no
     * open-sheet check. Year must be non-empty but is used only as that test and is not passed on.
     * The sign goes under "KEY", followed by fourteen text extras; a null field is put as a null
     * extra. The keys are plain strings, so a typo here is not caught at compile time.
     */
    private void onYearlyLoaded(SimpleDialog loadingDialog, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String yearValue = result.getString("Year");
                String heading = result.getString("Heading");
                String business = result.getString("Business");
                String children = result.getString("Children");
                String education = result.getString("Education");
                String family = result.getString("Family");
                String finance = result.getString("Finance");
                String general = result.getString("General");
                String love = result.getString("Love");
                String marriage = result.getString("Marriage");
                String property = result.getString("Property");
                String vehicle = result.getString("Vehicle");
                String health = result.getString("Health");
                String wealth = result.getString("Wealth");
                String work = result.getString("Work");
                if (yearValue != null && !yearValue.isEmpty()) {
                    loadingDialog.dismiss();
                    // The intent is built with the application context; the launch itself goes
                    // through this activity's startActivity, so the scene transition below can use
                    // this window.
                    Intent intent = new Intent(getApplicationContext(), YearlyCategory.class);
                    intent.putExtra("KEY", sign);
                    intent.putExtra("HEADING", heading);
                    intent.putExtra("BUSINESS", business);
                    intent.putExtra("CHILD", children);
                    intent.putExtra("EDUCATION", education);
                    intent.putExtra("FAMILY", family);
                    intent.putExtra("FINANCE", finance);
                    intent.putExtra("GENERAL", general);
                    intent.putExtra("LOVE", love);
                    intent.putExtra("MARRIAGE", marriage);
                    intent.putExtra("PROPERTY", property);
                    intent.putExtra("VEHICLE", vehicle);
                    intent.putExtra("HEALTH", health);
                    intent.putExtra("WEALTH", wealth);
                    intent.putExtra("WORK", work);
                    // makeSceneTransitionAnimation with no shared elements gives the window's
                    // activity transition without moving any particular view across.
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                    return;
                }
                Log.d("Zodiac", "Please update yearly zodiac");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        loadingDialog.dismiss();
        noDataDialog.show();
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Handles the general read. Title is required, and the other ten fields may be null. The
     * open-sheet check behaves as in the daily handler. The "Please update month zodiac" log text
     * is shared with the monthly handler, so this log line alone does not tell the two apart.
     */
    private void onGeneralLoaded(SimpleDialog loadingDialog, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String body = result.getString("Body");
                String deficiency = result.getString("Deficiency");
                String education = result.getString("Education");
                String entertain = result.getString("Entertain");
                String friends = result.getString("Friends");
                String logo = result.getString("Logo");
                String love = result.getString("Love");
                String marriage = result.getString("Marriage");
                String role = result.getString("Role");
                String summary = result.getString("Summary");
                String title = result.getString("Title");
                if (title != null && !title.isEmpty()) {
                    loadingDialog.dismiss();
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    showGeneralBottomSheet(title, body, deficiency, education, entertain, friends, logo, love, marriage, role, summary);
                    return;
                }
                Log.d("Zodiac", "Please update month zodiac");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        loadingDialog.dismiss();
        noDataDialog.show();
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Same flow as onSaturnLoaded with an extra Officer field: a non-empty Date opens the Guru
     * sheet, otherwise the shared no-data fallback runs. There is no open-sheet check.
     */
    private void onGuruLoaded(SimpleDialog loadingDialog, CancelableDialog noDataDialog, Task<DocumentSnapshot> task) {
        if (isDestroyed()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                String position = result.getString("Position");
                String date = result.getString("Date");
                String family = result.getString("Family");
                String work = result.getString("Work");
                String officer = result.getString("Officer");
                String vision = result.getString("Vision");
                String benefit = result.getString("Benefit");
                String business = result.getString("Business");
                String one = result.getString("One");
                String two = result.getString("Two");
                String three = result.getString("Three");
                if (date != null && !date.isEmpty()) {
                    loadingDialog.dismiss();
                    showGuruSheet(position, date, name, family, work, officer, vision, benefit, business, one, two, three);
                    return;
                }
                Log.d("Zodiac", "No such document field");
            } else {
                Log.d("Zodiac", "No such document");
            }
        } else {
            Log.d("Zodiac", "get failed with ", task.getException());
        }
        loadingDialog.dismiss();
        noDataDialog.show();
        new Handler().postDelayed(noDataDialog::dismiss, 2000L);
    }

    /**
     * Fills the Rahu layout. The title is zodiacName, a space and the rahu_suffix string, so name
     * "N" with suffix "S" shows "N S". The highlights, benefit, family, work and business labels
     * are fetched only for speech and are not shown. The date and title are displayed but not
     * spoken.
     */
    private void showSevenDetailSheet(String position, String date, String zodiacName, String family, String work, String benefit, String business, String lineOne, String lineTwo, String lineThree) {

        // Like the general and Saturn sheets, it is stored in the dialog field, so the open-sheet
        // checks and the lifecycle dismissals see it.
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_rahu, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppCompatImageView signImageView = dialogView.findViewById(ResourceIds.rahu_image);
        int imageResId;
        switch (sign) {
            case "Aries":
                imageResId = DrawableRes.zodiac_aries;
                break;
            case "Taurus":
                imageResId = DrawableRes.zodiac_taurus;
                break;
            case "Pisces":
                imageResId = DrawableRes.zodiac_pisces;
                break;
            case "Aquarius":
                imageResId = DrawableRes.zodiac_aquarius;
                break;
            case "Capricorn":
                imageResId = DrawableRes.zodiac_capricorn;
                break;
            case "Gemini":
                imageResId = DrawableRes.zodiac_gemini;
                break;
            case "Cancer":
                imageResId = DrawableRes.zodiac_cancer;
                break;
            case "Leo":
                imageResId = DrawableRes.zodiac_leo;
                break;
            case "Virgo":
                imageResId = DrawableRes.zodiac_virgo;
                break;
            case "Libra":
                imageResId = DrawableRes.zodiac_libra;
                break;
            case "Scorpio":
                imageResId = DrawableRes.zodiac_scorpio;
                break;
            case "Sagittarius":
                imageResId = DrawableRes.zodiac_sagittarius;
                break;
            default:
                imageResId = DrawableRes.zodiac_aries;
                break;
        }
        signImageView.setImageResource(imageResId);

        MaterialTextView titleTextView = dialogView.findViewById(ResourceIds.rahu_title);
        titleTextView.setText(zodiacName + " " + getString(StringRes.rahu_suffix));

        MaterialTextView dateTextView = dialogView.findViewById(ResourceIds.rahu_date);
        dateTextView.setText(date);

        MaterialTextView positionTextView = dialogView.findViewById(ResourceIds.rahu_position);
        positionTextView.setText(position);
        String highlightsLabel = getString(StringRes.highlights_label);

        MaterialTextView oneTextView = dialogView.findViewById(ResourceIds.rahu_one);
        oneTextView.setText(lineOne);
        MaterialTextView twoTextView = dialogView.findViewById(ResourceIds.rahu_two);
        twoTextView.setText(lineTwo);
        MaterialTextView threeTextView = dialogView.findViewById(ResourceIds.rahu_three);
        threeTextView.setText(lineThree);

        MaterialTextView benefitTextView = dialogView.findViewById(ResourceIds.rahu_benefit);
        String benefitLabel = getString(StringRes.benefit_label);
        benefitTextView.setText(benefit);

        MaterialTextView familyTextView = dialogView.findViewById(ResourceIds.rahu_family);
        String familyLabel = getString(StringRes.family_label);
        familyTextView.setText(family);

        MaterialTextView workTextView = dialogView.findViewById(ResourceIds.rahu_work);
        String workLabel = getString(StringRes.work_label);
        workTextView.setText(work);

        MaterialTextView businessTextView = dialogView.findViewById(ResourceIds.rahu_business);
        String businessLabel = getString(StringRes.business_label);
        businessTextView.setText(business);

        AppCompatImageButton dialogImageButton = dialogView.findViewById(ResourceIds.rahu_speak);
        AppCompatImageButton closeImageButton = dialogView.findViewById(ResourceIds.rahu_stop);

        dialogImageButton.setOnClickListener(speakButton -> speakThirteenFields(
                position, highlightsLabel, lineOne, lineTwo, lineThree,
                benefitLabel, benefit, familyLabel, family,
                workLabel, work, businessLabel, business,
                closeImageButton, speakButton));

        closeImageButton.setOnClickListener(stopSpeakingButton -> stopSpeakingThirteenFields(closeImageButton, stopSpeakingButton));
    }

    /**
     * Fills the monthly layout. Heading, greeting, month and general are shown directly. The
     * family, work, luck and chantrashtamam labels are fetched only for speech. One luck label is
     * spoken before both luck values.
     */
    protected void showMonthlySheet(String title, String month, String general, String family, String work, String luckOne, String luckTwo, String chantrashtamam) {
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_monthly, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        MaterialTextView headingTextView = dialogView.findViewById(ResourceIds.monthly_heading);
        headingTextView.setText(title);
        AppCompatImageView signImageView = dialogView.findViewById(ResourceIds.monthly_image);
        int imageResId;
        switch (sign) {
            case "Aries":
                imageResId = DrawableRes.zodiac_aries;
                break;
            case "Taurus":
                imageResId = DrawableRes.zodiac_taurus;
                break;
            case "Pisces":
                imageResId = DrawableRes.zodiac_pisces;
                break;
            case "Aquarius":
                imageResId = DrawableRes.zodiac_aquarius;
                break;
            case "Capricorn":
                imageResId = DrawableRes.zodiac_capricorn;
                break;
            case "Gemini":
                imageResId = DrawableRes.zodiac_gemini;
                break;
            case "Cancer":
                imageResId = DrawableRes.zodiac_cancer;
                break;
            case "Leo":
                imageResId = DrawableRes.zodiac_leo;
                break;
            case "Virgo":
                imageResId = DrawableRes.zodiac_virgo;
                break;
            case "Libra":
                imageResId = DrawableRes.zodiac_libra;
                break;
            case "Scorpio":
                imageResId = DrawableRes.zodiac_scorpio;
                break;
            case "Sagittarius":
                imageResId = DrawableRes.zodiac_sagittarius;
                break;
            default:
                imageResId = DrawableRes.zodiac_aries;
                break;
        }
        signImageView.setImageResource(imageResId);
        MaterialTextView greetingTextView = dialogView.findViewById(ResourceIds.monthly_greeting);
        greetingTextView.setText(greeting);
        MaterialTextView monthTextView = dialogView.findViewById(ResourceIds.monthly_month);
        monthTextView.setText(month);
        MaterialTextView generalTextView = dialogView.findViewById(ResourceIds.monthly_general);
        generalTextView.setText(general);
        MaterialTextView familyTextView = dialogView.findViewById(ResourceIds.monthly_family);
        String familyLabel = getString(StringRes.monthly_family_label);
        familyTextView.setText(family);
        MaterialTextView workTextView = dialogView.findViewById(ResourceIds.monthly_work);
        String workLabel = getString(StringRes.monthly_work_label);
        workTextView.setText(work);
        MaterialTextView luckOneTextView = dialogView.findViewById(ResourceIds.monthly_luck_one);
        String luckLabel = getString(StringRes.monthly_luck_label);
        luckOneTextView.setText(luckOne);
        MaterialTextView luckTwoTextView = dialogView.findViewById(ResourceIds.monthly_luck_two);
        luckTwoTextView.setText(luckTwo);
        MaterialTextView chantrashtamamTextView = dialogView.findViewById(ResourceIds.monthly_chantrashtamam);
        String chantrashtamamLabel = getString(StringRes.monthly_chantrashtamam_label);
        chantrashtamamTextView.setText(chantrashtamam);
        AppCompatImageButton speakButton = dialogView.findViewById(ResourceIds.monthly_speak);
        AppCompatImageButton stopButton = dialogView.findViewById(ResourceIds.monthly_stop);
        speakButton.setOnClickListener(v -> speakMonthlyFields(general, familyLabel, family, workLabel, work,
                luckLabel, luckOne, luckTwo, chantrashtamamLabel, chantrashtamam, stopButton, v));
        stopButton.setOnClickListener(v -> stopSpeakingMonthlyFields(stopButton, v));
    }

    /**
     * Fills the Saturn layout. The title is zodiacName, a space and the saturn_suffix string. It
     * uses saturn_highlights_label, where the Rahu and Guru sheets use highlights_label. Vision,
     * benefit, family, work and business have spoken labels that the sheet does not display.
     */
    protected void showSaturnSheet(String position, String date, String zodiacName, String family, String work, String vision, String benefit, String business, String lineOne, String lineTwo, String lineThree) {
        // Stored in the dialog field (see showSevenDetailSheet).
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_saturn, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppCompatImageView signImageView = dialogView.findViewById(ResourceIds.saturn_image);
        int imageResId;
        switch (sign) {
            case "Aries":
                imageResId = DrawableRes.zodiac_aries;
                break;
            case "Taurus":
                imageResId = DrawableRes.zodiac_taurus;
                break;
            case "Pisces":
                imageResId = DrawableRes.zodiac_pisces;
                break;
            case "Aquarius":
                imageResId = DrawableRes.zodiac_aquarius;
                break;
            case "Capricorn":
                imageResId = DrawableRes.zodiac_capricorn;
                break;
            case "Gemini":
                imageResId = DrawableRes.zodiac_gemini;
                break;
            case "Cancer":
                imageResId = DrawableRes.zodiac_cancer;
                break;
            case "Leo":
                imageResId = DrawableRes.zodiac_leo;
                break;
            case "Virgo":
                imageResId = DrawableRes.zodiac_virgo;
                break;
            case "Libra":
                imageResId = DrawableRes.zodiac_libra;
                break;
            case "Scorpio":
                imageResId = DrawableRes.zodiac_scorpio;
                break;
            case "Sagittarius":
                imageResId = DrawableRes.zodiac_sagittarius;
                break;
            default:
                imageResId = DrawableRes.zodiac_aries;
                break;
        }
        signImageView.setImageResource(imageResId);
        MaterialTextView titleTextView = dialogView.findViewById(ResourceIds.saturn_title);
        titleTextView.setText(zodiacName + " " + getString(StringRes.saturn_suffix));
        MaterialTextView dateTextView = dialogView.findViewById(ResourceIds.saturn_date);
        dateTextView.setText(date);
        MaterialTextView positionTextView = dialogView.findViewById(ResourceIds.saturn_position);
        positionTextView.setText(position);
        String highlightsLabel = getString(StringRes.saturn_highlights_label);
        MaterialTextView oneTextView = dialogView.findViewById(ResourceIds.saturn_one);
        oneTextView.setText(lineOne);
        MaterialTextView twoTextView = dialogView.findViewById(ResourceIds.saturn_two);
        twoTextView.setText(lineTwo);
        MaterialTextView threeTextView = dialogView.findViewById(ResourceIds.saturn_three);
        threeTextView.setText(lineThree);
        MaterialTextView visionTextView = dialogView.findViewById(ResourceIds.saturn_vision);
        String visionLabel = getString(StringRes.vision_label);
        visionTextView.setText(vision);
        MaterialTextView benefitTextView = dialogView.findViewById(ResourceIds.saturn_benefit);
        String benefitLabel = getString(StringRes.benefit_label);
        benefitTextView.setText(benefit);
        MaterialTextView familyTextView = dialogView.findViewById(ResourceIds.saturn_family);
        String familyLabel = getString(StringRes.family_label);
        familyTextView.setText(family);
        MaterialTextView workTextView = dialogView.findViewById(ResourceIds.saturn_work);
        String workLabel = getString(StringRes.work_label);
        workTextView.setText(work);
        MaterialTextView businessTextView = dialogView.findViewById(ResourceIds.saturn_business);
        String businessLabel = getString(StringRes.business_label);
        businessTextView.setText(business);
        AppCompatImageButton speakButton = dialogView.findViewById(ResourceIds.saturn_speak);
        AppCompatImageButton stopButton = dialogView.findViewById(ResourceIds.saturn_stop);
        speakButton.setOnClickListener(v -> speakFifteenFields(position, highlightsLabel, lineOne, lineTwo, lineThree,
                visionLabel, vision, benefitLabel, benefit, familyLabel, family, workLabel, work,
                businessLabel, business, stopButton, v));
        stopButton.setOnClickListener(v -> stopSpeakingFifteenFields(stopButton, v));
    }

    /**
     * Fills the star layout. This sheet has no sign image. The speak and stop listeners are
     * attached before the texts are set; that is harmless because no click can be handled until
     * this method returns on the main thread.
     */
    protected void showStarSheet(String title, String subtitle, String description, String line1, String line2, String line3, String line4, String line5, String line6, String line7, String line8) {
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_star, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppCompatImageButton speakButton = dialogView.findViewById(ResourceIds.star_speak);
        AppCompatImageButton stopButton = dialogView.findViewById(ResourceIds.star_stop);
        speakButton.setOnClickListener(v -> speakElevenFields(title, subtitle, description, line1, line2, line3,
                line4, line5, line6, line7, line8, stopButton, v));
        stopButton.setOnClickListener(v -> stopSpeakingElevenFields(stopButton, v));
        MaterialTextView titleTextView = dialogView.findViewById(ResourceIds.star_title);
        titleTextView.setText(title);
        MaterialTextView subtitleTextView = dialogView.findViewById(ResourceIds.star_subtitle);
        subtitleTextView.setText(subtitle);
        MaterialTextView descriptionTextView = dialogView.findViewById(ResourceIds.star_description);
        descriptionTextView.setText(description);
        // Optional lines are hidden when empty
        MaterialTextView line1TextView = dialogView.findViewById(ResourceIds.star_line1);
        // Each optional line is set to VISIBLE or GONE explicitly, so the result does not depend
        // on the layout's default visibility. GONE also removes the line's space. isEmpty requires
        // a non-null string.
        if (!line1.isEmpty()) {
            line1TextView.setVisibility(View.VISIBLE);
            line1TextView.setText(line1);
        } else {
            line1TextView.setVisibility(View.GONE);
        }
        MaterialTextView line2TextView = dialogView.findViewById(ResourceIds.star_line2);
        if (!line2.isEmpty()) {
            line2TextView.setVisibility(View.VISIBLE);
            line2TextView.setText(line2);
        } else {
            line2TextView.setVisibility(View.GONE);
        }
        MaterialTextView line3TextView = dialogView.findViewById(ResourceIds.star_line3);
        if (!line3.isEmpty()) {
            line3TextView.setVisibility(View.VISIBLE);
            line3TextView.setText(line3);
        } else {
            line3TextView.setVisibility(View.GONE);
        }
        MaterialTextView line4TextView = dialogView.findViewById(ResourceIds.star_line4);
        if (!line4.isEmpty()) {
            line4TextView.setVisibility(View.VISIBLE);
            line4TextView.setText(line4);
        } else {
            line4TextView.setVisibility(View.GONE);
        }
        MaterialTextView line5TextView = dialogView.findViewById(ResourceIds.star_line5);
        if (!line5.isEmpty()) {
            line5TextView.setVisibility(View.VISIBLE);
            line5TextView.setText(line5);
        } else {
            line5TextView.setVisibility(View.GONE);
        }
        MaterialTextView line6TextView = dialogView.findViewById(ResourceIds.star_line6);
        if (!line6.isEmpty()) {
            line6TextView.setVisibility(View.VISIBLE);
            line6TextView.setText(line6);
        } else {
            line6TextView.setVisibility(View.GONE);
        }
        MaterialTextView line7TextView = dialogView.findViewById(ResourceIds.star_line7);
        if (!line7.isEmpty()) {
            line7TextView.setVisibility(View.VISIBLE);
            line7TextView.setText(line7);
        } else {
            line7TextView.setVisibility(View.GONE);
        }
        MaterialTextView line8TextView = dialogView.findViewById(ResourceIds.star_line8);
        if (!line8.isEmpty()) {
            line8TextView.setVisibility(View.VISIBLE);
            line8TextView.setText(line8);
        } else {
            line8TextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the weekly layout: heading, week, greeting and general are shown directly. The family,
     * work, business and luck-day labels are fetched only for speech.
     */
    protected void showWeeklySheet(String title, String week, String general, String family, String work, String business, String luckDay) {
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_weekly, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        MaterialTextView headingTextView = dialogView.findViewById(ResourceIds.weekly_heading);
        headingTextView.setText(title);
        AppCompatImageView signImageView = dialogView.findViewById(ResourceIds.weekly_image);
        int imageResId;
        switch (sign) {
            case "Aries":
                imageResId = DrawableRes.zodiac_aries;
                break;
            case "Taurus":
                imageResId = DrawableRes.zodiac_taurus;
                break;
            case "Pisces":
                imageResId = DrawableRes.zodiac_pisces;
                break;
            case "Aquarius":
                imageResId = DrawableRes.zodiac_aquarius;
                break;
            case "Capricorn":
                imageResId = DrawableRes.zodiac_capricorn;
                break;
            case "Gemini":
                imageResId = DrawableRes.zodiac_gemini;
                break;
            case "Cancer":
                imageResId = DrawableRes.zodiac_cancer;
                break;
            case "Leo":
                imageResId = DrawableRes.zodiac_leo;
                break;
            case "Virgo":
                imageResId = DrawableRes.zodiac_virgo;
                break;
            case "Libra":
                imageResId = DrawableRes.zodiac_libra;
                break;
            case "Scorpio":
                imageResId = DrawableRes.zodiac_scorpio;
                break;
            case "Sagittarius":
                imageResId = DrawableRes.zodiac_sagittarius;
                break;
            default:
                imageResId = DrawableRes.zodiac_aries;
                break;
        }
        signImageView.setImageResource(imageResId);
        MaterialTextView weekTextView = dialogView.findViewById(ResourceIds.weekly_week);
        weekTextView.setText(week);
        MaterialTextView greetingTextView = dialogView.findViewById(ResourceIds.weekly_greeting);
        greetingTextView.setText(greeting);
        MaterialTextView generalTextView = dialogView.findViewById(ResourceIds.weekly_general);
        generalTextView.setText(general);
        MaterialTextView familyTextView = dialogView.findViewById(ResourceIds.weekly_family);
        String familyLabel = getString(StringRes.weekly_family_label);
        familyTextView.setText(family);
        MaterialTextView workTextView = dialogView.findViewById(ResourceIds.weekly_work);
        String workLabel = getString(StringRes.weekly_work_label);
        workTextView.setText(work);
        MaterialTextView businessTextView = dialogView.findViewById(ResourceIds.weekly_business);
        String businessLabel = getString(StringRes.weekly_business_label);
        businessTextView.setText(business);
        MaterialTextView luckDayTextView = dialogView.findViewById(ResourceIds.weekly_luck_day);
        String luckDayLabel = getString(StringRes.weekly_luck_day_label);
        luckDayTextView.setText(luckDay);
        AppCompatImageButton speakButton = dialogView.findViewById(ResourceIds.weekly_speak);
        AppCompatImageButton stopButton = dialogView.findViewById(ResourceIds.weekly_stop);
        speakButton.setOnClickListener(v -> speakNineFieldsWithGreeting(general, familyLabel, family, workLabel, work,
                businessLabel, business, luckDayLabel, luckDay, stopButton, v));
        stopButton.setOnClickListener(v -> stopSpeakingNineWithGreeting(stopButton, v));
    }

    /**
     * Chooses a Firestore path and handler by category after a connectivity check. Every read
     * hangs off the fixed "ta" document. Weekly, monthly and general use collection/ta/path/sign.
     * Yearly and daily add the category and sign as a document and subcollection, ending in year
     * or date. Guru, Saturn and Rahu use path as the root: path/ta/category/sign.
     */
    protected void loadPrediction(String title, String path, String category) {
        // Both dialogs are built before the connectivity check. When offline they are never shown.
        // Each query captures its own pair, so overlapping taps do not share dialogs.
        SimpleDialog loadingDialog = new SimpleDialog(this);
        CancelableDialog noDataDialog = new CancelableDialog(this);
        // Offline, only the alert appears and no query or loading dialog starts.
        if (!isNetworkAvailable(this)) {
            showNoInternetDialog();
        } else {
            switch (category) {
                case "Weekly":
                    try {
                        loadingDialog.show();
                        // For example, collection "C", path "P" and sign "S" read document
                        // C/ta/P/S.
                        firestore.collection(collection).document("ta").collection(path).document(sign).get()
                                .addOnCompleteListener(task -> onWeeklyLoaded(loadingDialog, title, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
                case "Monthly":
                    try {
                        loadingDialog.show();
                        firestore.collection(collection).document("ta").collection(path).document(sign).get()
                                .addOnCompleteListener(task -> onMonthlyLoaded(loadingDialog, title, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
                case "Yearly":
                    try {
                        loadingDialog.show();
                        // For example, collection "C", path "P", category "Yearly", sign "S" and
                        // year "Y" read C/ta/P/Yearly/S/Y.
                        firestore.collection(collection).document("ta").collection(path).document(category)
                                .collection(sign).document(year).get()
                                .addOnCompleteListener(task -> onYearlyLoaded(loadingDialog, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
                case "General":
                    try {
                        loadingDialog.show();
                        firestore.collection(collection).document("ta").collection(path).document(sign).get()
                                .addOnCompleteListener(task -> onGeneralLoaded(loadingDialog, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
                // The "Stars" category does nothing here and shows no loading dialog. Star entries
                // are opened from the separate star list instead.
                case "Stars":
                    break;
                case "Guru":
                    try {
                        loadingDialog.show();
                        // The root here is the item's path, not the collection field. For example,
                        // path "P" and category "Guru" with sign "S" read P/ta/Guru/S; Saturn and
                        // Rahu follow the same shape.
                        firestore.collection(path).document("ta").collection(category).document(sign).get()
                                .addOnCompleteListener(task -> onGuruLoaded(loadingDialog, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
                case "Saturn":
                    try {
                        loadingDialog.show();
                        firestore.collection(path).document("ta").collection(category).document(sign).get()
                                .addOnCompleteListener(task -> onSaturnLoaded(loadingDialog, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
                case "Rahu":
                    try {
                        loadingDialog.show();
                        firestore.collection(path).document("ta").collection(category).document(sign).get()
                                .addOnCompleteListener(task -> onRahuLoaded(loadingDialog, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
                case "Daily":
                // "Daily" and every category not matched above share this branch. For example,
                // collection "C", path "P", category "Daily", sign "S" and the date field read
                // C/ta/P/Daily/S/<date>.
                default:
                    try {
                        loadingDialog.show();
                        firestore.collection(collection).document("ta").collection(path).document(category)
                                .collection(sign).document(date).get()
                                .addOnCompleteListener(task -> onDailyLoaded(loadingDialog, title, noDataDialog, task));
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e.toString());
                    }
            }
        }
    }

    /**
     * The sheet is shown before the calendar lookup. If the lookup returns an empty object, the
     * sheet stays open with the layout's default content, and its speak and stop buttons have no
     * listeners. The keys current, taDay, taMonth and taDate must all be present:
     * JSONObject.getString throws for a missing key, which is rethrown as a RuntimeException while
     * the sheet is showing.
     */
    protected void showDailySheet(String title, String general, String star) {
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_daily, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        try {
            CalendarDao dao = new CalendarDao(getApplicationContext(), this);
            dao.openReadable();
            // The lookup uses the date and year fields computed in onCreate, so the displayed day
            // matches the document the daily read used.
            JSONObject dayDetails = dao.getCalendar(date, year, "ta");
            dao.close();
            if (dayDetails.length() != 0) {
                String current = dayDetails.getString("current");
                String day = dayDetails.getString("taDay");
                // Joins month and date with " - ". For example, taMonth "M" and taDate "7" show "M
                // - 7".
                String monthAndDate = dayDetails.getString("taMonth") + " - " + dayDetails.getString("taDate");
                MaterialTextView titleTextView = dialogView.findViewById(ResourceIds.daily_title);
                titleTextView.setText(title);
                AppCompatImageView signImageView = dialogView.findViewById(ResourceIds.daily_image);
                int imageResId;
                switch (sign) {
                    case "Aries":
                        imageResId = DrawableRes.zodiac_aries;
                        break;
                    case "Taurus":
                        imageResId = DrawableRes.zodiac_taurus;
                        break;
                    case "Pisces":
                        imageResId = DrawableRes.zodiac_pisces;
                        break;
                    case "Aquarius":
                        imageResId = DrawableRes.zodiac_aquarius;
                        break;
                    case "Capricorn":
                        imageResId = DrawableRes.zodiac_capricorn;
                        break;
                    case "Gemini":
                        imageResId = DrawableRes.zodiac_gemini;
                        break;
                    case "Cancer":
                        imageResId = DrawableRes.zodiac_cancer;
                        break;
                    case "Leo":
                        imageResId = DrawableRes.zodiac_leo;
                        break;
                    case "Virgo":
                        imageResId = DrawableRes.zodiac_virgo;
                        break;
                    case "Libra":
                        imageResId = DrawableRes.zodiac_libra;
                        break;
                    case "Scorpio":
                        imageResId = DrawableRes.zodiac_scorpio;
                        break;
                    case "Sagittarius":
                        imageResId = DrawableRes.zodiac_sagittarius;
                        break;
                    default:
                        imageResId = DrawableRes.zodiac_aries;
                        break;
                }
                signImageView.setImageResource(imageResId);
                MaterialTextView dateTextView = dialogView.findViewById(ResourceIds.daily_date);
                dateTextView.setText(monthAndDate);
                MaterialTextView dayTextView = dialogView.findViewById(ResourceIds.daily_day);
                dayTextView.setText(day);
                MaterialTextView currentTextView = dialogView.findViewById(ResourceIds.daily_current);
                currentTextView.setText(current);
                MaterialTextView greetingTextView = dialogView.findViewById(ResourceIds.daily_greeting);
                greetingTextView.setText(greeting);
                MaterialTextView generalTextView = dialogView.findViewById(ResourceIds.daily_general);
                generalTextView.setText(general);
                MaterialTextView starTextView = dialogView.findViewById(ResourceIds.daily_star);
                starTextView.setText(star);
                AppCompatImageButton speakButton = dialogView.findViewById(ResourceIds.daily_speak);
                AppCompatImageButton stopButton = dialogView.findViewById(ResourceIds.daily_stop);
                speakButton.setOnClickListener(v -> speakDailyFields(general, star, stopButton, v));
                stopButton.setOnClickListener(v -> stopSpeakingDailyFields(stopButton, v));
            }
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Fills the Guru layout. The title is zodiacName, a space and the guru_suffix string. The
     * vision, benefit, family, work, officer, business and highlights labels are fetched only for
     * speech. The speak order differs from the display order: labelled sections come first, then
     * the highlights and the three lines.
     */
    protected void showGuruSheet(String position, String date, String zodiacName, String family, String work, String officer, String vision, String benefit, String business, String lineOne, String lineTwo, String lineThree) {
        dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.sheet_guru, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppCompatImageView signImageView = dialogView.findViewById(ResourceIds.guru_image);
        int imageResId;
        switch (sign) {
            case "Aries":
                imageResId = DrawableRes.zodiac_aries;
                break;
            case "Taurus":
                imageResId = DrawableRes.zodiac_taurus;
                break;
            case "Pisces":
                imageResId = DrawableRes.zodiac_pisces;
                break;
            case "Aquarius":
                imageResId = DrawableRes.zodiac_aquarius;
                break;
            case "Capricorn":
                imageResId = DrawableRes.zodiac_capricorn;
                break;
            case "Gemini":
                imageResId = DrawableRes.zodiac_gemini;
                break;
            case "Cancer":
                imageResId = DrawableRes.zodiac_cancer;
                break;
            case "Leo":
                imageResId = DrawableRes.zodiac_leo;
                break;
            case "Virgo":
                imageResId = DrawableRes.zodiac_virgo;
                break;
            case "Libra":
                imageResId = DrawableRes.zodiac_libra;
                break;
            case "Scorpio":
                imageResId = DrawableRes.zodiac_scorpio;
                break;
            case "Sagittarius":
                imageResId = DrawableRes.zodiac_sagittarius;
                break;
            default:
                imageResId = DrawableRes.zodiac_aries;
                break;
        }
        signImageView.setImageResource(imageResId);
        MaterialTextView titleTextView = dialogView.findViewById(ResourceIds.guru_title);
        titleTextView.setText(zodiacName + " " + getString(StringRes.guru_suffix));
        MaterialTextView positionTextView = dialogView.findViewById(ResourceIds.guru_position);
        positionTextView.setText(position);
        MaterialTextView dateTextView = dialogView.findViewById(ResourceIds.guru_date);
        dateTextView.setText(date);
        MaterialTextView visionTextView = dialogView.findViewById(ResourceIds.guru_vision);
        String visionLabel = getString(StringRes.vision_label);
        visionTextView.setText(vision);
        MaterialTextView benefitTextView = dialogView.findViewById(ResourceIds.guru_benefit);
        String benefitLabel = getString(StringRes.benefit_label);
        benefitTextView.setText(benefit);
        MaterialTextView familyTextView = dialogView.findViewById(ResourceIds.guru_family);
        String familyLabel = getString(StringRes.family_label);
        familyTextView.setText(family);
        MaterialTextView workTextView = dialogView.findViewById(ResourceIds.guru_work);
        String workLabel = getString(StringRes.work_label);
        workTextView.setText(work);
        MaterialTextView officerTextView = dialogView.findViewById(ResourceIds.guru_officer);
        String officerLabel = getString(StringRes.officer_label);
        officerTextView.setText(officer);
        MaterialTextView businessTextView = dialogView.findViewById(ResourceIds.guru_business);
        String businessLabel = getString(StringRes.business_label);
        businessTextView.setText(business);
        MaterialTextView oneTextView = dialogView.findViewById(ResourceIds.guru_one);
        String highlightsLabel = getString(StringRes.highlights_label);
        oneTextView.setText(lineOne);
        MaterialTextView twoTextView = dialogView.findViewById(ResourceIds.guru_two);
        twoTextView.setText(lineTwo);
        MaterialTextView threeTextView = dialogView.findViewById(ResourceIds.guru_three);
        threeTextView.setText(lineThree);
        AppCompatImageButton speakButton = dialogView.findViewById(ResourceIds.guru_speak);
        AppCompatImageButton stopButton = dialogView.findViewById(ResourceIds.guru_stop);
        speakButton.setOnClickListener(v -> speakSeventeenFields(position, visionLabel, vision, benefitLabel, benefit,
                familyLabel, family, workLabel, work, officerLabel, officer, businessLabel, business,
                highlightsLabel, lineOne, lineTwo, lineThree, stopButton, v));
        stopButton.setOnClickListener(v -> stopSpeakingSeventeenFields(stopButton, v));
    }

    /**
     * Setup order: inflate the layout, initialize ads and request an interstitial, read the extras
     * into fields, build the speech engine, compute date and year, then fill both lists. The lists
     * come last because the star list queries by name and the category taps need sign, date and
     * year.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CoordinatorImageTextBinding binding = CoordinatorImageTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initialize is asynchronous and its callback is empty, so the interstitial request on the
        // next line does not wait for it.
        MobileAds.initialize(this, Zodiac::onAdsInitialized);
        showInterstitialAd();
        // The locale is captured now and passed to initSpeech, which applies it only once the
        // engine reports success.
        Locale locale = getResources().getConfiguration().locale;
        collection = getString(StringRes.zodiac_collection);
        Bundle extras = getIntent().getExtras();
        // Without extras, name, sign and greeting stay null and the header is left as the layout
        // defines it.
        if (extras != null) {
            name = extras.getString("name");
            sign = extras.getString("key");
            greeting = extras.getString("greeting");
            binding.zodiacName.setText(name);
            int imageResId;
            switch (sign) {
                case "Aries":
                    imageResId = DrawableRes.zodiac_aries;
                    break;
                case "Taurus":
                    imageResId = DrawableRes.zodiac_taurus;
                    break;
                case "Pisces":
                    imageResId = DrawableRes.zodiac_pisces;
                    break;
                case "Aquarius":
                    imageResId = DrawableRes.zodiac_aquarius;
                    break;
                case "Capricorn":
                    imageResId = DrawableRes.zodiac_capricorn;
                    break;
                case "Gemini":
                    imageResId = DrawableRes.zodiac_gemini;
                    break;
                case "Cancer":
                    imageResId = DrawableRes.zodiac_cancer;
                    break;
                case "Leo":
                    imageResId = DrawableRes.zodiac_leo;
                    break;
                case "Virgo":
                    imageResId = DrawableRes.zodiac_virgo;
                    break;
                case "Libra":
                    imageResId = DrawableRes.zodiac_libra;
                    break;
                case "Scorpio":
                    imageResId = DrawableRes.zodiac_scorpio;
                    break;
                case "Sagittarius":
                    imageResId = DrawableRes.zodiac_sagittarius;
                    break;
                default:
                    imageResId = DrawableRes.zodiac_aries;
                    break;
            }
            binding.zodiacImage.setImageResource(imageResId);
        }
        // The engine initializes asynchronously. The language is applied in initSpeech when the
        // listener fires, not here.
        speech = new TextToSpeech(getApplicationContext(), status -> initSpeech(locale, status));
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Uses the default locale for both the calendar and the format pattern. These values are
        // computed once, so a screen kept open past midnight keeps the earlier date.
        date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.getTime());
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // The category list needs no database; the star list reads the local database on this
        // thread during onCreate.
        loadCategoryList();
        loadZodiacList();
    }

    /**
     * Runs super.onDestroy first, then releases what this activity holds. speech is null here when
     * onPause already shut it down and no onResume followed, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the sheet stored in the dialog field is dismissed. Every sheet is kept in that
        // field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
        // Shows the interstitial if one finished loading while the activity was open. No new load
        // is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Leaving the screen closes any sheet and the no-internet alert and frees the speech engine.
     * Setting speech to null is the signal onResume uses to build a new one. A sheet is therefore
     * never restored on return; the user taps the category again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speech = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Only calls super. The date, year and lists computed in onCreate are not refreshed on return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Rebuilds the speech engine only after onPause has released it. On the first resume after
     * onCreate, speech is already set, so nothing happens. The locale is read again, so a locale
     * change made while paused applies to the new engine.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (speech == null) {
            Locale locale = getResources().getConfiguration().locale;
            speech = new TextToSpeech(getApplicationContext(), status -> initSpeech(locale, status));
        }
    }

    /**
     * Loads a new banner each time the activity becomes visible, including the first start after
     * onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd();
    }
}
