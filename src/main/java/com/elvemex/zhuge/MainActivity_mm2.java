package com.elvemex.zhuge;

import android.net.Uri;

// This is the page on how to use the app.

public class MainActivity_mm2 extends MainActivity_mm1 {

    /**
     * Only the text differs; the layout and the back key come from MainActivity_mm1.
     */
    @Override
    public String[] page_text() {
        return AllConstants.mm2_text;
    }

    /**
     * A distinct type; onAttach casts to MainActivity_mm1.OnDataPass.
     */
    public interface OnDataPass {
        void onDataPass(String data);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
