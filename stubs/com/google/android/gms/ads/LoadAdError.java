// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
// app calls. It loads no ads.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
