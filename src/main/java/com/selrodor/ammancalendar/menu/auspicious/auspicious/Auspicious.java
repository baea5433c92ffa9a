/*
 * Lists twelve fasting days and, when one is tapped while a network is up, reads its heading and
 * summary from Firestore, downloads its picture from Firebase Storage and shows all three in a
 * bottom sheet. A tap goes onItemSelected, fetchFromFirestore, onDocumentLoaded,
 * showFirestoreImage and then showAuspiciousDialog. A loading dialog stays up until the picture
 * arrives; if any step fails, a short notice shows for two seconds instead. Offline taps get a
 * dialog that points to Wi-Fi settings. Alongside this, a banner ad is requested on each start,
 * and an interstitial is loaded at creation and shown when the finishing screen is destroyed.
 */
package com.selrodor.ammancalendar.menu.auspicious.auspicious;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.dialogs.CancelableDialog;
import app.ui.dialogs.SimpleDialog;

import app.model.AuspiciousItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class Auspicious extends AppCompatActivity {
    /**
     * Set by the load callback and reset to null when the ad is dismissed, fails to show or fails
     * to load; that null is what lets loadInterstitialIfNeeded start a fresh load.
     */
    private InterstitialAd interstitialAd;
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Only the no-network dialog is kept here, so onDestroy can close it; the loading, notice and
     * result dialogs are held only by their own callbacks.
     */
    private AlertDialog dialog = null;

    // Returns true when neither Wi-Fi nor mobile data is connected or connecting.
    private boolean isOffline(Auspicious auspicious) {
        // Wi-Fi is checked first, then mobile data, and a null NetworkInfo counts as not
        // connected, so a device exposing neither type reads as offline. Any exception here, such
        // as from a null ConnectivityManager, is rethrown unchecked.
        try {
            ConnectivityManager cm = (ConnectivityManager) auspicious.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfo1 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return false;
            } else if (networkInfo1 != null && networkInfo1.isConnectedOrConnecting()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Has the DialogInterface.OnClickListener shape so it can be passed as a method reference;
     * neither argument is needed to open the system Wi-Fi settings screen.
     */
    private void openWifiSettings(DialogInterface dialogInterface, int which) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Success callback of the storage download. The decoded bitmap is null when the file cannot be
     * read as an image, and that case gets the same two-second notice as a failed download instead
     * of the sheet.
     */
    private void showFirestoreImage(File file, SimpleDialog dialog, String tag, String name, String heading, String summary, CancelableDialog cancelableDialog, FileDownloadTask.TaskSnapshot taskSnapshot) {
        // The download can finish after the activity is gone, when there is no window left for the
        // sheet or the notice.
        if (isDestroyed()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        Log.d("Auspicious", "Firestore Image getting success");
        if (bitmap != null) {
            try {
                dialog.dismiss();
                showAuspiciousDialog(bitmap, tag, name, heading, summary);
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }
        } else {
            Log.d("Auspicious", "auspicious image not available");
            dialog.dismiss();
            cancelableDialog.show();
            // The notice closes itself after 2000 ms; Firebase success listeners run on the main
            // thread, so this Handler posts the dismissal back to that thread.
            new Handler().postDelayed(() -> cancelableDialog.dismiss(), 2000);
        }
    }

    /**
     * Same outcome as an undecodable file: the loading dialog closes and the notice shows for two
     * seconds.
     */
    private void onImageLoadFailed(SimpleDialog dialog, CancelableDialog cancelableDialog, Exception e) {
        if (isDestroyed()) return;
        dialog.dismiss();
        cancelableDialog.show();
        new Handler().postDelayed(() -> cancelableDialog.dismiss(), 2000);
        Log.d("Auspicious", "Firestore Image getting error");
    }

    // Reads heading and summary from the document, then downloads the matching image from storage.
    private void onDocumentLoaded(String tag, SimpleDialog dialog, String name, CancelableDialog cancelableDialog, Task<DocumentSnapshot> task) {
        // A screen destroyed meanwhile (left or rotated) has no window left for any dialog.
        if (isDestroyed()) return;
        // Every other branch ends by dismissing the loading dialog. On success that happens only
        // when the image download finishes.
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                // Either field is null when missing from the document; setText then shows empty
                // text in the sheet.
                String heading = document.getString("Heading");
                String summary = document.getString("Summary");
                // tag here carries the item's type, not its id. For example "Pradosam" names the
                // storage object Fasting/Pradosam.jpg, while an empty type skips the download and
                // shows the notice.
                if (!tag.isEmpty()) {
                    StorageReference storageRef = FirebaseStorage.getInstance().getReference("Fasting/" + tag + ".jpg");
                    File file;
                    try {
                        // Each call makes a new file in the default temp directory with prefix
                        // fasting and suffix .jpg; the success lambda captures this same File so
                        // it can decode what was written into it.
                        file = File.createTempFile("fasting", ".jpg");
                        storageRef.getFile(file).addOnSuccessListener(taskSnapshot -> showFirestoreImage(file, dialog, tag, name, heading, summary, cancelableDialog, taskSnapshot)).addOnFailureListener(e -> onImageLoadFailed(dialog, cancelableDialog, e));
                    } catch (IOException e) {
                        throw new RuntimeException(e.toString());
                    }
                } else {
                    Log.d("Auspicious", "Please update auspicious");
                    dialog.dismiss();
                    cancelableDialog.show();
                    new Handler().postDelayed(() -> cancelableDialog.dismiss(),2000);
                }
            } else {
                Log.d("Auspicious", "No such document");
                dialog.dismiss();
                cancelableDialog.show();
                new Handler().postDelayed(() -> cancelableDialog.dismiss(),2000);
            }
        } else {
            Log.d("Auspicious", "get failed with ", task.getException());
            dialog.dismiss();
            cancelableDialog.show();
            new Handler().postDelayed(() -> cancelableDialog.dismiss(),2000);
        }
    }

    /**
     * The id becomes the Firestore document id and the type selects the image and icon. Items 02
     * and 11 both have type Pradosam, so they read different documents but show the same picture
     * and icon.
     */
    private void onItemSelected(AuspiciousItem data) {
        if (isOffline(this)) {
            showNoNetworkDialog();
        } else {
            fetchFromFirestore(data.getId(), data.getTitle(), data.getType());
        }
    }

    /**
     * MobileAds.initialize needs a completion listener; this one does nothing, and onCreate starts
     * the interstitial load without waiting for it.
     */
    private static void onAdsInitialized(InitializationStatus ignoredInitializationStatus) {}

    private void loadInterstitialIfNeeded() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * The sheet is shown first and its views are filled afterwards; with a null bitmap the views
     * would keep the layout's own content.
     */
    private void showAuspiciousDialog(Bitmap bitmap, String tag, String name, String heading, String summary) {
        BottomSheetDialog Dialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(LayoutRes.auspicious_dialog, null);

        Dialog.setContentView(view);
        Dialog.setCancelable(false);
        // requireNonNull turns a missing window into a NullPointerException here, and the two
        // getWindow calls below rely on this check having passed.
        Objects.requireNonNull(Dialog.getWindow()).getAttributes().windowAnimations = Styles.dialog_animation;
        Dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.background_light));
        Dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Android's Dialog turns cancelable back on when touch-outside cancelling is enabled, so
        // after these two calls both back and an outside tap close the sheet.
        Dialog.setCanceledOnTouchOutside(true);
        Dialog.show();

        if (bitmap != null) {
            try {
                AppCompatImageView icon = view.findViewById(ResourceIds.dialog_logo);
                MaterialTextView title = view.findViewById(ResourceIds.dialog_title);
                title.setText(name);
                // Maps the type to an icon. For example "Sangadahara" and "Chaturthi" share one
                // drawable, and any unlisted type falls back to the ekadasi icon.
                int logo = switch (tag) {
                    case "Pradosam" -> DrawableRes.pradosam;
                    case "Pournami" -> DrawableRes.pournami;
                    case "Sangadahara", "Chaturthi" -> DrawableRes.chaturthi;
                    case "Shasti" -> DrawableRes.shasti;
                    case "Sivarathiri" -> DrawableRes.sivarathiri;
                    case "Amavasya" -> DrawableRes.amavasya;
                    case "Thiruvonam" -> DrawableRes.thiruvonam;
                    case "Ekadasi" -> DrawableRes.ekadasi;
                    case "Chandra" -> DrawableRes.chandra;
                    case "Karthikai" -> DrawableRes.karthikai;
                    default -> DrawableRes.ekadasi;
                };
                icon.setImageResource(logo);
                AppCompatImageView icon_2 = view.findViewById(ResourceIds.dialog_image);
                icon_2.setImageBitmap(bitmap);
                MaterialTextView heading_text = view.findViewById(ResourceIds.dialog_heading);
                heading_text.setText(heading);
                MaterialTextView summary_text = view.findViewById(ResourceIds.dialog_summary);
                summary_text.setText(summary);
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }
        }
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise, load the ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            // Reached when no ad is ready yet, so this starts a load whose ad is shown later, not
            // now.
            loadInterstitialIfNeeded();
        }
    }

    private void loadBannerAd() {
        // Runs on every onStart, so each return to the screen sends a new banner request; the
        // listener methods below are all empty, so load failures are not acted on.
        AdView mAdView = findViewById(ResourceIds.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an ad impression is recorded
                // for an ad.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad opens an overlay that
                // covers the screen.
            }
        });
        mAdView.loadAd(adRequest);
    }

    private void showNoNetworkDialog() {
        try {
            AlertDialog.Builder builder =
                    new MaterialAlertDialogBuilder(
                            this)
                            .setTitle(StringRes.no_internet_title)
                            .setMessage(StringRes.no_internet_message)
                            .setIcon(DrawableRes.no_internet)
                            .setPositiveButton(StringRes.open_settings, this::openWifiSettings)
                            .setNegativeButton(StringRes.cancel, Auspicious::dismissDialog);
            // Back and outside taps are ignored, so the user must choose Open settings or Cancel;
            // the dialog is stored in the field so onDestroy can close it.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    private void fetchFromFirestore(String tag, String name, String content) {
        // A new pair of dialogs is made per tap, so a second tap before the first finishes runs a
        // separate request with its own loading dialog and notice.
        @SuppressLint("InflateParams") SimpleDialog simpleDialog = new SimpleDialog(this);
        @SuppressLint("InflateParams") CancelableDialog cancelableDialog = new CancelableDialog(this);
        try {
            // The loading dialog is shown before the request, and onDocumentLoaded dismisses it on
            // every outcome that finds this screen alive.
            simpleDialog.show();
            // The document path is firestore_collection/ta/firestore_sub_collection/<item id>. The
            // lambda passes content, the item's type, into the parameter that onDocumentLoaded
            // calls tag.
            firestore.collection(getString(StringRes.firestore_collection)).document("ta")
                    .collection(getString(StringRes.firestore_sub_collection)).document(tag).get().addOnCompleteListener(task -> onDocumentLoaded(content, simpleDialog, name, cancelableDialog, task));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Builds the fixed list in display order. Each item holds a two-digit id used as the Firestore
     * document id, a localized title from string resources and a type that selects the icon and
     * image.
     */
    private void setupRecyclerView() {
        RecyclerView rv = findViewById(ResourceIds.recycler_view);
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        rv.setHasFixedSize(true);
        ArrayList<AuspiciousItem> items = new ArrayList<>();
        items.add(new AuspiciousItem("01", getString(StringRes.ekadasi), "Ekadasi"));
        items.add(new AuspiciousItem("02", getString(StringRes.pradosam), "Pradosam"));
        items.add(new AuspiciousItem("03", getString(StringRes.sivarathiri), "Sivarathiri"));
        items.add(new AuspiciousItem("04", getString(StringRes.amavasya), "Amavasya"));
        items.add(new AuspiciousItem("05", getString(StringRes.thiruvonam), "Thiruvonam"));
        items.add(new AuspiciousItem("06", getString(StringRes.chandra), "Chandra"));
        items.add(new AuspiciousItem("07", getString(StringRes.chaturthi), "Chaturthi"));
        items.add(new AuspiciousItem("08", getString(StringRes.shasti), "Shasti"));
        items.add(new AuspiciousItem("09", getString(StringRes.karthikai), "Karthikai"));
        items.add(new AuspiciousItem("10", getString(StringRes.pournami), "Pournami"));
        items.add(new AuspiciousItem("11", getString(StringRes.second_pradosam), "Pradosam"));
        items.add(new AuspiciousItem("12", getString(StringRes.second_chaturthi), "Chaturthi"));

        // The adapter gets the application context, but the click callback is a method reference
        // on this activity, so taps route back to onItemSelected.
        AuspiciousAdapter adapter = new AuspiciousAdapter(getApplicationContext(), items, this::onItemSelected);
        rv.setAdapter(adapter);
    }

    /**
     * Each call sends a new request, and interstitialAd is replaced only when a load succeeds.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(StringRes.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Log.d("Auspicious", "onAdLoaded : " + InterstitialAd.class.getSimpleName());
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                // A null ResponseInfo throws here, inside the load callback, after the field is
                // set but before the full-screen callback is attached.
                Objects.requireNonNull(responseInfo);
                String adapterClassName = responseInfo.getMediationAdapterClassName();
                Log.d("Auspicious", "Interstitial ad adapter class name :" + adapterClassName
                );
                // Clearing the field on dismiss or show failure means each loaded ad is shown at
                // most once; a later loadInterstitialIfNeeded then requests a new one.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        Log.d("Auspicious", InterstitialAd.class.getSimpleName() + " : dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                        Log.d("Auspicious", "Failed to show : " + InterstitialAd.class.getSimpleName());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("Auspicious", "The ad was shown : " + InterstitialAd.class.getSimpleName());
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("Auspicious", loadAdError.getMessage());
                interstitialAd = null;

                // Locale.ENGLISH keeps the %d error code in ASCII digits whatever the device
                // locale is, so code 3 always prints as 3.
                String error =
                        String.format(
                                Locale.ENGLISH,
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                Log.d("Auspicious", "onAdFailedToLoad : " + error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.ui.binding.CoordinatorPanelBinding binding = app.ui.binding.CoordinatorPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The field is still null for this new instance, so showInterstitial only starts a load
        // here; that ad is shown by onDestroy once the screen is finishing.
        MobileAds.initialize(this, Auspicious::onAdsInitialized);
        showInterstitial();
        setupRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the no-network dialog if it is still open, so it does not outlive the activity's
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Shows the ad loaded at creation if it is ready. No new load is started.
        if (isFinishing() && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

}
