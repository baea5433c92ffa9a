// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not to be had here):
// the status handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
