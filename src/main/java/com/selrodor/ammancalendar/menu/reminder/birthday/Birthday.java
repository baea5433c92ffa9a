/*
 * Shows the stored birthday reminders in a vertical list. Tapping a row opens a bottom sheet with
 * that birthday's photo, name, date, month and note, and the sheet can delete the birthday from
 * the database. setupRecyclerView reads all birthdays through CalendarDao into the birthdays field
 * and hands that same list to a new BirthdayAdapter. It runs again from onRestart and after each
 * delete, so the screen follows the database, including after a return from AddBirthday. A banner
 * is requested on every onStart, and one interstitial is loaded on create, held in interstitialAd
 * and shown when the activity finishes.
 */
package com.selrodor.ammancalendar.menu.reminder.birthday;

import birthday.BirthdayItem;

import adapter.BirthdayAdapter;

import app.calendar3.CalendarDao;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.ui.binding.FabCoordinatorBinding;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class Birthday extends AppCompatActivity {

    /**
     * Replaced on every setupRecyclerView call; deleteBirthday notifies the current instance just
     * before it is replaced.
     */
    private BirthdayAdapter birthdayAdapter;
    /**
     * The same list instance goes to the adapter, so removing an index here changes what the
     * adapter draws; each reload assigns a fresh list read from the database.
     */
    private ArrayList birthdays;
    /**
     * Replaced by a new CalendarDao for every read and every delete; setupRecyclerView closes it
     * as soon as the read is done.
     */
    private CalendarDao database;
    /**
     * Set only by a successful load, and cleared to null after a load failure, a failed show or a
     * dismissal; while it is null, showInterstitialAd starts a load instead of showing.
     */
    private InterstitialAd interstitialAd;
    /**
     * Used only as the inflation parent for the bottom sheet. It is assigned in onCreate after the
     * list is built, which is enough because a sheet can only open from a later row tap.
     */
    private ConstraintLayout rootLayout;

    private void ensureInterstitialLoaded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * position is the adapter row index; it is forwarded to deleteBirthday so the in-memory list
     * can drop the same row.
     */
    private void showBirthdaySheet(final int birthdayId, final String title, final String date, final String month, final String note, Bitmap photo, final int position) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View bottomSheetView = LayoutInflater.from(this).inflate(LayoutRes.birthdaySheet, rootLayout, false);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setCancelable(false);
        // requireNonNull throws a NullPointerException at once if the dialog has no window; the
        // two getWindow calls that follow rely on this check.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).getAttributes().windowAnimations = Styles.bottomSheetAnimation;
        bottomSheetDialog.getWindow().setNavigationBarColor(getResources().getColor(android.R.color.background_light));
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // This runs after setCancelable(false). On the dialog classes, turning on outside-touch
        // cancel also makes the dialog cancelable again, so both back press and an outside tap
        // close the sheet.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        // The lookups run on the inflated layout, which already exists before show(), so filling
        // the views after show() still displays the data.
        AppCompatImageView sheetPhoto = bottomSheetView.findViewById(ResourceIds.birthdaySheetPhoto);
        MaterialTextView sheetTitle = bottomSheetView.findViewById(ResourceIds.birthdaySheetTitle);
        MaterialTextView sheetDate = bottomSheetView.findViewById(ResourceIds.birthdaySheetDate);
        MaterialTextView sheetMonth = bottomSheetView.findViewById(ResourceIds.birthdaySheetMonth);
        MaterialTextView sheetNote = bottomSheetView.findViewById(ResourceIds.birthdaySheetNote);
        sheetPhoto.setImageBitmap(photo);
        sheetTitle.setText(title);
        sheetDate.setText(date);
        sheetMonth.setText(month);
        sheetNote.setText(note);
        ((MaterialButton) bottomSheetView.findViewById(ResourceIds.birthdaySheetDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Birthday.this.deleteBirthday(birthdayId, position, sheetPhoto, sheetTitle, sheetDate, sheetMonth, sheetNote, bottomSheetDialog, view);
            }
        });
    }

    /**
     * Shows the ad if one is held; otherwise this only starts a load.
     */
    private void showInterstitialAd() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    /**
     * Runs on every onStart, so each return to the foreground issues a new request on the same
     * AdView; none of the listener callbacks takes any action.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(ResourceIds.birthdayBanner);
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
     * Birthdays are read here and the database is closed before the list is built. This runs
     * again on restart and after a delete, so the list and empty text stay current.
     */
    private void setupRecyclerView() {
        CalendarDao calendarDao = new CalendarDao(getApplicationContext(), this);
        this.database = calendarDao;
        calendarDao.openReadable();
        this.birthdays = this.database.getBirthdayReminders();
        this.database.close();
        RecyclerView recyclerView = findViewById(ResourceIds.birthdayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MaterialTextView materialTextView = findViewById(ResourceIds.birthdayEmpty);
        // INVISIBLE rather than GONE keeps the list's layout space while the empty text is shown;
        // with one or more birthdays the two views swap.
        if (this.birthdays.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            materialTextView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            materialTextView.setVisibility(View.INVISIBLE);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Each reload builds a new adapter instead of updating the old one. A row click passes the
        // BirthdayItem and its adapter position on to onBirthdayClick.
        BirthdayAdapter birthdayAdapter = new BirthdayAdapter(this.birthdays, new BirthdayAdapter.OnItemClickListener() {
            @Override
            public final void onRecyclerViewItemClick(final BirthdayItem item, final int position) {
                Birthday.this.onBirthdayClick(item, position);
            }
        });
        this.birthdayAdapter = birthdayAdapter;
        recyclerView.setAdapter(birthdayAdapter);
    }

    /**
     * Anything thrown while building the sheet is caught and logged at verbose level rather than
     * propagated.
     */
    private void onBirthdayClick(final BirthdayItem item, final int position) {
        try {
            showBirthdaySheet(item.getId(), item.getName(), item.getDate(), item.getMonth(), item.getSummary(), item.getImage(), position);
        } catch (Throwable e) {
            Log.v("Birthday", Objects.requireNonNull(e.getMessage()));
        }
    }

    private static void onAdsInitialized(InitializationStatus status) {
    }

    /**
     * The scene-transition bundle animates the move into AddBirthday; a birthday saved there shows
     * up on return because onRestart reloads the list.
     */
    private void openAddBirthday(final View view) {
        Intent intent = new Intent(getApplicationContext(), AddBirthday.class);
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this);
        startActivity(intent, transitionActivityOptions.toBundle());
    }

    /**
     * Steps run in order: database delete, then list removal by position, then adapter notify,
     * then a rebuild from the database. If any step throws, a toast is shown and the later steps
     * are skipped.
     */
    private void deleteBirthday(final int birthdayId, final int position, final AppCompatImageView photoView, final MaterialTextView titleView, final MaterialTextView dateView, final MaterialTextView monthView, final MaterialTextView noteView, final BottomSheetDialog dialog, final View view) {
        try {
            this.database = new CalendarDao(getApplicationContext(), this);
            // Example: deleting the third of five rows passes position 2. The row is deleted by
            // id, index 2 leaves the list so four remain, and the reload then replaces both the
            // list and the adapter with a fresh read.
            this.database.deleteBirthday(birthdayId);
            this.birthdays.remove(position);
            this.birthdayAdapter.notifyDataSetChanged();
            // The rebuild also re-checks for an empty list, so deleting the last birthday switches
            // the screen to the empty text.
            setupRecyclerView();
            // The sheet's views are blanked only when every earlier step succeeded; the image view
            // drops its bitmap.
            photoView.setImageBitmap(null);
            titleView.setText("");
            dateView.setText("");
            monthView.setText("");
            noteView.setText("");
        } catch (Throwable e) {
            Toast.makeText(this, getString(StringRes.deleteFailed), Toast.LENGTH_SHORT).show();
        }
        // Sits outside the try, so the sheet closes whether the delete succeeded or failed.
        dialog.dismiss();
    }

    public void loadInterstitialAd() {
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Birthday", loadAdError.getMessage());
                Birthday.this.interstitialAd = null;
                // Locale.ENGLISH keeps the numeric error code formatted the same whatever the
                // device locale.
                Log.d("Birthday", "onAdFailedToLoad : " + String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
            }

            @Override
            public void onAdLoaded(final InterstitialAd ad) {
                // The full-screen callback attached below clears this field after the ad is
                // dismissed or fails to show, so a used ad is not kept.
                Birthday.this.interstitialAd = ad;
                Log.d("Birthday", "onAdLoaded : InterstitialAd");
                Log.d("Birthday", "Interstitial ad adapter class name :" + Objects.requireNonNull(Birthday.this.interstitialAd.getResponseInfo()).getMediationAdapterClassName());
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Birthday.this.interstitialAd = null;
                        Log.d("Birthday", "Failed to show : InterstitialAd");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Birthday", "The ad was shown : InterstitialAd");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Birthday.this.interstitialAd = null;
                        Log.d("Birthday", "InterstitialAd : dismissed.");
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(FabCoordinatorBinding.inflate(getLayoutInflater()).getRoot());
        // Initialization runs asynchronously and its completion callback does nothing; the
        // interstitial load below starts without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus status) {
                onAdsInitialized(status);
            }
        });
        // On a new activity interstitialAd is still null, so this call only starts the load; the
        // loaded ad is shown later from onDestroy.
        showInterstitialAd();
        setupRecyclerView();
        rootLayout = findViewById(ResourceIds.birthdayRoot);
        ((FloatingActionButton) findViewById(ResourceIds.addBirthdayFab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                Birthday.this.openAddBirthday(view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false during recreation for a configuration change, so the ad appears
        // only on a real exit, and only if one has finished loading.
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
        // Reloads from the database so that birthdays added or changed while another activity was
        // in front appear here.
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd();
    }
}
