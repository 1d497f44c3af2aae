// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
// app calls. It loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * There is nothing to set up, so initialisation completes at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called synchronously here; the SDK calls it later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
