package com.elvemex.zhuge;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * The empty fragment that the other fragments put into rl_fragment on back.
 */
public class BlankFragment extends Fragment {

    /**
     * A separate type from MainActivity_mm1.OnDataPass; implementing one does not implement the
     * other.
     */
    public interface OnDataPass {
        void onDataPass(String data);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
