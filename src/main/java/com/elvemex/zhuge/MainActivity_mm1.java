/*
 * Shows one page of text in the current language and turns the back key into a return to the menu.
 * onCreateView fills the text from page_text at index AllConstants.detected_lang, then gives the
 * root view focus and a key listener. On back it swaps a BlankFragment into rl_fragment and sends
 * "back" to the host activity, which onAttach requires to implement this class's interfaces.
 */
package com.elvemex.zhuge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

// This is the page on what the app does; MainActivity_mm2 and MainActivity_mm3 share its back key.

public class MainActivity_mm1 extends Fragment {

    private OnFragmentInteractionListener mListener;
    private OnDataPass dataPasser;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment.
     */
    public MainActivity_mm1() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_mm1, container, false);
        ((TextView) view.findViewById(R.id.tv_mm1_text)).setText(page_text()[AllConstants.detected_lang]);
        AddFragmentOnKeyListener(view);
        return view;
    }

    /**
     * The page's text, sc at 0 and tc at 1.
     */
    public String[] page_text() {
        return AllConstants.mm1_text;
    }

    public void AddFragmentOnKeyListener(View view) {
        // The root view must hold focus to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event acts; the matching up event returns false and passes on, so
                // one press leaves the page only once.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // On back, the container shows a BlankFragment and the parent activity is
                    // told "back".
                    FragmentTransaction ft_mm = getFragmentManager().beginTransaction();
                    ft_mm.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    ft_mm.replace(R.id.rl_fragment, new BlankFragment());
                    ft_mm.addToBackStack(null);
                    ft_mm.commit();
                    passData("back");
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnDataPass {
        void onDataPass(String data);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The type checked is this class's own nested interface, even when a subclass is the
        // fragment being attached.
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

    public void passData(String data) {
        dataPasser.onDataPass(data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // dataPasser is not cleared here, only mListener.
        mListener = null;
    }
}
