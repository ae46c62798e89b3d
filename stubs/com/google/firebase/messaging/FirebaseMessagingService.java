/*
 * Stand-in for Firebase Cloud Messaging's receiving service, which is not served here. A plain
 * Service that the host calls directly: onMessageReceived runs when the host hands it a message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
