/*
 * Adds "+" before the country code and number and hands the result to the dialer. ACTION_DIAL
 * needs no call permission.
 */
package com.prirerix.sabarkantha.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer (ACTION_DIAL) with a number; the user places the call.
 */
public class PhoneCaller {

    // ("91","9876543210") dials "+919876543210".
    public static void placeCall(Context context, String countryCode, String number) {
        // The parts are joined as given, so any space or leading zero ends up in the tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + countryCode + number));
        context.startActivity(intent);
    }
}
