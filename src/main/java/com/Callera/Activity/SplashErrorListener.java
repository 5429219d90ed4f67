package com.Callera.Activity;

import com.a.a.o;
import com.a.a.t;

final class SplashErrorListener implements o.a {
    static final o.a instance = new SplashErrorListener();

    private SplashErrorListener() {
    }

    @Override
    public void a(t error) {
        SplashActivity.showServerBusy(error);
    }
}
