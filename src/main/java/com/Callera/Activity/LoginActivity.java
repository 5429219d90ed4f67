package com.Callera.Activity;

import com.android.volley.VolleyError;
import com.sdsmdg.tastytoast.TastyToast;

/**
 * Only the error toast of the sign-in requests; nothing here starts a sign-in screen.
 */
public class LoginActivity {

    /**
     * The error argument is ignored. It relies on SplashActivity.onCreate having stored the
     * context.
     */
    static void showServerError(VolleyError error) {
        TastyToast.makeText(SplashActivity.getAppContext(), "Server Error try after some time", 1, 6);
    }
}
