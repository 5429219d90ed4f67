/*
 * Shows the daily task progress counters and opens TaskActivity until the task level stored under
 * ed_tsk reaches 6. onCreateView shows a progress dialog, starts loading an interstitial and a
 * banner, and posts the account email to testEMAIL.php. The reply is handled half a second later
 * and stores the task level, email, referral code and mobile number that the redeem and share
 * screens read. Views are bound one second after creation, which also closes the dialog. Each
 * resume fills the three counters 1100 ms later according to the level, and raises stored counts
 * that are below that level's floor. Preferences carry all state between these steps.
 */
package com.Callera.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Callera.R;
import com.Callera.Utils.AdHelper;
import com.Callera.Utils.AppUtils;
import com.Callera.Utils.PreferenceHelper;
import com.Callera.Utils.RequestQueueManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends Fragment implements View.OnClickListener {

    TextView startButton;
    TextView impText;
    TextView clickText;
    TextView installText;
    AdRequest adListener;
    /**
     * Static, and replaced by onCreateView and by every onResume, so it refers to the newest
     * instance.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Shown in onCreateView and dismissed by bindViews after the one-second delay, not by the
     * network reply.
     */
    static Dialog progressDialog;
    static Context context;

    public static void showToast(String txt,int type){
        TastyToast.makeText(context,txt,1,type);
    }

    /**
     * Called from a delayed runnable, so the TextView fields stay null for the first second after
     * the view is created.
     */
    private void bindViews(View view) {
        AppUtils.dismissDialog(progressDialog);
        super.onResume();
        impText = (TextView) view.findViewById(R.id.tvImpComplete);
        clickText = (TextView) view.findViewById(R.id.tvClickComplete);
        installText = (TextView) view.findViewById(R.id.tvInstallComplete);
        startButton = (TextView) view.findViewById(R.id.start);
        startButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_task, container, false);
        context = getActivity();
        // Binding waits one second. The explicit onResume() after it posts another counter fill,
        // now that the fields are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindViews(view);
                onResume();
            }
        }, 1000);

        AdHelper.requestDateTask(getActivity());

        progressDialog = AppUtils.showProgressDialog(getActivity());

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(AppUtils.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        if (interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adListener);
        }

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_banner);
        AdHelper.showBannerIfOnline( getActivity(), layout );

        // Errors from this request go to SplashErrorListener, not RedeemErrorListener, so failures
        // get SplashActivity's server-busy handling.
        Request<String> postRequest = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "testEMAIL.php", new
                TaskResponseListener(), SplashErrorListener.instance) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", PreferenceHelper.getString("ed_email",TaskFragment.this.getActivity()));
                return params;
            }
        };

        // 2000 ms timeout with one retry at the same timeout, since the backoff multiplier is 1.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1f));
        RequestQueueManager.getInstance(getActivity()).addToRequestQueue(postRequest);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Level 6 is treated as the day's finished task; any other stored level opens
        // TaskActivity.
        if (PreferenceHelper.getInt("ed_tsk",getActivity()) == 6) {
            showToast("Today task is complete",1);
        } else {
            Intent intent = new Intent(getActivity(), TaskActivity.class);
            startActivity (intent);
        }
    }

    /**
     * Runs on every resume, including the first one after onCreateView. Each call creates a new
     * interstitial and queues another counter fill.
     */
    @Override
    public void onResume() {
        super.onResume();
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(AppUtils.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        if (interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adListener);
        }
        // Fills the progress counters for the current task level, raising the stored ones to the level's minimum
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the 1100 ms delay ends, and every
                // preference read below needs the activity.
                if (getActivity() == null) return;
                // Levels 1 to 6 follow one rule: if stored impressions are below 10 times the
                // level, the counts become 10 times the level plus 1. Clicks become 1 at level 1
                // and 2 above it, and installs rise from 0 at levels 1 and 2 to 4 at level 6.
                if (PreferenceHelper.getInt("ed_tsk", getActivity()) == 1) {
                    if (PreferenceHelper.getInt("imp", getActivity()) < 10) {
                        impText.setText(String.valueOf(11));
                        clickText.setText(String.valueOf(1));
                        installText.setText(String.valueOf(0));
                        PreferenceHelper.putInt("imp", 11, getActivity());
                        PreferenceHelper.putInt("clk", 1, getActivity());
                        PreferenceHelper.putInt("intl", 0, getActivity());
                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", getActivity())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", getActivity())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", getActivity())));

                    }
                } else if (PreferenceHelper.getInt("ed_tsk", getActivity()) == 2) {
                    // Example: level 2 with 15 stored impressions shows and stores 21, 2 and 0;
                    // with 24 stored it shows 24 along with the stored clicks and installs
                    // unchanged.
                    if (PreferenceHelper.getInt("imp", getActivity()) < 20) {
                        impText.setText(String.valueOf(21));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(0));
                        PreferenceHelper.putInt("imp", 21, getActivity());
                        PreferenceHelper.putInt("clk", 2, getActivity());
                        PreferenceHelper.putInt("intl", 0, getActivity());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", getActivity())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", getActivity())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", getActivity())));
                    }

                } else if (PreferenceHelper.getInt("ed_tsk", getActivity()) == 3) {
                    if (PreferenceHelper.getInt("imp", getActivity()) < 30) {
                        impText.setText(String.valueOf(31));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(1));
                        PreferenceHelper.putInt("imp", 31, getActivity());
                        PreferenceHelper.putInt("clk", 2, getActivity());
                        PreferenceHelper.putInt("intl", 1, getActivity());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", getActivity())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", getActivity())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", getActivity())));
                    }
                } else if (PreferenceHelper.getInt("ed_tsk", getActivity()) == 4) {
                    if (PreferenceHelper.getInt("imp", getActivity()) < 40) {
                        impText.setText(String.valueOf(41));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(2));
                        PreferenceHelper.putInt("imp", 41, getActivity());
                        PreferenceHelper.putInt("clk", 2, getActivity());
                        PreferenceHelper.putInt("intl", 2, getActivity());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", getActivity())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", getActivity())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", getActivity())));
                    }
                } else if (PreferenceHelper.getInt("ed_tsk", getActivity()) == 5) {
                    if (PreferenceHelper.getInt("imp", getActivity()) < 50) {
                        impText.setText(String.valueOf(51));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(3));
                        PreferenceHelper.putInt("imp", 51, getActivity());
                        PreferenceHelper.putInt("clk", 2, getActivity());
                        PreferenceHelper.putInt("intl", 3, getActivity());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", getActivity())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", getActivity())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", getActivity())));
                    }

                } else if (PreferenceHelper.getInt("ed_tsk", getActivity()) == 6) {
                    if (PreferenceHelper.getInt("imp", getActivity()) < 60) {
                        impText.setText(String.valueOf(61));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(4));
                        PreferenceHelper.putInt("imp", 61, getActivity());
                        PreferenceHelper.putInt("clk", 2, getActivity());
                        PreferenceHelper.putInt("intl", 4, getActivity());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", getActivity())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", getActivity())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", getActivity())));
                    }

                } else if (PreferenceHelper.getInt("ed_tsk", getActivity()) == 0) {
                    // Level 0 works the other way: up to 12 impressions are shown as stored, and
                    // 13 or more reset all three counters to zero. A level outside 0 to 6 matches
                    // no branch and leaves the counter text as it was.
                    if (PreferenceHelper.getInt("imp", getActivity()) < 13) {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", getActivity())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", getActivity())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", getActivity())));


                    } else {
                        impText.setText(String.valueOf(0));
                        clickText.setText(String.valueOf(0));
                        installText.setText(String.valueOf(0));
                        PreferenceHelper.putInt("imp", 0, getActivity());
                        PreferenceHelper.putInt("clk", 0, getActivity());
                        PreferenceHelper.putInt("intl", 0, getActivity());
                    }
                }
            }
        }, 1100);
    }

    /**
     * Posts its work 500 ms later on a new Handler, and drops it if the fragment is no longer
     * attached by then.
     */
    private class TaskResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(final String response) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) return;
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String message = responseObj.getString("message");
                        // A message of "2" stores nothing. Any other message needs all four keys;
                        // a missing key throws JSONException, which stops the remaining writes but
                        // keeps the ones already made.
                        if (!message.equals("2")) {
                            AdHelper.requestDateTask(getActivity());
                            // ed_tsk arrives as a JSON string and is parsed to the int that
                            // onClick and onResume compare against.
                            int taskLevel = Integer.parseInt(responseObj.getString("ed_tsk"));
                            PreferenceHelper.putInt("ed_tsk", taskLevel, getActivity());

                            // The email stored here is the one this fragment and RedeemFragment
                            // post with their requests.
                            String email = responseObj.getString("ed_email");
                            PreferenceHelper.putString("ed_email", email, getActivity());

                            String referal = responseObj.getString("ed_rfr");
                            PreferenceHelper.putString("ed_rfr", referal, getActivity());

                            // RedeemFragment decodes this value with Base64Strings before showing
                            // it.
                            String mobile = responseObj.getString("ed_num");
                            PreferenceHelper.putString("ed_num", mobile, getActivity());

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }
}
