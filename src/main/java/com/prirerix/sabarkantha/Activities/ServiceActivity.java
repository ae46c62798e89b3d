/*
 * Lets the user post a service request and see the ones already posted under their stored UID.
 * onCreate binds the views and listeners, then loads the user's entries; when offline it closes at
 * once. Every call goes through sendRequest, whose tag picks the handler: the loaded list goes to
 * showNotifications, a create result to handleCreateResponse and a delete result to
 * handleRemoveResponse. New entries come from the submit button through validateAndSubmit, or from
 * handleStatusResponse, which can also delete an entry depending on its status.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.ServiceListAdapter;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.network2.JsonConverter;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivityServiceBinding;
import com.prirerix.sabarkantha.dialog.ErrorSheet;
import com.prirerix.sabarkantha.model.LinkCard;
import com.prirerix.sabarkantha.model.RegistrationForm;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.text.ErrorCodeResolver;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceActivity extends AppCompatActivity  {

    private ActivityServiceBinding binding;
    private Activity activity;
    /**
     * Filled by showNotifications and never cleared, so each load appends to it.
     */
    private ArrayList<LinkCard> items;
    private LinkCard item;
    private ProgressDialogHelper loadingDialog;
    /**
     * Collects validation messages for one submit and is cleared at the start of
     * validateAndSubmit.
     */
    private ArrayList<String> errors;
    private SharedPrefs prefs;
    private ImageView backArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupClickListeners();
        if (NetworkUtils.isOnline(activity)){
            loadingDialog.show(activity);
            sendRequest("/notification/" + prefs.getString(getResources() // Fetch notifications for the stored UID
                    .getString(R.string.UID)),null,"GET", "getNotificationByUID");
        }else{
            Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
            // When offline there is nothing to show, so the screen closes right after the toast.
            finish();
        }
    }

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_service);
        getSupportActionBar().hide();
        activity = this;
        items = new ArrayList<>();
        binding.serviceList.setNestedScrollingEnabled(false);
        loadingDialog = new ProgressDialogHelper();
        prefs = new SharedPrefs(activity);
        errors = new ArrayList<>();
        backArrow = binding.abServices.findViewById(R.id.backArrow);
    }

    /**
     * A missing or non-array "dataList" throws. The catch hides the dialog and says no data was
     * found, leaving the count and list unchanged.
     */
    private void showNotifications(JSONObject response) {
        loadingDialog.hide();
        try{
            JSONArray list = response.getJSONArray("dataList");
            if (!list.toString().equals("null")){
                // The count is set before any row is parsed. If row 3 of 5 fails, the label still
                // reads 5, two items stay in the list and no adapter is set.
                binding.totalServiceRequests.setText(String.valueOf(list.length()));
                for (int i = 0; i<list.length(); i++){
                    // Each row needs id, n_title, n_description, n_status and n_date; a missing
                    // key throws into the catch.
                    JSONObject obj = list.getJSONObject(i);
                    item = new LinkCard();
                    item.setId(obj.getString("id"));
                    item.setTitle(obj.getString("n_title"));
                    item.setDescription(obj.getString("n_description"));
                    item.setStatus(obj.getString("n_status"));
                    item.setDate(obj.getString("n_date"));
                    items.add(item);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                binding.serviceList.setLayoutManager(layoutManager);
                ServiceListAdapter adp = new ServiceListAdapter(activity,items);
                binding.serviceList.setAdapter(adp);
            }else{
                loadingDialog.hide();
                Toast.makeText(activity,"Null Array",Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception e){
            loadingDialog.hide();
            Toast.makeText(activity,"No data found",Toast.LENGTH_LONG).show();
        }
    }



    /**
     * The dialog is hidden before the result is checked, so it closes on success and on failure
     * alike. A non-null result is dispatched by tag on the UI thread, and a tag with no case is
     * ignored. A null result shows a connection toast. If starting the call throws, the screen is
     * closed.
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
                                case "getNotificationByUID":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showNotifications(resp);
                                        }
                                    });
                                    break;
                                // This tag must match, letter for letter, the string passed by
                                // validateAndSubmit and handleStatusResponse, or create results
                                // are silently dropped.
                                case "createNotificaiton":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleCreateResponse(resp);
                                        }
                                    });
                                    break;
                                case "removeNotification":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleRemoveResponse(resp);
                                        }
                                    });
                                    break;

                            }
                        } catch (Exception e) {
                            Toast.makeText(ServiceActivity.this, "Try - 2 Executed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "API conection failed ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            finish();
            Toast.makeText(activity, "Try - 1 Exeception", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the title and description, then posts them. Each field goes through ErrorCodeResolver
     * with its own message. A code that counts as an error is collected; otherwise the field is
     * trimmed in place, so the trimmed text is what gets sent. If any error was collected, the
     * whole list is shown in an ErrorSheet and nothing is sent. Otherwise, when online, a
     * RegistrationForm carrying the stored UID, the title and the description is posted to
     * "/notification".
     */
    private void validateAndSubmit() {

        // Cleared first so that messages from an earlier tap don't pile up.
        errors.clear();
        // params and messages are paired by index: index 0 is the title and 1 is the description,
        // and the form below reads them back by those positions.
        String[] params = new String[]{binding.serviceTitle.getText().toString(), binding.serviceDescription.getText().toString()};
        String[] messages = new String[]{"Service Title required", "Service Description required"};

        for (int i=0; i<params.length; i++){
            String code = new ErrorCodeResolver().resolve(params[i], messages[i]);
            try {
                // A code that passes this test marks the field as invalid, and the message added
                // is whatever the resolver returned.
                if (code != null && code != "503") {
                    addError(code);
                } else {
                    params[i] = params[i].trim();
                }
            }catch (Exception e){

            }

        }

        if(errors.size() > 0){
            ErrorSheet errorSheet = new ErrorSheet(activity);
            errorSheet.show(errors);
        }else{

            if (NetworkUtils.isOnline(activity)){
                RegistrationForm form = new RegistrationForm();
                form.setUserId(prefs.getString(getResources().getString(R.string.UID)));
                form.setNewsTitle(params[0]);
                form.setNewsDescription(params[1]);
                loadingDialog.show(activity);
                sendRequest("/notification", JsonConverter.toJsonObject(form),"POST", "createNotificaiton");
            }else{
                Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
            }

        }
    }

    private void addError(String code) {
        errors.add(code);
    }

    /**
     * Only a "success" value of "1" confirms and closes the screen. Any other value leaves it open
     * with no message, and a missing key shows a generic error toast.
     */
    private void handleCreateResponse(JSONObject info) {

        try{
            String success = info.getString("success");
            if (success.equals("1")){
                Toast.makeText(activity, "Notification has been Created", Toast.LENGTH_LONG).show();
                finish();
            }
        }
        catch (Exception e){
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same rule as for creation: "1" confirms the delete and closes the screen, and anything else
     * is silent.
     */
    private void handleRemoveResponse(JSONObject info) {
        try{
            String success = info.getString("success");
            if (success.equals("1")){
                Toast.makeText(activity, "Notification has been removed", Toast.LENGTH_LONG).show();
                finish();
            }
        }
        catch (Exception e){
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupClickListeners() {
        binding.serviceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fills the form with sample text so a request can be tried without typing.
        binding.fillTmpData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillDefaultText();
            }
        });
    }

    /**
     * Acts on one entry according to its n_status. Status "0" deletes it with a DELETE to
     * "/notification/" plus its n_id. Status "2" posts its title and description again as a new
     * entry under the stored UID. Any other status does nothing. The status is read with get and
     * toString, so the number 0 and the string "0" both match. A missing key shows a toast
     * instead.
     */
    public void handleStatusResponse(JSONObject jsonObject) {
        if (NetworkUtils.isOnline(activity)){
            Log.e("RESP",jsonObject.toString());
            try{
                if (jsonObject.get("n_status").toString().equals("0")){
                    loadingDialog.show(activity);
                    sendRequest("/notification/" + jsonObject.get("n_id"), null , "DELETE", "removeNotification");
                }
                else if (jsonObject.get("n_status").toString().equals("2")){
                    if(NetworkUtils.isOnline(activity)){
                        RegistrationForm form = new RegistrationForm();
                        form.setUserId(prefs.getString(getResources().getString(R.string.UID)));
                        form.setNewsTitle(jsonObject.getString("n_title"));
                        form.setNewsDescription(jsonObject.getString("n_description"));
                        loadingDialog.show(activity);
                        sendRequest("/notification", JsonConverter.toJsonObject(form),"POST", "createNotificaiton");
                    }else{
                        Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
                    }
                }
            }

            catch (Exception e){
                Toast.makeText(activity, "Activity : can't use this facility", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overwrites both form fields with fixed sample text; the description spans several lines
     * joined with newlines.
     */
    public void fillDefaultText(){
        String txt = "મિસ્ત્રી કામ";
        binding.serviceTitle.setText(txt);
        binding.serviceDescription.setText("હેલો દોસ્તો,\n" +
                "મારે ઘરમા મિસ્ત્રી કામ કરવાનુ છે. ગ્રાઉન્ડ ફ્લોર અને ઉપર એક માળમા ફર્નિચર કરાવવાનુ છે.\n" +
                "તો કોઈ પણ સભ્ય આ કામ કરતુ હોય અથવા તો કોઈ સારો કોન્ટાક્ટ કરાવી દેતો હોય તો મને જાણ કરવા વિનંતી. \n" +
                "આભાર ");
    }
}
