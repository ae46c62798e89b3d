/*
 * Wraps AlertDialog.Builder around a stored context. show reads the reply's "msg" and displays it
 * with a single button, keeping no reference to the dialog.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's message after a family member is added; OK closes only the dialog, so the
 * form stays open behind it.
 */
public class SubmitResultDialog {
    private Context context;

    public SubmitResultDialog(Context context) {
        this.context = context;
    }

    // A reply without "msg" throws before anything is shown.
    public void show(JSONObject reply) throws JSONException {
        // A null listener still creates the button, and AlertDialog closes itself on a button
        // press.
        new AlertDialog.Builder(context)
                .setMessage(reply.getString("msg"))
                .setPositiveButton("OK", null)
                .show();
    }
}
