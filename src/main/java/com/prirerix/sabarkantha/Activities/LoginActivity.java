/*
 * Offers two ways in, a guest sheet and Google sign-in, and sends a signed-in user to the home or
 * signup screen. The guest path opens GuestLoginSheet and acts on its JSON callback together with
 * the form and user status values held in SharedPrefs. The Google path builds a GoogleApiClient
 * and starts sign-in through SignInHelper. onActivityResult receives the outcome,
 * handleSignInResult posts the email to /contact through postRequest, and handleContactResponse
 * stores the returned token, statuses and uid before opening the next screen. enableLoginAgain is
 * the shared failure path that turns the Google row red and re-enables the logins and the terms
 * link.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.auth.GoogleAccountSaver;
import com.prirerix.sabarkantha.auth.SignInHelper;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivityLoginBinding;
import com.prirerix.sabarkantha.dialog.GuestLoginSheet;
import com.prirerix.sabarkantha.model.RegistrationForm;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.network2.JsonConverter;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * Implements the connection-failure listener so startGoogleSignIn can register this activity with
 * enableAutoManage.
 */
public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    private Activity activity;
    private ActivityLoginBinding binding;
    private GuestLoginSheet guestLoginSheet;
    private SignInHelper googleSignInManager;
    private GoogleApiClient googleApiClient;
    /**
     * Request body for /contact; only its email is set before it is converted to JSON.
     */
    private RegistrationForm contactModel;
    /**
     * Chosen in handleContactResponse from user_status: HomeActivity for 2, SignupActivity for
     * anything else.
     */
    private Intent nextIntent;


    private ProgressDialogHelper loadingDialog;
    private SharedPrefs preferences;
    /**
     * Counts guest-sheet results since the guest row was last tapped. Only a result that arrives
     * while it is zero may open HomeActivity, so repeated callbacks after one tap cannot start the
     * home screen twice.
     */
    private int loginAttempts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setClickListeners();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(activity, "Conection Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters: activity must be set before the sheet and preferences are built with it, and
     * binding must exist before setTosText and the splash-text lookups read it.
     */
    private void initViews() {
        getSupportActionBar().hide();
        activity = this;
        // Initializing the DataBinding wiht layout
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        //Setting the underlined text in Terms of Services Text
        setTosText();
        // Initializing the Login Guest form sheet with the given Activity
        guestLoginSheet = new GuestLoginSheet(activity);
        // Initializing the loading dialog
        loadingDialog = new ProgressDialogHelper();
        //Initializing the shared preferences
        preferences = new SharedPrefs(activity);
        //Hiding the texts of the common splash layout
        binding.cmnLayout.findViewById(R.id.splash_common_txt_one).setVisibility(View.GONE);
        binding.cmnLayout.findViewById(R.id.splash_common_txt_two).setVisibility(View.GONE);
    }

    private void setTosText() {
        SpannableString ss = new SpannableString(getResources().getString(R.string.login_tos_txt));
        // Underlines from offset 42 to the end of the terms string, so the string resource must be
        // at least 42 characters long or setSpan throws.
        ss.setSpan(new UnderlineSpan(), 42, ss.length(), 0);
        binding.loginTosText.setText(ss);
    }

    private void setClickListeners() {
        binding.loginTosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity with the policy address passed in the WEBURL extra.
                Intent intent = new Intent(activity, WebViewActivity.class)
                        .putExtra("WEBURL", "http://app-policy.example/policy/");
                startActivity(intent);
            }
        });
        binding.guestLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before the sheet is shown so the first result after this tap can open the
                // home screen.
                loginAttempts = 0;
                //To get the data from the form using JsonCallback line
                guestLoginSheet.show(true);
                // The listener is set after show, and each tap replaces it with a new one. Its
                // body runs on the UI thread because it shows toasts and starts activities.
                guestLoginSheet.setListener(new JsonCallback() {
                    @Override
                    public void onResult(final JSONObject result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A success of 0 means the sheet's login was rejected. Any
                                    // other value goes on to the status check, which reads values
                                    // stored in SharedPrefs, not fields of this result.
                                    if (result.getString("success").equals("0")) {
                                        Toast.makeText(activity, "Invalid User", Toast.LENGTH_LONG).show();
                                    } else {
                                        String formStatus = preferences.getString(getResources().getString(R.string.FORM_STATUS));
                                        String userStatus = preferences.getString(getResources().getString(R.string.USER_STATUS));
                                        // Access needs form status 1 and user status 2 together;
                                        // for example form 1 with user 1 gets the not-accepted
                                        // toast.
                                        if (formStatus.equals("1") && userStatus.equals("2")) {
                                            if (loginAttempts == 0) {
                                                startActivity(new Intent(activity, HomeActivity.class));
                                                activity.finish();
                                            }
                                        }
                                        else{
                                            Toast.makeText(activity, "You can not use application at this moment. The form is not accepted yet or rejected by the admin", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    // Counted after every parsed result, accepted or not. A JSON
                                    // error skips the increment.
                                    loginAttempts++;
                                } catch (Exception e) {
                                    Toast.makeText(activity, "Json Error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
        binding.newAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "click on Google button", Toast.LENGTH_LONG).show();
            }
        });

        binding.googleSignInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isOnline(activity)) {
                    loadingDialog.show(activity);
                    // Disabled once sign-in starts, so a second tap cannot start another flow
                    // while this one runs; a failed sign-in enables it again.
                    binding.googleSignInLayout.setEnabled(false);
                    startGoogleSignIn();
                } else {
                    Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds sign-in options that also ask for the email, because handleSignInResult stores and
     * posts it. enableAutoManage ties the client to this activity and reports connection failures
     * to onConnectionFailed, which is why activity is cast to that listener. Any exception while
     * building or starting hides the dialog and calls enableLoginAgain so the user can retry.
     */
    private void startGoogleSignIn() {
        googleSignInManager = new SignInHelper(activity);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        try {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, (GoogleApiClient.OnConnectionFailedListener) activity)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            googleSignInManager.startSignIn(googleApiClient);
        } catch (Exception e) {
            loadingDialog.hide();
            enableLoginAgain();
            Toast.makeText(activity, "Gmail Login Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here; any other result goes to the superclass alone.
        if (requestCode == 1001) {
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            GoogleSignInAccount account = signInResult.getSignInAccount();
            // The account is passed to GoogleAccountSaver before success is checked, so saving
            // runs for failed sign-ins too.
            GoogleAccountSaver saver = new GoogleAccountSaver(activity);
            saver.saveAccount(account);
            handleSignInResult(signInResult, account);
        }
    }

    /**
     * On success the guest row and the terms link are disabled while /contact runs, the email is
     * saved under the EMAIL key, and the Google row turns green. The dialog is hidden at the end
     * of both branches, so on success it closes before the server answers; the reply handlers hide
     * it again.
     */
    private void handleSignInResult(GoogleSignInResult signInResult,
                                    GoogleSignInAccount account) {
        if (signInResult.isSuccess()) {
            binding.guestLoginLayout.setEnabled(false);
            binding.loginTosText.setEnabled(false);
            preferences.saveString(getResources().getString(R.string.EMAIL), account.getEmail());
            // To change color
            highlightSuccess(binding.googleSignInLayout, binding.loginGoogleText, binding.loginGoogleIcon);
            contactModel = new RegistrationForm();
            contactModel.setEmail(account.getEmail());
            // Only the email is set on the form; the server's reply decides the next screen.
            postRequest("/contact", JsonConverter.toJsonObject(contactModel),
                    "createContact");
        } else {
            enableLoginAgain();
            Toast.makeText(this, "Login Failed", Toast.LENGTH_LONG).show();
        }
        loadingDialog.hide();
    }

    /**
     * Turns the row green and sets both its text color and its icon tint to white;
     * highlightFailure does the same with red.
     */
    private void highlightSuccess(View v, TextView tv, ImageView imv) {
        v.setBackgroundColor(getResources().getColor(R.color.swipe_green));
        tv.setTextColor(getResources().getColor(R.color.white));
        DrawableCompat.setTint(imv.getDrawable(), ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * After a failed Google login: the row turns red and both logins and the terms link can be
     * used again.
     */
    private void enableLoginAgain() {
        highlightFailure(binding.googleSignInLayout, binding.loginGoogleText, binding.loginGoogleIcon);
        binding.googleSignInLayout.setEnabled(true);
        binding.guestLoginLayout.setEnabled(true);
        binding.loginTosText.setEnabled(true);
    }

    private void highlightFailure(View v, TextView tv, ImageView imv) {
        v.setBackgroundColor(getResources().getColor(R.color.swipe_red));
        tv.setTextColor(getResources().getColor(R.color.white));
        DrawableCompat.setTint(imv.getDrawable(), ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Always sends POST and dispatches the reply by action; only createContact is handled. A null
     * result is treated as a failed connection: on the UI thread the Google row turns red and the
     * logins are enabled again. Exceptions while building the request only show a toast.
     */
    private void postRequest(String endPoint, JSONObject param, final String action) {
        try {
            new ApiRequest(endPoint).execute(activity, "POST", param, new JsonCallback() {
                @Override
                public void onResult(JSONObject result) {
                    if (result != null) {
                        try {
                            switch (action) {
                                case "createContact":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.hide();
                                            handleContactResponse(result);
                                        }
                                    });
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "Try-2 : Contact Developer", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                enableLoginAgain();
                                Toast.makeText(activity, "API conection failed ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The inner try lets a missing token, status or uid be logged without stopping the flow. The
     * routing below reads user_status again, so if that key is absent the outer catch re-enables
     * login instead of opening a screen.
     */
    private void handleContactResponse(JSONObject result) {
        try {
            // success 1 is read as text, so the number and the string "1" both count.
            if (result.getString("success").equals("1")) {
                try {
                    preferences.saveString(getResources().getString(R.string.TOKEN_ID), result.get("token").toString());
                    preferences.saveString(getResources().getString(R.string.FORM_STATUS), result.get("form_status").toString());
                    preferences.saveString(getResources().getString(R.string.USER_STATUS), result.get("user_status").toString());
                    preferences.saveString(getResources().getString(R.string.UID), result.get("uid").toString());
                    preferences.saveString(getResources().getString(R.string.IS_LOGIN), "gmail_Login");
                } catch (Exception e) {
                    Log.e("MAIN EXEC", e.getMessage());
                }
                // For example, user_status 2 opens HomeActivity and 1 opens SignupActivity. finish
                // then removes this screen, so Back does not return to login.
                if (result.get("user_status").toString().equals("2")) {
                    nextIntent = new Intent(activity, HomeActivity.class);
                } else {
                    nextIntent = new Intent(activity, SignupActivity.class);
                }
                startActivity(nextIntent);
                finish();
            } else {
                enableLoginAgain();
                Toast.makeText(activity, "Login Failed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            enableLoginAgain();
            Toast.makeText(activity, "Json Issue : Please contact Developer", Toast.LENGTH_SHORT).show();
        }
        loadingDialog.hide();
    }
}
