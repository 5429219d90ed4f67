package com.Callera.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GroupErrorListener implements Response.ErrorListener {
    static final Response.ErrorListener groupErrorListener = new GroupErrorListener();

    private GroupErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        GroupFragment.handleLoadError(error);
    }
}
