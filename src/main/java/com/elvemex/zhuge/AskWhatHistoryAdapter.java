package com.elvemex.zhuge;

import android.content.Context;

/**
 * Shows the history rows as ListTitleAdapter shows any titles, numbered from 1.
 */
public class AskWhatHistoryAdapter extends ListTitleAdapter {

    /**
     * Adds nothing to ListTitleAdapter; every argument is passed on unchanged.
     */
    public AskWhatHistoryAdapter(Context context, int layoutResourceId, AskWhatHistory[] data, int tc) {
        super(context, layoutResourceId, data, tc);
    }
}
