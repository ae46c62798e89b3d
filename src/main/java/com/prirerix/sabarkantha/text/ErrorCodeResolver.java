/*
 * Keeps no state, so one instance can check any number of fields.
 */
package com.prirerix.sabarkantha.text;

/**
 * Checks one required form field: gives its error message when it is empty, else null, which the
 * callers take as a pass.
 */
public class ErrorCodeResolver {

    // Blank text (spaces only) counts as empty.
    public String resolve(String value, String message) {
        // "   " trims to "" and fails, while " a " passes untrimmed.
        if (value == null || value.trim().length() == 0) {
            return message;
        }
        return null;
    }
}
