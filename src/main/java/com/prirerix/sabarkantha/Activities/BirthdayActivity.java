/*
 * Fetches today's occasions from /birthday and shows one grid tile for each birthday or
 * anniversary. onCreate runs initViews, then setClickListeners, then loadBirthdays, which relies
 * on the loader and binding that initViews creates. The GET reply comes back through the
 * requestApi callback and goes to showBirthdays on the UI thread. showBirthdays turns each record
 * into zero, one or two Attribute entries and hands them to an OccasionAdapter in a three-column
 * grid. The screen closes itself when offline or when the reply can't be parsed.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.OccasionAdapter;
import com.prirerix.sabarkantha.databinding.ActivityBirthdayBinding;
import com.prirerix.sabarkantha.model.Attribute;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BirthdayActivity extends AppCompatActivity {

    private Activity activity;
    private ActivityBirthdayBinding binding;
    private ProgressDialogHelper loader;
    /**
     * Rebuilt for each reply, and only when the reply has at least one record.
     */
    private ArrayList<Attribute> birthdays;
    /**
     * A scratch reference. Each entry is a new Attribute, so no two list items share an object.
     */
    private Attribute birthday;
    private ImageView backArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come before setClickListeners and loadBirthdays, which use backArrow,
        // binding and the loader.
        initViews();
        setClickListeners();
        loadBirthdays();
    }

    private void setClickListeners() {
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews(){
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_birthday);
        getSupportActionBar().hide();
        loader = new ProgressDialogHelper();
        backArrow = binding.abBirthday.findViewById(R.id.backArrow);
    }

    private void loadBirthdays() {
        if(NetworkUtils.isOnline(activity)){
            loader.show(activity);
            // A GET with no body. The "getBday" action routes the reply to showBirthdays.
            requestApi("/birthday", null, "GET", "getBday");
        }else{
            Toast.makeText(activity,"No Internet",Toast.LENGTH_LONG).show();
            // When offline, the screen closes straight after the toast.
            finish();
        }
    }

    private void requestApi(final String endPoint, final JSONObject object, final String method, final String action){
        try {
            new ApiRequest(endPoint).execute(activity, method, object, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    // The loader is hidden on every reply, null or not.
                    loader.hide();
                    // A null reply leaves the grid empty and shows no message.
                    if (result != null) {
                        try {
                            switch (action) {
                                case "getBday" :
                                    // showBirthdays sets the adapter on a view, so it is posted to
                                    // the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showBirthdays(result);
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
            loader.hide();
            Toast.makeText(activity,"Try-1 : Contact Developer",Toast.LENGTH_LONG).show();
        }
    }

    private void showBirthdays(JSONObject result) {
        try{
            JSONArray jsonArray = result.getJSONArray("dataList");
            // An empty dataList gives a toast and no adapter.
            if(jsonArray.length()>0){
                birthdays = new ArrayList<>();
                JSONObject object;
                for(int i=0;i<jsonArray.length();i++){
                    object = jsonArray.getJSONObject(i);
                    // One record can yield two tiles. If both "bday" and "anivday" are "true", a
                    // "bday" entry and an "aniv" entry are added with the same name and number.
                    if(object.getString("bday").equals("true")){
                        birthday = new Attribute();
                        birthday.setFullName(object.getString("fullname"));
                        birthday.setCountryCode(object.getString("ccode"));
                        birthday.setMobile(object.getString("mobile"));
                        birthday.setOccasion("bday");
                        birthdays.add(birthday);
                    }
                    if(object.getString("anivday").equals("true")){
                        birthday = new Attribute();
                        birthday.setFullName(object.getString("fullname"));
                        birthday.setCountryCode(object.getString("ccode"));
                        birthday.setMobile(object.getString("mobile"));
                        birthday.setOccasion("aniv");
                        birthdays.add(birthday);
                    }
                }
                // The grid has three columns. If every record has both flags false, the adapter is
                // still set with an empty list and no toast is shown.
                GridLayoutManager manager = new GridLayoutManager(activity,3);
                binding.bdayRecyclerView.setLayoutManager(manager);
                OccasionAdapter adapter = new OccasionAdapter(activity, birthdays);
                binding.bdayRecyclerView.setAdapter(adapter);
            }else{
                Toast.makeText(activity,"No data for Today",Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(activity,"Failed to fetch event Data",Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
