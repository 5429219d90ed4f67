package com.Callera.Activity;

import com.android.volley.VolleyError;
import com.sdsmdg.tastytoast.TastyToast;

/**
 * Only the error toast of the registration requests; nothing here starts a registration screen.
 */
public class RegisterActivity {

    static void showServerTimeout(VolleyError error) {
        // The error argument is ignored. It relies on SplashActivity.onCreate having stored the
        // context.
        TastyToast.makeText(SplashActivity.getAppContext(), "Server TimeOut try after some time", 1, 6);
    }
}
