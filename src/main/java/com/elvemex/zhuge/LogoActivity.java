/*
 * onCreate runs the steps in order. InitObject caches the views and the application context, and
 * setLanguage then calls DetectLocale, which uses both, to store index 0 or 1 in
 * AllConstants.detected_lang before the loading text is read with it. When a network is active an
 * interstitial ad is requested. In either case a Handler posts StartMainActivity after 5000 ms,
 * which opens MainActivity and finishes this screen. Only the load callbacks assign
 * mInterstitialAd.
 */
package com.elvemex.zhuge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

/**
 * Splash screen. It picks the logo image and loading text by language, tries an interstitial ad
 * when online, and moves on to MainActivity after a delay.
 */
public class LogoActivity extends Activity {
    private Locale current;
    private String sDefSystemLanguage;

    private TextView tv_logo_loading;
    private ImageView iv_logo_title;
    private Context appContext;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        // Must run before setLanguage, because DetectLocale dereferences appContext and
        // iv_logo_title, which are still null until this call.
        InitObject();
        setLanguage();


        if (isNetworkAvailable()) {
            // The mInterstitialAd reference will be null until
            // an ad is loaded.
            loadInterstitial ();
            // Loading is asynchronous, so mInterstitialAd is normally still null at this point.
            // This call then starts a second load instead of showing an ad; either way the main
            // program loads after 5 sec.
            showInterstitial ();
            // The delay does not wait for the ad; the main screen opens after 5000 ms whether or
            // not an ad has loaded.
            ShowLoading(5000);
        } else {
            // logo image , load main program after 5 sec.
            ShowLoading(5000);
        }

    }
    //---------------------------------------
    // show logo a while
    //---------------------------------------
    public void ShowLoading(int delay) {
        // The no-argument Handler uses the looper of the calling thread. Called from onCreate,
        // that is the main thread, so StartMainActivity runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartMainActivity ();
            }
        }, delay);
    }

    public void StartMainActivity () {

        startActivity(new Intent(LogoActivity.this,MainActivity.class));
        // Finishing removes the splash screen from the back stack, so pressing back in
        // MainActivity does not return here.
        finish();

    }

    //---------------------------------------
    // init components
    //---------------------------------------
    public void InitObject() {

        // The application context is used later by DetectLocale for drawable lookup by name.
        appContext = this.getApplicationContext();
        iv_logo_title = findViewById(R.id.iv_logo_title);
        tv_logo_loading = findViewById(R.id.tv_logo_loading);
        TextView tv_logo_version = findViewById(R.id.tv_logo_version);
        // The version text comes from the R.string.version resource and is shown in brackets.
        tv_logo_version.setText("Powered by EXAMPLESOFT [" + getResources().getString(R.string.version)+ "]");




    }

    //---------------------------------------
    // detect system language and pick the logo title
    //---------------------------------------
    public void DetectLocale() {
        // Only the language code, for example "zh" for both simplified and traditional Chinese
        // locales.
        sDefSystemLanguage = String.valueOf(Locale.getDefault().getLanguage());
        Log.d("Alex check:",sDefSystemLanguage);
        // The system locale's string form includes the country, for example "zh_CN", which is what
        // separates the two Chinese variants.
        current = Resources.getSystem().getConfiguration().locale;
        Log.d("Alex check:",""+current + String.valueOf(current).indexOf("zh_CN"));
        // Index 1 is the default. It becomes 0 only for language "zh" with "zh_CN" in the locale
        // string, so zh_TW gives 1 and en_US gives 1. The AllConstants arrays indexed with it need
        // at least two entries.
        int lang = 1;
        if (sDefSystemLanguage.equalsIgnoreCase("zh")) {
            if (String.valueOf(current).indexOf("zh_CN")!=-1) {
                lang = 0;
                Log.d("Alex check:","zh_cn");
            }
        }
        // getIdentifier looks up the drawable by the name stored in logo_title_drawable and
        // returns 0 when no drawable has that name.
        int imgResId = appContext.getResources().
                getIdentifier(AllConstants.logo_title_drawable[lang], "drawable", appContext.getPackageName());
        iv_logo_title.setImageResource(imgResId);

        // Stored globally so that setLanguage can index lang_loading_name with the same choice.
        AllConstants.detected_lang = lang;
    }

    public void setLanguage() {
        DetectLocale();
        tv_logo_loading.setText(AllConstants.lang_loading_name[AllConstants.detected_lang]);
    }
    //---------------------------------------
    // init view
    //---------------------------------------
    public void initWindow (){

        //---------------------------------------
        //  no title bar
        //---------------------------------------
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //---------------------------------------
        //  full screen
        //---------------------------------------
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }
    public String get_phone_android_id () {
        // Returns the device's Settings.Secure.ANDROID_ID string.
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.

        if (mInterstitialAd != null) {
            // A loaded ad is shown over this activity; the splash timer keeps running while it is
            // on screen.
            mInterstitialAd.show(this);
        } else {
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, and its result arrives later through one of the two callbacks
        // below, which set or clear mInterstitialAd.
        InterstitialAd.load(this,getResources().getString(R.string.admob_app_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded (InterstitialAd interstitialAd) {
                        mInterstitialAd =interstitialAd;
                        Log.i("Alex","onAdLoaded");
                    }
                    @Override
                    public  void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("Alex:",loadAdError.getMessage());
                        // Clearing the reference on failure makes the next showInterstitial call
                        // request another load instead of showing a stale ad.
                        mInterstitialAd = null;
                       }
    });
    }

    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here. A connection that is still being set up counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private class MyLoadTask extends AsyncTask<Object, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LogoActivity.this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Object... arg0) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override

        protected void onPostExecute(String result) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
                Log.d("alex check:","logo activity: b4 StartMainActivity");
                StartMainActivity ();
            }
        }
    }
}
