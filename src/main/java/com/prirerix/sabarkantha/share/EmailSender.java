/*
 * Builds a mailto: Intent from an address and an optional body and starts it at once; nothing is
 * kept between calls.
 */
package com.prirerix.sabarkantha.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a mail app (ACTION_SENDTO with a mailto: address) to write a mail.
 */
public class EmailSender {

    // values[0] is the address ("" for none), values[1] the message text when given
    public static void send(Context context, String... values) {
        // An empty address gives plain "mailto:", which opens with no recipient; with no values at
        // all, this line throws.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + values[0]));
        // Without a second value the mail starts empty.
        try {
            intent.putExtra(Intent.EXTRA_TEXT, values[1]);
        } catch (final Exception ignored) {}
        context.startActivity(intent);
    }
}
