/*
 * Lists every stick's title from Zhuge384_src1 in the current language and opens MainActivity_mm4
 * for the tapped row. It replaces the parent's text page with a ListView but keeps the parent's
 * back-key handling and its check of the host activity.
 */
package com.elvemex.zhuge;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

// This is the list of all sticks

public class MainActivity_mm3 extends MainActivity_mm1 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root is the ListView itself, so it is both the view returned and the one
        // that takes focus and the back key.
        ListView lv_mm3 = (ListView) inflater.inflate(R.layout.activity_main_mm3, container, false);
        // Language 0 picks the simplified table; any other value picks the traditional one.
        String[][] sticks = AllConstants.detected_lang == 0 ? Zhuge384_src1.zhuge_explain_sc : Zhuge384_src1.zhuge_explain_tc;
        ListTitle[] values = new ListTitle[sticks.length];
        for (int i = 0; i < values.length; i++) {
            // Column 1 of each row is the title, and row i becomes list position i.
            values[i] = new ListTitle(sticks[i][1]);
        }
        lv_mm3.setAdapter(new ListTitleAdapter(inflater.getContext(), R.layout.ask_what_item_history, values, AllConstants.detected_lang));
        lv_mm3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first stick, passed zero-based.
                Change_fragment(position);
            }
        });
        AddFragmentOnKeyListener(lv_mm3);
        return lv_mm3;
    }

    /**
     * The stick page gets the zero-based position and "mm3" as its origin marker.
     */
    public void Change_fragment(int int_position) {
        Bundle args = new Bundle();
        // Bundle values here are strings, so position 12 is sent as "12".
        args.putString("position", String.valueOf(int_position));
        args.putString("from_where", "mm3");
        MainActivity_mm4 mf = new MainActivity_mm4();
        mf.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.rl_fragment, mf);
        // Kept on the back stack so that popping it brings this list back; unlike the parent's
        // back handling, there are no custom animations and no data pass.
        ft.addToBackStack(null);
        ft.commit();
    }

    public interface OnDataPass {
        void onDataPass(String data);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
