/*
 * Shows the user's earned, level and withdrawn amounts and submits a fixed-amount redeem request.
 * onCreateView binds the views, stores the activity in the static context used for toasts, posts
 * the account email to balance.php, and records today's date. BalanceResponseListener fills the
 * three amount views, keeps the earning string in balance, and caches all three amounts in
 * preferences. A click on the transfer view checks balance against the minimum and, if it passes,
 * posts email, amount and date to request.php. RedeemResponseListener then shows the server
 * message and reloads the balance. Both requests share the static progressDialog and send failures
 * to handleError.
 */
package com.Callera.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Callera.R;
import com.Callera.Utils.AdHelper;
import com.Callera.Utils.AppUtils;
import com.Callera.Utils.Base64Strings;
import com.Callera.Utils.PreferenceHelper;
import com.Callera.Utils.RequestQueueManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemFragment extends Fragment implements View.OnClickListener {

    /**
     * Static so the static showToast and handleError can reach it; set in onCreateView and left
     * pointing at the last activity that created this fragment's view.
     */
    static Context context;
    /**
     * Shared by fetchBalance and submitRedeem; each new request overwrites it, so handleError and
     * the response listeners dismiss whichever dialog was shown last.
     */
    public static Dialog progressDialog;
    /**
     * Posted as amt and parsed into minRedeem on every click, so with this value both the amount
     * sent and the threshold are 6.
     */
    String minRedeemText = "6";
    TextView withdrawText;
    TextView incomeText;
    TextView balanceText;
    String date;
    /**
     * Earning string from the last balance response; it stays null until one arrives, and
     * validateRedeem then treats it as zero.
     */
    String balance;
    TextView transferButton;
    TextView mobileText;
    int minRedeem;

    /**
     * Runs for every Volley failure of either request, whatever its cause, so a refused connection
     * shows the same timeout text as a real timeout.
     */
    static final void handleError(VolleyError error) {
        showToast("Server TimeOut try after some time",3);
        AppUtils.dismissDialog(progressDialog);    }

    public static void showToast(String txt,int type){
        TastyToast.makeText(context,txt,1,type);
    }

    /**
     * Example: balance "12.5" parses to 12.5, which passes the 6.0 floor; minRedeem 6 passes its
     * own check; 12.5 >= 6 submits. Balance "4" fails the first test and only toasts.
     */
    private void validateRedeem() {
        Float val = 0.0f;
        try {
            // A null or non-numeric balance throws here and is swallowed, leaving val at 0.0 so
            // the redeem is refused.
            val = Float.valueOf(balance);
        } catch (Exception e) {
        }
        if (val >= 6.0f) {
            if(minRedeem>=6) {
                if(val>=minRedeem) {
                  submitRedeem();
                }else{
                    showToast("You cant redeem more than you earn", 3);

                }
            }else{
                showToast("Minimum Redeem Is Rs.6.0/-", 3);

            }
        } else {
            showToast(" You cant redeem more than you earn", 3);

        }


    }

    /**
     * Sends nothing without a network. The progress dialog is shown before enqueueing and is
     * closed by RedeemResponseListener or handleError.
     */
    private void submitRedeem() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            progressDialog = AppUtils.showProgressDialog(getActivity());
            Request<String> postRequest = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "request.php",
                    new RedeemResponseListener(), RedeemErrorListener.instance) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("email", PreferenceHelper.getString("ed_email", RedeemFragment.this.getActivity()));
                    params.put("amt", minRedeemText);
                    // date is set in onCreateView, before the transfer view that triggers this
                    // request is returned.
                    params.put("dt", date);
                    return params;
                }
            };
            // Volley retry policy: 2000 ms timeout, one retry and backoff multiplier 1.0, so the
            // retry also waits 2000 ms before handleError runs.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
            RequestQueueManager.getInstance(getActivity()).addToRequestQueue(postRequest);
        } else {
            showToast("Please check your internet connection",3);
        }
    }

    private void bindViews(View view) {
        mobileText = (TextView) view.findViewById(R.id.tvMobile);
        balanceText = (TextView) view.findViewById(R.id.tvBalance);
        incomeText = (TextView) view.findViewById(R.id.tvIncome);
        withdrawText = (TextView) view.findViewById(R.id.tvWithdraw);
        transferButton = (TextView) view.findViewById(R.id.transfer);
        transferButton.setOnClickListener(this);
        // The ed_num preference goes through Base64Strings.decode before it is displayed.
        mobileText.setText(Base64Strings.decode(PreferenceHelper.getString("ed_num",getActivity())));
    }

    private void fetchBalance() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            progressDialog = AppUtils.showProgressDialog(getActivity());
            Request<String> postRequest = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "balance.php", new
                    BalanceResponseListener(), RedeemErrorListener.instance) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("email", PreferenceHelper.getString("ed_email", RedeemFragment.this.getActivity()));
                    return params;
                }
            };
            postRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
            RequestQueueManager.getInstance(getActivity()).addToRequestQueue(postRequest);
        } else {
            showToast("Please check your internet connection",2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        bindViews(view);
        // Must be set before fetchBalance, whose no-network branch toasts through the static
        // context.
        context=getActivity();
        fetchBalance();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.llBanner);
        AdHelper.showBannerIfOnline( getActivity(), layout );
        Calendar cal = Calendar.getInstance();

        // Uses the device's default locale and time zone, day first, and the result is sent as the
        // dt field.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        date=dateFormat.format(cal.getTime());

        return view;
    }

    @Override
    public void onClick(View v) {
        // Reparsed from the string field on each click, so only minRedeemText controls the
        // threshold.
        minRedeem = Integer.parseInt(minRedeemText);
        validateRedeem();
    }

    private class BalanceResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {

            try {

                JSONObject responseObj = new JSONObject(response);
                JSONArray balances = responseObj.getJSONArray("balance");
                // Each record overwrites the same views and preferences, so with several records
                // the last one wins. An empty array leaves them and balance unchanged but still
                // closes the dialog.
                for (int i = 0; i < balances.length(); ++i) {
                    JSONObject rec = balances.getJSONObject(i);
                    String earning = rec.getString("earning").trim();
                    String levelIncome = rec.getString("level").trim();
                    String withdrawn = rec.getString("paytm").trim();
                    balanceText.setText("र " + earning);
                    incomeText.setText("र " + levelIncome );
                    withdrawText.setText("र " + withdrawn);
                    // Kept as the trimmed string and parsed only when validateRedeem runs.
                    balance = earning;

                    PreferenceHelper.putString("ed_bal", earning,getActivity());
                    PreferenceHelper.putString("ed_ptm", withdrawn,getActivity());
                    PreferenceHelper.putString("ed_lvl", levelIncome,getActivity());

                }
                AppUtils.dismissDialog(progressDialog);

            } catch (JSONException e) {
                // A malformed body or a missing key ends up here; the views keep their previous
                // text and no toast is shown.
                e.printStackTrace();
                AppUtils.dismissDialog(progressDialog);


            }
        }
    }

    private class RedeemResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject responseObj = new JSONObject(response);
                String message = responseObj.getString("message");
                // The value is unused, but a missing balance key throws and skips both the refresh
                // and the toast.
                responseObj.getString("balance");
                AppUtils.dismissDialog(progressDialog);
                // Shows a new progress dialog and replaces progressDialog, after the old one was
                // dismissed on the line above.
                fetchBalance();

                // Only this exact server text is shown with toast type 3; any other message uses
                // type 1.
                if (message.equals("You cant redeem more than you earn")) {
                    TastyToast.makeText(getActivity(), message,1,3);
                } else {
                    TastyToast.makeText(getActivity(), message,1,1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.dismissDialog(progressDialog);
            }
        }
    }
}
