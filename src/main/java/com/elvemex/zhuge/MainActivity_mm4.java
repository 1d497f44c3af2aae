/*
 * Shows one row of the Zhuge384_src1 and Zhuge384_src2 text tables, picked by the "position"
 * argument, reading the _sc tables when AllConstants.detected_lang is 0 and the _tc tables
 * otherwise. onCreateView reads the arguments, fills the views in init_objects, installs a
 * back-key handler, and then opens the data source and loads player 1. Four buttons replace the
 * content text with other columns of the current row. The fourth button first offers a rating
 * dialog while the stored player's rate is "0". The back key swaps the rl_fragment container to
 * the page named by from_where, and the data source stays open from onCreateView until
 * onDestroyView.
 */
package com.elvemex.zhuge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity_mm4 extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private OnDataPass dataPasser;
    private ListView listView1;
    private ListTitleAdapter adapter;
    private TextView[] tv_mm4_title = new TextView[4];
    /**
     * Parallel to tv_mm4_title: entry i is the id looked up for tv_mm4_title[i], and i also
     * selects the column of AllConstants.mm4_text.
     */
    private int[] tv_mm4_title_id={R.id.tv_mm4_title_1,R.id.tv_mm4_title_2,R.id.tv_mm4_title_3,R.id.tv_mm4_title_4};
    private TextView[] tv_mm4_stick=new TextView[4];
    /**
     * Order matters: onClick writes tv_mm4_stick[0] as the number label, [1] and [2] from columns
     * 0 and 1, and [3] as the content that the buttons swap.
     */
    private int[] tv_mm4_stick_id={R.id.tv_mm4_stick_number,R.id.tv_mm4_stick_rate,R.id.tv_mm4_stick_title,R.id.tv_mm4_stick_content};
    private ImageButton[] ib_mm4=new ImageButton[6];
    /**
     * Indexes 0 to 3 are the content buttons; 4 steps back one row and 5 steps forward, as onClick
     * handles them.
     */
    private int[] ib_mm4_id={R.id.ib_mm4_1,R.id.ib_mm4_2,R.id.ib_mm4_3,R.id.ib_mm4_4,R.id.ib_mm4_left,R.id.ib_mm4_right};
    /**
     * Row index into the explain tables, taken from the "position" argument and kept between 0 and
     * the last row by the arrow handlers.
     */
    private int WhichStick=0;
    private AppDataSource datasource;
    /**
     * Stays null unless initSQLiteDB finds player 1, so every use checks it first.
     */
    private Player oldplayer;
    /**
     * Set only by the load callback, and reset to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Compared case-insensitively with "mm3", "mm5" and "mm6"; any other value, including the
     * empty default, sends the back key to mm3.
     */
    private String from_where="";

    public MainActivity_mm4() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainActivity_mm4.
     */
    public static MainActivity_mm4 newInstance(String param1, String param2) {
        // The bundle built here holds only param1 and param2; onCreateView also needs "position"
        // and "from_where" in the arguments.
        MainActivity_mm4 fragment = new MainActivity_mm4();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = null;
        try{
            // Failures are caught below and leave view null: no arguments, a non-numeric position,
            // or a row index outside the tables. For example, "5" gives WhichStick 5, which is
            // shown as number 6.
            WhichStick = Integer.parseInt(getArguments().getString("position"));
            from_where = getArguments().getString("from_where");
            Log.d( "Mira check:", from_where);
            view = inflater.inflate(R.layout.activity_main_mm4, container, false);
            // Views are bound before the data source opens, so oldplayer is still null while
            // init_objects runs.
            init_objects(view);
            AddFragmentOnKeyListener(view);
            // An exception before this call leaves datasource null, which is why onDestroyView
            // checks it.
            initSQLiteDB();
        }catch(IllegalStateException e){
            Log.d( "IllegalStateException:", String.valueOf(e));
        }catch(Throwable e){
            Log.d( "throwable:", "false");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The data source opened in onCreateView is released with its view.
        if (datasource != null) datasource.close();
    }

    public void init_objects(View view){
            for(int i=0;i<tv_mm4_title.length;i++){
                tv_mm4_title[i]=view.findViewById(tv_mm4_title_id[i]);
                // The first index selects the language and the second selects the title slot, so
                // mm4_text needs at least four entries per language.
                tv_mm4_title[i].setText(AllConstants.mm4_text[AllConstants.detected_lang][i]);
            }

            for(int i=0;i<ib_mm4.length;i++){
                ib_mm4[i]=view.findViewById(ib_mm4_id[i]);
                ib_mm4[i].setOnClickListener(this);
            }

            for(int i=0;i<tv_mm4_stick.length;i++){
                tv_mm4_stick[i]=view.findViewById(tv_mm4_stick_id[i]);
            }

            if(AllConstants.detected_lang==0){
                ((TextView)view.findViewById(R.id.tv_mm4_stick_number)).setText("第"+String.valueOf(WhichStick+1)+"签");
                ((TextView)view.findViewById(R.id.tv_mm4_stick_rate)).setText(Zhuge384_src1.zhuge_explain_sc[WhichStick][0]);

                TextView tv_mm4_stick_title = view.findViewById(R.id.tv_mm4_stick_title);
                tv_mm4_stick_title.setText(Zhuge384_src1.zhuge_explain_sc[WhichStick][1]);
                tv_mm4_stick_title.setVisibility(View.GONE);

                TextView tv_mm4_stick_content = view.findViewById(R.id.tv_mm4_stick_content);
                // Columns 0 and 1 come from Zhuge384_src1, but the default content, column 2,
                // comes from Zhuge384_src2.
                tv_mm4_stick_content.setText(Zhuge384_src2.zhuge_explain_sc[WhichStick][2]);
                tv_mm4_stick_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);

                // Hides the arrow that would step past either end: at row 0 there is no previous
                // button, and at the last row there is no next button.
                if(WhichStick==0){
                    ib_mm4[4].setClickable(false);
                        ib_mm4[4].setVisibility(View.INVISIBLE);
                        ib_mm4[5].setClickable(true);
                        ib_mm4[5].setVisibility(View.VISIBLE);
                }
                else if(WhichStick==(Zhuge384_src2.zhuge_explain_sc.length-1)){
                ib_mm4[5].setClickable(false);
                ib_mm4[5].setVisibility(View.INVISIBLE);
                ib_mm4[4].setClickable(true);
                ib_mm4[4].setVisibility(View.VISIBLE);
                }
            }else{
                ((TextView)view.findViewById(R.id.tv_mm4_stick_number)).setText("第"+String.valueOf(WhichStick+1)+"籤");
                ((TextView)view.findViewById(R.id.tv_mm4_stick_rate)).setText(Zhuge384_src1.zhuge_explain_tc[WhichStick][0]);

                TextView tv_mm4_stick_title = view.findViewById(R.id.tv_mm4_stick_title);
                tv_mm4_stick_title.setText(Zhuge384_src1.zhuge_explain_tc[WhichStick][1]);
                tv_mm4_stick_title.setVisibility(View.GONE);

                TextView tv_mm4_stick_content = view.findViewById(R.id.tv_mm4_stick_content);
                tv_mm4_stick_content.setText(Zhuge384_src2.zhuge_explain_tc[WhichStick][2]);
                tv_mm4_stick_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
            }

            // Pages opened from mm3, mm5 or mm6 get no arrows at all.
            if(from_where.equalsIgnoreCase("mm5")||from_where.equalsIgnoreCase("mm3")||from_where.equalsIgnoreCase("mm6")){
                ib_mm4[4].setClickable(false);
                ib_mm4[4].setVisibility(View.INVISIBLE);
                ib_mm4[5].setClickable(false);
                ib_mm4[5].setVisibility(View.INVISIBLE);
            }

            // The previous/next arrows end up hidden in every case
            ib_mm4[4].setClickable(false);ib_mm4[4].setVisibility(View.INVISIBLE);
            ib_mm4[5].setClickable(false);ib_mm4[5].setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each content button shows a different column of the same row: button 0 shows column 2 at
        // 30dip, button 1 column 6 at 24dip, button 2 column 4 at 24dip, and button 3 column 10 of
        // Zhuge384_src1 at 20dip.
        if(v.getId() == ib_mm4_id[0]){
            tv_mm4_stick[3].setText(AllConstants.detected_lang==0?Zhuge384_src2.zhuge_explain_sc[WhichStick][2]:Zhuge384_src2.zhuge_explain_tc[WhichStick][2]);
            tv_mm4_stick[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
        }else if(v.getId() == ib_mm4_id[1]){
            tv_mm4_stick[3].setText(AllConstants.detected_lang==0?Zhuge384_src2.zhuge_explain_sc[WhichStick][6]:Zhuge384_src2.zhuge_explain_tc[WhichStick][6]);
            tv_mm4_stick[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
        }else if(v.getId() == ib_mm4_id[2]){
            tv_mm4_stick[3].setText(AllConstants.detected_lang==0?Zhuge384_src2.zhuge_explain_sc[WhichStick][4]:Zhuge384_src2.zhuge_explain_tc[WhichStick][4]);
            tv_mm4_stick[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
        }else if(v.getId() == ib_mm4_id[3]){
            // "0" means the player has not rated the app, so the rating dialog is shown instead of
            // the text. The dialog's negative button still reveals the same text. oldplayer is
            // only set when player 1 exists in the database; without it the text is shown.
            if(oldplayer != null && oldplayer.get_user_rate().equalsIgnoreCase("0"))
                show_rating_alert1(v);
            else{
                tv_mm4_stick[3].setText(AllConstants.detected_lang==0?Zhuge384_src1.zhuge_explain_sc[WhichStick][10]:Zhuge384_src1.zhuge_explain_tc[WhichStick][10]);
                tv_mm4_stick[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            }
        }else if(v.getId() == ib_mm4_id[4]){
            Log.d("Mira check", "WhichStick before is"+String.valueOf(WhichStick));
            // Clamps at 0: WhichStick 1 becomes 0, and 0 stays 0.
            WhichStick = WhichStick-1<=0 ?0: WhichStick-1;
            Log.d("Mira check", "WhichStick after is"+String.valueOf(WhichStick));

            // The next arrow is made visible at once because stepping back always leaves a later
            // row.
            ib_mm4[5].setClickable(true); ib_mm4[5].setVisibility(View.VISIBLE);
            if(WhichStick <= 0){
                ib_mm4[4].setClickable(false);
                ib_mm4[4].setVisibility(View.INVISIBLE);
                ib_mm4[5].setClickable(true);
                ib_mm4[5].setVisibility(View.VISIBLE);
            }
            else{
                ib_mm4[4].setClickable(true);
                ib_mm4[4].setVisibility(View.VISIBLE);
                ib_mm4[5].setClickable(true);
                ib_mm4[5].setVisibility(View.VISIBLE);
            }

            // All four views are rewritten so that the number, the two header columns and the
            // default content all match the new row.
            tv_mm4_stick[0].setText(AllConstants.detected_lang==0?"第"+String.valueOf(WhichStick+1)+"签":"第"+String.valueOf(WhichStick+1)+"籤");
            tv_mm4_stick[1].setText(AllConstants.detected_lang==0?Zhuge384_src1.zhuge_explain_sc[WhichStick][0]:Zhuge384_src1.zhuge_explain_tc[WhichStick][0]);
            tv_mm4_stick[2].setText(AllConstants.detected_lang==0?Zhuge384_src1.zhuge_explain_sc[WhichStick][1]:Zhuge384_src1.zhuge_explain_tc[WhichStick][1]);
            tv_mm4_stick[3].setText(AllConstants.detected_lang==0?Zhuge384_src2.zhuge_explain_sc[WhichStick][2]:Zhuge384_src2.zhuge_explain_tc[WhichStick][2]);
            tv_mm4_stick[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
        }else if(v.getId() == ib_mm4_id[5]){
            Log.d("Mira check", "WhichStick before is"+String.valueOf(WhichStick));
            // Clamps at the last row of the simplified table. This length is also used for the
            // traditional table, so both need the same row count. With 10 rows, WhichStick 8
            // becomes 9 and the next arrow is hidden.
            WhichStick = (WhichStick+1)>=((Zhuge384_src2.zhuge_explain_sc.length) -1) ?((Zhuge384_src2.zhuge_explain_sc.length) -1): WhichStick+1;
            Log.d("Mira check", "WhichStick after is"+String.valueOf(WhichStick));

            if(WhichStick >= (Zhuge384_src2.zhuge_explain_sc.length-1)){
                ib_mm4[5].setClickable(false);
                ib_mm4[5].setVisibility(View.INVISIBLE);
                ib_mm4[4].setClickable(true);
                ib_mm4[4].setVisibility(View.VISIBLE);
            }
            else{
                ib_mm4[5].setClickable(true);
                ib_mm4[5].setVisibility(View.VISIBLE);
                ib_mm4[4].setClickable(true);
                ib_mm4[4].setVisibility(View.VISIBLE);
            }

            tv_mm4_stick[0].setText(AllConstants.detected_lang==0?"第"+String.valueOf(WhichStick+1)+"签":"第"+String.valueOf(WhichStick+1)+"籤");
            tv_mm4_stick[1].setText(AllConstants.detected_lang==0?Zhuge384_src1.zhuge_explain_sc[WhichStick][0]:Zhuge384_src1.zhuge_explain_tc[WhichStick][0]);
            tv_mm4_stick[2].setText(AllConstants.detected_lang==0?Zhuge384_src1.zhuge_explain_sc[WhichStick][1]:Zhuge384_src1.zhuge_explain_tc[WhichStick][1]);
            tv_mm4_stick[3].setText(AllConstants.detected_lang==0?Zhuge384_src2.zhuge_explain_sc[WhichStick][2]:Zhuge384_src2.zhuge_explain_tc[WhichStick][2]);
            tv_mm4_stick[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
        }
    }

    /**
     * Forwards to the host activity, and does nothing once onDetach has cleared mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public void AddFragmentOnKeyListener(View view){
        // The root view must be focusable and focused to receive key events such as BACK.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keycode, KeyEvent keyevent) {
                // Only the down event acts, so one press replaces the fragment once and not again
                // on key-up.
                if(keyevent.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_BACK){
                    FragmentTransaction fragmenttransaction = getFragmentManager().beginTransaction();
                    // Goes back to mm3 unless the page was opened from mm5 or mm6.
                    Fragment firstfragment = new MainActivity_mm3();
                    if(from_where.equalsIgnoreCase("mm5"))
                        firstfragment = new MainActivity_mm5();
                    else if(from_where.equalsIgnoreCase("mm6"))
                        firstfragment = new MainActivity_mm6();
                    fragmenttransaction.replace(R.id.rl_fragment, firstfragment);
                    // Adds the replacement to the back stack, so the system back action can return
                    // to this page.
                    fragmenttransaction.addToBackStack(null);
                    fragmenttransaction.commit();
                    // Returning true consumes the key, so the activity's default back handling
                    // does not run as well.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement OnFragmentInteractionListener throws. An
        // Activity context is also cast to OnDataPass, which throws ClassCastException if it does
        // not implement it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            if(context instanceof Activity) {
                dataPasser = (OnDataPass) context;
            }
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Relies on onAttach having set dataPasser; it is not cleared in onDetach.
     */
    public void passData(String data) {
        dataPasser.onDataPass(data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears only the listener, so onButtonPressed becomes a no-op after detach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnDataPass{
        public void onDataPass(String data);
    }

    public void show_rating_alert1(View v) {
        // The title, content and button texts come from columns 0 to 3 of the current language's
        // rating text. This dialog is shown only when oldplayer is non-null, and the positive
        // callback depends on that.
        new MaterialDialog.Builder(getActivity()).title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0]).content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1]).positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2]).iconRes(R.drawable.gold_star_resized).negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3]).titleColorRes(R.color.red).contentColor(Color.WHITE).dividerColorRes(R.color.purple).backgroundColorRes(R.color.material_blue_grey_800).positiveColorRes(R.color.yellow).neutralColorRes(R.color.red).negativeColorRes(R.color.yellow).widgetColorRes(R.color.red).buttonRippleColorRes(R.color.red).onPositive(new MaterialDialog.SingleButtonCallback() {
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The rate is updated in memory and in player 1's row, so later clicks on button 3
                // show the text directly.
                oldplayer.set_user_rate("1");
                datasource.updatePlayerRateStatus(1, oldplayer.get_user_rate());
                try {
                    // Tries the market: URI first; if no app handles it, the catch opens the
                    // store's web page for the same package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[0])));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0])));
                }
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Declining still reveals the same column 10 text that the non-rating path of
                // button 3 shows.
                tv_mm4_stick[3].setText(AllConstants.detected_lang==0?Zhuge384_src1.zhuge_explain_sc[WhichStick][10]:Zhuge384_src1.zhuge_explain_tc[WhichStick][10]);
                tv_mm4_stick[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            }
        }).show();
    }

    public void initSQLiteDB(){
        // Needs the fragment to be attached, since getActivity supplies the context; the source
        // opened here is closed in onDestroyView.
        datasource = new AppDataSource(getActivity());
        datasource.open();

        // Only player id 1 is looked up; if it does not exist, oldplayer stays null and the rating
        // prompt never appears.
        if(datasource.CheckPlayer(1)){
            oldplayer = datasource.GetPlayer(1);
        }
    }
    private void showInterstitial() {
        // Shows a loaded ad; otherwise it starts a load, so a later call can show the ad once the
        // callback has stored it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
        } else {
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous: the ad becomes usable only after onAdLoaded runs. getContext
        // and getResources need the fragment to be attached when this is called.
        InterstitialAd.load(getContext(),getResources().getString(R.string.admob_app_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("Mira", "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("Mira:", loadAdError.getMessage());
                // Clears any earlier ad after a failure, so the next showInterstitial starts a new
                // load.
                mInterstitialAd = null;
            }
        });
    }
}
