/*
 * Stand-in for Google Play services: the reason a client failed to connect. The app only receives
 * it in onConnectionFailed, so it has no members.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
