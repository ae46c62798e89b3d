/*
 * Asks ConnectivityManager for the active network and reports whether it is connected; it checks
 * only the device's link, not whether the server answers.
 */
package com.prirerix.sabarkantha.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's one connectivity check, made before each request to the server.
 */
public class NetworkUtils {

    // True when the active network is connected; no active network counts as offline.
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting gives false here.
        return info != null && info.isConnected();
    }
}
