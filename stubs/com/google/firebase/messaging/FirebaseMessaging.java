/*
 * Stand-in for Firebase Cloud Messaging's topic subscriptions. Nothing is sent anywhere: each
 * subscription is recorded as an info log line under the tag "FirebaseMessaging", reading
 * "subscribeToTopic <topic>".
 */
package com.google.firebase.messaging;

import android.util.Log;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        // Only logs here; Firebase registers the subscription with its servers.
        Log.i("FirebaseMessaging", "subscribeToTopic " + topic);
    }
}
