package com.Callera.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RegisterErrorListener implements Response.ErrorListener {
    static final Response.ErrorListener errorListener = new RegisterErrorListener();
    private RegisterErrorListener() {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        RegisterActivity.showServerTimeout(error);
    }
}
