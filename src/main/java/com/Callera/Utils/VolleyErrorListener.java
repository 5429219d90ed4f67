/*
 * One stateless error listener shared by every request in AdHelper, so that all failures end in
 * the same toast.
 */
package com.Callera.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorListener implements Response.ErrorListener {

	final static Response.ErrorListener errorListener = new VolleyErrorListener();

	/**
	 * The private constructor keeps errorListener as the only instance.
	 */
	private VolleyErrorListener() {
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		AdHelper.handleServerError(error);
	}
}
