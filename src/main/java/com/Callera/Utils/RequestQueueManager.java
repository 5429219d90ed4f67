/*
 * Lazy singleton around one Volley RequestQueue that every request in the app joins. Only the
 * context of the first getInstance call is kept, and later contexts are ignored.
 */
package com.Callera.Utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueManager {

	private static RequestQueueManager instance;
	private RequestQueue requestQueue;
	private static Context context;

	private RequestQueueManager(Context context) {
		RequestQueueManager.context = context;
		// Because requestQueue is still null here, this builds the queue at construction, so
		// addToRequestQueue can use the field directly.
		requestQueue = getRequestQueue();
	}

	/**
	 * synchronized stops two threads that call this at the same time from creating two managers
	 * with separate queues.
	 */
	public static synchronized RequestQueueManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestQueueManager(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Uses the application context so the queue does not hold on to the first caller's
			// activity.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		requestQueue.add(req);
	}

}
