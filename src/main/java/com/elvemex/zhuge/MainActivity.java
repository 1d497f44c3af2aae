/*
 * Runs the app's start screen: a main menu of image buttons, a settings panel that switches labels
 * between simplified (index 0) and traditional (index 1) Chinese, a fragment container and a
 * promotional web view. onCreate measures the screen, opens the local database and loads or
 * creates player row 1, binds the views and detects the language. It then restores the per-button
 * click counters, which are kept as a semicolon-separated string in that player's remark01. Each
 * menu click bumps its counter, saves the string, and then swaps a fragment into rl_fragment,
 * opens settings or opens a store page. The back key and onDataPass bring the menu back after a
 * short delay, and interstitial and banner ads load at start and show after seven seconds.
 */
package com.elvemex.zhuge;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Implements each fragment's interaction and data-pass callbacks so any of them can report back
 * here, and View.OnClickListener so every registered button ends up in CheckClick.
 */
public class MainActivity extends AppCompatActivity implements MainActivity_mm1.OnFragmentInteractionListener,MainActivity_mm1.OnDataPass,
		MainActivity_mm2.OnFragmentInteractionListener, MainActivity_mm2.OnDataPass,
		MainActivity_mm3.OnFragmentInteractionListener, MainActivity_mm3.OnDataPass,
		MainActivity_mm4.OnFragmentInteractionListener, MainActivity_mm4.OnDataPass,
		MainActivity_mm5.OnFragmentInteractionListener, MainActivity_mm5.OnDataPass,
		MainActivity_mm6.OnFragmentInteractionListener, MainActivity_mm6.OnDataPass,
		BlankFragment.OnFragmentInteractionListener,BlankFragment.OnDataPass,
		View.OnClickListener {

	private Bundle bundle;
	/**
	 * The single stored player, id 1, loaded or created in initSQLiteDB; its remark01 carries the
	 * button click counters that onCreate restores and CheckClick updates.
	 */
	private Player oldplayer;
	/**
	 * Opened in initSQLiteDB and closed either by the quit dialog or by onDestroy.
	 */
	private AppDataSource datasource;

	/**
	 * One listener shared by both language checkboxes in the settings panel.
	 */
	MyTouchListener touchListener = new MyTouchListener();
	private RelativeLayout rl_main_menu, rl_top_menu, rl_row2, rl_loading, rl_world_rank_coh,rl_shop,rl_option,rl_fragment,rl_settings,rl_logo;
	/**
	 * Sized from the AllConstants id tables so init_objects can fill each slot by the same index
	 * it uses for the ids.
	 */
	private ImageButton[] ib_btn = new ImageButton[AllConstants.ib_mm_btn_id.length];
	private TextView[] tv_mm = new TextView[AllConstants.tv_mm_id.length];
	private ProgressDialog pDialog,ad_dialog;
	private TextView tv_loading,tv_mm_download,tv_logo_loading;
	private TextView tv_settings_tc,tv_settings_sc;
	private ImageButton ib_mm_upgrade;
	private ImageView iv_logo_title;
	private Button btn_settings_ok,btn_settings_cancel;

	/**
	 * Screen height relative to a 2560-pixel reference, e.g. a 1280-pixel-high screen gives 0.5.
	 */
	private double ScreenRatio;
	private float density;
	// screen dimensions
	private int ScreenWidth;
	private int ScreenHeight;
	/**
	 * Screen in front: 0 for the main menu, otherwise the number CheckClick assigns when it starts
	 * a fragment (mm5 is recorded as 4). onKeyDown reads it to decide what Back does.
	 */
	private int WhichFragment = 0;
	private int WhichCat=0;

	private Locale current;

	private String sDefSystemLanguage;

	/**
	 * Default counters, one per menu button; split drops the trailing empty piece, so there is one
	 * entry per "0;".
	 */
	private String[] btn_freq= "0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;".split(";");

	/**
	 * The fragment most recently started from CheckClick.
	 */
	private Fragment fragment = null;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private static String what_sql_msg="";
	private static String user_rank_coh_msg="";
	private static int AddUpdatePlayerSuccess;
	private static String AddUpdatePlayerErrorMsg ="";



	private ImageView iv_settings_tc,iv_settings_sc;

	private InterstitialAd mInterstitialAd;

	// Tags (parsing data)
	private static final String TAG_REMARK09 = "remark09";
	private static final String TAG_USER_ID_SERVER = "user_id_server";
	private static final String TAG_WHAT_RANK = "user_rank_coh";
	private static final String TAG_USER_LAST_LOGIN = "user_last_login";

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_WHAT_SQL = "what_sql";

	/**
	 * Set by initRemoteAccess: 1 when the player has no server id yet ("000000"), 2 otherwise;
	 * left as it was when offline.
	 */
	private static int WhatTask;

	private WebView wv;

	private String current_interstitialad_id;


	@Override
	public void onFragmentInteraction(Uri uri) {
		//you can leave it empty
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById in init_objects.
		setContentView(R.layout.activity_main);
		try{
			Log.d("dev check:","main activity: b4 check_display");
			// Screen size goes into AllConstants first, before any view is built.
			check_display();

			Log.d("dev check:","main activity: b4 initSQLiteDB");
			// Must run before the counter restore below, which reads oldplayer.
			initSQLiteDB();

			Log.d("dev check:","main activity: b4 init_objects");
			// Views are bound before setLanguage, since DetectLocale and setLanguage write to
			// iv_logo_title and tv_logo_loading.
			init_objects();

			Log.d("dev check:","main activity: b4 init_AdView");

			setLanguage();
			ToggleMainMenu(1);
			ToggleFragment(0);



			initRemoteAccess();


			// pad or reset the stored button click counters to match the number of menu buttons
			if (oldplayer.get_remark01().split(";").length>=AllConstants.ib_mm_btn_id.length) {
				btn_freq = oldplayer.get_remark01().split(";");
			}
			else if(AllConstants.ib_mm_btn_id.length-oldplayer.get_remark01().split(";").length==7){
				oldplayer.set_remark01(oldplayer.get_remark01()+"0;0;0;0;0;0;0;");
				btn_freq = oldplayer.get_remark01().split(";");
			}
			else{
				// Turns the array into the stored format: Arrays.asList prints "[0, 1, 2]", the
				// regex strips the first and last character to give "0, 1, 2", and the replace
				// gives "0;1;2" with no trailing semicolon.
				String btn_freq_for_string= "" + String.valueOf(Arrays.asList(btn_freq)).replaceAll("(^.|.$)", "").replace(", ", ";");
				oldplayer.set_remark01(btn_freq_for_string);
				// This is the call that persists remark01 for player 1, passing the current chips
				// along unchanged.
				datasource.updatePlayerChipOnHand(1, oldplayer.get_user_chip_on_hand(), oldplayer.get_remark01());
			}
			Log.d("Dev check:","id at server:"+oldplayer.get_user_id_server());


			loadInterstitial();

			final Handler h = new Handler();
			// Runs on the main thread after 7000 ms. It loads the banner, hides the logo splash
			// and shows the interstitial if it has loaded by then; otherwise showInterstitial
			// starts another load.
			h.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					init_AdView();
					rl_logo.setVisibility(View.INVISIBLE);
					showInterstitial();

				}
			}, 7000);


			// The promo page loads only when a network is available at start.
			init_webview();

		}catch(IllegalStateException e) {
			Log.d("IllegalStateException:",String.valueOf(e));
		}

		catch(Throwable e){
			Log.d("throwable:","false");

		}
	}

	public void init_objects(){
		rl_logo = findViewById(R.id.rl_logo);
		// Serves as a splash over the menu until onCreate's delayed task hides it.
		rl_logo.setVisibility(View.VISIBLE);
		iv_logo_title= findViewById(R.id.iv_logo_title);
		tv_logo_loading =findViewById(R.id.tv_logo_loading);
		TextView tv_logo_version =findViewById(R.id.tv_logo_version);
		tv_logo_version.setText("Powered by ExampleSoft [" + getResources().getString(R.string.version) + "]");

		wv = findViewById(R.id.wv);




		// Labels below are set from row 1. DetectLocale later changes detected_lang, but only the
		// logo, the loading text and the settings default follow it until settings OK rewrites the
		// labels.
		AllConstants.detected_lang=1;

		rl_main_menu	=findViewById(R.id.rl_main_menu);
		rl_loading	=findViewById(R.id.rl_loading);
		rl_loading.setVisibility(View.INVISIBLE);

		rl_fragment	=findViewById(R.id.rl_fragment);
		rl_settings	=findViewById(R.id.rl_settings);
		tv_loading	=findViewById(R.id.tv_loading);
		tv_loading.setText(AllConstants.lang_tv_loading_name[AllConstants.detected_lang]);

		tv_mm_download	=findViewById(R.id.tv_mm_download);
		tv_mm_download.setText(AllConstants.tv_mm_download_text[AllConstants.detected_lang]);

		for (int i=0;i<AllConstants.ib_mm_btn_id.length;i++){
			ib_btn[i]	= findViewById(AllConstants.ib_mm_btn_id[i]);
			// Every menu button reports to onClick, which hands the view to CheckClick.
			ib_btn[i].setOnClickListener(this);
		}

		for (int i=0;i<AllConstants.tv_mm_id.length;i++){
			tv_mm[i]	= findViewById(AllConstants.tv_mm_id[i]);
			// The same index picks the view id and its label, so ib_mm_btn_id_text rows need at
			// least as many entries as tv_mm_id.
			tv_mm[i].setText(AllConstants.ib_mm_btn_id_text[AllConstants.detected_lang][i]);
		}

		fragments.add(new MainActivity_mm1());
		fragments.add(new MainActivity_mm1());
		fragments.add(new MainActivity_mm1());

		ib_mm_upgrade = findViewById(R.id.ib_mm_upgrade);
		ib_mm_upgrade.setOnClickListener(this);


		btn_settings_ok = findViewById(R.id.btn_settings_ok);
		btn_settings_ok.setOnClickListener(this);
		// OK and Cancel stay unclickable while the settings panel is hidden; ToggleSettings
		// switches this together with visibility.
		btn_settings_ok.setClickable(false);
		btn_settings_ok.setText(AllConstants.ib_mm_btn_id_text[AllConstants.detected_lang][6]);

		btn_settings_cancel = findViewById(R.id.btn_settings_cancel);
		btn_settings_cancel.setOnClickListener(this);
		btn_settings_cancel.setClickable(false);
		btn_settings_cancel.setText(AllConstants.ib_mm_btn_id_text[AllConstants.detected_lang][7]);

		tv_settings_tc	=findViewById(R.id.tv_settings_tc);
		tv_settings_tc.setText(AllConstants.ib_settings_text[AllConstants.detected_lang]);

		iv_settings_tc= findViewById(R.id.iv_settings_tc);
		// Both checkboxes use touch rather than click, so MyTouchListener reacts to the first
		// touch event.
		iv_settings_tc.setOnTouchListener(touchListener);

		tv_settings_sc	=findViewById(R.id.tv_settings_sc);
		tv_settings_sc.setText(AllConstants.ib_settings_text[0]);

		iv_settings_sc= findViewById(R.id.iv_settings_sc);
		iv_settings_sc.setOnTouchListener(touchListener);


		// Start state: menu shown, fragment area and settings hidden.
		ToggleMainMenu(1);
		ToggleFragment(0);
		ToggleSettings(0);
	}

	/**
	 * Any touch event on a checkbox marks that box checked and the other unchecked, relabels OK
	 * and Cancel in the chosen script and records the pending language in tmp_settings_lang.
	 * Nothing is applied until OK is pressed. Returning true consumes the event.
	 */
	public class MyTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Drawables are looked up by name on every touch; getIdentifier returns 0 if the name
			// is not found.
			int not_selected_id = getResources().getIdentifier("check_box_unchecked_150x150", "drawable",
					getPackageName());

			int selected_id = getResources().getIdentifier("check_box_checked_150x150", "drawable",
					getPackageName());

			switch (v.getId()){
				case R.id.iv_settings_tc:
					iv_settings_tc.setImageResource(selected_id);
					iv_settings_sc.setImageResource(not_selected_id);
					btn_settings_ok.setText(AllConstants.ib_mm_btn_id_text[1][6]);
					btn_settings_cancel.setText(AllConstants.ib_mm_btn_id_text[1][7]);
					tmp_settings_lang=1;
					break;
				case R.id.iv_settings_sc:
					iv_settings_tc.setImageResource(not_selected_id);
					iv_settings_sc.setImageResource(selected_id);
					btn_settings_ok.setText(AllConstants.ib_mm_btn_id_text[0][6]);
					btn_settings_cancel.setText(AllConstants.ib_mm_btn_id_text[0][7]);
					tmp_settings_lang=0;
					break;
			}

			return true;
		}
	}

	/**
	 * Must run after init_objects, because DetectLocale sets the logo image and this writes the
	 * splash loading text in the detected language.
	 */
	public void setLanguage(){
	// Preparations
		DetectLocale();

		tv_logo_loading.setText(AllConstants.lang_loading_name[AllConstants.detected_lang]);


	}

	// simplified Chinese (0) only for zh_CN, otherwise traditional (1)
	public void DetectLocale(){
		// Combines two sources: the default locale's language code and the system configuration
		// locale.
		sDefSystemLanguage = String.valueOf(Locale.getDefault().getLanguage());
		Log.d("Dev check:", sDefSystemLanguage);
		current = Resources.getSystem().getConfiguration().locale;
		Log.d("Dev check:", "" + current + String.valueOf(current).indexOf("zh_CN"));

		int lang = 1;
		// Both tests must pass, so zh with any region other than CN, or any non-Chinese language,
		// keeps lang at 1.
		if (sDefSystemLanguage.equalsIgnoreCase("zh") && String.valueOf(current).indexOf("zh_CN") != -1){
			Log.d("Dev check:","zh_cn");
			lang = 0;
		}

		// The splash logo image is chosen by name from the per-language drawable table.
		int logo_id = getResources().getIdentifier(AllConstants.logo_title_drawable[lang], "drawable",
				getApplicationContext().getPackageName());
		iv_logo_title.setImageResource(logo_id);
		AllConstants.detected_lang = lang;
		// The settings panel starts with the detected language pending, so pressing OK without
		// touching a box keeps it.
		tmp_settings_lang = lang;
	}




	@Override
	public void onClick(View v) {CheckClick(v);
	}



	/**
	 * The language pending in settings. DetectLocale sets it to the detected language; it then
	 * changes when one of the settings checkboxes is touched or Cancel is pressed.
	 */
	private int tmp_settings_lang = AllConstants.detected_lang;


	/**
	 * Settings and upgrade buttons are handled first. The loop then matches the view against the
	 * menu button ids, so a view that matches neither does nothing.
	 */
	public void CheckClick(View view_clicked){

		if (view_clicked.getId()==R.id.ib_mm_upgrade){
			upgrade_alert(view_clicked);
		}
		else if (view_clicked.getId()==R.id.btn_settings_ok){
			// Commits the pending choice, then rewrites every label that depends on detected_lang.
			AllConstants.detected_lang=tmp_settings_lang;

			ToggleSettings(0);
			ToggleMainMenu(1);
			tv_mm_download.setText(AllConstants.tv_mm_download_text[AllConstants.detected_lang]);
			tv_loading.setText(AllConstants.lang_tv_loading_name[AllConstants.detected_lang]);
			for (int i=0;i<AllConstants.tv_mm_id.length;i++){
				tv_mm[i].setText(AllConstants.ib_mm_btn_id_text[AllConstants.detected_lang][i]);
			}
		}
		else if (view_clicked.getId()==R.id.btn_settings_cancel){
			// Discards the pending choice so a later OK reapplies the current language; the
			// checkbox images keep their last state.
			tmp_settings_lang=AllConstants.detected_lang;
			ToggleSettings(0);
			ToggleMainMenu(1);
		}


		for (int i=0;i<AllConstants.ib_mm_btn_id.length;i++){
			if (view_clicked.getId()==AllConstants.ib_mm_btn_id[i]){
				// The click is counted and saved before the action runs, so it is recorded even
				// when the action then shows the no-internet dialog.
				btn_freq[i] = String.valueOf(Integer.parseInt(btn_freq[i])+1);
				String btn_freq_for_string= "" + String.valueOf(Arrays.asList(btn_freq)).replaceAll("(^.|.$)", "").replace(", ", ";");
				oldplayer.set_remark01(btn_freq_for_string);
				datasource.updatePlayerChipOnHand(1, oldplayer.get_user_chip_on_hand(), oldplayer.get_remark01());
				Log.d("Dev check:","remark01:" + oldplayer.get_remark01());

				// Buttons 0, 1 and 5 start fragments without a network check. Buttons 2 and 3 need
				// a network, and button 2 also triggers the interstitial whether or not one is
				// available.
				if (i==0){
					fragment = new MainActivity_mm1();
					start_fragment(fragment);
					WhichFragment=1;
				}

				else if (i==1){
					fragment = new MainActivity_mm2();
					start_fragment(fragment);
					WhichFragment=2;
				}

				else if (i==2){
					showInterstitial();
					if (isNetworkAvailable()){
						fragment = new MainActivity_mm3();
						start_fragment(fragment);
						WhichFragment=3;
					}
					else{AlertNoInternet(view_clicked);}
				}

				else if (i==3){
					if (isNetworkAvailable()){
						fragment = new MainActivity_mm5();
						start_fragment(fragment);
						WhichFragment=4;
					}
					else{AlertNoInternet(view_clicked);}
				}

				else if (i==4){
					// Settings replaces both the menu and the fragment area; WhichFragment is left
					// as it was.
					ToggleFragment(0);
					ToggleMainMenu(0);
					ToggleSettings(1);
				}

				else if (i==5){
					fragment = new MainActivity_mm6();
					start_fragment(fragment);
					WhichFragment=6;
				}


				else if (i>5){
					if (isNetworkAvailable()){
						try {
							// Tries the store app's market scheme first and falls back to the web
							// page when no app handles it.
							startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[i-5])));
						}
						catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[i-5])));
						}
					}

					else{AlertNoInternet(view_clicked);}
				}
			}
		}
	}

	/**
	 * Hides the menu and web view, shows the container, tags the fragment with where it was
	 * started from, and replaces the container content with an animation, pushing the change onto
	 * the back stack. The fragment passed in must be new, as CheckClick always creates one.
	 */
	public void start_fragment(Fragment obj_fragment){
		ToggleMainMenu(0);
		ToggleFragment(1);
		Bundle mBundle = new Bundle();
		mBundle.putString("from_where" , "MainActivity");
		obj_fragment.setArguments(mBundle);
		if (obj_fragment != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			ft.replace(R.id.rl_fragment, obj_fragment);
			ft.addToBackStack(null);
			ft.commit();
		}
	}


	@Override
	public void onDataPass(String datafrompm) {

		init_AdView();
		final Handler h = new Handler();

		h.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{ToggleMainMenu(1);
				ToggleFragment(0);
				initRemoteAccess();
			}
		}, 500);

	}


	/**
	 * 0 hides the menu together with the web view; any other value shows both.
	 */
	public void ToggleMainMenu(int opt){
		if (opt==0){
			rl_main_menu.setVisibility(View.INVISIBLE);
			wv.setVisibility(View.INVISIBLE);

		}else{
			rl_main_menu.setVisibility(View.VISIBLE);
			wv.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 0 hides the fragment container; any other value shows it.
	 */
	public void ToggleFragment(int opt){
		if (opt==0){
			rl_fragment.setVisibility(View.INVISIBLE);
		}else{
			rl_fragment.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Visibility and clickability change together, so the OK and Cancel buttons cannot fire while
	 * the panel is hidden.
	 */
	public void ToggleSettings(int opt){
		if (opt==0){
			rl_settings.setVisibility(View.INVISIBLE);
			btn_settings_ok.setClickable(false);
			btn_settings_cancel.setClickable(false);


		}else{
			rl_settings.setVisibility(View.VISIBLE);
			btn_settings_ok.setClickable(true);
			btn_settings_cancel.setClickable(true);

		}
	}

	/**
	 * Only opt 1 adds an operation, replacing the container content with a BlankFragment; the
	 * transaction is pushed onto the back stack either way.
	 */
	public void Change_fragment(int opt){

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (opt==1){
			transaction.replace(R.id.rl_fragment, new BlankFragment());
		}

		transaction.addToBackStack(null);
		transaction.commit();
	}


	/**
	 * Keeps both a local copy and the AllConstants copy of the pixel size so other classes can
	 * scale against it.
	 */
	public void check_display(){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ScreenHeight = metrics.heightPixels;
		ScreenWidth = metrics.widthPixels;
		AllConstants.ScreenHeight = metrics.heightPixels;
		AllConstants.ScreenWidth = metrics.widthPixels;
		ScreenRatio = (double)ScreenHeight/2560;
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		}

	/**
	 * Back is always consumed, so the system never handles it from here. At the main menu it asks
	 * whether to quit. On fragments 1 to 4 and 6 it resets WhichFragment to 0 and leaves the
	 * fragment as the fragments' own back key does. Fragment 5 leaves it unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (WhichFragment){
				case 0:
					Wanna_quit_alert1();
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
					WhichFragment=0;
					// The blank fragment replaces the current one, and onDataPass then hides the
					// container and restores the menu after its delay.
					Change_fragment(1);onDataPass("back");
					break;

				case 5:
					break;
			}
		}
		// Every key, not only Back, is reported as handled.
		return true;
	}

	@Override
	protected void onDestroy() {
		// Closes the database before the activity is torn down.
		datasource.close();
		super.onDestroy();
	}

	/**
	 * Reads the device's ANDROID_ID and caches it in AllConstants; initSQLiteDB passes it when it
	 * creates the player on first run.
	 */
	public String get_phone_android_id(){
		AllConstants.phone_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return AllConstants.phone_id;
	}

	/**
	 * Works on the fixed player id 1. A first run creates the row from defaults, including the
	 * "000000" value that initRemoteAccess compares against the server id.
	 */
	public void initSQLiteDB(){
		datasource = new AppDataSource(this);
		datasource.open();

		if (datasource.CheckPlayer(1)){
			oldplayer = datasource.GetPlayer(1);

		}else{
			oldplayer= datasource.createPlayer(get_phone_android_id(), String.valueOf(0), String.valueOf(0.0),String.valueOf(500),"000000",
					String.valueOf(0), String.valueOf(5), "1", "0", "1", "player",
					"1", "0", "0;0;0;0;0;0;0;0;0;0;0;0;0;", "0;0;", "0", "0","0", "0", "0", "0", "0", "0");
		}

	}

	/**
	 * Initialises the ads SDK, whose completion callback does nothing, and requests a banner for
	 * adView. It runs once after the start delay and again on each return from a fragment.
	 */
	public void init_AdView(){

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public void PerformRemoteAccess(){




	}

	public void CheckInternetConnection(){
		isNetworkAvailable();
	}

	/**
	 * True only when there is an active network that is connected or connecting; with no active
	 * network the info is null and the result is false.
	 */
	private Boolean isNetworkAvailable(){
		ConnectivityManager connectivityManager	= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activenetworkinfo  = connectivityManager.getActiveNetworkInfo();
		return	activenetworkinfo != null && activenetworkinfo.isConnectedOrConnecting();
	}

	/**
	 * Texts come from row 2 of dialog_main_exit whatever language is detected. Only the positive
	 * button acts: it closes the database and finishes the activity.
	 */
	public void Wanna_quit_alert1(){

		new MaterialDialog.Builder(this)
				.title(AllConstants.dialog_main_exit[2][0])
				.content(AllConstants.dialog_main_exit[2][1])
				.positiveText(AllConstants.dialog_main_exit[2][2])
				.iconRes(android.R.drawable.ic_dialog_alert)
				.negativeText(AllConstants.dialog_main_exit[2][3])
				.titleColorRes(R.color.red)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.material_blue_grey_800)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						// The database is closed before finishing; onDestroy closes it when the
						// activity ends any other way.
						datasource.close();
						finish();
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.show();
	}

	/**
	 * Offline, WhatTask keeps its earlier value.
	 */
	public void initRemoteAccess(){
		if (isNetworkAvailable()){
			if (oldplayer.get_user_id_server().equalsIgnoreCase("000000")){
				WhatTask=1;
			}
			else{
				WhatTask=2;
			}
		}
	}

	/**
	 * When online, the positive button marks the player as rated, saves that, and then opens the
	 * store page for appName[0]. When offline it shows the no-internet dialog instead; the
	 * negative button only dismisses.
	 */
	public void show_rating_alert1(final View view_clicked){

		new MaterialDialog.Builder(this)
				.title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0])
				.content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
				.positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
				.iconRes(R.drawable.gold_star_resized)
				.negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3])
				.titleColorRes(R.color.red)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.material_blue_grey_800)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						if (isNetworkAvailable()){
							oldplayer.set_user_rate("1");
							datasource.updatePlayerRateStatus(1, oldplayer.get_user_rate());
							try {
								startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[0])));
							}
							catch (android.content.ActivityNotFoundException anfe) {
								startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0])));
							}
						}
						else{AlertNoInternet(view_clicked);}
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.show();
	}

	/**
	 * Shows the title, message and button texts at indexes 0, 5 and 2 of the current language row;
	 * both buttons only dismiss, and the view argument is not read.
	 */
	public void AlertNoInternet(View view_clicked){
		new MaterialDialog.Builder(this)
				.title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
				.content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
				.positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
				.iconRes(android.R.drawable.ic_dialog_alert)
				.titleColorRes(R.color.red)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.lightgray1)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.show();
	}

	private void showInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(MainActivity.this);
			// An ad shows only once, so the next call loads a new one.
			mInterstitialAd = null;
		} else {
			// When no ad is ready, a load starts so that a later call can show one.
			loadInterstitial();
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	/**
	 * Loads asynchronously using the ad unit id from resources; mInterstitialAd is set only when
	 * the callback arrives, so calls made before then find it null.
	 */
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(
				MainActivity.this,
				getResources().getString(R.string.admob_app_interstitial_id),
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The loaded ad is kept until it is shown or a load fails, which clears it
						// back to null.
						mInterstitialAd = interstitialAd;
						Log.i("Dev", "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.i("Dev:", loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});
	}

	/**
	 * Does nothing offline, so the web view stays empty until the activity is recreated.
	 */
	public void init_webview(){
		if (isNetworkAvailable()){
			CookieSyncManager.createInstance(MainActivity.this);
			CookieManager cookieManager = CookieManager.getInstance();
			// Cookies, history and cache are cleared before the load so the page is fetched fresh
			// each start.
			cookieManager.removeAllCookie();
			wv.clearHistory();
			wv.clearCache(true);
			WebSettings webSettings = wv.getSettings();
			// JavaScript and DOM storage are switched on for the promo page.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			wv.setWebChromeClient(new WebChromeClient());
			wv.loadUrl("https://www.promo-site.example/apps/html/promote_zhuge.html");

			wv.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Every link the page tries to follow is handed to an outside app, and
					// returning true stops the web view from navigating itself.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					try {
						startActivity(i);
					} catch (android.content.ActivityNotFoundException anfe) {
						// No installed app opens this link, so the page stays as it is.
					}
					return true;
				}
				@Override
				public void onReceivedSslError (WebView view,
												SslErrorHandler handler, SslError error){
					// refuse pages with certificate errors
					handler.cancel();
				}

				@Override
				public void onPageFinished(WebView view, String url) {
				}
			});
		}
	}

	/**
	 * When online, the positive button opens the store page for the full version, trying the
	 * market scheme before the web page; when offline it shows the no-internet dialog. The
	 * negative button only dismisses.
	 */
	public void upgrade_alert(View view_clicked){

		new MaterialDialog.Builder(this)
				.title(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][0])
				.content(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][4])
				.positiveText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][2])
				.negativeText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][3])
				.iconRes(R.drawable.gold_star_resized)
				.titleColorRes(R.color.yellow)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.dark_green_3)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						if (isNetworkAvailable()){

							try {
								startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName_zhugeFullVersion)));
							}
							catch (android.content.ActivityNotFoundException anfe) {
								startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName_zhugeFullVersion)));
							}

						}
						else{
							AlertNoInternet(view_clicked);
						}
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.show();
	}

}
