/*
 * Lets the user type three Chinese characters and turns them into a number from 1 to 384, which is
 * passed on as a position to MainActivity_mm4. Typing enables the start button once the field
 * holds at least three characters. A click then checks the network and validates the input. Each
 * character is looked up in the ZhugeChiStoke tables, and the last digits of the three values are
 * joined and folded into 1..384. The result is saved to history and to player 1's remark, and
 * after a five-second loading view an interstitial ad is shown and the next fragment opens. Back
 * and Enter keys are handled on both the text field and the root view, and the host activity hears
 * "back" through OnDataPass.
 */
package com.elvemex.zhuge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MainActivity_mm5.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MainActivity_mm5#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainActivity_mm5 extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Player 1 as last read by initSQLiteDB; once set it stays set across clicks, and its remark
     * is extended in memory before being written back.
     */
    private Player oldplayer;
    private ImageButton ib_mm5;
    private EditText et_mm_name;
    /**
     * Running sum of the lengths of every table row scanned during one lookup; reset on each click
     * and used only in a log line.
     */
    private int total_chi_char=0;
    private AppDataSource datasource;
    /**
     * Latest field text as copied by the text watcher; onClick validates this copy, while
     * start_check_3_word_stoke reads the field itself.
     */
    private String inputString;
    /**
     * Folded result in 1..384, kept as a field so the delayed Runnable can read it.
     */
    private int final_number;
    private RelativeLayout rl_mm5_start;
    private RelativeLayout rl_mm5_loading;

    // Pass text to main Activity
    private OnDataPass dataPasser;

    /**
     * Null until an ad loads, and set back to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;

    public MainActivity_mm5() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainActivity_mm5.
     */
    public static MainActivity_mm5 newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they are restored when the framework recreates the
        // fragment with the empty constructor.
        MainActivity_mm5 fragment = new MainActivity_mm5();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_main_mm5, container, false);

        init_objects(view);
        AddFragmentOnKeyListener(view);

        // Loading starts as soon as the view exists, so an ad has time to arrive before
        // showInterstitial runs after the five-second wait.
        loadInterstitial();

        return view;

    }


    public void init_objects(View view){

        rl_mm5_start = view.findViewById(R.id.rl_mm5_start);
        rl_mm5_loading = view.findViewById(R.id.rl_mm5_loading);
        // The loading and start layouts both begin hidden and the button unclickable; only the
        // text watcher can reveal the start layout and enable the button.
        rl_mm5_loading.setVisibility(View.INVISIBLE);

        ib_mm5=view.findViewById(R.id.ib_mm5);
        ib_mm5.setOnClickListener(this);
        ib_mm5.setClickable(false);

        rl_mm5_start.setVisibility(View.INVISIBLE);


        et_mm_name=view.findViewById(R.id.editText_mm5);
        et_mm_name.setHint(R.string.text_hint);
        et_mm_name.setText("");

        // The watcher is added after setText(""), so clearing the field does not fire it and
        // inputString stays null until the user types.
        add_Text_Changed_Listener();
        add_edit_text_listener();

        TextView tv_mm5_title = view.findViewById(R.id.tv_mm5_title);
        // Title and subtitle come from columns 0 and 1 of the tv_mm5_text row picked by
        // detected_lang.
        tv_mm5_title.setText(AllConstants.tv_mm5_text[AllConstants.detected_lang][0]);

        TextView tv_mm5a = view.findViewById(R.id.tv_mm5a);
        tv_mm5a.setText(AllConstants.tv_mm5_text[AllConstants.detected_lang][1]);

    }

    public void add_edit_text_listener(){
        // On the text field, Enter only hides the soft keyboard, while Back leaves for a
        // BlankFragment; returning true marks the key as handled.
        et_mm_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)){

                    // Perform action on key press
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);


                    return true;
                }

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    // Back replaces whatever is in rl_fragment with a new BlankFragment using the
                    // custom animations, keeps the swap on the back stack, and then tells the
                    // activity "back".
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    fragmentTransaction.replace(R.id.rl_fragment, new BlankFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    passData("back");

                    return true;
                }

                // Key-up events and all other keys are left to default handling.
                return false;
            }
        });
    }


    public void add_Text_Changed_Listener(){

        et_mm_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("TAG", "beforeTextChanged--------------->");
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("TAG", "onTextChanged--------------->");
                // The field's own text is read rather than the charSequence argument; both hold
                // the same content here.
                inputString= et_mm_name.getText().toString();

                //Enable the start button once at least 3 characters are entered
                try{
                        Log.d("Debug check:", "string length=" + String.valueOf(inputString.length()));

                        // Only length is checked while typing; content is validated on click. For
                        // example "ab" keeps the button disabled, and "abc" enables it even though
                        // onClick will later reject it.
                        if (inputString.length() <3) {
                            ib_mm5.setClickable(false);
                            rl_mm5_start.setVisibility(View.INVISIBLE);
                        } else {
                            ib_mm5.setClickable(true);
                            rl_mm5_start.setVisibility(View.VISIBLE);
                        }

                    }catch (Exception eee){
                        // If the check throws, the generic error dialog made of dialog_box_content
                        // columns 0, 1 and 2 (title, message, button text) is shown instead.
                        showDialog(AllConstants.dialog_box_content[AllConstants.detected_lang][0], AllConstants.dialog_box_content[AllConstants.detected_lang][1], AllConstants.dialog_box_content[AllConstants.detected_lang][2]);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("TAG", "afterTextChanged--------------->");
            }
        });




    }


    @Override
    public void onClick(View v) {
        Log.d("Debug check:", "onClick");
        // The network is checked first; without a connection only the no-internet dialog appears
        // and the input is not validated.
        if (isNetworkAvailable()) {

            if (v.getId() == R.id.ib_mm5) {

                // Reset so the logged total covers this lookup only.
                total_chi_char=0;

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                // Any character from 1 to 255 rejects the input first; otherwise exactly three
                // characters in the Chinese range are required. For example "王小明" goes to the
                // stroke check, while "王小明明" finds four matches and gets the dialog_box_max3
                // message.
                if (CheckIfInputIsNotASCII(inputString)) {
                    showDialog(AllConstants.dialog_box_content[AllConstants.detected_lang][0], AllConstants.dialog_box_content[AllConstants.detected_lang][1], AllConstants.dialog_box_content[AllConstants.detected_lang][2]);
                } else if (CheckIfThereIsCNJPKR(inputString) == 3 && inputString.length() == 3) {
                    //user input is valid, start check
                    start_check_3_word_stoke();
                } else{
                    //user input is invalid, exactly 3 Chinese characters are needed
                    showDialog(AllConstants.dialog_box_max3[AllConstants.detected_lang][0], AllConstants.dialog_box_max3[AllConstants.detected_lang][1], AllConstants.dialog_box_max3[AllConstants.detected_lang][2]);
                }
            }

        } else {
            AlertNoInternet(v);
        }
    }

    public void start_check_3_word_stoke(){

        // One slot per character, with "-1" meaning not found; the size of three relies on onClick
        // letting through only three-character input.
        String stroke_counts[] = {"-1","-1","-1"};
        String final_string_number_last_digit = "";
        String final_string_to_display="";
        String final_string_to_store="";
        Log.d("Debug check:", "ib_mm5; et_mm_name.length=" + String.valueOf(et_mm_name.length()));

        // Walks the live field text one UTF-16 unit at a time.
        for (int bq_i = 0; bq_i < et_mm_name.length(); bq_i++) {

            String t1 = et_mm_name.getText().toString().substring(bq_i, bq_i + 1);
            Log.d("Debug check:", "t" + String.valueOf(bq_i) + "=" + t1);

            Log.d("Debug check:", "case 0");
            // Each sc row pairs a value string in column 0 with a string of characters in column
            // 1. A row counts only when lastIndexOf returns more than 0, meaning the character
            // occurs at index 1 or later. The loop does not stop at a match, so a later matching
            // row overwrites an earlier one.
            for (int i=0; i< ZhugeChiStoke.sc.length; i++) {
                total_chi_char += ZhugeChiStoke.sc[i][1].length();

                Log.d("Debug check:","Char " + String.valueOf(bq_i) + "[" +t1+"]"+"; stoke= "+ ZhugeChiStoke.sc[i][0]+"@pos: "+ ZhugeChiStoke.sc[i][1].lastIndexOf(t1));

                if (ZhugeChiStoke.sc[i][1].lastIndexOf(t1)>0) {
                    Log.d("Debug check:","Char " + String.valueOf(bq_i) + "[" +t1+"]"+"; stoke= "+ ZhugeChiStoke.sc[i][0]+"@pos: "+ ZhugeChiStoke.sc[i][1].lastIndexOf(t1));
                    stroke_counts[bq_i] = ZhugeChiStoke.sc[i][0];
                }
            }

            Log.d("Debug check:", "case 1");

            Log.d("Debug check:", "case 2");
            // The tc table is scanned after sc with the same rule, so a match here replaces any
            // value already taken from sc.
            for (int ii=0; ii< ZhugeChiStoke.tc.length; ii++) {
                total_chi_char += ZhugeChiStoke.tc[ii][1].length();

                Log.d("Debug check:","Char " + String.valueOf(bq_i) + "[" +t1+"]"+"; stoke= "+ ZhugeChiStoke.tc[ii][0]+"@pos: "+ ZhugeChiStoke.tc[ii][1].lastIndexOf(t1));

                if (ZhugeChiStoke.tc[ii][1].lastIndexOf(t1)>0) {
                    Log.d("Debug check:","Char " + String.valueOf(bq_i) + "[" +t1+"]"+"; stoke= "+ ZhugeChiStoke.tc[ii][0]+"@pos: "+ ZhugeChiStoke.tc[ii][1].lastIndexOf(t1));
                    stroke_counts[bq_i] = ZhugeChiStoke.tc[ii][0];
                }
            }


            // Characters found in neither table are collected as "[x] " for the error message.
            if(stroke_counts[bq_i].equalsIgnoreCase("-1")){
                final_string_to_store +="[" + t1 + "]" + " ";
            }

        }



        // Any unmatched character stops the calculation; the dialog lists those characters
        // followed by dialog_box_content columns 3 and 4.
        if(!final_string_to_store.equalsIgnoreCase("")){
                    final_string_to_display = final_string_to_store+AllConstants.dialog_box_content[AllConstants.detected_lang][3];

                    final_string_to_display +=AllConstants.dialog_box_content[AllConstants.detected_lang][4];

                    showDialog(AllConstants.dialog_box_content[AllConstants.detected_lang][0], final_string_to_display, AllConstants.dialog_box_content[AllConstants.detected_lang][2]);

                }else {
            Log.d("Debug check:", "Final number: " + Arrays.toString(stroke_counts));
                    Log.d("Debug check:", "Final number: " + Combined_String_Array(stroke_counts));

                    // Only the last character of each value is kept. For example values "12", "7"
                    // and "20" give "2", "7" and "0", so the joined string is "270".
                    for(int k=0; k< stroke_counts.length;k++){

                        final_string_number_last_digit+= stroke_counts[k].substring(stroke_counts[k].length() - 1);

                    }

                    // The joined digits are parsed below as one integer, so leading zeros drop
                    // ("005" becomes 5) and the largest possible value is 999.
                    Log.d("Debug check:", "Final number [last digit]: " + final_string_number_last_digit);

                    Log.d("Debug check:", "Total chi chars: " + String.valueOf(total_chi_char/3));

                    //Do math
                    final_number = Integer.parseInt(final_string_number_last_digit);

                    // Only values above 384 wrap, so 384 itself stays 384. For example, 512
                    // becomes 128. A result of 0, as from 000 or 768, counts as 384.
                    if (final_number>384){
                        final_number = final_number % 384;

                    }
                    // Together with the wrap above, final_number always ends up in 1..384; for
                    // instance 985 becomes 217, since 985 − 768 = 217.
                    if (final_number==0) final_number = 384;

                    Log.d("Debug check:", "Final number [after %]: " + String.valueOf(final_number));

            //Store to db:
                    DataManipulatorHistory datahistory = new DataManipulatorHistory(getView().getContext());
                    // The timestamp uses the device's default time zone and locale.
                    SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String format = s.format(new Date());

                    // A history row holds the field text, the number as a string, and the
                    // timestamp.
                    datahistory.insert(et_mm_name.getText().toString(), String.valueOf(final_number), format);

                    // Must run before the remark update, because it opens datasource and refreshes
                    // oldplayer.
                    initSQLiteDB();

                    // Each result is appended as ";name,number" to the existing remark of player
                    // 1, when player 1 exists.
                    if (oldplayer != null) {
                    oldplayer.set_remark07(oldplayer.get_remark07() + ";" + et_mm_name.getText().toString() + "," + String.valueOf(final_number));
                    datasource.updatePlayerRemark07(1L, oldplayer.get_remark07());
                    }
                    // datasource is closed here, right after the only write that needs it.
                    datasource.close();

                    // Disabling the button keeps a second click from starting another calculation
                    // during the wait.
                    ib_mm5.setClickable(false);
                    rl_mm5_loading.setVisibility(View.VISIBLE);

                    // onClick runs on the UI thread, so this Handler posts there and the Runnable
                    // runs on that thread after 5000 ms.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInterstitial();
                            // The position is zero-based, so 1..384 becomes 0..383; final_number
                            // is read when the Runnable runs, not when it is posted.
                            Change_fragment(final_number - 1);
                        }
                    }, 5000);

        }

    }



    /**
     * Forwards the Uri to the host activity, but only while attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    public void AddFragmentOnKeyListener(View view){
        // For enabling back key feature on this fragment
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if( (event.getAction() == KeyEvent.ACTION_DOWN) ) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(com.elvemex.zhuge.R.anim.enter, com.elvemex.zhuge.R.anim.exit, com.elvemex.zhuge.R.anim.pop_enter, com.elvemex.zhuge.R.anim.pop_exit);
                            fragmentTransaction.replace(com.elvemex.zhuge.R.id.rl_fragment, new BlankFragment());
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                            passData("back");
                            return true;

                        // Unlike Enter on the text field, Enter here also sends "back" to the
                        // activity.
                        case KeyEvent.KEYCODE_ENTER:
                            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            passData("back");
                            return true;
                    }

                }
                // Key-up events and other keys are not consumed.
                return false;
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching fails with this
        // RuntimeException. An Activity host must also implement OnDataPass, because the cast
        // below otherwise throws ClassCastException; for a non-Activity context dataPasser stays
        // unset.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        //Communicate with Activity
        if (context instanceof Activity){
            //to pass data to Activity, use the context as the Activity
            dataPasser = (OnDataPass) context;
        }

    }

    /**
     * Relies on onAttach having set dataPasser; every call in this fragment passes "back".
     */
    public void passData(String data){

        // Pass data to Activity
        dataPasser.onDataPass(data);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri given to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }


    // to pass data to Activity
    public interface OnDataPass {
        /**
         * Receives the strings sent through passData.
         */
        public void onDataPass(String data);
    }

    /**
     * Returns true as soon as any character equals, ignoring case, one of the chars 1 through 255,
     * and false for empty input. For "王a" the second character matches 'a', so the result is true.
     * Each character costs up to 255 comparisons.
     */
    public boolean CheckIfInputIsNotASCII(String user_input){
        char[] keyChars = user_input.toCharArray();

        for (int i = 0; i < keyChars.length; i++) {
            Log.d("Debug check:", "Data at [" + i + "]=" + keyChars[i]);

            for (int az = 1; az < 256; az++) {
                if (String.valueOf(keyChars[i]).equalsIgnoreCase(String.valueOf((char) az))) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * The pattern is matched against one char at a time, so its + never spans more than one
     * character. Only UTF-16 units from U+4E00 to U+9FA5 are counted; for "王a明" the result is 2.
     */
    public int CheckIfThereIsCNJPKR(String user_input){
        int found_counter=0;

        for (int bq_i = 0; bq_i < user_input.length(); bq_i++) {

            String t1 = user_input.substring(bq_i, bq_i + 1);

            if (t1.matches("[\\u4E00-\\u9FA5]+")) {
                found_counter++;
            }
        }

        return found_counter;
    }


    public void showDialog(String tittle, String msg, String btntext){

        // Shows a styled alert dialog with the alert icon and only a positive button; both
        // callbacks are empty, so pressing a button runs no extra code.
        new MaterialDialog.Builder(getActivity())
                .title(tittle)
                .content(msg)
                .positiveText(btntext)
                .iconRes(android.R.drawable.ic_dialog_alert)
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
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


    /**
     * Joins the strings with no separator, so ["12","7","20"] gives "12720"; here it is used only
     * for logging.
     */
    public String Combined_String_Array(String[] arr) {
        StringBuilder builder = new StringBuilder();
        for(String s : arr) {
            builder.append(s);
        }
        return builder.toString();
    }


    /**
     * Opens a new AppDataSource each time it is called; the caller closes it. oldplayer is replaced
     * only when player 1 exists.
     */
    public void initSQLiteDB(){
        datasource =new AppDataSource(getActivity());
        datasource.open();

        //Pick up the existing player from sqlite db
        boolean playerExists=datasource.CheckPlayer(1);

        // GetPlayer is called only when CheckPlayer(1) is true, so a missing player leaves any
        // earlier oldplayer in place.
        if(playerExists)
            oldplayer=datasource.GetPlayer(1);

    }


    /**
     * Opens MainActivity_mm4 in rl_fragment with "position" as a string and "from_where" set to
     * "mm5". The swap goes on the back stack but, unlike the Back handling, uses no custom
     * animations.
     */
    public void Change_fragment(int int_position){
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        bundle.putString("position",String.valueOf(int_position));
        bundle.putString("from_where","mm5");
        MainActivity_mm4 mm4Fragment = new MainActivity_mm4();
        mm4Fragment.setArguments(bundle);
        fragmentTransaction.replace(com.elvemex.zhuge.R.id.rl_fragment, mm4Fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Uses the same style as showDialog, with the message taken from dialog_box_content column 5.
     */
    public void AlertNoInternet(View v){
        new MaterialDialog.Builder(getActivity())
                .title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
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
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


    // Helper method for checking network availability
    private Boolean isNetworkAvailable() {
        // Returns true only when an active network exists and is connected or connecting; a null
        // NetworkInfo counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager)getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }


    private void showInterstitial() {
        // Show the ad if it's ready, otherwise start loading a new one.
        if (mInterstitialAd != null) {
            // The ad is shown over the host activity right before the fragment change that follows
            // in the Runnable.
            mInterstitialAd.show(getActivity());
        } else {

            // An ad loaded from here is not shown now; it only fills mInterstitialAd for a later
            // call.
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the admob_app_interstitial_id string resource, and the
        // callback fires later, after this method has returned.
        InterstitialAd.load(getContext(), getResources().getString(R.string.admob_app_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("Debug", "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("Debug:", loadAdError.getMessage());
                // Clearing the reference makes showInterstitial start a fresh load the next time
                // it runs.
                mInterstitialAd = null;

            }
        });
    }

}
