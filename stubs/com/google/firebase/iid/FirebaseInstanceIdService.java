/*
 * Stand-in for Firebase Cloud Messaging's token service, which is not served here. A plain Service
 * that the host calls directly: onTokenRefresh runs when the host calls it.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
