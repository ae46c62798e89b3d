/*
 * Shows a spinning splash screen, then picks the next screen from the saved login kind. A saved
 * Google login is checked with the server by UID, and a saved guest login by parent code. Each
 * reply comes back through JsonCallback, moves to the main thread, and goes by its action string
 * to one of two handlers. Those handlers cache user fields in SharedPrefs and choose Home or
 * Signup. Any other saved value, a failed check or a parse error leads to Login, and every
 * navigation is posted 1500 ms ahead through the shared handler.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivitySplashBinding;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private Activity activity;
    private ActivitySplashBinding binding;
    private SharedPrefs prefs;
    /**
     * Created in onCreate on the main thread, so posted navigations run there.
     */
    private Handler handler;
    /**
     * Holds the last posted navigation so onDestroy can remove it; it stays null when nothing was
     * posted, as when offline or when a request fails.
     */
    private Runnable navigateRunnable;
    /**
     * The runnable reads this when it runs, not when it is made, so it launches whichever intent
     * was assigned last.
     */
    private Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it sets activity, which the online check and every later call use.
        setUp();
        if (NetworkUtils.isOnline(activity)) {
            checkLoginStatus();
        } else {
            // No navigation is posted here, so the splash stays up until the app is restarted.
            Toast.makeText(activity, "No Internet : Restart app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A splash left before its delay ends opens no next screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(navigateRunnable);
    }

    private void setUp() {
        getSupportActionBar().hide();
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_splash);
        // Needs the binding from the line above to reach the image view.
        startRotationAnimation();
        handler = new Handler();
        prefs = new SharedPrefs(activity);
        // The version label is fixed text, not read from the package.
        binding.versionCodeText.setText("Version " + "1.3");
    }

    /**
     * Compares the saved login kind exactly: "gmail_Login" checks by UID, "guest_Login" checks by
     * parent code, and anything else goes to Login after 1500 ms, including the empty value saved
     * on logout. If a read or compare throws, for example because isLogin is null, the catch also
     * goes to Login.
     */
    private void checkLoginStatus() {
        try {
            SharedPrefs pref = new SharedPrefs(activity);
            String isLogin = pref.getString(getResources().getString(R.string.IS_LOGIN));
            if (isLogin.equals("gmail_Login")) {
                String UID = pref.getString(getResources().getString(R.string.UID));
                if (NetworkUtils.isOnline(activity)) {
                    // The UID is appended to the path as stored; the action tag routes the reply
                    // to handleUserResponse.
                    sendRequest("/checkuser/" + UID, null, "GET", "checkUserbyUID");
                } else {
                    Toast.makeText(activity, "No Internet : Restart App", Toast.LENGTH_SHORT).show();
                }
            } else if (isLogin.equals("guest_Login")) {
                String parentCode = pref.getString(getResources().getString(R.string.PCODE));
                if (NetworkUtils.isOnline(activity)) {
                    // The action tag routes the reply to handleParentCodeResponse.
                    sendRequest("/user/parentcode/" + parentCode, null, "GET", "checkUserbyParentCode");
                } else {
                    Toast.makeText(activity, "No Internet : Restart App", Toast.LENGTH_SHORT).show();
                }
            } else {
                nextIntent = new Intent(activity, LoginActivity.class);
                navigateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(nextIntent);
                        finish();
                    }
                };
                handler.postDelayed(navigateRunnable, 1500);
            }
        } catch (Exception e) {
            nextIntent = new Intent(activity, LoginActivity.class);
            navigateRunnable = new Runnable() {
                @Override
                public void run() {
                    startActivity(nextIntent);
                    finish();
                }
            };
            handler.postDelayed(navigateRunnable, 1500);
        }
    }

    private void startRotationAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation_clock_wise);
        binding.peopleImage.startAnimation(animation);
    }

    /**
     * Starts an ApiRequest for endPoint with the given method and body (null for both GET calls
     * here) and passes the reply to the handler named by action. The callback body runs through
     * runOnUiThread, so the toasts, prefs writes and navigation posts happen on the main thread
     * whatever thread ApiRequest calls back on.
     */
    private void sendRequest(String endPoint, JSONObject data, String method, final String action) {
        ApiRequest apiRequest;
        try {
            apiRequest = new ApiRequest(endPoint);
            apiRequest.execute(activity, method, data, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result shows a toast and posts no navigation, leaving the
                            // splash on screen.
                            if (result != null) {
                                try {
                                    // An action that matches neither case does nothing.
                                    switch (action) {
                                        case "checkUserbyUID":
                                            handleUserResponse(result);
                                            break;
                                        case "checkUserbyParentCode":
                                            handleParentCodeResponse(result);
                                            break;
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(activity, "Try-2 : Contact Developer", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(SplashActivity.this, "User Status : Failed to check", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A failure while building or starting the request only shows a toast; nothing is
            // posted.
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success "1" it reads only the first entry of "dataList" and caches its status, parent
     * code, village and name fields plus the top-level "form_status". It goes Home only when
     * "user_satus" is "2" and "form_status" is "1"; "2" with "0", for example, goes to Signup. Any
     * other success value goes to Login without clearing the saved login kind, so the next launch
     * checks again.
     */
    private void handleUserResponse(JSONObject result) {
        try {
            // A numeric 1 also matches, since getString coerces it to "1".
            if (result.getString("success").equals("1")) {
                JSONObject userData = result.getJSONArray("dataList").getJSONObject(0);
                prefs.saveString(getResources().getString(R.string.USER_STATUS), userData.getString("user_satus"));
                prefs.saveString(getResources().getString(R.string.FORM_STATUS), result.getString("form_status"));
                prefs.saveString(getResources().getString(R.string.PCODE), userData.getString("parent_code"));
                prefs.saveString(getResources().getString(R.string.VILLAGE_ID), userData.getString("village_id"));
                prefs.saveString(getResources().getString(R.string.VILLAGE), userData.getString("village_name"));
                prefs.saveString(getResources().getString(R.string.PARENT_NAME), userData.getString("fname"));
                if (userData.getString("user_satus").equals("2") &&
                        result.getString("form_status").equals("1")) {
                    nextIntent = new Intent(activity, HomeActivity.class);
                } else {
                    nextIntent = new Intent(activity, SignupActivity.class);
                }
                navigateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(nextIntent);
                        finish();
                    }
                };
                handler.postDelayed(navigateRunnable, 1500);
            } else {
                nextIntent = new Intent(activity, LoginActivity.class);
                navigateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(nextIntent);
                        finish();
                    }
                };
                handler.postDelayed(navigateRunnable, 1500);
            }
        } catch (Exception e) {
            // A missing key or an empty "dataList" throws and leads here to Login; prefs written
            // before the failing key stay saved.
            nextIntent = new Intent(activity, LoginActivity.class);
            navigateRunnable = new Runnable() {
                @Override
                public void run() {
                    startActivity(nextIntent);
                    finish();
                }
            };
            handler.postDelayed(navigateRunnable, 1500);
        }
    }

    /**
     * Works like handleUserResponse, but caches the parent id instead of the parent name, and on a
     * non-success reply logs the user out before going to Login.
     */
    private void handleParentCodeResponse(JSONObject result) {
        try {
            // Logs the whole reply at error level.
            Log.e("checkUserbyParentCode", result.toString());
            if (result.getString("success").equals("1")) {
                JSONObject userData = result.getJSONArray("dataList").getJSONObject(0);
                prefs.saveString(getResources().getString(R.string.PID), userData.getString("parent_id"));
                prefs.saveString(getResources().getString(R.string.USER_STATUS), userData.getString("user_satus"));
                prefs.saveString(getResources().getString(R.string.FORM_STATUS), result.getString("form_status"));
                prefs.saveString(getResources().getString(R.string.PCODE), userData.getString("parent_code"));
                prefs.saveString(getResources().getString(R.string.VILLAGE_ID), userData.getString("village_id"));
                prefs.saveString(getResources().getString(R.string.VILLAGE), userData.getString("village_name"));
                if (userData.getString("user_satus").equals("2") &&
                        result.getString("form_status").equals("1")) {
                    nextIntent = new Intent(activity, HomeActivity.class);
                } else {
                    nextIntent = new Intent(activity, SignupActivity.class);
                }
                navigateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(nextIntent);
                        finish();
                    }
                };
                handler.postDelayed(navigateRunnable, 1500);
            } else {
                // Saving "" as the login kind sends the next launch into the Login branch of
                // checkLoginStatus; the other keys are written as null.
                Toast.makeText(activity, "Logging Out", Toast.LENGTH_SHORT).show();
                prefs.saveString(getResources().getString(R.string.IS_LOGIN), "");
                prefs.saveString(getResources().getString(R.string.PID), null);
                prefs.saveString(getResources().getString(R.string.USER_STATUS), null);
                prefs.saveString(getResources().getString(R.string.FORM_STATUS), null);
                prefs.saveString(getResources().getString(R.string.PCODE), null);
                prefs.saveString(getResources().getString(R.string.VILLAGE_ID), null);
                prefs.saveString(getResources().getString(R.string.VILLAGE), null);

                nextIntent = new Intent(activity, LoginActivity.class);
                navigateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(nextIntent);
                        finish();
                    }
                };
                handler.postDelayed(navigateRunnable, 1500);
            }

        } catch (Exception e) {
            // As in handleUserResponse, parse failures go to Login and any prefs written earlier
            // stay.
            nextIntent = new Intent(activity, LoginActivity.class);
            navigateRunnable = new Runnable() {
                @Override
                public void run() {
                    startActivity(nextIntent);
                    finish();
                }
            };
            handler.postDelayed(navigateRunnable, 1500);
        }
    }
}
