package com.Callera.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoginErrorListener implements Response.ErrorListener {
    static final Response.ErrorListener errorListener = new LoginErrorListener();


    private LoginErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoginActivity.showServerError(error);
    }
}
