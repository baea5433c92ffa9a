/*
 * Shows a list of prices read from a Firestore subcollection, with a date header, pull to refresh,
 * a no-network dialog, a banner ad and an interstitial ad. loadPrices sends an asynchronous query.
 * Its success listener builds a new PriceAdapter from the documents, its complete listener stops
 * the refresh indicator and hides the spinner on success, and its failure listener shows an error
 * in messageView. Queries run from onCreate, from onResume and on each pull. The callbacks and
 * onCreate's network check share messageView, progressIndicator and swipeRefresh. The interstitial
 * follows the same pattern as elsewhere: load it, hold it in interstitialAd, then show it.
 */
package com.selrodor.ammancalendar.calendar.price;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.CoordinatorRootBinding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Price extends AppCompatActivity {
    /**
     * Holds the loaded interstitial or null. It is set and cleared only by the callbacks in
     * loadInterstitialAd.
     */
    private InterstitialAd interstitialAd;
    private RecyclerView recyclerView;
    /**
     * Gets the Firestore instance once, when the activity object is constructed.
     */
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private CircularProgressIndicator progressIndicator;
    private SwipeRefreshLayout swipeRefresh;
    private MaterialTextView messageView;
    /**
     * Null until the network dialog is built for the first time. onPause and onDestroy dismiss it
     * if it is showing.
     */
    private AlertDialog alertDialog = null;
    /**
     * Today's date as day-month-year, formatted once in onCreate for the header label.
     */
    private String date;

    /**
     * The dialog cannot be cancelled, so back and outside taps do nothing and only its two buttons
     * close it. Settings opens Wi-Fi settings and Cancel dismisses it.
     */
    private void showNetworkDialog() {

        AlertDialog.Builder builder =  new MaterialAlertDialogBuilder(this)
                .setTitle(getString(StringRes.networkDialogTitle))
                .setMessage(getString(StringRes.networkDialogMessage))
                .setIcon(DrawableRes.noNetwork)
                .setPositiveButton(StringRes.networkDialogSettings, (dialog, which) -> openWifiSettings(dialog, which))

                .setNegativeButton(StringRes.networkDialogCancel, (dialog, which) -> dismissDialog(dialog, which));

        builder.setCancelable(false);
        // Kept in the field so the lifecycle methods can dismiss it later.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sets up the list layout again on every call, then starts the query. The results are handled
     * only in the three listener methods.
     */
    private void loadPrices() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never change its own size.
        recyclerView.setHasFixedSize(true);

        try {

            // A new list on each call. onPricesLoaded fills it and passes it to a new adapter, so
            // every load replaces the shown rows rather than adding to them.
            ArrayList prices = new ArrayList();
            // The query path is the collection named in string resources, then document "ta", then
            // the subcollection named in string resources. The complete listener runs after
            // success and after failure.
            this.firestore.collection(getString(StringRes.pricesCollection)).document("ta").collection(getString(StringRes.pricesSubcollection))
                    .get().addOnSuccessListener(documentSnapshot -> onPricesLoaded(prices, documentSnapshot)).addOnCompleteListener(task -> onFetchComplete(task)).addOnFailureListener(e -> onFetchFailed(e));
        } catch (RuntimeException e) {

            // Catches only exceptions thrown while the query is built. Query failures arrive in
            // onFetchFailed instead. 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, e.getMessage(), 0).show();
        }
    }

    /**
     * Returns true when there is no active network or it is neither connected nor connecting. Any
     * exception is rethrown as a RuntimeException carrying only its text, and onCreate does not
     * catch it.
     */
    private boolean isNetworkUnavailable(Context mContext) {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) mContext.getSystemService("connectivity")).getActiveNetworkInfo();
            return activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {

            throw new RuntimeException(e.toString());
        }
    }

    private void openWifiSettings(DialogInterface dialog, int which) {
        // The action string is the value of Settings.ACTION_WIFI_SETTINGS.
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        startActivity(intent);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Called 800 ms after a non-empty load, and also reached through onFetchComplete on success.
     */
    private void hideProgress() {
        this.progressIndicator.setVisibility(View.GONE);
    }

    /**
     * The row-click handler given to PriceAdapter. Its body is empty, so tapping a row changes
     * nothing.
     */
    private static void onPriceSelected(PriceModel item) {}

    /**
     * Success handler. A snapshot with no documents skips to the not-found message at the end.
     * Otherwise each document becomes a PriceModel and a new adapter is set.
     */
    private void onPricesLoaded(ArrayList prices, QuerySnapshot documentSnapshot) {
        if (!documentSnapshot.isEmpty()) {
            List<DocumentSnapshot> documents = documentSnapshot.getDocuments();
            if (documents.isEmpty()) {
                Drawable top = getResources().getDrawable(DrawableRes.emptyList);
                this.messageView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, top, (Drawable) null, (Drawable) null);
                this.messageView.setText(getString(StringRes.noPricesMessage));
                this.messageView.setVisibility(View.VISIBLE);
            } else {
                // A Handler built with no arguments uses the current thread's looper, so
                // hideProgress runs on the main thread after 800 ms. Hiding messageView clears any
                // earlier error.
                new Handler().postDelayed(() -> hideProgress(), 800);
                this.messageView.setVisibility(View.GONE);
            }
            // toObject maps fields by name into PriceModel. It needs PriceModel's no-argument
            // constructor and setters, and leaves missing fields null.
            for (DocumentSnapshot document : documents) {
                prices.add((PriceModel) document.toObject(PriceModel.class));
                // Also cleared in onFetchComplete, so the refresh indicator stops whatever the
                // result.
                this.swipeRefresh.setRefreshing(false);
            }

            // Replacing the adapter redraws the whole list from the new prices list.
            PriceAdapter priceAdapter = new PriceAdapter(this, prices, item -> onPriceSelected(item));
            this.recyclerView.setAdapter(priceAdapter);
            return;
        }
        // Reached when the query succeeds but returns no documents.
        Log.d("Price", "Firestore document not found");
        Drawable top = getResources().getDrawable(DrawableRes.loadError);
        this.messageView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, top, (Drawable) null, (Drawable) null);
        this.messageView.setText(getString(StringRes.pricesNotFoundMessage));
        this.messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after both success and failure. The refresh indicator always stops, but the spinner is
     * hidden only on success, so after a failure it stays visible next to the error message.
     */
    private void onFetchComplete(Task task) {
        this.swipeRefresh.setRefreshing(false);
        if (task.isSuccessful()) {
            this.progressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the load-failed message with the error icon. It does not touch the spinner or the
     * list.
     */
    private void onFetchFailed(Exception e) {
        Drawable top = getResources().getDrawable(DrawableRes.loadError);
        this.messageView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, top, (Drawable) null, (Drawable) null);
        this.messageView.setText(getString(StringRes.pricesLoadFailedMessage));
        this.messageView.setVisibility(View.VISIBLE);
        Log.d("Price", "Firestore document fetch faild");
    }

    /**
     * Ignores the initialization status, so nothing waits on it.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * SwipeRefreshLayout starts a pull only when this returns false. Direction -1 checks upward
     * scrolling, so a pull works only with the list at its top. It also returns false while
     * recyclerView is unset.
     */
    private boolean canScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return this.recyclerView != null ? this.recyclerView.canScrollVertically(-1) : false;
    }

    /**
     * Shows the refresh indicator. onFetchComplete clears it when the fetch finishes.
     */
    private void onRefresh() {
        loadPrices();
        // Turning the indicator on after starting the query still works, because the completion
        // callback that turns it off runs later on the main thread.
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Requests a load only when no interstitial is held.
     */
    private void ensureInterstitialLoaded() {
        if (this.interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Shows the held ad, or only starts a load when none is held.
     */
    private void showInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CoordinatorRootBinding.inflate(getLayoutInflater()).getRoot());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public final void onInitializationComplete(InitializationStatus initializationStatus) {
                Price.onMobileAdsInitialized(initializationStatus);
            }
        });
        // On a new activity no ad is held yet, so this only starts a load.
        showInterstitialAd();

        // The date is taken once, so the header does not change while the activity stays open.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        String format = "dd-MM-yyyy";

        // The pattern gives a two-digit day and month and a four-digit year, joined by hyphens, in
        // the device locale.
        this.date = new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
        this.recyclerView = findViewById(ResourceIds.priceList);
        this.progressIndicator = findViewById(ResourceIds.progressIndicator);
        this.messageView = findViewById(ResourceIds.messageText);

        // This first query starts before the network check runs.
        loadPrices();
        // When offline, the dialog and a no-network message in messageView are shown. When online,
        // a second query starts and the message is hidden.
        if (isNetworkUnavailable(this)) {
            showNetworkDialog();
            Drawable top = getResources().getDrawable(DrawableRes.noNetwork);
            this.messageView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, top, (Drawable) null, (Drawable) null);
            this.messageView.setText(getString(StringRes.noNetworkMessage));
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            loadPrices();
            this.messageView.setVisibility(View.GONE);
        }
        // Assigned after loadPrices has run. The query callbacks that use it are delivered
        // asynchronously on the main thread after onCreate returns, so the field is set by then.
        this.swipeRefresh = findViewById(ResourceIds.swipeRefresh);
        // Lets canScrollUp decide when a pull may start. The refresh listener runs onRefresh.
        this.swipeRefresh.setOnChildScrollUpCallback((parent, child) -> canScrollUp(parent, child));
        this.swipeRefresh.setOnRefreshListener(() -> onRefresh());
        ((MaterialTextView) findViewById(ResourceIds.dateText)).setText(String.format("%s %s", getString(StringRes.priceDateLabel), this.date));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it is not left attached to a destroyed
        // activity.
        Dialog dialog = this.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        // Shows any held interstitial only when the activity is truly finishing.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a new banner request each time the activity becomes visible.
        loadBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground. Because onResume also follows onCreate, the
        // first launch runs the query again here.
        loadPrices();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Dialog dialog = this.alertDialog;
        // Closes the network dialog when the activity leaves the foreground. It appears again only
        // if onCreate runs again.
        if (dialog != null && dialog.isShowing()) {
            this.alertDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void loadBannerAd() {
        // Uses the AdView from the layout. Every listener method below is empty, so banner events
        // are ignored.
        AdView mAdView = findViewById(ResourceIds.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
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
        mAdView.loadAd(adRequest);
    }

    /**
     * Requests one interstitial for the ad unit in string resources. The callbacks store the ad or
     * clear the field.
     */
    public void loadInterstitialAd() {
        final String INTERSTITIAL_AD_ID = getString(StringRes.interstitialAdUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                Price.this.interstitialAd = interstitialAd;

                Log.d("Price", "onAdLoaded : InterstitialAd");

                ResponseInfo responseInfo = Price.this.interstitialAd.getResponseInfo();
                // A null response info throws here, after the ad is stored but before its
                // full-screen callback is attached.
                Objects.requireNonNull(responseInfo);
                String adapterClassName = responseInfo.getMediationAdapterClassName();
                Log.d("Price", "Interstitial ad adapter class name :" + adapterClassName);

                // Clears the field after a dismissal or a failure to show, so each ad is shown at
                // most once.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {

                        Price.this.interstitialAd = null;
                        Log.d("Price", "InterstitialAd : dismissed.");
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        Price.this.interstitialAd = null;
                        Log.d("Price", "Failed to show : InterstitialAd");
                    }

                    public void onAdShowedFullScreenContent() {
                        Log.d("Price", "The ad was shown : InterstitialAd");
                    }
                });
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Price", loadAdError.getMessage());
                // Clearing the field lets a later ensureInterstitialLoaded call retry.
                Price.this.interstitialAd = null;
                // Locale.ENGLISH keeps the numeric code in ASCII digits.
                String error = String.format(
                        Locale.ENGLISH,
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(),
                        loadAdError.getCode(),
                        loadAdError.getMessage());

                Log.d("Price", "onAdFailedToLoad : " + error);
            }
        });
    }
}
