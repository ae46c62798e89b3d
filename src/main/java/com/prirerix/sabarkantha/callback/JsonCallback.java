/*
 * Single-method listener, so a lambda or anonymous class can take the server reply.
 */
package com.prirerix.sabarkantha.callback;

import org.json.JSONObject;

/**
 * Receives a server reply: the parsed JSON object, or null when the request failed or the reply
 * was not a JSON object.
 */
public interface JsonCallback {
    void onResult(JSONObject jsonObject);
}
