/*
 * Shows the user's referral code from the ed_rfr preference and lets them copy or share it.
 * bindViews fills in the code and makes both the code view and the share view call onClick, which
 * tells them apart by identity. The code view copies the code to the clipboard and toasts. The
 * share view opens a chooser with a plain-text message built from the app name, the code and a
 * store link that uses the PACKAGE preference.
 */
package com.Callera.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.Callera.Utils.PreferenceHelper;
import com.sdsmdg.tastytoast.TastyToast;

public class ShareFragment extends Fragment implements View.OnClickListener {

    TextView referralText;
    TextView shareButton;
    /**
     * Set in onCreateView and used by the static showToast and by the clipboard lookup in onClick.
     */
    static Context context;


    public static void showToast(String txt,int type){
        TastyToast.makeText(context,txt,1,type);
    }

    private void bindViews(View view) {
        referralText = (TextView) view.findViewById(R.id.tvReferal);
        shareButton = (TextView) view.findViewById(R.id.share);
        referralText.setText(PreferenceHelper.getString("ed_rfr",getActivity()));
        referralText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        bindViews(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.llBanner);
        AdHelper.showBannerIfOnline( getActivity(), layout );
        context=getActivity();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Animates the touched view before either branch runs.
        AppUtils.pulseView(v);
        if (v == referralText){
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is this fragment's toString(); only the clip text holds the referral
            // code.
            ClipData clip = ClipData.newPlainText(this.toString(),PreferenceHelper.getString("ed_rfr",getActivity()));
            clipboard.setPrimaryClip(clip);
            showToast("Referal Code Copied",1);
        }else if (v == shareButton) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            String shareBody = "Let me introduce "+ getString(R.string.app_name) +" Here is my referral code is " +
                    PreferenceHelper.getString("ed_rfr",getActivity()) +" .You should try it here: https://play.google.com/store/apps/details?id=" +
                    PreferenceHelper.getString("PACKAGE",getActivity());
            sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
            sharingIntent.setType("text/plain");

            // Wrapping the intent in a chooser shows the app picker each time instead of a
            // remembered default handler.
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }
}
