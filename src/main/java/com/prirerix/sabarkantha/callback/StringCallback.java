/*
 * Single-method listener for the chosen string, usable as a lambda.
 */
package com.prirerix.sabarkantha.callback;

/**
 * Receives the string picked in a StringListSheet.
 */
public interface StringCallback {
    void onResult(String value);
}
