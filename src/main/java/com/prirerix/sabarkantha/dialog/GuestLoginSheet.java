/*
 * Lets a guest sign in with an eight-character parent code. A tap on login upper-cases the code,
 * checks connectivity and length, then calls sendRequest, which closes the sheet and issues a GET
 * through ApiRequest. The JSON reply is routed by its tag to handleParentCodeResponse. When
 * success is "1", that method stores the parent, village, status and token values in SharedPrefs,
 * then hands the reply to the listener from setListener. setListener has to be called before a
 * reply arrives, because notifyListener calls the listener without a check.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.model.RegistrationForm;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.network2.JsonConverter;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLoginSheet {
    private Context context;
    private BottomSheetDialog dialog;
    View view;
    private JsonCallback listener;
    private Intent homeIntent;
    private RegistrationForm request;
    private TextView loginButton;
    private EditText codeField;

    /**
     * The dialog and layout are created once here, so each show reuses the same view and binds its
     * listeners again.
     */
    public GuestLoginSheet(Context context) {
        this.context = context;
        this.dialog = new BottomSheetDialog(context);
        this.view = ((Activity) context).getLayoutInflater().inflate(R.layout.guest_login_bv_layout, null);
    }

    public void show(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
        try {
            // An exception from attaching the view is ignored, so the lookups and the show call
            // below still run.
            this.dialog.setContentView(view);
        } catch (Exception e) {

        }
        bindViews();
        bindListeners();
        this.dialog.show();
    }

    public void setListener(JsonCallback listener) {
        this.listener = listener;
    }


    public void dismiss() {
        this.dialog.dismiss();
    }

    private void bindViews() {
        // The views are found through the dialog, so this only works after setContentView has
        // attached the layout.
        loginButton = this.dialog.findViewById(R.id.guest_login_bv_login_btn);
        codeField = this.dialog.findViewById(R.id.guest_login_bv_logincode);
    }

    private void bindListeners() {
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String code;
                try {
                    // The code is written back to the field so the user sees exactly what is sent;
                    // for example, "ab12cd34" becomes "AB12CD34".
                    code = codeField.getText().toString().toUpperCase();
                    codeField.setText(code);

                    if (NetworkUtils.isOnline(context)) {
                        // Only a code of exactly eight characters is sent. Any other length,
                        // including an empty field, gets the toast instead.
                        if (code.length() > 0 && code.length() == 8) {
                            request = new RegistrationForm();
                            request.setParentCode(code);
                            // The code is sent both in the route, for example
                            // "/user/parentcode/AB12CD34", and in the RegistrationForm body. The
                            // tag selects the reply handler.
                            sendRequest("/user/parentcode/" + code, JsonConverter.toJsonObject(request), "GET", "validateParentCode");
                        } else {
                            Toast.makeText(context, "8 digit Code Required", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "No Internet", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // An exception while reading the field or building the request ends in this
                    // toast, and nothing is sent.
                    Toast.makeText(context, "Can't send request", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void sendRequest(String route, JSONObject object, String type, final String tag) {
        try {
            // The sheet closes before the request goes out, so the user has to open it again to
            // retry after a failure.
            dismiss();
            ApiRequest request = new ApiRequest(route);
            request.execute(this.context, type, object, new JsonCallback() {
                @Override
                public void onResult(JSONObject object) {
                    // A null reply is dropped here and never reaches the listener.
                    if (object != null) {
                        try {
                            // Only the tag validateParentCode has a handler; a reply carrying any
                            // other tag is dropped.
                            switch (tag) {
                                case "validateParentCode":
                                    handleParentCodeResponse(object);
                                    break;
                            }
                        } catch (Exception e) {
                            Log.e("EXEC", e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(this.context, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }

    private void handleParentCodeResponse(JSONObject object) {
        JSONObject userData;
        SharedPrefs preferences;
        try {
            // success is compared as text, so only a reply whose success value reads "1" stores
            // anything.
            if (object.getString("success").equals("1")) {
                preferences = new SharedPrefs(context);
                try {
                    this.homeIntent = new Intent(context, HomeActivity.class);
                    // Only the first entry of dataList is read. A JSONException here or on any
                    // later line stops the remaining writes, but writes already made stay, and the
                    // reply still reaches the listener.
                    userData = object.getJSONArray("dataList").getJSONObject(0);

                    // parent_id is read with get().toString(), so a numeric id is stored in its
                    // text form.
                    preferences.saveString(this.context.getResources().getString(R.string.PID), userData.get("parent_id").toString());
                    preferences.saveString(this.context.getResources().getString(R.string.IS_LOGIN), "guest_Login");
                    preferences.saveString(this.context.getResources().getString(R.string.PCODE), userData.getString("parent_code"));
                    preferences.saveString(this.context.getResources().getString(R.string.VILLAGE), userData.getString("village_name"));
                    preferences.saveString(this.context.getResources().getString(R.string.VILLAGE_ID), userData.getString("village_id"));
                    preferences.saveString(this.context.getResources().getString(R.string.USER_STATUS), userData.getString("user_satus"));
                    // form_status and token come from the top level of the reply, not from the
                    // dataList entry.
                    preferences.saveString(this.context.getResources().getString(R.string.FORM_STATUS), object.getString("form_status"));
                    preferences.saveString(this.context.getResources().getString(R.string.TOKEN_ID), object.getString("token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        // Reached once for every response, also when success is not "1" or a JSON error occurs.
        notifyListener(object);
    }

    /**
     * The caller receives the whole reply object and can check success for itself.
     */
    private void notifyListener(JSONObject object) {
        this.listener.onResult(object);
    }

}
