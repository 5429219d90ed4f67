package com.Callera.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.a.a.m;
import com.a.a.o;
import com.google.android.gms.ads.AdRequest;
import com.sdsmdg.tastytoast.b;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends android.support.v4.app.g implements View.OnClickListener {

    TextView startButton;
    TextView impText;
    TextView clickText;
    TextView installText;
    AdRequest adListener;
    public static com.google.android.gms.ads.h interstitialAd;
    static Dialog progressDialog;
    static Context context;

    public static void showToast(String txt,int color){
        b.a(context,txt,1,color);
    }

    private void bindViews(View view) {
        AppUtils.dismissDialog(progressDialog);
        super.u();
        impText = (TextView) view.findViewById(R.id.tvImpComplete);
        clickText = (TextView) view.findViewById(R.id.tvClickComplete);
        installText = (TextView) view.findViewById(R.id.tvInstallComplete);
        startButton = (TextView) view.findViewById(R.id.start);
        startButton.setOnClickListener(this);
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_task, container, false);
        context = k();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindViews(view);
                u();
            }
        }, 1000);

        AdHelper.requestDateTask(k());

        progressDialog = AppUtils.showProgressDialog(k());

        interstitialAd = new com.google.android.gms.ads.h(k());
        interstitialAd.a(AppUtils.interstitialAdUnitId);
        interstitialAd.a(new AdRequest.Builder().build());
        if (interstitialAd.a()) {
            interstitialAd.a(adListener);
        }

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_banner);
        AdHelper.showBannerIfOnline( k(), layout );

        m<String> q = new com.a.a.a.i(1, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "testEMAIL.php", new
                TaskResponseListener(), SplashErrorListener.instance) {
            @Override
            protected Map<String, String> a() {
                Map<String, String> params = new HashMap<>();
                params.put("email", PreferenceHelper.getString("ed_email",TaskFragment.this.k()));
                return params;
            }
        };

        q.a(new com.a.a.d(2000, 1, 1f));
        RequestQueueManager.getInstance(k()).addToRequestQueue(q);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceHelper.getInt("ed_tsk",k()) == 6) {
            showToast("Today task is complete",1);
        } else {
            Intent intent = new Intent(m(), TaskActivity.class);
            a (intent);
        }
    }

    @Override
    public void u() {
        super.u();
        interstitialAd = new com.google.android.gms.ads.h(k());
        interstitialAd.a(AppUtils.interstitialAdUnitId);
        interstitialAd.a(new AdRequest.Builder().build());
        if (interstitialAd.a()) {
            interstitialAd.a(adListener);
        }
        // Fills the progress counters for the current task level, raising the stored ones to the level's minimum
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int imp;
                if (PreferenceHelper.getInt("ed_tsk", k()) == 1) {
                    if (PreferenceHelper.getInt("imp", k()) < 10) {
                        imp = 11;
                        impText.setText(String.valueOf(imp));
                        clickText.setText(String.valueOf(1));
                        installText.setText(String.valueOf(0));
                        PreferenceHelper.putInt("imp", imp, k());
                        PreferenceHelper.putInt("clk", 1, k());
                        PreferenceHelper.putInt("intl", 0, k());
                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", k())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", k())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", k())));

                    }
                } else if (PreferenceHelper.getInt("ed_tsk", k()) == 2) {
                    if (PreferenceHelper.getInt("imp", k()) < 20) {
                        impText.setText(String.valueOf(21));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(0));
                        PreferenceHelper.putInt("imp", 21, k());
                        PreferenceHelper.putInt("clk", 2, k());
                        PreferenceHelper.putInt("intl", 0, k());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", k())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", k())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", k())));
                    }

                } else if (PreferenceHelper.getInt("ed_tsk", k()) == 3) {
                    if (PreferenceHelper.getInt("imp", k()) < 30) {
                        impText.setText(String.valueOf(31));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(1));
                        PreferenceHelper.putInt("imp", 31, k());
                        PreferenceHelper.putInt("clk", 2, k());
                        PreferenceHelper.putInt("intl", 1, k());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", k())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", k())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", k())));
                    }
                } else if (PreferenceHelper.getInt("ed_tsk", k()) == 4) {
                    if (PreferenceHelper.getInt("imp", k()) < 40) {
                        impText.setText(String.valueOf(41));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(2));
                        PreferenceHelper.putInt("imp", 41, k());
                        PreferenceHelper.putInt("clk", 2, k());
                        PreferenceHelper.putInt("intl", 2, k());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", k())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", k())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", k())));
                    }
                } else if (PreferenceHelper.getInt("ed_tsk", k()) == 5) {
                    if (PreferenceHelper.getInt("imp", k()) < 50) {
                        impText.setText(String.valueOf(51));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(3));
                        PreferenceHelper.putInt("imp", 51, k());
                        PreferenceHelper.putInt("clk", 2, k());
                        PreferenceHelper.putInt("intl", 3, k());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", k())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", k())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", k())));
                    }

                } else if (PreferenceHelper.getInt("ed_tsk", k()) == 6) {
                    if (PreferenceHelper.getInt("imp", k()) < 60) {
                        imp = 61;
                        impText.setText(String.valueOf(imp));
                        clickText.setText(String.valueOf(2));
                        installText.setText(String.valueOf(4));
                        PreferenceHelper.putInt("imp", imp, k());
                        PreferenceHelper.putInt("clk", 2, k());
                        PreferenceHelper.putInt("intl", 4, k());

                    } else {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", k())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", k())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", k())));
                    }

                } else if (PreferenceHelper.getInt("ed_tsk", k()) == 0) {
                    if (PreferenceHelper.getInt("imp", k()) < 13) {
                        impText.setText(String.valueOf(PreferenceHelper.getInt("imp", k())));
                        clickText.setText(String.valueOf(PreferenceHelper.getInt("clk", k())));
                        installText.setText(String.valueOf(PreferenceHelper.getInt("intl", k())));


                    } else {
                        impText.setText(String.valueOf(0));
                        clickText.setText(String.valueOf(0));
                        installText.setText(String.valueOf(0));
                        PreferenceHelper.putInt("imp", 0, k());
                        PreferenceHelper.putInt("clk", 0, k());
                        PreferenceHelper.putInt("intl", 0, k());
                    }
                }
            }
        }, 1100);
    }

    private class TaskResponseListener implements o.b<String> {
        @Override
        public void a(final String response) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String message = responseObj.getString("message");
                        if (!message.equals("2")) {
                            AdHelper.requestDateTask(k());
                            int tskz = Integer.parseInt(responseObj.getString("ed_tsk"));
                            PreferenceHelper.putInt("ed_tsk", tskz, k());

                            String email = responseObj.getString("ed_email");
                            PreferenceHelper.putString("ed_email", email, k());

                            String referal = responseObj.getString("ed_rfr");
                            PreferenceHelper.putString("ed_rfr", referal, k());

                            String mobile = responseObj.getString("ed_num");
                            PreferenceHelper.putString("ed_num", mobile, k());

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }
}
