// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not to be had here):
// a request for an ad; no ad is ever served for it.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
