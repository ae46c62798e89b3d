/*
 * Replaces whatever is on the system clipboard with the text, under the clip label "text"; the
 * class keeps no state.
 */
package com.prirerix.sabarkantha.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies a text to the clipboard as plain text.
 */
public class ClipboardHelper {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces the earlier one, so only the latest copy is left to paste.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
