package com.Callera.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HistoryErrorListener implements Response.ErrorListener {
    static final Response.ErrorListener errorListener = new HistoryErrorListener();

    private HistoryErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HistoryFragment.handleLoadError(error);
    }
}
