/*
 * Stand-in for Google Play services: names an API (such as Auth.GOOGLE_SIGN_IN_API) that a
 * GoogleApiClient is built with, O being the type of that API's options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
