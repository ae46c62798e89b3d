/*
 * Copies the profile of a signed-in Google account into SharedPrefs, so later screens can read the
 * user without the account object. Each key comes from a string resource. The constructor builds
 * the SharedPrefs from the given Context, and saveAccount writes all the entries in one pass. Any
 * exception, including the one raised for a null account, is caught and dropped, so the caller is
 * never told of a failure.
 */
package com.prirerix.sabarkantha.auth;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.prefs.SharedPrefs;

public class GoogleAccountSaver {

    private Context context;
    private SharedPrefs preferences;
    private GoogleSignInAccount account;

    public GoogleAccountSaver(Context context) {
        this.context = context;
        this.preferences = new SharedPrefs(this.context);
    }

    public void saveAccount(GoogleSignInAccount account) {
        this.account = account;
        try {
            // A null account is turned into an exception so that control jumps straight to the
            // empty catch and no key is written.
            if (this.account == null) {
                throw new Exception("");
            }
            String username = account.getDisplayName();
            String email = account.getEmail();
            String id = account.getId();
            // An account without a photo saves no image, and HomeActivity then shows the guest icon.
            Uri image = account.getPhotoUrl();

            preferences.saveString(context.getResources().getString(R.string.EMAIL), email);
            preferences.saveString(context.getResources().getString(R.string.AUTH_GMAIL_USERNAME), username);
            preferences.saveString(context.getResources().getString(R.string.AUTH_GMAIL_ID), id);
            preferences.saveString(context.getResources().getString(R.string.AUTH_GMAIL_USER_IMAGE), image == null ? null : image.toString());
            // Every Google sign-in stores the same login type, "email".
            preferences.saveString(context.getResources().getString(R.string.AUTH_LOGIN_TYPE), "email");


        } catch (Exception e) {
        }
    }
}
