/*
 * Lists the members under an account from GET /users/{id} and gives them to a MemberListAdapter,
 * tagging each with what a row tap should do. onCreate reads MODE, PARENTID and USERID from the
 * launching intent. "editForm" loads the members of PARENTID. "chooseUser" loads those of
 * PARENTID, or of USERID when PARENTID is the text "null". The resulting mode string is kept in a
 * field and copied into every AddressInfo by showSubUsers. The field is set before loadSubUsers
 * starts the request, so the reply always sees it. Any other or missing MODE ends in a toast and
 * no request.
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
import com.prirerix.sabarkantha.adapter.MemberListAdapter;
import com.prirerix.sabarkantha.databinding.ActivityChooseUserBinding;
import com.prirerix.sabarkantha.model.AddressInfo;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseUserActivity extends AppCompatActivity {
    private Activity activity;
    /**
     * A scratch reference; each row gets its own new AddressInfo.
     */
    private AddressInfo subUser;
    private ArrayList<AddressInfo> subUsers;
    private ProgressDialogHelper loader;
    private ActivityChooseUserBinding binding;
    /**
     * Holds "editForm" or "showFullInfo" once onCreate has chosen; read later by showSubUsers.
     */
    private String mode = null;
    private SharedPrefs prefs;
    private ImageView backArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setClickListeners and loadSubUsers, which use backArrow, the
        // loader, prefs and binding.
        initViews();
        setClickListeners();
        try{
            mode = getIntent().getStringExtra("MODE");
            String parentId = getIntent().getStringExtra("PARENTID");
            String userId = getIntent().getStringExtra("USERID");
            // If the MODE extra is absent, mode is null and this call throws into the catch below,
            // so no request is made.
            if(mode.equals("editForm")){
                mode = "editForm";
                loadSubUsers(parentId);
            }else if(mode.equals("chooseUser")){
                // "chooseUser" is stored as "showFullInfo", and every row receives this value as
                // its tapAction.
                mode = "showFullInfo";
                // PARENTID is compared with the text "null". An absent PARENTID extra makes this
                // throw and end in the catch below.
                if(parentId.equals("null")) {
                    loadSubUsers(userId);
                }else{
                    loadSubUsers(parentId);
                }
            }else{
                // An unknown mode is thrown so that it shares the same toast as a missing extra.
                throw new Exception("");
            }
        }catch (Exception e){
            // The screen stays open with an empty list.
            Toast.makeText(activity,"Can't find UID : Exec",Toast.LENGTH_SHORT).show();
        }
    }

    private void setClickListeners() {
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showSubUsers(JSONObject result) {
        // A fresh list is built for each reply, so rows never pile up across replies.
        subUsers = new ArrayList<>();
        JSONObject object;
        try{
            JSONArray jsonArray = result.getJSONArray("dataList");
            for(int i=0;i<jsonArray.length();i++){
                object = jsonArray.getJSONObject(i);
                subUser = new AddressInfo();
                subUser.setFirstName(object.getString("fname"));
                subUser.setMiddleName(object.getString("mname"));
                subUser.setCountryCode(object.getString("ccode"));
                subUser.setMobile(object.getString("mobile"));
                subUser.setUserId(object.getString("uid"));
                subUser.setRelation(object.getString("relation"));
                // Every row gets the same tap action, taken from the mode field.
                subUser.setTapAction(mode);
                subUsers.add(subUser);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            binding.chooseUserRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is set only after every record parses. One missing key leaves the list
            // without an adapter.
            MemberListAdapter adapter = new MemberListAdapter(activity,subUsers);
            binding.chooseUserRecyclerView.setAdapter(adapter);
        }catch (Exception e){
            Log.e("EXEC",e.getMessage());
            Toast.makeText(activity,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews(){
        activity = this;
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_choose_user);
        loader = new ProgressDialogHelper();
        prefs = new SharedPrefs(activity);
        backArrow = binding.abChooseUser.findViewById(R.id.backArrow);
    }

    /**
     * Called with one id here. An empty call or a null id falls back to the stored user id.
     */
    private void loadSubUsers(String... UID) {
        if(NetworkUtils.isOnline(activity)){
            loader.show(activity);
            String queryId;
            try{
                // Just decide which ID to send
                UID[0].length();
                queryId = UID[0];
            }catch (Exception e){
                // Falls back to the stored user id when no id was given
                queryId = prefs.getString(getResources().getString(R.string.UID));
            }
            // For a queryId of 42, the path becomes "/users/42".
            requestApi("/users/"+queryId, null, "GET", "getSubUser");
        }else{
            Toast.makeText(activity,"No Internet",Toast.LENGTH_LONG).show();
            // When offline, the screen closes after the toast.
            finish();
        }
    }

    private void requestApi(final String endPoint, final JSONObject object, final String method, final String action){
        try {
            new ApiRequest(endPoint).execute(activity, method, object, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    // The loader is hidden before the null check, so a null reply clears it
                    // silently and leaves the list empty.
                    loader.hide();
                    if (result != null) {
                        try {
                            switch (action) {
                                case "getSubUser" :
                                    // showSubUsers sets views and the adapter, so it is posted to
                                    // the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showSubUsers(result);
                                        }
                                    });
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity,"Try-2 : Contact Developer",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached when starting the request throws; the loader shown in loadSubUsers is hidden
            // here.
            loader.hide();
            Toast.makeText(activity,"Try-1 : Contact Developer",Toast.LENGTH_LONG).show();
        }
    }
}
