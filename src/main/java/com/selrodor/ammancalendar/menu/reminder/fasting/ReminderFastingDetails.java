/*
 * Lists the fasting reminders stored for one month, taken from the launching intent's month extra,
 * and lets the user delete one after confirming. setupList opens CalendarDao, reads that month's
 * reminders as maps into the reminders field, binds them to a ListView through a
 * ReminderListAdapter, and then closes the database. Tapping a row reads its id from the row's map
 * and opens a confirm dialog. Confirming removes the row from the list, refreshes the adapter, and
 * then deletes the stored record by id. A banner is requested on every onStart, and one
 * interstitial is loaded on create and shown when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.reminder.fasting;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import reminderadapter.ReminderListAdapter;

import app.calendar3.CalendarDao;
import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.CoordinatorPlainBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class ReminderFastingDetails extends AppCompatActivity {

    /**
     * Replaced by a new DAO for the read and again for each delete.
     */
    private CalendarDao database;
    private InterstitialAd interstitialAd;
    private ReminderListAdapter listAdapter;
    /**
     * Stays null when the intent carries no extras, and that null is still passed to setupList.
     */
    private String month;
    /**
     * Each row is a HashMap. The same list is handed to the adapter, so removing an index and then
     * calling notifyDataSetChanged updates the rows on screen.
     */
    private ArrayList reminders;

    private void ensureInterstitialLoaded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void showInterstitialAd() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    /**
     * reminderId is the string key from the row's map and position is its list index; both reach
     * deleteReminder only through the positive button. Any failure while building the dialog is
     * rethrown as a RuntimeException that carries only the original's toString text.
     */
    private void showDeleteConfirm(final String reminderId, final int position) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this).setTitle(getString(StringRes.deleteDialogTitle)).setMessage(StringRes.deleteDialogMessage).setIcon(DrawableRes.deleteDialogIcon).setPositiveButton(getString(StringRes.confirm), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(final DialogInterface dialog, final int which) {
                    ReminderFastingDetails.this.confirmDelete(reminderId, position, dialog, which);
                }
            }).setNegativeButton(getString(StringRes.cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(final DialogInterface dialog, final int which) {
                    ReminderFastingDetails.dismissDialog(dialog, which);
                }
            });
            builder.create();
            builder.show();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * The read happens before binding, and the DAO is closed only after the adapter is set;
     * because the adapter receives the list itself, later edits to reminders reach it.
     */
    private void setupList(final String str) {
        CalendarDao calendarDao = new CalendarDao(getApplicationContext(), this);
        this.database = calendarDao;
        calendarDao.openReadable();
        ListView listView = findViewById(ResourceIds.fastingDetailsList);
        ArrayList<HashMap> fastingReminders = this.database.getFastingReminders(str);
        this.reminders = fastingReminders;
        ReminderListAdapter reminderListAdapter = new ReminderListAdapter(getApplicationContext(), fastingReminders);
        this.listAdapter = reminderListAdapter;
        listView.setAdapter(reminderListAdapter);
        this.database.close();
        // The ListView shows this text in place of the list whenever the adapter has no rows,
        // including after the last reminder is deleted and the adapter is notified.
        listView.setEmptyView((MaterialTextView) findViewById(ResourceIds.fastingDetailsEmpty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
                ReminderFastingDetails.this.onReminderClick(parent, view, position, id);
            }
        });
    }

    private void loadBannerAd() {
        AdView adView = findViewById(ResourceIds.fastingDetailsBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * The row leaves the list and the adapter refreshes before the database delete runs. For
     * example, confirming position 0 of three rows leaves two on screen, and deleteFasting then
     * removes the stored record by its id. Any exception from these steps is rethrown as a
     * RuntimeException.
     */
    private void deleteReminder(final String str, final int position) {
        try {
            this.reminders.remove(position);
            this.listAdapter.notifyDataSetChanged();
            CalendarDao calendarDao = new CalendarDao(getApplicationContext(), this);
            this.database = calendarDao;
            calendarDao.deleteFasting(str);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    private void onReminderClick(final AdapterView parent, final View view, final int position, final long id) {
        try {
            // position is the ListView index, which matches the index in reminders because that
            // list backs the adapter; the id is read from the map under the get_rem_aus_id key.
            showDeleteConfirm((String) ((HashMap) this.reminders.get(position)).get("get_rem_aus_id"), position);
        } catch (Throwable e) {
            // Failures such as a bad index or a value of another type under the key are logged at
            // verbose level instead of propagated.
            Log.v("Reminder Auspicious", Objects.requireNonNull(e.getMessage()));
        }
    }

    private static void onAdsInitialized(InitializationStatus status) {
    }

    /**
     * The dialog and button arguments are ignored here; an alert dialog closes itself after a
     * button click.
     */
    private void confirmDelete(final String reminderId, final int position, final DialogInterface dialog, final int which) {
        deleteReminder(reminderId, position);
    }

    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    public void loadInterstitialAd() {
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ReminderDetails", loadAdError.getMessage());
                ReminderFastingDetails.this.interstitialAd = null;
                Log.d("ReminderDetails", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
            }

            @Override
            public void onAdLoaded(final InterstitialAd ad) {
                // The full-screen callback attached next clears this field after a dismissal or a
                // failed show.
                ReminderFastingDetails.this.interstitialAd = ad;
                Log.d("ReminderDetails", "onAdLoaded : InterstitialAd");
                Log.d("ReminderDetails", "Interstitial ad adapter class name :" + Objects.requireNonNull(ReminderFastingDetails.this.interstitialAd.getResponseInfo()).getMediationAdapterClassName());
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        ReminderFastingDetails.this.interstitialAd = null;
                        Log.d("ReminderDetails", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("ReminderDetails", "The ad was shown : InterstitialAd");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        ReminderFastingDetails.this.interstitialAd = null;
                        Log.d("ReminderDetails", "InterstitialAd : dismissed.");
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(CoordinatorPlainBinding.inflate(getLayoutInflater()).getRoot());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus status) {
                onAdsInitialized(status);
            }
        });
        // A new activity holds no ad yet, so this only starts loading one; onDestroy shows it if
        // it has arrived by then.
        showInterstitialAd();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.month = (String) extras.get("month");
        }
        setupList(this.month);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only on a real finish, not on recreation for a configuration change, and only when
        // a loaded ad is held.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
    protected void onStart() {
        super.onStart();
        // Every onStart issues a new banner request.
        loadBannerAd();
    }
}
