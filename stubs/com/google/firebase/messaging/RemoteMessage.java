/*
 * Stand-in for Firebase Cloud Messaging's push message: only its data payload, given by whoever
 * builds it (the host or a test).
 */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
