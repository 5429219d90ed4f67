/*
 * Singleton Volley error listener that passes every failed request's error to
 * SplashActivity.showServerBusy; TaskFragment's request uses it too.
 */
package com.Callera.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SplashErrorListener implements Response.ErrorListener {
    static final Response.ErrorListener instance = new SplashErrorListener();

    private SplashErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SplashActivity.showServerBusy(error);
    }
}
