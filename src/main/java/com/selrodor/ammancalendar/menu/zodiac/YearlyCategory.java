/*
 * Shows a yearly zodiac reading screen driven by the launching Intent. The sign name comes under
 * "KEY", a heading under "HEADING", and one text per category under keys such as "LOVE" or "WORK".
 * onCreate picks the sign image, sets the heading, and gives each of thirteen category buttons a
 * handler that reads its extra and passes it, with a localized title, to showReading. showReading
 * opens a bottom sheet with the text and speak and stop buttons, or a short dialog when the text
 * is empty. A TextToSpeech engine in a field backs the speak button and is rebuilt across pause
 * and resume; interstitial and banner ads are requested at creation and on each start.
 */
package com.selrodor.ammancalendar.menu.zodiac;

import app.resources2.ResourceIds;
import app.resources2.Styles;
import app.resources2.StringRes;
import app.resources2.LayoutRes;
import app.resources2.DrawableRes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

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

import java.util.Locale;
import java.util.Objects;

import app.ui.binding.CoordinatorTitleIconBinding;

import app.ui.dialogs.CancelableDialog;

public class YearlyCategory extends AppCompatActivity {
    /**
     * Null between onPause and the next onResume. speakText and stopSpeaking use it without a
     * check, but they are reached only from a sheet, and onPause dismisses the sheet.
     */
    private TextToSpeech textToSpeech;
    private InterstitialAd interstitialAd;
    /**
     * The last sheet created; showReading checks it so a second sheet does not open, and onPause
     * and onDestroy dismiss it.
     */
    private BottomSheetDialog infoDialog = null;
    /**
     * Used only as the parent when inflating the sheet layout, so its layout params apply; the
     * sheet view is never attached to it.
     */
    private NestedScrollView scrollView;

    
    /**
     * Requests a banner with a default AdRequest; all callbacks are empty, and onStart calls this
     * on every start.
     */
    private void loadBannerAd() {
        AdView bannerView = findViewById(ResourceIds.yearlyAdView);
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
     * str is the reading text and str2 the category title. Non-empty text opens a sheet unless one
     * is already showing, so repeated taps do not stack sheets. Empty text instead shows a
     * CancelableDialog and dismisses it 2000 ms later through a Handler on the current thread's
     * looper; str is replaced only so the log line says the data is missing.
     */
    private void showReading(String str, String str2) {
        CancelableDialog dialog = new CancelableDialog(this);
        if (!str.isEmpty()) {
            if (this.infoDialog == null || !this.infoDialog.isShowing()) {
                showBottomSheet(str, str2);
            }
        } else {
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            }, 2000);
            str = "Yearly rasipalan data not available.";
        }
        Log.d("YearlyCategory", str);
    }

    
    /**
     * The initialization result is ignored; onCreate requests its interstitial without waiting for
     * it.
     */
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Status 0 is TextToSpeech.SUCCESS; only then is the language set, to the locale captured when
     * the engine was created.
     */
    private void onTtsInitialized(Locale locale, int i) {
        if (i == 0) {
            textToSpeech.setLanguage(locale);
        }
    }

    
    /**
     * Every category handler follows this pattern: it reads its extra by an upper-case key and
     * passes it, with the category's title string, to showReading. requireNonNull throws
     * NullPointerException when the extra is missing. This runs on a click, not inside onCreate's
     * try block, so that exception does not become the toast.
     */
    private void onHealthClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("HEALTH")), getString(StringRes.healthTitle));
    }

    
    private void onWealthClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("WEALTH")), getString(StringRes.wealthTitle));
    }

    
    private void onBusinessClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("BUSINESS")), getString(StringRes.businessTitle));
    }

    
    private void onFinanceClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("FINANCE")), getString(StringRes.financeTitle));
    }

    
    private void onPropertyClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("PROPERTY")), getString(StringRes.propertyTitle));
    }

    
    private void onGeneralClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("GENERAL")), getString(StringRes.generalTitle));
    }

    
    private void onLoveClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("LOVE")), getString(StringRes.loveTitle));
    }

    
    private void onMarriageClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("MARRIAGE")), getString(StringRes.marriageTitle));
    }

    
    private void onChildClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("CHILD")), getString(StringRes.childTitle));
    }

    
    private void onFamilyClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("FAMILY")), getString(StringRes.familyTitle));
    }

    
    private void onVehicleClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("VEHICLE")), getString(StringRes.vehicleTitle));
    }

    
    private void onEducationClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("EDUCATION")), getString(StringRes.educationTitle));
    }

    
    private void onWorkClicked(Intent intent, View view) {
        showReading(Objects.requireNonNull(intent.getStringExtra("WORK")), getString(StringRes.workTitle));
    }

    
    /**
     * Speaks the title, a space, then the body. Queue mode 0 is QUEUE_FLUSH, which cuts off
     * anything already speaking. The engine is created in onCreate, shut down in onPause and
     * recreated in onResume.
     */
    private void speakText(String str, String str2, AppCompatImageButton appCompatImageButton, View view) {
        // Example: the title "Love" and the body "Good year" are spoken as "Love Good year". The
        // stop button becomes visible as soon as speak returns.
        String str3 = str + " " + str2;
        try {
            textToSpeech.speak(str3, 0, null, null);
            appCompatImageButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception from the engine is rethrown unchecked, with its toString text.
            throw new RuntimeException(e.toString());
        }
    }

    
    /**
     * The stop button is made invisible, so it keeps its place and reappears on the next speak.
     */
    private void stopSpeaking(AppCompatImageButton appCompatImageButton, View view) {
        textToSpeech.stop();
        appCompatImageButton.setVisibility(View.INVISIBLE);
    }

    
    /**
     * Starts a load only when no ad is held, so an ad that is ready is not replaced.
     */
    private void ensureInterstitialLoaded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    
    /**
     * From onCreate the field is still null, so this only starts a load; the loaded ad is shown in
     * onDestroy when the activity is finishing.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    
    /**
     * Loads asynchronously. On success the ad is stored and given a full-screen callback that
     * clears the field after a dismissal or a failed show, so a later showInterstitial loads
     * again. A failed load leaves the field null and logs the domain, code and message.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        YearlyCategory.this.interstitialAd = interstitialAd;
                        Log.d("YearlyCategory", "onAdLoaded : InterstitialAd");
                        ResponseInfo responseInfo = YearlyCategory.this.interstitialAd.getResponseInfo();
                        // Throws NullPointerException when the loaded ad has no response info,
                        // before the full-screen callback is set.
                        Objects.requireNonNull(responseInfo);
                        Log.d("YearlyCategory",
                                "Interstitial ad adapter class name :" + responseInfo.getMediationAdapterClassName());
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdDismissedFullScreenContent() {
                                YearlyCategory.this.interstitialAd = null;
                                Log.d("YearlyCategory", "InterstitialAd : dismissed.");
                            }

                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                YearlyCategory.this.interstitialAd = null;
                                Log.d("YearlyCategory", "Failed to show : InterstitialAd");
                            }

                            public void onAdShowedFullScreenContent() {
                                Log.d("YearlyCategory", "The ad was shown : InterstitialAd");
                            }
                        });
                    }

                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("YearlyCategory", loadAdError.getMessage());
                        YearlyCategory.this.interstitialAd = null;
                        String errMsg = String
                                .format(Locale.ENGLISH, "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(),
                                        loadAdError.getMessage());
                        Log.d("YearlyCategory", "onAdFailedToLoad : " + errMsg);
                    }
                });
    }

    
    /**
     * heading carries the reading body and goes to the text view, while str is the category title.
     * The speak button passes them to speakText in title-then-body order. Each call creates a new
     * BottomSheetDialog and stores it in infoDialog, so only the latest sheet is tracked for
     * dismissal.
     */
    protected void showBottomSheet(final String heading, final String str) {
        infoDialog = new BottomSheetDialog(this);
        View sheetContainer = LayoutInflater.from(this).inflate(LayoutRes.yearlyBottomSheet, scrollView, false);
        infoDialog.setContentView(sheetContainer);
        infoDialog.setCancelable(false);

        // getWindow is null-checked once here, and the next lines reuse the same window. Gravity
        // 80 is Gravity.BOTTOM, which puts the sheet at the bottom of the screen.
        Objects.requireNonNull(infoDialog.getWindow()).getAttributes().windowAnimations = Styles.bottomSheetAnimation;
        infoDialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        infoDialog.getWindow().setGravity(80);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.show();

        TextView view = sheetContainer.findViewById(ResourceIds.yearlySheetText);
        TextView labelView = sheetContainer.findViewById(ResourceIds.yearlySheetTitle);
        labelView.setText(str);
        view.setText(heading);

        AppCompatImageButton volumeButton = sheetContainer.findViewById(ResourceIds.yearlySpeakButton);
        AppCompatImageButton stopButton = sheetContainer.findViewById(ResourceIds.yearlyStopButton);
        // Both listeners capture this call's stopButton, so speak and stop act on the button of
        // their own sheet.
        volumeButton.setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public void onClick(View view) {
                speakText(str, heading, stopButton, view);
            }
        });

        stopButton.setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopSpeaking(stopButton, view);
            }
        });
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Ads and the TTS engine are set up before the Intent is read, so they exist even when the
        // extras are missing.
        EdgeToEdge.enable(this);
        CoordinatorTitleIconBinding inflate = CoordinatorTitleIconBinding.inflate(getLayoutInflater());
        setContentView(inflate.getRootView());
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));
        showInterstitial();
        Locale locale = getResources().getConfiguration().locale;
        // Created here. onPause and onDestroy shut it down, and onResume recreates it after a pause.
        this.textToSpeech = new TextToSpeech(getApplicationContext(), i -> onTtsInitialized(locale, i));
        scrollView = findViewById(ResourceIds.yearlyScrollView);
        try {
            Intent intent = getIntent();
            String value = intent.getStringExtra("KEY");
            AppCompatImageView imageView = findViewById(ResourceIds.yearlyZodiacImage);
            int drawable;
            // A missing "KEY" throws here, and the catch below shows a toast and skips the heading
            // and every button listener. "Aries" and any unrecognized name share the aries image.
            switch (Objects.requireNonNull(value)) {
                case "Aries":
                default:
                    drawable = DrawableRes.aries;
                    break;
                case "Taurus":
                    drawable = DrawableRes.taurus;
                    break;
                case "Gemini":
                    drawable = DrawableRes.gemini;
                    break;
                case "Cancer":
                    drawable = DrawableRes.cancer;
                    break;
                case "Leo":
                    drawable = DrawableRes.leo;
                    break;
                case "Virgo":
                    drawable = DrawableRes.virgo;
                    break;
                case "Libra":
                    drawable = DrawableRes.libra;
                    break;
                case "Scorpio":
                    drawable = DrawableRes.scorpio;
                    break;
                case "Sagittarius":
                    drawable = DrawableRes.sagittarius;
                    break;
                case "Capricorn":
                    drawable = DrawableRes.capricorn;
                    break;
                case "Aquarius":
                    drawable = DrawableRes.aquarius;
                    break;
                case "Pisces":
                    drawable = DrawableRes.pisces;
                    break;
            }
            imageView.setImageResource(drawable);

            // HEADING may be absent; the value is passed to setText exactly as it is returned.
            String stringExtra = intent.getStringExtra("HEADING");
            ((TextView) findViewById(ResourceIds.yearlyHeading)).setText(stringExtra);
            ((MaterialButton) findViewById(ResourceIds.yearlyGeneralButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGeneralClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyLoveButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLoveClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyMarriageButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMarriageClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyChildButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChildClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyFamilyButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFamilyClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyVehicleButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVehicleClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyEducationButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEducationClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyWorkButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWorkClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyHealthButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHealthClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyWealthButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWealthClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyBusinessButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBusinessClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyFinanceButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFinanceClicked(intent, view);
                }
            });
            ((MaterialButton) findViewById(ResourceIds.yearlyPropertyButton)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPropertyClicked(intent, view);
                }
            });
        } catch (Exception e) {
            // Reached only for exceptions during the Intent-driven setup above; 0 is
            // Toast.LENGTH_SHORT.
            Toast.makeText(this, "Something went wrong!", 0).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onPause has already shut the engine down and
        // cleared the field; the field is not cleared here. The held interstitial is shown only
        // when the activity is finishing.
        super.onDestroy();
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        if (this.infoDialog != null && this.infoDialog.isShowing()) {
            this.infoDialog.dismiss();
        }
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onPause() {
        // The sheet is dismissed first, so its speak and stop buttons cannot be pressed while the
        // engine is gone. The engine is then shut down and set to null, which tells onResume to
        // build a new one.
        super.onPause();
        if (this.infoDialog != null && this.infoDialog.isShowing()) {
            this.infoDialog.dismiss();
        }
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
            this.textToSpeech = null;
        }
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onResume() {
        super.onResume();
        // The engine is null only after onPause, so the first resume after onCreate keeps the one
        // built there. Example: create, resume (kept), pause (shut down, null), resume (new engine
        // with the current configuration locale).
        if (this.textToSpeech == null) {
            Locale locale = getResources().getConfiguration().locale;
            this.textToSpeech = new TextToSpeech(getApplicationContext(), i -> onTtsInitialized(locale, i));
        }
    }

    protected void onStart() {
        super.onStart();
        // Runs on every start, so each return from the background requests a new banner.
        loadBannerAd();
    }
}
