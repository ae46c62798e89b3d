/*
 * Lists members found by a remote search and lets the user narrow them down. onCreate binds the
 * views, then reads the search mode from the intent. In name and mobile modes nothing loads until
 * the search icon is tapped. In village and blood-group modes the request starts at once, and
 * typed text only filters the loaded list. Every request goes through sendRequest, whose callback
 * hands the JSON to populateList on the UI thread; populateList fills displayList for the adapter
 * and copies it into allItems, which the text filter reads as its source.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.MemberListAdapter;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivityNameSearchBinding;
import com.prirerix.sabarkantha.model.AddressInfo;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameSearchActivity extends AppCompatActivity {

    /**
     * Set to this in bindViews before anything else uses it, and passed as the context to
     * requests, dialogs, toasts and adapters.
     */
    private Activity activity;
    private ActivityNameSearchBinding binding;
    private TextView titleView;
    private ProgressDialogHelper loadingDialog;
    private SharedPrefs prefs;
    private ImageView searchIcon;
    private EditText searchText;
    // Empty until a result loads, so the filter can run before then or after a failed load.
    private ArrayList<AddressInfo> displayList = new ArrayList<>(),allItems = new ArrayList<>();
    private ImageView backArrow;
    private AddressInfo currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run first, because handleIntent uses the title, icon, dialog and activity
        // that it sets.
        bindViews();
        handleIntent();
    }

    /**
     * Filters the loaded members on every edit by refilling displayList from allItems and setting
     * a new adapter on it. With more than two characters, only members whose first name starts
     * with the text, ignoring case, are kept. For example, "ra" shows everyone, while "ram" keeps
     * "Ramesh" and drops "Suresh". With two or fewer characters, including an empty box, every
     * loaded member is shown again.
     */
    private void setupListeners() {
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilled in place and then wrapped in a new adapter below, so the shown rows
                // always match the current text.
                displayList.clear();
                if(editable.toString().length() > 2){

                    for (int i =0; i < allItems.size(); i++){

                        if(allItems.get(i).getFirstName().toLowerCase().startsWith(editable.toString().toLowerCase())){
                            displayList.add(allItems.get(i));
                        }
                    }

                }else{
                    displayList.addAll(allItems);
                }
                MemberListAdapter adp = new MemberListAdapter(activity,displayList);
                binding.nameList.setAdapter(adp);
            }
        });
    }

    /**
     * Only the village and blood-group modes attach the text filter listener. Name and mobile
     * modes attach only the search icon listener. The back arrow closes the screen in every mode.
     */
    private void handleIntent() {

        // A missing extra gives null, which makes the switch throw; the catch then hides the
        // title. A mode not named in any case sets no title, loads nothing and adds no search
        // action.
        String searchStringID = getIntent().getStringExtra("SEARCHMODE");
        try{
            switch (searchStringID){
                case "search_by_name":
                    titleView.setText("By Name");
                    setupSearchButton(searchStringID);
                    break;

                case "search_by_mobile":
                    titleView.setText("By Mobile");
                    setupSearchButton(searchStringID);
                    break;

                case "search_by_village":
                    // The SEARCHVALUE extra is used both as the title and as the last path segment
                    // of the request, appended as given.
                    String villageName = getIntent().getStringExtra("SEARCHVALUE");
                    titleView.setText(villageName);
                    // Searching in this mode is local only, so the remote search icon is hidden
                    // and typed text only filters the loaded list.
                    hideSearchIcon();
                    setupListeners();
                    if (NetworkUtils.isOnline(activity)) {
                        loadingDialog.show(activity);
                        sendRequest("/search/byVillage/" + villageName, null, "GET", "getContactByVillageName");
                    } else {
                        Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
                    }
                    break;

                case "search_by_bloodgroup":
                    String bloodGroup = getIntent().getStringExtra("SEARCHVALUE");
                    titleView.setText(bloodGroup);
                    hideSearchIcon();
                    setupListeners();
                    if (NetworkUtils.isOnline(activity)) {
                        loadingDialog.show(activity);
                        sendRequest("/search/byBgp/" + bloodGroup, null, "GET", "getContactByBGP");
                    } else {
                        Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
                    }
                    break;
            }



        }
        catch (Exception e){
            Log.e("EXEC",e.getMessage());
            titleView.setVisibility(View.GONE);
        }

    }

    /**
     * Prepares every view and helper that the other methods use. activity is assigned before
     * setContentView because it is passed in as the context. The title, icon, text box and back
     * arrow are looked up inside the included action bar layout rather than the root, so their ids
     * must exist there.
     */
    private void bindViews() {
        getSupportActionBar().hide();
        activity = this;
        binding = DataBindingUtil.setContentView(activity,R.layout.activity_name_search);
        titleView = binding.abName.findViewById(R.id.name_surname_title);
        loadingDialog = new ProgressDialogHelper();
        prefs = new SharedPrefs(activity);
        searchIcon = binding.abName.findViewById(R.id.icon_seach);
        searchText = binding.abName.findViewById(R.id.search_txt_name);
        backArrow = binding.abName.findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs one API call and routes its JSON by tag. The dialog is hidden as soon as any result
     * arrives, null included, and a null result then does nothing more, so the list stays as it
     * was. Every tag, known or not, ends in populateList, posted with runOnUiThread so the list is
     * changed on the UI thread. If starting the call throws, the dialog is hidden and a toast is
     * shown.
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
                                case "getData":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            populateList(resp);
                                        }
                                    });
                                    break;
                                case "getContactByVillageName":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            populateList(resp);
                                        }
                                    });
                                    break;
                                case "getContactByBGP":
                                default:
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
     * Each row of "dataList" must have fname, mname, ccode, mobile, uid and pid. A missing key or
     * a missing array throws, and the catch shows an empty list with a toast. Rows are marked with
     * the "fullDetails" tap action for the adapter. allItems is replaced only after every row has
     * parsed.
     */
    private void populateList(JSONObject response) {
        try{
            JSONArray list = response.getJSONArray("dataList");
            displayList = new ArrayList<>();
            for (int i =0; i < list.length();i++){
                JSONObject obj = list.getJSONObject(i);
                currentItem = new AddressInfo();
                currentItem.setFirstName(obj.getString("fname"));
                currentItem.setMiddleName(obj.getString("mname"));
                currentItem.setCountryCode(obj.getString("ccode"));
                currentItem.setMobile(obj.getString("mobile"));
                currentItem.setUserId(obj.getString("uid"));
                currentItem.setParentId(obj.getString("pid"));
                currentItem.setTapAction("fullDetails");
                displayList.add(currentItem);
            }
            allItems = new ArrayList<>();
            // Copied rather than shared, so the filter can clear displayList and still rebuild it
            // from allItems.
            allItems.addAll(displayList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            binding.nameList.setLayoutManager(linearLayoutManager);
            MemberListAdapter adp = new MemberListAdapter(activity,displayList);
            binding.nameList.setAdapter(adp);

        }
        catch (Exception e){
            clearResults();
            Log.e("LOG IS",e.getMessage());
            Toast.makeText(activity,"No Data Found",Toast.LENGTH_LONG).show();
        }
    }

    private void hideSearchIcon() {
        searchIcon.setVisibility(View.GONE);
    }

    /**
     * Binds the search icon for the name and mobile modes. The endpoint is fixed here and the
     * typed text is appended on each tap, so typing "ram" in name mode requests
     * "/search/byName/ram" with the "getData" tag. A tap needs a connection and at least three
     * characters, counted as typed with spaces included; otherwise a toast appears and nothing is
     * sent.
     */
    private void setupSearchButton(final String searchStringID) {
        try{
            final String endPoint;
            switch (searchStringID){
                case "search_by_name":
                    endPoint= "/search/byName/";
                    break;
                case "search_by_mobile":
                    endPoint= "/search/byMobile/";
                    break;
                default:
                    endPoint= null;
                    break;
            }
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (NetworkUtils.isOnline(activity)){
                        if (searchText.getText().toString().length() > 2){
                            loadingDialog.show(activity);
                            sendRequest(endPoint + searchText.getText().toString() , null, "GET", "getData");
                        }else{
                            Toast.makeText(activity,"Minimum 3 character required",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(activity,"No Internet",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        catch (Exception e){
        }
    }

    /**
     * Empties displayList and sets a fresh empty adapter, so no stale rows remain after a failed
     * load; any exception here is ignored.
     */
    private void clearResults(){
        try{
            displayList.clear();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            binding.nameList.setLayoutManager(linearLayoutManager);
            MemberListAdapter adp = new MemberListAdapter(activity,displayList);
            binding.nameList.setAdapter(adp);
        }
        catch (Exception e){}
       }


}
