package com.Callera.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Callera.R;
import com.Callera.Utils.AdHelper;
import com.Callera.Utils.AppUtils;
import com.Callera.Utils.PreferenceHelper;
import com.google.android.gms.ads.AdListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.concurrent.TimeUnit;

public class TaskActivity extends AppCompatActivity {
    static CircularProgressBar progressBar;
    static Context appContext;
    private static TextView timerText;
    private static Dialog dialog;
    static boolean timerFinished;
    int installWaitSeconds = 5;
    long waitSeconds = 25;
    int taskCount;
    String adStatus = "";

    private long startTime;
    private boolean awaitingInstall;
    int installCount = 0;

    public static void showToast(String st, int type) {
        TastyToast.makeText(appContext, st, 1, type);
    }

    private void startCountdown() {
        timerText = (TextView) findViewById(R.id.tvTimer);
        progressBar = (CircularProgressBar) findViewById(R.id.pbar);
        progressBar.setColor(ContextCompat.getColor(SplashActivity.appContext, R.color.colorPrimary));
        progressBar.setBackgroundColor(ContextCompat.getColor(SplashActivity.appContext, R.color.colorTransparent));
        progressBar.setProgressBarWidth(10);
        progressBar.setBackgroundProgressBarWidth(10);
        progressBar.setProgressWithAnimation(100, 4000 + 10000);
        new  Handler().postDelayed(new Runnable() {
            @Override public void run() {
                timerText.setText("14");
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        timerText.setText("13");
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                timerText.setText("12");
                                new Handler().postDelayed(new Runnable() {
                                    @Override public void run() {
                                        timerText.setText("11");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override public void run() {
                                                timerText.setText("10");
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override public void run() {
                                                        timerText.setText("9");
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override public void run() {
                                                                timerText.setText("8");
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override public void run() {
                                                                        timerText.setText("7");
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override public void run() {
                                                                                timerText.setText("6");
                                                                                new Handler().postDelayed(new Runnable() {
                                                                                    @Override public void run() {
                                                                                        timerText.setText("5");
                                                                                        new Handler().postDelayed(new Runnable() {
                                                                                            @Override public void run() {
                                                                                                timerText.setText("4");
                                                                                                new Handler().postDelayed(new Runnable() {
                                                                                                    @Override public void run() {
                                                                                                        timerText.setText("3");
                                                                                                        new Handler().postDelayed(new Runnable() {
                                                                                                            @Override public void run() {
                                                                                                                timerText.setText("2");
                                                                                                                new Handler().postDelayed(new Runnable() {
                                                                                                                    @Override public void run() {
                                                                                                                        timerText.setText("1");
                                                                                                                    }
                                                                                                                }, 1000);
                                                                                                            }
                                                                                                        }, 1000);
                                                                                                    }
                                                                                                }, 1000);
                                                                                            }
                                                                                        }, 1000);
                                                                                    }
                                                                                }, 1000);
                                                                            }
                                                                        }, 1000);
                                                                    }
                                                                }, 1000);
                                                            }
                                                        }, 1000);
                                                    }
                                                }, 1000);
                                            }
                                        }, 1000);
                                    }
                                }, 1000);
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        if (timerFinished) {
            super.onBackPressed();
        } else {
            showToast("Please wait for 14 seconds", 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_task);
        installCount = AppUtils.countNonSystemApps(this);
        timerFinished = false;
        AdHelper.showBannerIfOnline(getApplicationContext(), (LinearLayout) findViewById(R.id.linear_banner));
        AdHelper.showBannerIfOnline(getApplicationContext(), (LinearLayout) findViewById(R.id.llBannerTop));
        appContext = getApplicationContext();
        taskCount = PreferenceHelper.getInt("ed_tsk", getApplicationContext());
        startCountdown();
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (adStatus.equals("go")) {
                    if (PreferenceHelper.getInt("imp", getApplicationContext()) == 10 ||
                            PreferenceHelper.getInt("imp", getApplicationContext()) == 20 ||
                            PreferenceHelper.getInt("imp", getApplicationContext()) == 30 ||
                            PreferenceHelper.getInt("imp", getApplicationContext()) == 40 ||
                            PreferenceHelper.getInt("imp", getApplicationContext()) == 50 ||
                            PreferenceHelper.getInt("imp", getApplicationContext()) == 60) {
                        timerText.setVisibility(View.GONE);
                        timerFinished = true;
                    } else {
                        timerFinished = true;
                        finish();
                    }
                } else {
                    timerFinished = true;
                    finish();
                    showToast("Ad Field to Load please go back & try again", 6);
                }
            }
        }, 1000 * 13);

        if (PreferenceHelper.getInt("ed_tsk", getApplicationContext()) >= 6) {
            showToast("Today task is complete", 3);
        } else {
            if (TaskFragment.interstitialAd.isLoaded()) {
                TaskFragment.interstitialAd.show();
            }
            TaskFragment.interstitialAd.setAdListener(new AdListener() {
                @Override public void onAdLoaded() {
                    super.onAdLoaded();
                    TaskFragment.interstitialAd.show();
                }

                @Override public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override public void onAdOpened() {
                    super.onAdOpened();
                    adStatus = "go";
                    if (PreferenceHelper.getInt("ed_tsk", getApplicationContext()) >= 2) {
                        if (PreferenceHelper.getInt("imp", getApplicationContext()) == 10 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 20 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 30 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 40 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 50 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 60) {
                            showToast("Now install only play store Ad", 1);
                        } else {
                            PreferenceHelper.putInt("imp", PreferenceHelper.getInt("imp", getApplicationContext()) + 1, getApplicationContext());
                        }
                    } else {
                       if (PreferenceHelper.getInt("imp", getApplicationContext()) == 10 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 20 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 30 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 40 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 50 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 60) {
                            showToast("Now click this Ad", 1);
                        } else {
                           PreferenceHelper.putInt("imp", PreferenceHelper.getInt("imp", getApplicationContext()) + 1, getApplicationContext());
                        }
                    }
                }

                @Override public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (PreferenceHelper.getInt("ed_tsk", getApplicationContext()) >= 2) {
                        if (PreferenceHelper.getInt("imp", getApplicationContext()) == 10 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 20 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 30 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 40 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 50 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 60) {
                            showToast("Install and wait "+ (installWaitSeconds) +" second under this app", 1);
                            awaitingInstall = true;
                        } else {
                            showToast("Please install after 18 impression", 2);
                        }
                    } else {
                        if (PreferenceHelper.getInt("imp", getApplicationContext()) == 10 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 20 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 30 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 40 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 50 ||
                                PreferenceHelper.getInt("imp", getApplicationContext()) == 60) {
                            showToast("please wait 30 second on Ad", 1);
                            startTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        } else {
                            showToast("Please click after 18 impression", 2);
                        }
                    }
                }

                @Override public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PreferenceHelper.getInt("ed_tsk", getApplicationContext()) >= 2) {
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                if (awaitingInstall && installCount + 1 == AppUtils.countNonSystemApps(this)) {
                    awaitingInstall = false;
                    dialog = AppUtils.showProgressDialog(TaskActivity.this);
                    AdHelper.sendTrackingRequest(this, PreferenceHelper.getString("ed_email", getApplicationContext()), "ed");
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            AppUtils.dismissDialog(dialog);
                            showToast("Install Success", 1);
                            finish();
                        }
                    }, 2000);
                } else {
                    awaitingInstall = false;
                }
            } else {
                showToast("No Internet Connection", 3);
            }
        } else {
            long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            long elapsedDuration = currentTime - startTime;
            if (elapsedDuration >= waitSeconds && startTime != 0) {
                dialog = AppUtils.showProgressDialog(TaskActivity.this);
                AdHelper.sendTrackingRequest(this, PreferenceHelper.getString("ed_email", getApplicationContext()), "ed_c");
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        AppUtils.dismissDialog(dialog);
                        showToast("Click Success", 1);
                        finish();
                    }
                }, 2000);
            } else if (elapsedDuration < waitSeconds && startTime != 0) {
                showToast("You have to wait 30 seconds on website", 3);
            }
            startTime = 0;
        }
    }
}
