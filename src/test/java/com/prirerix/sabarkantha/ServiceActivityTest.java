/*
 * Tests the advertise-request screen for a logged-in user. open() stores the login preferences,
 * launches the activity, waits for its list and lays it out so row views exist. The tests read
 * each row's number, title and status, submit a sample request and an empty one, and act on a
 * row's option through a confirmation sheet. Submits and option actions finish the screen, so
 * tests that change data call open() again to build a fresh screen and count the reloaded list.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.ServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest extends AppTestSupport {

    /** Opens the screen as Home's "advertise" entry does, for uid 101, and waits for its list. */
    private ServiceActivity open() {
        // UID 101 selects whose requests are listed. The preferences are saved before the build
        // because setup runs onCreate.
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "101");
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class,
                new Intent(context(), ServiceActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.service_list);
        waitUntil(() -> list.getAdapter() != null);
        // Without a layout pass RecyclerView has no child rows, and row() would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(ServiceActivity activity, int i) {
        return ((RecyclerView) activity.findViewById(R.id.service_list)).getChildAt(i);
    }

    @Test
    public void listsOwnRequestsNumberedWithStatus() {
        ServiceActivity activity = open();
        // The header shows the number of listed requests, here 3.
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.total_service_req));
        String[][] rows = {{"1", "Shop opening offer", "Rejected"}, {"2", "Lost and found", "In Review"},
                {"3", "Blood donation camp", "Accepted"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(row(activity, i), R.id.service_list_index_num));
            assertEquals(rows[i][1], text(row(activity, i), R.id.service_list_title));
            assertEquals(rows[i][2], text(row(activity, i), R.id.service_status));
        }
        assertEquals("2024-03-01", text(row(activity, 1), R.id.service_list_date));
        // The rejected request in row 0 hides its option.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.service_list_option).getVisibility());
        RecyclerView list = activity.findViewById(R.id.service_list);
        // Rebinding row 0's holder with the accepted item at position 2 shows the option with its
        // label. The option's visibility and label therefore follow the bound item, not the view,
        // which matters when rows are recycled.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row(activity, 0)), 2);
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.service_list_option).getVisibility());
        assertEquals("Request Again", text(row(activity, 0), R.id.service_list_option));
    }

    @Test
    public void sampleRequestIsPostedAndScreenCloses() {
        ServiceActivity activity = open();
        activity.findViewById(R.id.fill_tmpData).performClick();
        assertEquals("મિસ્ત્રી કામ", text(activity.getWindow().getDecorView(), R.id.service_title));
        // The sample button fills both title and description with fixed text.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.service_description).startsWith("હેલો દોસ્તો"));
        activity.findViewById(R.id.service_submit).performClick();
        // Submit finishes the screen once the post completes; only then is the success toast
        // checked.
        waitUntil(activity::isFinishing);
        assertEquals("Notification has been Created", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsShowErrorSheet() {
        ServiceActivity activity = open();
        ((EditText) activity.findViewById(R.id.service_title)).setText("  ");
        // A whitespace-only title counts as empty. The error sheet lists two entries and the
        // screen stays open.
        activity.findViewById(R.id.service_submit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView errors = sheet.findViewById(R.id.error_Rview);
        assertEquals(2, errors.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    /** Taps a row's option, then the sheet's option button. */
    private void confirmOption(ServiceActivity activity, int i, String option) {
        row(activity, i).findViewById(R.id.service_list_option).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's button is labelled with the action for the row's status, such as Cancel for
        // a request in review.
        assertEquals(option, text(sheet.findViewById(android.R.id.content), R.id.service_list_option_button));
        sheet.findViewById(R.id.service_list_option_button).performClick();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void cancelOfRequestInReviewDeletesIt() {
        ServiceActivity activity = open();
        confirmOption(activity, 1, "Cancel");
        assertEquals("Notification has been removed", ShadowToast.getTextOfLatestToast());
        // A freshly built screen reloads the list, which is now one shorter.
        assertEquals(2, open().<RecyclerView>findViewById(R.id.service_list).getAdapter().getItemCount());
    }

    @Test
    public void requestAgainOfAcceptedPostsItAnew() {
        ServiceActivity activity = open();
        confirmOption(activity, 2, "Request Again");
        assertEquals("Notification has been Created", ShadowToast.getTextOfLatestToast());
        RecyclerView list = open().findViewById(R.id.service_list);
        // Request Again adds a new entry rather than changing the old one. The new entry is listed
        // first, in review, with the old title.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("In Review", text(list.getChildAt(0), R.id.service_status));
        assertEquals("Blood donation camp", text(list.getChildAt(0), R.id.service_list_title));
    }
}
