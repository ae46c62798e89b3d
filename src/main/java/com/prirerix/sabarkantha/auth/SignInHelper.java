/*
 * Opens the Google sign-in screen for a given GoogleApiClient. As that client's connection-failure
 * listener, it shows a short "Auth Failed" toast.
 */
package com.prirerix.sabarkantha.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class SignInHelper implements GoogleApiClient.OnConnectionFailedListener {

    private Context context;
    /**
     * The result returns to the hosting Activity's onActivityResult with this code, 1001, so that
     * method has to check for the same value.
     */
    private int requestCode = 1001;

    public SignInHelper(Context context) {
        this.context = context;
    }

    /**
     * The context passed to the constructor must be an Activity, because the next call casts it to
     * one to start the sign-in screen.
     */
    public void startSignIn(GoogleApiClient googleApiClient) {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(context, "Auth Failed", Toast.LENGTH_SHORT).show();
    }
}
