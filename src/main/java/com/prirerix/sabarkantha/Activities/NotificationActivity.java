/*
 * Shows the notification list loaded from the server. onCreate binds the views and wires the back
 * arrow. fetchNotifications then starts a GET whose callback passes the JSON to populateList on
 * the UI thread. populateList also stores the number of notifications in shared preferences, under
 * the key named by the TOTAL_NOTIFICATION string resource.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.NotificationAdapter;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivityNotificationBinding;
import com.prirerix.sabarkantha.model.FamilyInfo;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    private ActivityNotificationBinding binding;
    private Activity activity;
    private ProgressDialogHelper loadingDialog;
    private ArrayList<FamilyInfo> notifications;
    private FamilyInfo notification;
    private ImageView backArrow;
    private SharedPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupListeners();
        fetchNotifications();
    }

    private void setupListeners() {
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * prefs is created after activity is set, because it takes the activity as its context;
     * backArrow is looked up inside the included action bar layout.
     */
    private void bindViews() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_notification);
        getSupportActionBar().hide();
        activity = this;
        loadingDialog = new ProgressDialogHelper();
        backArrow = binding.abNotification.findViewById(R.id.backArrow);
        prefs = new SharedPrefs(activity);
    }

    /**
     * Only the "getNotifications" tag is acted on; any other tag, and any null result, just hides
     * the dialog. populateList is posted with runOnUiThread so the list views are changed on the
     * UI thread.
     */
    private void sendRequest(String endPoint, JSONObject data, String method, final String tag) {
        try {
            ApiRequest request = new ApiRequest(endPoint);
            request.execute(activity, method, data, new JsonCallback() {
                @Override
                public void onResult(final JSONObject resp) {
                    loadingDialog.hide();
                    if (resp != null) {
                        try {
                            switch (tag){
                                case "getNotifications":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            populateList(resp);
                                        }
                                    });
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "Try-2 : Contact Developer", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            loadingDialog.hide();
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The count is saved before any row is read. An empty array therefore stores 0, and a row that
     * fails to parse still leaves the full array length saved. With zero rows no adapter is set
     * and no message is shown. Each row must carry id, fullname, n_title, n_description, n_date,
     * mobile and ccode; a missing key, or a missing "dataList", lands in the catch, which only
     * shows a toast.
     */
    private void populateList(JSONObject response) {
        // Recreated on every load so rows from an earlier response never carry over.
        notifications = new ArrayList<>();
        try{
            JSONArray list = response.getJSONArray("dataList");
            prefs.saveInt(getResources().getString(R.string.TOTAL_NOTIFICATION),list.length());
            if (list.length() > 0){
                for (int i = 0; i< list.length(); i++){
                    JSONObject obj = list.getJSONObject(i);
                    notification = new FamilyInfo();
                    notification.setId(obj.getString("id"));
                    notification.setSenderName(obj.getString("fullname"));
                    notification.setTitle(obj.getString("n_title"));
                    notification.setDescription(obj.getString("n_description"));
                    notification.setDate(obj.getString("n_date"));
                    notification.setMobile(obj.getString("mobile"));
                    notification.setCountryCode(obj.getString("ccode"));
                    notifications.add(notification);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                binding.notificationList.setLayoutManager(layoutManager);
                NotificationAdapter adp = new NotificationAdapter(activity,notifications);
                binding.notificationList.setAdapter(adp);
            }

        }
        catch (Exception e){
            Toast.makeText(activity,"No data found",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When offline the screen stays open with an empty list and a toast, and the request is not
     * retried.
     */
    private void fetchNotifications() {
        if(NetworkUtils.isOnline(activity)){
            loadingDialog.show(activity);
            sendRequest("/notification",null,"GET","getNotifications");
        }else{
            Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
        }
    }
}
