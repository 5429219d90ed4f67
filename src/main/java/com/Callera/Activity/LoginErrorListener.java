package com.Callera.Activity;

import com.a.a.o;
import com.a.a.t;

final class LoginErrorListener implements o.a {
    static final o.a errorListener = new LoginErrorListener();


    private LoginErrorListener() {
    }

    @Override
    public void a(t error) {
        LoginActivity.showServerError(error);
    }
}
