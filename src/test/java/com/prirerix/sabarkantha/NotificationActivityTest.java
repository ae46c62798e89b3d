/*
 * Opens the notification list screen with a plain launch intent, waits for its adapter and lays
 * the list out so row views exist. The tests then check row contents, the count stored in
 * preferences, and the contact sheet a row opens. Each test calls open() first because it assigns
 * the activity whose shadow later reports started intents.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.NotificationActivity;
import com.prirerix.sabarkantha.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends AppTestSupport {

    private NotificationActivity activity;

    /** Opens the screen as Home's bell does and waits for the list. */
    private RecyclerView open() {
        activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(context(), NotificationActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_rview);
        // Waits until an adapter is attached before laying out; rows read earlier would not exist.
        waitUntil(() -> list.getAdapter() != null);
        // RecyclerView creates row views only in a layout pass. Measuring with 0 specs
        // (unspecified) and laying out 1000 by 2000 gives it room for all three rows; without
        // this, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPublishedNotificationsAndSavesCount() {
        RecyclerView list = open();
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // The character field holds the 1-based row number, so the third row below shows 3.
        assertEquals("1", text(first, R.id.notificationL_character));
        assertEquals("Mahesh Jivabhai Patel", text(first, R.id.notificationL_sender_name));
        assertEquals("Scholarship forms", text(first, R.id.notificationL_about));
        assertEquals("Scholarship forms for students are available at the office.",
                text(first, R.id.notificationL_desc));
        assertEquals("2024-02-20", text(first, R.id.notificationL_date));
        assertEquals("3", text(list.getChildAt(2), R.id.notificationL_character));
        // The list's item count is also written to shared preferences under TOTAL_NOTIFICATION,
        // here 3.
        assertEquals(3, new SharedPrefs(context()).getInt("TOTAL_NOTIFICATION"));
    }

    @Test
    public void rowOpensContactSheetForTheSender() {
        RecyclerView list = open();
        list.getChildAt(1).performClick();
        // The row click shows a dialog; getLatestDialog returns the most recently created one.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.notification_call).performClick();
        // getNextStartedActivity removes the intent from the queue, so the read after the second
        // click sees only the chat intent.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+919000000111", call.getDataString());
        sheet.findViewById(R.id.notification_whatsapp).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat link carries the same number as the dial intent, without the plus sign.
        assertEquals("https://api.whatsapp.com/send?phone=919000000111", chat.getDataString());
    }
}
