/*
 * Tests the member form and family editing under Robolectric against the local backend. A member
 * is added from the home menu, an empty form lists its errors, and an existing member picked from
 * the family list is edited. What the backend stored is checked with plain HTTP GETs. RecyclerView
 * rows are bound onto fresh holders instead of laid out, so the helpers find entries by their
 * text.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.ChooseUserActivity;
import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.Activities.MembersActivity;
import com.prirerix.sabarkantha.Activities.SignupActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest extends AppTestSupport {

    /** Binds row i of the list and taps the view with the given id in it. */
    private static void tapRow(RecyclerView rv, int i, int id) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A fresh holder bound off-screen needs no layout pass; view type 0 is used for every row.
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(h, i);
        h.itemView.findViewById(id).performClick();
    }

    /** The intent that Home's menu entry with that title starts, for the signed-in head 101. */
    private Intent homeOption(String title) {
        // Home needs a signed-in head to show the member entries, so the same prefs are saved
        // every time.
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "101", "PCODE", "HMT7KQ2A", "VILLAGE", "Himmatnagar");
        // Started without an Intent; the menu is read from its adapter, not from laid-out rows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rv = home.findViewById(R.id.home_option_rview);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            // Menu entries are matched by their displayed title, so a title change in the app
            // breaks the lookup.
            if (((TextView) h.itemView.findViewById(R.id.op_title)).getText().toString().equals(title)) {
                h.itemView.findViewById(R.id.op_L).performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no option " + title);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button and then the row of its list sheet that reads item. */
    private static void pick(Activity a, int button, String item) {
        a.findViewById(button).performClick();
        // The list sheet opened by the button is the latest dialog.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.string_bv_rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            if (((TextView) h.itemView.findViewById(R.id.str_bv_adapter_txt)).getText().toString().equals(item)) {
                h.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    private static String get(String path) throws Exception {
        // Reads the backend's stored record directly, not through the app.
        try (InputStream in = new URL("http://127.0.0.1:8765" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void addMemberFromHome() throws Exception {
        // The home entry titled for household members opens the add form.
        Intent add = homeOption("ઘરના સભ્યો");
        MembersActivity a = Robolectric.buildActivity(MembersActivity.class, add).setup().get();
        // The form is usable only once its loader dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Choosing Wife sets marital status to Married and shows the extra place field.
        pick(a, R.id.of_relation, "Wife");
        assertEquals("Married", text(a, R.id.of_m_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.of_piyar).getVisibility());
        ((EditText) a.findViewById(R.id.of_piyar)).setText("Idar");
        // Switching to Daughter hides that field and also clears what was typed into it.
        pick(a, R.id.of_relation, "Daughter");
        assertEquals(View.GONE, a.findViewById(R.id.of_piyar).getVisibility());
        assertEquals("", text(a, R.id.of_piyar));
        pick(a, R.id.of_bgp, "O-");
        pick(a, R.id.of_gen, "Female");
        pick(a, R.id.of_m_status, "Single");
        assertEquals("O- Female Single", text(a, R.id.of_bgp) + " " + text(a, R.id.of_gen) + " " + text(a, R.id.of_m_status));

        // The fill button puts sample values in the form; only the last name is then overwritten.
        a.findViewById(R.id.fill_tmpData).performClick();
        assertEquals("Testkumar", text(a, R.id.of_fname));
        ((EditText) a.findViewById(R.id.of_lname)).setText("Patel");
        a.findViewById(R.id.su_submit).performClick();
        // The progress dialog is replaced by the result dialog once the reply arrives.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Member added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The add form stays open after success.
        assertFalse(a.isFinishing());
        // The new member, id 152, is linked to head 101 and takes the head's village and full home
        // address.
        String added = get("/user/152");
        assertTrue(added, added.contains("\"pid\":\"101\"") && added.contains("\"village\":\"Himmatnagar\"")
                && added.contains("\"h_address\":\"14, Shanti Park Society, Near Bus Stand, 383001, Himmatnagar, Gujarat, India\""));
    }

    @Test
    public void emptyMemberFormListsErrors() {
        savePrefs("UID", "101");
        // Started without extras, the form is in add mode for user 101.
        MembersActivity a = Robolectric.buildActivity(MembersActivity.class).setup().get();
        a.findViewById(R.id.su_submit).performClick();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.error_Rview);
        // An empty form gives seven errors, the fourth being the last name, each shown with a
        // bullet prefix.
        assertEquals(7, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 3);
        assertEquals(" \u2022 Last name required", ((TextView) h.itemView.findViewById(R.id.error_about)).getText().toString());
    }

    @Test
    public void editFamilyFromHome() throws Exception {
        Intent edit = homeOption("પ્રોફાઇલ સુધારો");
        ChooseUserActivity list = Robolectric.buildActivity(ChooseUserActivity.class, edit).setup().get();
        RecyclerView rv = list.findViewById(R.id.choose_user_rview);
        waitUntil(() -> rv.getAdapter() != null);
        // The family list has three rows: row 0 opens the head's signup form in edit mode, and row
        // 1 opens member 102.
        assertEquals(3, rv.getAdapter().getItemCount());
        tapRow(rv, 0, R.id.name_list_L);
        Intent head = shadowOf(list).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), head.getComponent().getClassName());
        assertEquals("EDITFORM", head.getStringExtra("MODE"));
        tapRow(rv, 1, R.id.name_list_L);
        Intent member = shadowOf(list).getNextStartedActivity();
        assertEquals("102", member.getStringExtra("SUBUSERID"));

        MembersActivity a = Robolectric.buildActivity(MembersActivity.class, member).setup().get();
        // The member's saved values are loaded into the form, including the extra place field.
        waitUntil(() -> text(a, R.id.of_fname).equals("Savita"));
        assertEquals("Idar", text(a, R.id.of_piyar));
        ((EditText) a.findViewById(R.id.of_lname)).setText("Patel");
        ((EditText) a.findViewById(R.id.of_edu)).setText("M.A.");
        a.findViewById(R.id.su_updateData).performClick();
        // The update button is disabled right after the tap, before any reply.
        assertFalse(a.findViewById(R.id.su_updateData).isEnabled());
        waitUntil(a::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        String saved = get("/user/102");
        // The edited education is stored, and the anniversary date is kept with its saved year.
        assertTrue(saved, saved.contains("\"edu\":\"M.A.\"") && saved.contains("\"aniv_day\":\"1992-"));
    }
}
