/*
 * Shows the stored history as a list, lets the user share it as plain text or erase it after a
 * confirmation, and opens a detail fragment for a tapped row. onCreateView inflates the layout and
 * then runs init_objects, init_history and AddFragmentOnKeyListener in that order, because the
 * history step uses the title view, the list view and the store set up by the first. Navigation
 * swaps fragments inside the rl_fragment container of the host activity. Results go back to that
 * activity through the OnDataPass callback obtained in onAttach.
 */
package com.elvemex.zhuge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

//This is the history

public class MainActivity_mm6 extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so one store is shared by every instance of this fragment; each init_objects call
     * replaces it with one bound to the newest view's context.
     */
    private static DataManipulatorHistory dmh;
    private TextView tv_main_listview_title;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;


    private ImageButton ib_del_all;
    private ImageButton ib_share_history;
    private ListView lv_main_hist;

    public MainActivity_mm6() {

    }


    /**
     * Arguments go through setArguments rather than a constructor, so they survive the framework
     * recreating the fragment with the empty constructor.
     */
    public static MainActivity_mm6 newInstance(String param1, String param2) {
        MainActivity_mm6 fragment = new MainActivity_mm6();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made with the plain constructor, so both
        // params stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_main_mm6, container, false);
        init_objects(view);
        init_history(view);
        AddFragmentOnKeyListener(view);
        return view;
    }

    public void init_objects(View view) {
        /*  Re-titled  */
        tv_main_listview_title = view.findViewById(R.id.tv_main_listview_title);
        // Title text is picked by the current language index; the same lookup is repeated in
        // init_history.
        tv_main_listview_title.setText(AllConstants.my_history[AllConstants.detected_lang]);

        ib_share_history = view.findViewById(R.id.ib_share_history);
        ib_share_history.setOnClickListener(this);

        ib_del_all = view.findViewById(R.id.ib_del_all);
        ib_del_all.setOnClickListener(this);

        // Store is created here, before init_history reads from it.
        dmh = new DataManipulatorHistory(view.getContext());
        lv_main_hist = view.findViewById(R.id.lv_main_hist);

    }

    public void init_history(View view) {
        /*  Re-titled  */
        tv_main_listview_title.setText(AllConstants.my_history[AllConstants.detected_lang]);

        AskWhatHistory[] values = new AskWhatHistory[dmh.selectAll().size()];

        String history_title;

        // Each entry must contain '='. The text after the first '=' plus a language-dependent
        // suffix character becomes the row title, and the text before it becomes the second field.
        // For an entry "abc=12" the title is "12" plus the suffix and the second field is "abc".
        // Without '=', indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {

            // Language index 0 takes the first suffix character; any other index takes the escaped
            // one.
            if (AllConstants.detected_lang == 0)
                history_title = dmh.selectAll().get(i).substring(dmh.selectAll().get(i).indexOf("=") + 1) + "签";
            else
                history_title = dmh.selectAll().get(i).substring(dmh.selectAll().get(i).indexOf("=") + 1) + "\u7c64";

            values[i] = new AskWhatHistory(history_title, dmh.selectAll().get(i).substring(0, dmh.selectAll().get(i).indexOf("=")));

            Log.d("Sam check:", dmh.selectAll().get(i));

        }

        AskWhatHistoryAdapter adapter_hist = new AskWhatHistoryAdapter(view.getContext(), R.layout.ask_what_item_history, values, AllConstants.detected_lang);
        // Setting a new adapter is what refreshes the list; the delete-all path uses the same
        // step.
        lv_main_hist.setAdapter(adapter_hist);

        lv_main_hist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position is parsed back out of the row's displayed title rather than taken from
                // the position argument, so it depends on the text the adapter writes into
                // txtTitle.
                String temp = ((TextView) view.findViewById(R.id.txtTitle)).getText().toString();
                Log.d("Sam check1:", temp);
                int index_temp = temp.indexOf("] 第");
                Log.d("Sam check1:", temp.substring(index_temp + 1, temp.length() - 1));
                // The number sits between the three-character marker that starts at ']' and the
                // final character. For a title ending "] 第12X", index_temp points at ']',
                // index_temp + 3 is the '1', length - 1 drops the 'X', parseInt gives 12 and
                // Change_fragment receives 11. A title without the marker gives index_temp = -1
                // and a start of 2. Non-digit text throws NumberFormatException.
                Change_fragment(Integer.parseInt(temp.substring(index_temp + 3, temp.length() - 1)) - 1);
            }

        });

    }

    @Override
    public void onClick(View v) {

        Log.d("Sam check:", "onClick");
        switch (v.getId()) {

            case R.id.ib_share_history:

                // Share text is the localized heading on the first line, then each raw stored
                // entry, with its '=' and both halves, followed by the suffix character and a
                // newline.
                String serialized = AllConstants.my_history[AllConstants.detected_lang] + "\n";

                for (int i = 0; i < dmh.selectAll().size(); i++) {
                    if (AllConstants.detected_lang == 0)
                        serialized += dmh.selectAll().get(i) + "签\n";
                    else
                        serialized += dmh.selectAll().get(i) + "\u7c64\n";

                }

                // Implicit ACTION_SEND with type text/plain lets any installed app that accepts
                // plain text receive the serialized history.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, serialized);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;

            case R.id.ib_del_all:

                // Deletion happens only after the user confirms in the dialog.
                show_del_all_alert1(v);
                break;


        }


    }

    /**
     * Forwards to the host's listener; does nothing once onDetach has cleared it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public void AddFragmentOnKeyListener(View view) {
        // The root view must be focusable in touch mode and hold focus, otherwise it receives no
        // key events and the listener below never fires.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down is handled, so one press acts once; the matching key-up falls
                // through to return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:

                            // Back swaps in a BlankFragment, records the step on the back stack,
                            // then tells the host "back"; returning true stops the default back
                            // handling.
                            FragmentTransaction ft_mm = getFragmentManager().beginTransaction();
                            ft_mm.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                            // Replace the contents of the container with the new fragment
                            ft_mm.replace(R.id.rl_fragment, new BlankFragment());
                            // Complete the changes added above
                            ft_mm.addToBackStack(null);
                            ft_mm.commit();

                            //---------Pass data back to main Activity-------------------
                            passData("back");
                            return true;

                        case KeyEvent.KEYCODE_ENTER:
                            // Enter hides the soft keyboard using the window token of whichever
                            // view in the activity holds focus, then tells the host "back" without
                            // changing fragments.
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            passData("back");
                            return true;

                    }

                }

                // Other keys and actions are not consumed, which leaves them to other handlers.
                return false;
            }
        });
    }






    //Values passed off the fragment to parent activity

    public interface OnDataPass {
        /**
         * Implemented by the host activity; receives strings such as "back" from passData.
         */
        void onDataPass(String data);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private OnDataPass dataPasser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching fails with
        // RuntimeException. dataPasser is cast only when the context is an Activity, and that cast
        // throws ClassCastException if the activity does not also implement OnDataPass.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            if (context instanceof Activity) {
                dataPasser = (OnDataPass) context;
            }
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");

        }
    }


    /**
     * Relies on onAttach having set dataPasser.
     */
    public void passData(String data) {
        dataPasser.onDataPass(data);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onButtonPressed a no-op after detach.
        mListener = null;
    }

    /**
     * Opens the detail fragment for a zero-based position, passed as a string under "position" and
     * tagged with "from_where" = "mm6".
     */
    public void Change_fragment(int int_position) {

        Bundle args = new Bundle();

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        args.putString("position", String.valueOf(int_position));

        args.putString("from_where", "mm6");


        MainActivity_mm4 mf = new MainActivity_mm4();
        mf.setArguments(args);

        ft.replace(R.id.rl_fragment, mf);


        // The replacement is recorded on the back stack, so popping it brings this fragment back.
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Single-button alert built from entries 0, 5 and 2 of the current language's row of dialog
     * text. Both callbacks are empty, so a button press triggers no further work.
     */
    public void AlertNoInternet(View v) {

        new MaterialDialog.Builder(getActivity())
                .title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes((R.color.purple))
                .backgroundColorRes((R.color.material_blue_grey_800))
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

    private Boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // True only when an active network exists and is connected or connecting; a null
        // NetworkInfo means none is active.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Confirmation texts come from four entries of the current language's row: title, content,
     * then the positive and negative labels.
     */
    public void show_del_all_alert1(final View v) {

        new MaterialDialog.Builder(v.getContext())
                .title(AllConstants.tv_mm_del_all[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_del_all[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_del_all[AllConstants.detected_lang][2])
                .iconRes(R.drawable.btn_trash)
                .negativeText(AllConstants.tv_mm_del_all[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes((R.color.purple))
                .backgroundColorRes((R.color.material_blue_grey_800))
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        try {
                            // After deleting, the list gets a new adapter built from an array
                            // sized to the store's current count, so the visible rows follow the
                            // store.
                            dmh.delete_all();
                            Log.d("Sam check:", "dmh.delete_all();");
                            AskWhatHistory[] values = new AskWhatHistory[dmh.selectAll().size()];
                            Log.d("Sam check:", "AskWhatHistory[dmh.selectAll().size()]");

                            AskWhatHistoryAdapter adapter_hist = new AskWhatHistoryAdapter(v.getContext(), R.layout.ask_what_item_history, values, AllConstants.detected_lang);
                            lv_main_hist.setAdapter(adapter_hist);

                        } catch (ActivityNotFoundException e) {
                            // Only ActivityNotFoundException is caught here; any other exception
                            // from the delete or adapter steps propagates.
                            Log.d("Sam check:", "Error at dmh.DeleteAll()");
                        }

                    }

                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }
    }
