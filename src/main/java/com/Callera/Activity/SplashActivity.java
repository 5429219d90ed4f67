package com.Callera.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Callera.R;
import com.Callera.Utils.AdHelper;
import com.Callera.Utils.PreferenceHelper;
import com.android.volley.VolleyError;
import com.sdsmdg.tastytoast.TastyToast;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    static Context appContext;
    private View selectedTab;

    public static Context getAppContext() {
        return appContext;
    }

    static void showServerBusy(VolleyError error) {
        TastyToast.makeText(appContext, "Server Busy Right Now Try After Some Time", 1, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept statically for the error toasts, which have no screen of their own. Until this runs
        // it is null.
        appContext = getApplicationContext();
        PreferenceHelper.putString("PACKAGE", getPackageName(), this);
        AdHelper.requestReferCode(this);
        setContentView(R.layout.activity_splash);
        // All five tabs share this listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.tabTask, R.id.tabGroup, R.id.tabHistory, R.id.tabRedeem, R.id.tabShare}) {
            findViewById(id).setOnClickListener(this);
        }
        // Task opens first. Going through onClick also marks its tab as selected.
        onClick(findViewById(R.id.tabTask));
    }

    @Override
    public void onClick(View tab) {
        Fragment fragment;
        if (tab.getId() == R.id.tabGroup) {
            fragment = new GroupFragment();
        } else if (tab.getId() == R.id.tabHistory) {
            fragment = new HistoryFragment();
        } else if (tab.getId() == R.id.tabRedeem) {
            fragment = new RedeemFragment();
        } else if (tab.getId() == R.id.tabShare) {
            fragment = new ShareFragment();
        } else {
            fragment = new TaskFragment();
        }
        // Only one tab is selected at a time. On the first call there is none to clear.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tab;
        tab.setSelected(true);
        // A new fragment is made on every click, so the screen reloads even when its own tab is
        // tapped again.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
