package com.Callera.Activity;

import com.a.a.o;
import com.a.a.t;

final class RedeemErrorListener implements o.a {
    static final o.a instance = new RedeemErrorListener();

    private RedeemErrorListener() {
    }

    @Override
    public void a(t error) {
        RedeemFragment.handleError(error);
    }
}
