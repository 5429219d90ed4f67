package com.Callera.Activity;

import com.a.a.o;
import com.a.a.t;

final class GroupErrorListener implements o.a {
    static final o.a groupErrorListener = new GroupErrorListener();

    private GroupErrorListener() {
    }

    @Override
    public void a(t error) {
        GroupFragment.handleLoadError(error);
    }
}
