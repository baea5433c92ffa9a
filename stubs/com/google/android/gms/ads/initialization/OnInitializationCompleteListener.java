// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not to be had here):
// told when MobileAds.initialize has completed.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
