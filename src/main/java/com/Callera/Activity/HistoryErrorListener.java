package com.Callera.Activity;

import com.a.a.o;
import com.a.a.t;

final class HistoryErrorListener implements o.a {
    static final o.a errorListener = new HistoryErrorListener();

    private HistoryErrorListener() {
    }

    @Override
    public void a(t error) {
        HistoryFragment.handleLoadError(error);
    }
}
