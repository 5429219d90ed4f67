package com.Callera.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Callera.R;
import com.Callera.Utils.AdHelper;
import com.Callera.Utils.AppUtils;
import com.Callera.Utils.PreferenceHelper;
import com.Callera.Utils.RequestQueueManager;
import com.Callera.adapter.GroupAdapter;
import com.Callera.adapter.GroupItem;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFragment extends Fragment {
    static Context appContext;
    private static Dialog loadingDialog;
    static RelativeLayout errorLayout;
    List<GroupItem> groupList;

    RecyclerView recyclerView;

    static final void handleLoadError(VolleyError error) {
        showToast("Server Busy right now" + " " + " try after some time", 3);
        AppUtils.dismissDialog(loadingDialog);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public static void showToast(String st, int type) {
        TastyToast.makeText(appContext, st, 1, type);
    }

    private void loadGroups() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadingDialog = AppUtils.showProgressDialog(getActivity());
            Request<String> postRequest = new StringRequest(Request.Method.POST, AppUtils.baseUrl + AppUtils.subFolder + AppUtils.folderName + "group.php", new GroupResponseListener(), GroupErrorListener.groupErrorListener) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("u", PreferenceHelper.getString("ed_rfr", GroupFragment.this.getActivity()));
                    return params;
                }
            };

            postRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1));
            RequestQueueManager.getInstance(getActivity()).addToRequestQueue(postRequest);
        } else {
            showToast("Please check your internet connection", 3);
        }
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        errorLayout = (RelativeLayout) view.findViewById(R.id.llError);
        groupList = new ArrayList<>();
        loadGroups();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        appContext = getActivity();
        initViews(view);

        AdHelper.showBannerIfOnline(getActivity(), (LinearLayout) view.findViewById(R.id.llBanner));
        return view;
    }

    private class GroupResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            try {
                JSONArray array = new JSONArray(response);
                errorLayout.setVisibility(View.GONE);
                AppUtils.dismissDialog(loadingDialog);
                if (response.equals("[]")) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    groupList.add(new GroupItem(
                            object.getString("id"),
                            object.getString("heading"),
                            object.getString("message")
                    ));
                    AppUtils.dismissDialog(loadingDialog);
                }
                GroupAdapter adapter = new GroupAdapter(getActivity(), groupList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.dismissDialog(loadingDialog);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
