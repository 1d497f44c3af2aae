// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
// app calls. It loads no ads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /**
     * Reports through the callback, on the main thread, that no ad was loaded.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        // Always fails here; the SDK may call onAdLoaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No ad loaded: the ads stand-in serves none."));
            }
        });
    }

    public abstract void show(Activity activity);
}
