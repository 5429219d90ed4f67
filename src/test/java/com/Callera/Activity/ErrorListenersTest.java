package com.Callera.Activity;

import static org.junit.Assert.assertEquals;

import com.Callera.AppTest;
import com.android.volley.VolleyError;

import org.junit.Test;

/** The sign-in and registration error listeners, whose requests no screen here sends. */
public class ErrorListenersTest extends AppTest {

    @Test
    public void loginAndRegisterErrorsEndInTheirToasts() {
        // Launching stores the application context that both toasts need.
        launch("ravi@example.com");
        // The listeners are called directly, with an empty error, since no screen sends these
        // requests.
        LoginErrorListener.errorListener.onErrorResponse(new VolleyError());
        assertEquals("Server Error try after some time", lastToast());
        RegisterErrorListener.errorListener.onErrorResponse(new VolleyError());
        assertEquals("Server TimeOut try after some time", lastToast());
    }
}
