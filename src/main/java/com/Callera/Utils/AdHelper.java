/*
 * Builds banner ads and sends POST requests to the tracking, date-task and refer-code endpoints.
 * Every request goes through the shared RequestQueueManager queue, and every error goes through
 * VolleyErrorListener to one toast. Results are stored in the default shared preferences through
 * PreferenceHelper. requestReferCode stores level1 to level3, which sendTrackingRequest later
 * posts as lvl1 to lvl3. Until requestReferCode has succeeded, those posted values are empty
 * strings.
 */
package com.Callera.Utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.Callera.Activity.SplashActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdHelper {

    /**
     * Holds only the most recent banner, because each loadBannerAd call replaces it. The listener
     * callbacks read this field rather than a local.
     */
    static AdView adView;
    static InterstitialAd interstitialAd;

    /**
     * When offline, no ad is requested and the layout keeps its current children.
     */
    public static void showBannerIfOnline(Context context, LinearLayout layout) {
        if (AppUtils.isNetworkAvailable(context))
            loadBannerAd(context, layout);
        else
             {
           logMessage("Please connect to internet", 6);
        }
    }


    public static void loadBannerAd(final Context context, final LinearLayout layout) {
        adView = new AdView(context);
        adView.setVisibility(View.VISIBLE);
        adView.setEnabled(true);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppUtils.bannerAdUnitId);
        // Clearing the layout first means that repeated calls leave exactly one banner in it, not
        // a growing stack.
        layout.removeAllViews();
        layout.addView(adView);

        final AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            // Every failure immediately starts another load with a fresh request, with no count or
            // delay, so a banner that keeps failing keeps requesting.
            @Override
            public void onAdFailedToLoad(int i) {
                // Try to Reload Ad
                adView.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdOpened() {
                // Opening the ad loads a new request into the same view, so the banner content is
                // replaced after each open.
                adView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
            }
        });


    }

    /**
     * Any taskType value other than "ed_c" is sent to the install endpoint, and a null taskType throws.
     */
    public static void sendTrackingRequest(final Context context, final String email, String taskType) {

        // When offline, only the toast is shown: nothing is queued and no counters change.
        if (AppUtils.isNetworkAvailable(context)) {
            StringRequest request;
            DefaultRetryPolicy retryPolicy;
            if (taskType.equals("ed_c")) {
                // send tracking Request to Click file
                request = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "ApiClick.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A response that is not valid JSON lands in the catch below and leaves
                        // every stored value unchanged.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // The "message" key is read before any write, so a response without it
                            // changes neither TASK nor the counters.
                            String message = jsonObject.getString("message");
                            PreferenceHelper.putString("TASK", message, context);

                            // Put count Of Impressions and Clicks
                            PreferenceHelper.putInt("imp", PreferenceHelper.getInt("imp", context.getApplicationContext()) + 1, context.getApplicationContext());
                            PreferenceHelper.putInt("clk", PreferenceHelper.getInt("clk", context.getApplicationContext()) + 1, context.getApplicationContext());

                            PreferenceHelper.putInt("ed_tsk", PreferenceHelper.getInt("ed_tsk", context.getApplicationContext()) + 1, context.getApplicationContext());


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, VolleyErrorListener.errorListener) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        // Volley calls getParams when it builds the body. The level values are
                        // therefore read from preferences at send time, not when the request is
                        // queued.
                        map.put("email", email);
                        map.put("lvl1", PreferenceHelper.getString("level1", context));
                        map.put("lvl2", PreferenceHelper.getString("level2", context));
                        map.put("lvl3", PreferenceHelper.getString("level3", context));
                        return map;
                    }

                };
                // Sets a 2000 ms timeout, one retry and a backoff multiplier of 1. The retry's
                // timeout becomes 2000 + 2000 × 1 = 4000 ms, so there are at most two attempts.
                retryPolicy = new DefaultRetryPolicy(2000, 1, 1f);

            } else {
                // Send tracking Report to Install File
                request = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "ApiInstall.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Unlike the click branch, ed_tsk is incremented before "message" is
                            // read. A JSON reply without "message" therefore still adds one to
                            // ed_tsk, but leaves TASK, imp and intl unchanged.
                            PreferenceHelper.putInt("ed_tsk", PreferenceHelper.getInt("ed_tsk", context.getApplicationContext()) + 1, context.getApplicationContext());

                            String message = jsonObject.getString("message");
                            PreferenceHelper.putString("TASK", message, context);
                            // Put count Of Impressions
                            PreferenceHelper.putInt("imp", PreferenceHelper.getInt("imp", context.getApplicationContext()) + 1, context.getApplicationContext());

                            // Put count Of Installs
                            PreferenceHelper.putInt("intl", PreferenceHelper.getInt("intl", context.getApplicationContext()) + 1, context.getApplicationContext());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, VolleyErrorListener.errorListener) { // On Error Response

                    @Override
                    protected Map<String, String> getParams() {

                        Map<String, String> map = new HashMap<>();
                        map.put("email", email);
                        map.put("lvl1", PreferenceHelper.getString("level1", context));
                        map.put("lvl2", PreferenceHelper.getString("level2", context));
                        map.put("lvl3", PreferenceHelper.getString("level3", context));
                        return map;
                    } // end map


                };
                retryPolicy = new DefaultRetryPolicy(2000, 1, 1f);
            }
            // Both branches share the same retry policy and the singleton queue, so only the URL,
            // the response handling and which counters change differ between them.
            request.setRetryPolicy(retryPolicy);
            RequestQueueManager.getInstance(context).addToRequestQueue(request);
        } else {
            TastyToast.makeText(context, "Please check your internet connection", 1, 3);

        }


    }


    public static void requestDateTask(final Context context) {
        // Send DateTask Request to DateTask API..
        if (AppUtils.isNetworkAvailable(context)) {
            // Posts only the stored ed_email. A success changes nothing locally, while a failure
            // still shows the shared error toast.
            StringRequest request = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "DateTask.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response is not used
                }
            }, VolleyErrorListener.errorListener) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("email", PreferenceHelper.getString("ed_email", context));
                    return map;
                }
            }; // request END Here

            request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1f));
            RequestQueueManager.getInstance(context).addToRequestQueue(request);
        }
        else {
            TastyToast.makeText(context, "Please check your internet connection", 1, 3);

        }


    }

    public static void requestReferCode(final Context context) {
        if (AppUtils.isNetworkAvailable(context)) {

            // The response must carry message1, message2 and message3. They are written in that
            // order, so if message2 is missing, level1 is already updated while level2 and level3
            // keep their old values.
            StringRequest request = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "refercode.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        PreferenceHelper.putString("level1", jsonObject.getString("message1"), context);
                        PreferenceHelper.putString("level2", jsonObject.getString("message2"), context);
                        PreferenceHelper.putString("level3", jsonObject.getString("message3"), context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, VolleyErrorListener.errorListener) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    // ed_email reads as an empty string if it was never saved, and the request is
                    // still sent.
                    map.put("email", PreferenceHelper.getString("ed_email", context));
                    return map;
                }


            };
            request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1f));
            RequestQueueManager.getInstance(context).addToRequestQueue(request);
        } else {
            TastyToast.makeText(context, "Please check your internet connection", 1, 3);
        }


    }

    /**
     * Every Volley error shows the same toast through the splash activity's context.
     */
    final static void handleServerError(VolleyError error) {
        TastyToast.makeText(SplashActivity.getAppContext(),"Server Busy Right Now Try After Some Time", 1, 6);
    }



    public static void logMessage(String s, int i) {
    }



}
