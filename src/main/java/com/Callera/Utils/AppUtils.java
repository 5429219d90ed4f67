/*
 * Holds the shared static settings and small device and UI helpers. The endpoint address is built
 * as baseUrl + subFolder + folderName + a file name; each part ends in a slash, so the
 * concatenation forms one path.
 */
package com.Callera.Utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.Callera.R;

public class AppUtils {

    public static String email = "";
    public static String token = "";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static Interpolator overshootInterpolator=new OvershootInterpolator();
    public static String folderName = "Design4/Credit card statement/";
    public static String subFolder = "Member_December/";
    public static String baseUrl = "https://server.example/";


    /**
     * Loads a new Typeface from assets on every call rather than reusing one.
     */
    public static Typeface getRegularTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/RAJDHANI-REGULAR.TTF");
    }

    /**
     * cancel dismisses the dialog and also fires any cancel listener set on it.
     */
    public static void dismissDialog(Dialog progressDialog){
        progressDialog.cancel();
    }
    public static void pulseView(View view) {
        // The view is shrunk to 90% and then animated back to 100% over 100 ms. The overshoot
        // interpolator makes it briefly grow past full size before settling. A null view is
        // ignored.
        float scaleDown = 0.9F;
        if (view != null) {
            view.setScaleY(scaleDown);
            view.setScaleX(scaleDown);
            view.animate().scaleY(1).scaleX(1).setDuration(100).setInterpolator(
                    overshootInterpolator).start();
        }
    }

    public static Boolean isNetworkAvailable(final Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, so this is false both when there is no network and when
        // the active one is not connected.
        return (networkInfo != null && networkInfo.isConnected());
    }


    public static int countNonSystemApps(final Context context) {
        final PackageManager pm = context.getPackageManager();
        int nonSystemApps = 0;
        for (final ApplicationInfo app : pm
                .getInstalledApplications(0)) {
            // Any app carrying the FLAG_SYSTEM bit is skipped, including system apps that received
            // updates.
            final boolean isSystem = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!isSystem)
                nonSystemApps++;
        }
        return nonSystemApps;
    }

    @SuppressLint("NewApi")
    public static Dialog showProgressDialog(Context context) {
        Dialog progressDialog = new Dialog(context);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        progressDialog.setContentView(R.layout.progress);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside touches cannot close this dialog, so the caller must keep the
        // returned dialog and close it with dismissDialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }
}
