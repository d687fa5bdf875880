// Stand-in for the Google Mobile Ads SDK, which no registry serves (see README): no ad is ever served.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
