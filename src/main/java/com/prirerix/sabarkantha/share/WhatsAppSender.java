/*
 * Builds the click-to-chat link from query parameters and starts a VIEW Intent on it, so WhatsApp
 * or a browser handles it. It is an instance method, unlike the static senders.
 */
package com.prirerix.sabarkantha.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a WhatsApp chat through its click-to-chat link (https://api.whatsapp.com/send), with the
 * person's number and a prepared message when given.
 */
public class WhatsAppSender {

    /**
     * A null number lets the user pick the chat; a null text opens the chat with no message.
     * For example ("91","9876543210","Hi") opens
     * https://api.whatsapp.com/send?phone=919876543210&text=Hi.
     */
    public void send(Context context, String countryCode, String number, String text) {
        Uri.Builder link = Uri.parse("https://api.whatsapp.com/send").buildUpon();
        if (number != null) {
            // The parts are joined with no "+", unlike in PhoneCaller and SmsSender.
            link.appendQueryParameter("phone", countryCode + number);
        }
        if (text != null) {
            // appendQueryParameter encodes the text, so spaces and line breaks in the message
            // survive the link.
            link.appendQueryParameter("text", text);
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, link.build()));
    }
}
