/*
 * Singleton Volley error listener that passes any failed request's error to
 * RedeemFragment.handleError, which toasts and closes the progress dialog.
 */
package com.Callera.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RedeemErrorListener implements Response.ErrorListener {
    static final Response.ErrorListener instance = new RedeemErrorListener();

    private RedeemErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        RedeemFragment.handleError(error);
    }
}
