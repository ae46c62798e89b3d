/*
 * Stand-in for Google Play services sign-in (the Auth entry point), which is not served here.
 *
 * Auth.GoogleSignInApi.getSignInIntent(client) returns an Intent with the action
 * "com.google.android.gms.auth.GOOGLE_SIGN_IN" (the sign-in screen). That screen hands back a result
 * Intent whose String extras carry the chosen account:
 *   "email"         the account's email; without it the result is not successful
 *   "display_name"  the account's display name
 *   "id"            the account's id
 *   "photo_url"     the account's photo URL (parsed with Uri.parse; absent gives a null photo URL)
 * getSignInResultFromIntent(data) on a null Intent, or on one without "email", gives a result whose
 * isSuccess() is false and whose account is null.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
