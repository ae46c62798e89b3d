/*
 * Shows the user's parent access code, lets them ask the server for a new one, and shares the
 * shown code through WhatsApp, SMS, email or the clipboard. onCreate runs initViews first, which
 * inflates the data-binding layout and creates the prefs, loader and back arrow that
 * loadParentCode and setClickListeners use. The generate button sends a PUT to /user/parentcode
 * with the stored user id. The reply goes through the requestApi callback to showParentCode on the
 * UI thread, which updates both the text view and prefs. Each share button reads the current text
 * of accessCode through buildShareText, so it shares whatever code is on screen.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.databinding.ActivityAccessLoginBinding;
import com.prirerix.sabarkantha.model.RegistrationForm;
import com.prirerix.sabarkantha.network2.JsonConverter;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.share.ClipboardHelper;
import com.prirerix.sabarkantha.share.EmailSender;
import com.prirerix.sabarkantha.share.SmsSender;
import com.prirerix.sabarkantha.share.WhatsAppSender;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;

import org.json.JSONObject;

public class AccessLoginActivity extends AppCompatActivity {

    private Activity activity;
    private ProgressDialogHelper loader;
    /**
     * Rebuilt on each generate tap and holds only the user id.
     */
    private RegistrationForm request;
    private SharedPrefs prefs;
    private ActivityAccessLoginBinding binding;
    private ImageView backArrow;
    /**
     * Replaced with a new sender on each WhatsApp tap.
     */
    private WhatsAppSender shareHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because loadParentCode and setClickListeners read binding,
        // prefs and backArrow, which are null until it sets them.
        initViews();
        loadParentCode();
        setClickListeners();
    }

    private void setClickListeners() {
        binding.generateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, no request is sent and the loader is never shown.
                if(NetworkUtils.isOnline(activity)){
                    // The loader is hidden again in the requestApi callback, or in its catch if
                    // the request can't be started.
                    loader.show(activity);
                    request = new RegistrationForm();
                    // The user id is read from prefs under the key held in the UID string
                    // resource.
                    request.setUserId(prefs.getString(getResources().getString(R.string.UID)));
                    // The "updateCode" action tells the callback to pass the reply to
                    // showParentCode.
                    requestApi("/user/parentcode",JsonConverter.toJsonObject(request),"PUT","updateCode");
                }else{
                    Toast.makeText(activity,"No Internet",Toast.LENGTH_LONG).show();
                }
            }
        });
        binding.iconWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareHelper = new WhatsAppSender();
                // buildShareText wraps the code in asterisks for this channel.
                shareHelper.send(activity,null,null,buildShareText("whatsapp"));
            }
        });
        binding.iconSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmsSender.sendSms(activity,null,null,buildShareText("sms"));
            }
        });
        binding.iconGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmailSender.send(activity,"",buildShareText("email"));
            }
        });
        binding.iconCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "clip" type gives the bare code with no greeting, so only the code is
                // copied.
                ClipboardHelper.copyText(activity,buildShareText("clip"));
                Toast.makeText(activity,"Code copied",Toast.LENGTH_SHORT).show();
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews(){
        activity = this;
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_access_login);
        prefs = new SharedPrefs(activity);
        loader = new ProgressDialogHelper();
        // The back arrow is looked up inside the included action bar layout abAccessLogin, not in
        // the binding itself.
        backArrow = binding.abAccessLogin.findViewById(R.id.backArrow);
    }

    private void loadParentCode(){
        // The code shown at start comes from prefs; showParentCode stores each new code there.
        binding.accessCode.setText(prefs.getString(getResources().getString(R.string.PCODE)));
    }

    private void requestApi(final String endPoint, final JSONObject object, final String method, final String action){
        try {
            new ApiRequest(endPoint).execute(activity, method, object, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    // The loader is hidden on every reply, including a null one, before the result
                    // is checked.
                    loader.hide();
                    // A null reply shows no message and leaves the old code on screen.
                    if (result != null) {
                        try {
                            switch (action) {
                                case "updateCode" :
                                    // showParentCode changes views, so it is posted to the UI
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showParentCode(result);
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

    private void showParentCode(JSONObject result){
        try{
            // If "parent_code" is missing, getString throws before setText, so neither the view
            // nor prefs changes and the two stay in step.
            binding.accessCode.setText(result.getString("parent_code"));
            prefs.saveString(getResources().getString(R.string.PCODE), result.getString("parent_code"));
        }catch(Exception e){
            Toast.makeText(activity,"Something went wrong: Contact Developer",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a three-line greeting followed by the code. For a shown code of 1234, "whatsapp" ends
     * with "My referral code is : *1234*", "sms" and "email" end with "My referral code is :
     * 1234", and "clip" returns just "1234".
     */
    private String buildShareText(String TYPE){
        StringBuilder message = new StringBuilder();
        message.append("Hello Sub user\n");
        message.append("You can use my referral code to login Sabarkantha Application.\n");
        message.append("My referral code is : ");
        switch (TYPE){
            case "whatsapp" :
                message.append("*"+binding.accessCode.getText().toString()+"*");
                break;
            case "clip" :
                // The greeting appended above is thrown away for the clipboard.
                message = new StringBuilder(); // Refresh the builder
                message.append(binding.accessCode.getText().toString());
                break;
            // The "sms", "email" and any other type get the plain code after the greeting.
            default:
                message.append(binding.accessCode.getText().toString());
                break;
        }
        return message.toString();
    }
}
