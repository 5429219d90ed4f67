package com.Callera.Activity;

import com.a.a.o;
import com.a.a.t;

final class RegisterErrorListener implements o.a {
    static final o.a errorListener = new RegisterErrorListener();
    private RegisterErrorListener() {
    }
    @Override
    public void a(t error) {
        RegisterActivity.showServerTimeout(error);
    }
}
