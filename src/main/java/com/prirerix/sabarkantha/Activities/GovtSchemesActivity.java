/*
 * Lists government schemes from GET /govtschemes in a vertical list. Each record becomes an
 * OwnerInfo with id, title, description, reference site and posting date, and the list goes to a
 * SchemesAdapter. onCreate runs initViews, then setClickListeners, then checks connectivity and
 * closes the screen when offline. loadSchemes shows the loader and starts the request, and the
 * callback hides the loader and posts the reply to showSchemes on the UI thread. An empty or null
 * reply leaves the list blank with no message.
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
import com.prirerix.sabarkantha.adapter.SchemesAdapter;
import com.prirerix.sabarkantha.databinding.ActivityGovtSchemesBinding;
import com.prirerix.sabarkantha.model.OwnerInfo;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GovtSchemesActivity extends AppCompatActivity {
    private Activity activity;
    private ActivityGovtSchemesBinding binding;
    /**
     * A scratch reference; each record gets its own new OwnerInfo.
     */
    private OwnerInfo scheme;
    private ArrayList<OwnerInfo> schemes;
    private ProgressDialogHelper loader;
    private ImageView backArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come before setClickListeners and loadSchemes, which use backArrow,
        // binding and the loader.
        initViews();
        setClickListeners();
        // Connectivity is checked here, so loadSchemes itself assumes the device is online.
        if(NetworkUtils.isOnline(activity)){
            loadSchemes();
        }else{
            Toast.makeText(activity,"No Internet",Toast.LENGTH_LONG).show();
            finish();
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

    private void showSchemes(JSONObject result) {
        // A fresh list is built for each reply, in the order the records arrive.
        schemes = new ArrayList<>();
        JSONObject jsonObject;
        try{
            JSONArray jsonArray = result.getJSONArray("dataList");
            // An empty dataList sets no adapter and shows no toast.
            if(jsonArray.length()>0){
                for(int i=0;i<jsonArray.length();i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    scheme = new OwnerInfo();
                    scheme.setId(jsonObject.getString("id"));
                    scheme.setTitle(jsonObject.getString("govt_title"));
                    scheme.setDescription(jsonObject.getString("govt_desc"));
                    scheme.setRefSite(jsonObject.getString("ref_site"));
                    scheme.setPostedOn(jsonObject.getString("posted_on"));
                    schemes.add(scheme);
                }
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                binding.govtRecyclerView.setLayoutManager(manager);
                SchemesAdapter adapter = new SchemesAdapter(activity,schemes);
                binding.govtRecyclerView.setAdapter(adapter);
            }
        }catch (Exception e){
            Toast.makeText(activity,"Something Went Wrong",Toast.LENGTH_LONG).show();
        }
    }

    private void initViews() {
        activity = this;
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this,R.layout.activity_govt_schemes);
        loader = new ProgressDialogHelper();
        backArrow = binding.abGovt.findViewById(R.id.backArrow);
    }

    private void requestApi(final String endPoint, final JSONObject object, final String method, final String action){
        try {
            new ApiRequest(endPoint).execute(activity, method, object, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    // The loader is hidden on every reply, null or not.
                    loader.hide();
                    if (result != null) {
                        try {
                            switch (action) {
                                // This must match the action string passed by loadSchemes, or the
                                // reply is ignored.
                                case "getGovtSchemes" :
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // showSchemes sets the adapter on a view, so it is
                                            // posted to the UI thread.
                                            showSchemes(result);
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
            // Reached when starting the request throws; the loader shown in loadSchemes is hidden
            // here.
            loader.hide();
            Toast.makeText(activity,"Try-1 : Contact Developer",Toast.LENGTH_LONG).show();
        }
    }

    private void loadSchemes() {
        // The loader is shown before the request and hidden in the callback, or in the catch in
        // requestApi.
        loader.show(activity);
        // A GET with no body, routed by the "getGovtSchemes" action.
        requestApi("/govtschemes",null,"GET","getGovtSchemes");
    }
}
