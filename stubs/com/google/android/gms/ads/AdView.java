// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
// app calls. It loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner: a view that a layout holds and that stays empty.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; in the SDK this requests a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
