/*
 * Builds an smsto: Intent from an optional number and body and starts it at once, keeping no
 * state.
 */
package com.prirerix.sabarkantha.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the SMS app (ACTION_SENDTO with an smsto: number) to write a message.
 */
public class SmsSender {

    // values[0] is the country code and values[1] the number (both null for no recipient),
    // values[2] the message text when given
    public static void sendSms(Context context, String... values) {
        // Only values[1] decides this: a null number gives "smsto:" with no recipient, even when a
        // country code is set; ("91","9876543210") gives "+919876543210".
        String number = values[1] != null ? "+" + values[0] + values[1] : "";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        // Without a third value the message starts empty.
        try {
            intent.putExtra("sms_body", values[2]);
        } catch (final Exception ignored) {}
        context.startActivity(intent);
    }
}
