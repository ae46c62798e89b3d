/*
 * When the messaging token refreshes, subscribes this install to the topic named by the app_name
 * string, so messages sent to that topic reach it.
 */
package com.prirerix.sabarkantha.FCM;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prirerix.sabarkantha.R;

public class FirebaseInstance extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();

        FirebaseMessaging.getInstance().subscribeToTopic(getApplicationContext().getString(R.string.app_name));
    }
}
