/*
 * Lists ayurvedic entries fetched from Firestore and, when one is tapped, shows its title and
 * summary in a dialog, alongside a banner ad and an interstitial ad. onCreate reads the query path
 * from string resources, checks connectivity and starts a fetch; onResume and the swipe-to-refresh
 * gesture fetch again. loadItems runs each fetch. Its success listener turns the returned
 * documents into AyurvedicObject items for a new AyurvedicAdapter, while its complete and failure
 * listeners update the progress indicator, the refresh spinner and the empty-state text. The
 * dialog field holds whichever dialog was shown last, and onPause and onDestroy dismiss it.
 */
package com.selrodor.ammancalendar.menu.ayurvedic;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.CoordinatorContainerBinding2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Ayurvedic extends AppCompatActivity {
    private RecyclerView recyclerView;
    private CircularProgressIndicator progressIndicator;
    private MaterialTextView emptyText;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Path segments for the Firestore query, read from string resources in onCreate before the
     * first loadItems call.
     */
    private String collectionName, DocumentId;
    /**
     * Holds only the most recent dialog, either the network prompt or an entry's details; an
     * earlier dialog is no longer referenced once this field is replaced.
     */
    private AlertDialog dialog = null;
    private InterstitialAd interstitialAd;

    /**
     * Obtained when the activity object is constructed; every fetch reuses this instance.
     */
    private final FirebaseFirestore cloudDB = FirebaseFirestore.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CoordinatorContainerBinding2.inflate(getLayoutInflater()).getRoot());

        MobileAds.initialize(this, Ayurvedic::onAdsInitialized);
        // On a new instance the field is still null here, so this call starts the interstitial
        // load.
        showInterstitial();

        progressIndicator = findViewById(ResourceIds.ayurvedicProgress);
        emptyText = findViewById(ResourceIds.ayurvedicEmptyText);
        collectionName = getString(StringRes.ayurvedicCollection);
        DocumentId = getString(StringRes.ayurvedicSubcollection);
        recyclerView = findViewById(ResourceIds.ayurvedicRecyclerView);

        // When offline, the network prompt and a no-internet message in the empty-state view
        // appear; otherwise the empty-state view is hidden while results are pending.
        if (isNetworkUnavailable(Ayurvedic.this)){
            showNetworkDialog();
            Drawable listIcon = getResources().getDrawable(DrawableRes.noInternetIcon);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, listIcon, null, null);
            emptyText.setText(getString(StringRes.noInternetConnection));
            emptyText.setVisibility(View.VISIBLE);
        }else {
            loadItems();
            emptyText.setVisibility(View.GONE);
        }

        loadItems();

        // The fetch callbacks use swipeRefresh, but they run later on the main thread, after
        // onCreate has assigned it here.
        swipeRefresh = findViewById(ResourceIds.ayurvedicSwipeRefresh);
        // The pull-to-refresh gesture starts only when canChildScrollUp returns false, that is,
        // when the list is already at its top.
        swipeRefresh.setOnChildScrollUpCallback((SwipeRefreshLayout parent, View child) -> canChildScrollUp(parent, child));
        swipeRefresh.setOnRefreshListener(() -> refreshItems());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a fresh banner request is made each time the screen becomes
        // visible.
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdView mAdView = findViewById(ResourceIds.ayurvedicAdView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so banner loads, failures and clicks change nothing on this
        // screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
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

        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed here so the dialog does not stay attached to a window that may be going away;
        // a dialog closed this way is not shown again on resume.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns to the foreground, so changes made in
        // Firestore in the meantime appear.
        loadItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // Runs only when the activity is finishing, not when it is destroyed for a configuration
        // change; a held ad is shown on the way out and no new load starts.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    private void ensureInterstitialLoaded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    // Shows a ready interstitial, otherwise starts loading one.
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(Ayurvedic.this);
        } else {
            ensureInterstitialLoaded();
        }
    }

    private void refreshItems() {
        // loadItems returns before the data arrives, so the spinner set on the next line stays on
        // until onFetchComplete turns it off.
        loadItems();
        swipeRefresh.setRefreshing(true);
    }

    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Direction -1 asks whether the list can scroll toward its top; while it can, a downward
        // swipe scrolls the list instead of refreshing. A null recyclerView counts as being at the
        // top.
        boolean recyclerChildScrollUp = recyclerView != null && recyclerView.canScrollVertically(-1);
        return recyclerChildScrollUp;
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.d("Ayurvedic", "onAdLoaded : " + "InterstitialAd");
                        Objects.requireNonNull(interstitialAd.getResponseInfo());
                        Log.d("Ayurvedic", "Interstitial ad adapter class name :" + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                Log.d("Ayurvedic", "InterstitialAd : dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d("Ayurvedic", "Failed to show : InterstitialAd");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("Ayurvedic", "The ad was shown : InterstitialAd");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i("Ayurvedic", loadAdError.getMessage());
                        interstitialAd = null;

                        String error =
                                String.format(
                                        Locale.ENGLISH,
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                        Log.d("Ayurvedic", "onAdFailedToLoad : " + error);
                    }
                });
    }

    // Reads the entries from <collection>/ta/<subcollection> in Firestore.
    private void loadItems() {
        // A new layout manager is attached on each call and replaces the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The catch covers only exceptions thrown while the query is built and submitted; a fetch
        // that fails reports through onFetchFailed instead.
        try {

            // Each fetch gets a new list, which onItemsLoaded fills and hands to a new adapter, so
            // new results replace earlier ones instead of adding to them.
            ArrayList<AyurvedicObject> result = new ArrayList<>();

                cloudDB.collection(collectionName)
                        .document("ta")
                        .collection(DocumentId)
                        .get()
                        .addOnSuccessListener((QuerySnapshot querySnapshot) -> onItemsLoaded(result, querySnapshot))
                        .addOnCompleteListener((Task<QuerySnapshot> task) -> onFetchComplete(task))
                        .addOnFailureListener((Exception e) -> onFetchFailed(e));

        } catch (RuntimeException ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onFetchFailed(Exception e) {
        // The progress indicator stays visible on this path, because onFetchComplete hides it only
        // when the task succeeded.
        Drawable listIcon = getResources().getDrawable(DrawableRes.errorIcon);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, listIcon, null, null);
        emptyText.setText(getString(StringRes.fetchFailed));
        emptyText.setVisibility(View.VISIBLE);
        Log.d("Ayurvedic", "Firestore document fetch faild");
    }

    private void onFetchComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            progressIndicator.setVisibility(View.GONE);
        }
        swipeRefresh.setRefreshing(false);
    }

    private void onItemsLoaded(ArrayList<AyurvedicObject> result, QuerySnapshot jdoc) {
        // An empty query result means there are no documents under the path, and it is reported as
        // not found; otherwise each document becomes one list item.
        if (!jdoc.isEmpty()) {
            List<DocumentSnapshot> list = jdoc.getDocuments();
            if (list.isEmpty()) {
                Drawable listIcon = getResources().getDrawable(DrawableRes.emptyListIcon);
                emptyText.setCompoundDrawablesWithIntrinsicBounds(null, listIcon, null, null);
                emptyText.setText(getString(StringRes.noDataAvailable));
                emptyText.setVisibility(View.VISIBLE);
            } else {
                // A Handler built without arguments here uses the main thread's looper, so
                // hideProgress runs on the UI thread 800 ms later.
                new Handler().postDelayed(() -> hideProgress(), 800);
            }

            for (DocumentSnapshot d : list) {
                // toObject creates an AyurvedicObject with its no-argument constructor and fills
                // it through the setters by reflection.
                AyurvedicObject item = d.toObject(AyurvedicObject.class);
                result.add(item);
                swipeRefresh.setRefreshing(false);
            }

            // Tapping a row calls showDetails with that row's item.
            AyurvedicAdapter adapter = new AyurvedicAdapter(Ayurvedic.this, result, (AyurvedicObject category) -> showDetails(category));
            recyclerView.setAdapter(adapter);
        } else {
            Log.d("Ayurvedic", "Firestore document not found");
            Drawable listIcon = getResources().getDrawable(DrawableRes.errorIcon);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, listIcon, null, null);
            emptyText.setText(getString(StringRes.documentNotFound));
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void showDetails(AyurvedicObject item) {

        // Connectivity is checked when the row is tapped, so a connection lost since loading
        // brings up the network prompt instead of the details.
        if (isNetworkUnavailable(Ayurvedic.this)) {
            showNetworkDialog();
        }else{
            String title = item.getTitle();
            String summary = item.getSummary();

            // An entry with an empty title opens no dialog.
            if (!title.isEmpty()) {

                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(Ayurvedic.this)
                        .setTitle(title)
                        .setMessage(summary)
                        .setIcon(DrawableRes.ayurvedicIcon)
                        .setNegativeButton(StringRes.close, (DialogInterface dialog, int which) -> {
                            dialog.dismiss();
                        });
                // Not cancelable, so only the Close button dismisses the details dialog.
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
            }
        }
    }

    private void hideProgress() {
        progressIndicator.setVisibility(View.GONE);
    }

    private void showNetworkDialog(){
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(Ayurvedic.this)
                .setTitle(StringRes.noInternetTitle)
                .setMessage(StringRes.noInternetMessage)
                .setIcon(DrawableRes.noInternetIcon)
                .setPositiveButton(StringRes.wifiSettings, (DialogInterface dialog, int which) -> {
                    // Opens the system Wi-Fi settings screen; the standard dialog button also
                    // closes the prompt when pressed.
                    openWifiSettings(dialog,which);
                })
                .setNegativeButton(StringRes.cancel, (DialogInterface dialog, int which) -> {
                    dismissNetworkDialog(dialog,which);
                });
        // Back presses and outside taps cannot close the prompt, so one of its two buttons must be
        // chosen.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    private void openWifiSettings(DialogInterface dialog, int which){
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Static because it needs nothing from the activity; it only closes the dialog passed in.
     */
    private static void dismissNetworkDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    // True when neither Wi-Fi nor mobile data is connected or connecting.
    private boolean isNetworkUnavailable(Ayurvedic c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileData = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Example: with Wi-Fi off and mobile data connected, the expression is true && false, so
        // it returns false and the screen treats the device as online.
        return !(wifi != null && wifi.isConnectedOrConnecting()) && !(mobileData != null && mobileData.isConnectedOrConnecting());
    }
}
