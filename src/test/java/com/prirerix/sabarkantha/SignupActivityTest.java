/*
 * Drives SignupActivity under Robolectric the way a real start reaches it. A saved Google login is
 * put into preferences and SplashActivity is launched. The Intent that Splash starts is then
 * reused to build the signup screen, so the screen gets whatever extras Splash put on it. The list
 * sheets are worked through the latest dialog from ShadowDialog, with adapter rows created and
 * bound by hand, so a row can be tapped without relying on layout. Edit mode skips Splash and
 * starts from an explicit Intent with MODE set to EDITFORM. Several steps wait on a condition
 * because some results arrive later than the click that caused them.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.SignupActivity;
import com.prirerix.sabarkantha.Activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest extends AppTestSupport {

    /** Launches Splash with a saved Google login and returns the screen it opens. */
    private Intent fromSplash(String uid) {
        // The values go in as name/value pairs. The e-mail saved here is the one
        // newGoogleUserFillsFormWithPickers expects to see in su_email, so the two must change
        // together.
        savePrefs("IS_LOGIN", "gmail_Login", "UID", uid, "EMAIL", "new.demo@mail.example");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Each pass moves the main looper clock 1500 ms forward so that Splash's delayed start can
        // fire. The Intent is stored in the one-element array because a lambda cannot assign to a
        // local variable.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        // A uid that Splash routes to any other screen fails here, before a signup screen is ever
        // built from the Intent.
        assertEquals(SignupActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String text(SignupActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button and then the row of its list sheet that starts with item. */
    private static void pick(SignupActivity a, int button, String item) {
        a.findViewById(button).performClick();
        choose(item);
    }

    private static void choose(String item) {
        // Any dialog opened after the sheet would be searched instead, so pick must follow the
        // click directly.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.string_bv_rv);
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is made for each row (view type 0) and bound to position i. Clicking
            // its itemView then acts as a tap on row i.
            RecyclerView.ViewHolder h = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(h, i);
            // The match uses startsWith, so the first row in adapter order whose label begins with
            // the item wins. For example, "Idar" would also match a longer label beginning with
            // "Idar".
            if (((TextView) h.itemView.findViewById(R.id.str_bv_adapter_txt)).getText().toString().startsWith(item)) {
                h.itemView.performClick();
                return;
            }
        }
        // The error names the missing label. An empty list also ends here.
        throw new AssertionError("no row " + item);
    }

    /**
     * The month is zero-based, as in DatePicker, so (1991, 0, 2) means 2 January 1991. Idling
     * afterwards runs the posted click handling before the caller reads the field.
     */
    private static void setDate(DatePickerDialog picker, int year, int month, int day) {
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String statusTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.status_text)).getText().toString();
    }

    @Test
    public void newGoogleUserFillsFormWithPickers() {
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class, fromSplash("151")).setup().get();
        assertEquals("new.demo@mail.example", text(a, R.id.su_email));

        // Typing "I" into the search box must narrow the list to a single village. The label text,
        // including its two spaces before the count, is compared exactly.
        a.findViewById(R.id.su_village).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.search_string_bv)).setText("I");
        assertEquals("Records found :  1", ((TextView) sheet.findViewById(R.id.string_bv_total)).getText().toString());
        choose("Idar");
        assertEquals("Idar", text(a, R.id.su_village));
        pick(a, R.id.su_bgp, "AB+");
        pick(a, R.id.su_taluka, "Idar");
        pick(a, R.id.su_gen, "Female");
        assertEquals("AB+ Idar Female", text(a, R.id.su_bgp) + " " + text(a, R.id.su_taluka) + " " + text(a, R.id.su_gen));

        // The anniversary text is set by hand after choosing Married. This proves that switching
        // to Single both hides the field and clears it.
        pick(a, R.id.su_m_status, "Married");
        ((TextView) a.findViewById(R.id.su_aniv_day)).setText("2010-05-09");
        pick(a, R.id.su_m_status, "Single");
        assertEquals(View.GONE, a.findViewById(R.id.su_aniv_day).getVisibility());
        assertEquals("", text(a, R.id.su_aniv_day));

        ((TextView) a.findViewById(R.id.su_bday)).setText("1990-07-15");
        a.findViewById(R.id.su_bday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1990, picker.getDatePicker().getYear());
        assertEquals(6, picker.getDatePicker().getMonth());
        assertEquals(15, picker.getDatePicker().getDayOfMonth());
        setDate(picker, 1991, 0, 2);
        // The chosen date comes back zero-padded as yyyy-MM-dd: (1991, 0, 2) gives "1991-01-02".
        assertEquals("1991-01-02", text(a, R.id.su_bday));

        // Choosing Village fills the flat number with the fixed text "XX" and locks the city.
        // Switching back to City must undo both.
        pick(a, R.id.su_resident, "Village");
        assertEquals("XX", text(a, R.id.su_flatnumber));
        assertFalse(a.findViewById(R.id.su_city).isEnabled());
        pick(a, R.id.su_resident, "City");
        assertEquals("", text(a, R.id.su_flatnumber));
        assertTrue(a.findViewById(R.id.su_city).isEnabled());

        // fill_tmpData fills the whole form with sample values. Two of its fields are checked
        // here, and completeFormIsPostedAndShowsPendingSheet relies on it to pass validation.
        a.findViewById(R.id.fill_tmpData).performClick();
        assertEquals("Amit", text(a, R.id.su_fname));
        assertEquals("Surat", text(a, R.id.su_city));
    }

    @Test
    public void emptyRequiredFieldsAreListedAndNothingSent() {
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class, fromSplash("151")).setup().get();
        // Submitting the empty form must list every missing field: 15 rows, with the first-name
        // message at position 1.
        a.findViewById(R.id.su_submit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.error_Rview);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(h, 1);
        assertEquals(" \u2022 Firstname required", ((TextView) h.itemView.findViewById(R.id.error_about)).getText().toString());
        assertEquals(15, adapter.getItemCount());
        // The latest dialog is the error list, not a progress dialog, which shows that no upload
        // was started.
        assertFalse(sheet instanceof ProgressDialog);
    }

    @Test
    public void completeFormIsPostedAndShowsPendingSheet() {
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class, fromSplash("151")).setup().get();
        a.findViewById(R.id.fill_tmpData).performClick();
        a.findViewById(R.id.su_submit).performClick();
        // The wait ends once the screen has disabled its submit button after sending. Only then is
        // the status sheet expected.
        waitUntil(() -> !a.findViewById(R.id.su_submit).isEnabled());
        assertEquals("ચેક થઇ રહ્યુ છે", statusTitle());
        // Pressing OK on the status sheet must close the signup screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.status_ok).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void submittedFormOpensStatusSheet() {
        // Uid 131 arrives with a form already submitted, so the status sheet opens straight away
        // with the pending title and the screen stays open. Uid 141 opens the same sheet with a
        // different title.
        SignupActivity pending = Robolectric.buildActivity(SignupActivity.class, fromSplash("131")).setup().get();
        assertEquals("ચેક થઇ રહ્યુ છે", statusTitle());
        assertFalse(pending.isFinishing());
        Robolectric.buildActivity(SignupActivity.class, fromSplash("141")).setup();
        assertEquals("રદ કરવામા આવ્યુ છે", statusTitle());
    }

    @Test
    public void editModeFillsCityAddressAndUpdates() {
        // Edit mode reads the uid and both statuses from preferences instead of going through
        // Splash.
        savePrefs("UID", "101", "FORM_STATUS", "1", "USER_STATUS", "2");
        Intent edit = new Intent(context(), SignupActivity.class).putExtra("MODE", "EDITFORM");
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class, edit).setup().get();
        // The profile loads after setup returns, so the test waits for the first name before
        // checking the locked fields and the city address.
        waitUntil(() -> text(a, R.id.su_fname).equals("Raman"));
        assertFalse(a.findViewById(R.id.su_village).isEnabled());
        assertFalse(a.findViewById(R.id.su_taluka).isEnabled());
        assertEquals("City", text(a, R.id.su_resident));
        assertEquals("Near Bus Stand", text(a, R.id.su_landmark));
        assertEquals("383001", text(a, R.id.su_pincode));
        ((EditText) a.findViewById(R.id.su_mobile)).setText("9000000199");
        a.findViewById(R.id.su_updateData).performClick();
        waitUntil(a::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editModeShowsVillageAddressLocked() {
        savePrefs("UID", "111", "FORM_STATUS", "1", "USER_STATUS", "2");
        Intent edit = new Intent(context(), SignupActivity.class).putExtra("MODE", "EDITFORM");
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class, edit).setup().get();
        // For a village resident, the pincode shows the fixed placeholder "XXXXXX" and the flat
        // number stays locked.
        waitUntil(() -> text(a, R.id.su_resident).equals("Village"));
        assertEquals("XXXXXX", text(a, R.id.su_pincode));
        assertFalse(a.findViewById(R.id.su_flatnumber).isEnabled());
    }
}
