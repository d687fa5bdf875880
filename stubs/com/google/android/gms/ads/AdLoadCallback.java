// Stand-in for the Google Mobile Ads SDK, which no registry serves (see README): no ad is ever served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Every load of the stand-in ends here: "no fill", posted to the main thread as the SDK answers. */
    public void answerNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }
}
