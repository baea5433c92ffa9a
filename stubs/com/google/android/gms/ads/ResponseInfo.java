// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not to be had here):
// what the server answered for a loaded ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
