/*
 * Exercises the search flow end to end. The home screen or the more menu starts a
 * NameSearchActivity with an intent, and the helpers lay out, read and click its result list.
 * Clicking a result starts the family screen, and clicking a member starts the details screen, so
 * each test passes the intent one click produces into the next Robolectric launch. Every click
 * reads the next started activity from the clicked screen's shadow, which consumes it, so each
 * click must be followed by its own read. Loads are awaited before anything is read.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.ChooseUserActivity;
import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.Activities.InfoActivity;
import com.prirerix.sabarkantha.Activities.MoreMenuActivity;
import com.prirerix.sabarkantha.Activities.NameSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Search by village, blood group, name and mobile, the family of a result, a member's details, the more menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /**
     * Lays the list out 1000 by 5000 so every row the tests expect gets a view. RecyclerView holds
     * only laid-out rows as children, so rows below that height would be missing from the result.
     */
    private static List<View> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns one string per laid-out row, in display order, read from the text view with the
     * given id.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns null when the click starts nothing. The intent is taken off the shadow's queue, so a
     * second read would not see it.
     */
    private Intent clickRow(Activity activity, RecyclerView list, int index) {
        rows(list).get(index).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private MoreMenuActivity moreMenu() {
        return Robolectric.buildActivity(MoreMenuActivity.class, new Intent(context(), MoreMenuActivity.class)).setup().get();
    }

    /** Taps a more-menu row and, when it opens a picker sheet, the picker's entry with that text. */
    private Intent fromMoreMenu(int row, String pick) {
        MoreMenuActivity menu = moreMenu();
        Intent next = clickRow(menu, menu.findViewById(R.id.more_menu_option_rview), row);
        // A null pick means the menu row starts the search directly. Otherwise the row shows a
        // picker sheet and the entry is found by its exact text; text not in the picker gives
        // index -1, and get throws. The picker's intent is read from the menu's shadow because the
        // sheet belongs to the menu.
        if (pick != null) {
            RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.string_bv_rv);
            next = clickRow(menu, picker, texts(picker, R.id.str_bv_adapter_txt).indexOf(pick));
        }
        return next;
    }

    private NameSearchActivity search(Intent intent) {
        return Robolectric.buildActivity(NameSearchActivity.class, intent).setup().get();
    }

    private RecyclerView results(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.name_rview);
        // Waits for an adapter and also for the expected item count, so no test reads a list that
        // is still partly loaded.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Typing is simulated by setting the field's whole text at once; no key events are sent.
     */
    private void type(NameSearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_txt_name)).setText(text);
    }

    private ChooseUserActivity family(Intent intent) {
        ChooseUserActivity activity = Robolectric.buildActivity(ChooseUserActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.choose_user_rview);
        // The family screen counts as ready once its list has an adapter; callers read its rows
        // only after this.
        waitUntil(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void villageSearchFromHomeListsAndFilters() {
        // Login state and village are stored before Home is built, so they are in place when setup
        // runs its creation; the search title then shows that village.
        savePrefs("IS_LOGIN", "guest_Login", "PCODE", "HMT7KQ2A", "VILLAGE", "Himmatnagar");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(context(), HomeActivity.class)).setup().get();
        NameSearchActivity activity = search(clickRow(home, home.findViewById(R.id.home_option_rview), 0));
        assertEquals("Himmatnagar", text(activity, R.id.name_surname_title));
        RecyclerView list = results(activity, 3);
        assertEquals(Arrays.asList("Raman Keshavbhai Patel", "Savita Ramanbhai Patel", "Kiran Ramanbhai Patel"),
                texts(list, R.id.name_list_fullname));
        assertEquals("+91 90000 00101", texts(list, R.id.name_list_mobile).get(0));
        // The character field holds the initials of the first two name parts, so the first result
        // shows RK.
        assertEquals("RK", texts(list, R.id.name_character).get(0));

        // With two letters typed all three rows remain; with a third letter the list narrows to
        // the one matching name.
        type(activity, "ki");
        assertEquals(3, list.getAdapter().getItemCount());
        type(activity, "kir");
        assertEquals(Arrays.asList("Kiran Ramanbhai Patel"), texts(list, R.id.name_list_fullname));
    }

    @Test
    public void typingAfterAFailedVillageLoadShowsNoRows() {
        // With the backend stopped the village load fails. The test waits for the latest dialog to
        // close, then expects typing to leave an adapter with zero rows rather than a null
        // adapter.
        Backend.stop();
        NameSearchActivity activity = search(new Intent(context(), NameSearchActivity.class)
                .putExtra("SEARCHMODE", "search_by_village").putExtra("SEARCHVALUE", "Idar"));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(activity, "pat");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.name_rview)).getAdapter().getItemCount());
    }

    @Test
    public void villagePickerOfMoreMenuSearchesThatVillage() {
        // Row 0 of the more menu is the village picker; the entry is chosen by its text exactly as
        // the sheet shows it.
        RecyclerView list = results(search(fromMoreMenu(0, "Idar/2")), 3);
        assertEquals(Arrays.asList("Dinesh Naranbhai Patel", "Hetal Dineshbhai Patel", "Manisha Dineshbhai Patel"),
                texts(list, R.id.name_list_fullname));
        // A member with no mobile shows placeholder text instead of an empty field.
        assertEquals("Not given", texts(list, R.id.name_list_mobile).get(1));
    }

    @Test
    public void bloodGroupPickerOfMoreMenuSearchesThatGroup() {
        // Row 3 is the blood group picker; two of the records match the picked group.
        RecyclerView list = results(search(fromMoreMenu(3, "B+")), 2);
        assertEquals(Arrays.asList("Raman Keshavbhai Patel", "Kiran Ramanbhai Patel"), texts(list, R.id.name_list_fullname));
    }

    @Test
    public void nameSearchNeedsThreeCharactersAndBackCloses() {
        // Row 1 opens name search without a picker. The search icon enforces a three-character
        // minimum: two letters give a toast, and three run the search.
        NameSearchActivity activity = search(fromMoreMenu(1, null));
        type(activity, "ke");
        activity.findViewById(R.id.icon_seach).performClick();
        assertEquals("Minimum 3 character required", ShadowToast.getTextOfLatestToast());
        type(activity, "kes");
        activity.findViewById(R.id.icon_seach).performClick();
        RecyclerView list = results(activity, 1);
        assertEquals(Arrays.asList("Raman Keshavbhai Patel"), texts(list, R.id.name_list_fullname));
        activity.findViewById(R.id.backArrow).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mobileSearchListsMatchesAndBackCloses() {
        // Row 2 opens mobile search, where a partial number matches one record.
        NameSearchActivity activity = search(fromMoreMenu(2, null));
        type(activity, "0103");
        activity.findViewById(R.id.icon_seach).performClick();
        RecyclerView list = results(activity, 1);
        assertEquals(Arrays.asList("Kiran Ramanbhai Patel"), texts(list, R.id.name_list_fullname));
        activity.findViewById(R.id.backArrow).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultOpensFamilyOfItsHeadAndMemberOpensInfo() {
        NameSearchActivity activity = search(fromMoreMenu(0, "Himmatnagar/1"));
        RecyclerView list = results(activity, 3);
        // Row 2 is not the family head. Its intent is taken before the next click because each
        // read consumes the queue, and it carries MODE set to chooseUser.
        Intent member = clickRow(activity, list, 2);
        assertEquals("chooseUser", member.getStringExtra("MODE"));
        // Row 0's click opens the head's family, which lists all three members in order.
        ChooseUserActivity headFamily = family(clickRow(activity, list, 0));
        assertEquals(Arrays.asList("Raman Keshavbhai Patel", "Savita Ramanbhai Patel", "Kiran Ramanbhai Patel"),
                texts(headFamily.findViewById(R.id.choose_user_rview), R.id.name_list_fullname));
        ChooseUserActivity memberFamily = family(member);
        RecyclerView members = memberFamily.findViewById(R.id.choose_user_rview);
        assertEquals(3, members.getAdapter().getItemCount());
        // Member 1's click starts the details screen with that member's id as a string extra.
        Intent info = clickRow(memberFamily, members, 1);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("102", info.getStringExtra("USERID"));
    }

    /** Searches the village, opens the family of the result at row and the member at member. */
    private InfoActivity info(String village, int row, int member) {
        NameSearchActivity activity = search(fromMoreMenu(0, village));
        ChooseUserActivity family = family(clickRow(activity, results(activity, 3), row));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
                clickRow(family, family.findViewById(R.id.choose_user_rview), member)).setup().get();
        // A filled first-name field marks the details as loaded, so the fields are read only after
        // the load.
        waitUntil(() -> text(info, R.id.info_fname).length() > 0);
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void infoShowsTheRecordAndItsIconsStartIntents() {
        InfoActivity info = info("Himmatnagar/1", 0, 0);
        assertEquals("Raman", text(info, R.id.info_fname));
        assertEquals("RKP", text(info, R.id.name_character));
        assertEquals("+91 90000 00101", text(info, R.id.info_mobile));
        // The home landline is shown without the country code that the dial URI checked below
        // includes.
        assertEquals("+2772240101", text(info, R.id.info_home_std));
        assertTrue(text(info, R.id.info_home_address).startsWith("14, Shanti Park Society"));
        assertEquals("+91 90000 00191", text(info, R.id.info_office_mobile));
        // The office section is hidden even though its mobile field holds text, so hiding is
        // checked on the container, not on the field.
        assertEquals(View.GONE, info.findViewById(R.id.office_LL_L).getVisibility());

        // Each icon starts an intent whose data URI is compared; tap consumes one started intent
        // per icon.
        assertEquals("tel:+919000000101", tap(info, R.id.icon_home_mobile));
        assertEquals("https://api.whatsapp.com/send?phone=919000000101", tap(info, R.id.icon_home_whatsApp));
        assertEquals("smsto:+919000000101", tap(info, R.id.icon_home_sms));
        assertEquals("mailto:raman.demo@mail.example", tap(info, R.id.icon_email));
        assertEquals("tel:+912772240101", tap(info, R.id.icon_home_landline));
    }

    @Test
    public void infoHidesAbsentRowsAndShowsVillageAddress() {
        InfoActivity info = info("Idar/2", 1, 1);
        assertEquals("Hetal", text(info, R.id.info_fname));
        assertEquals("Daughter", text(info, R.id.info_relation));
        // For this member the address field shows fixed village text, and every row checked below
        // is hidden.
        assertEquals("At Village", text(info, R.id.info_home_address));
        for (int id : new int[]{R.id.mobile_l, R.id.email_l, R.id.aniv_date_L, R.id.home_LL_L, R.id.business_L,
                R.id.office_mobile_L, R.id.office_address_L, R.id.piyar_L}) {
            assertEquals(View.GONE, info.findViewById(id).getVisibility());
        }
    }

    @Test
    public void infoWithoutUserIdSaysSoAndCloses() {
        // Launching without a USERID extra shows an error toast and finishes the screen at once.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent(context(), InfoActivity.class)).setup().get();
        assertEquals("Something went wrong: Contact Developer", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }

    @Test
    public void eightRowsNameListsOfficeAndBack() {
        MoreMenuActivity activity = moreMenu();
        RecyclerView menu = activity.findViewById(R.id.more_menu_option_rview);
        // Reads all eight menu labels in display order.
        List<String> titles = texts(menu, R.id.more_menu_op_title);
        assertEquals(8, titles.size());
        titles.remove(2); // the mobile search row, whose label is left as the activity writes it
        assertEquals(Arrays.asList("ગામથી સર્ચ કરો", "નામથી સર્ચ કરો", "બ્લડગ્રુપ થી સર્ચ કરો",
                "હોદ્દેદારો", "સમાજના વડીલ સલાહકાર", "કારોબારી સભ્યો", "કાર્યાલય"), titles);

        // Row 4 opens a name-list sheet whose entries must match the hodedar string array in
        // order, numbered from 1.
        rows(menu).get(4).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        assertEquals("હોદ્દેદારો", ((TextView) names.findViewById(R.id.name_list_bv_title)).getText().toString());
        RecyclerView list = names.findViewById(R.id.name_list_bv_rv);
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.hodedar)),
                texts(list, R.id.name_list_adapter_fullname));
        assertEquals("1", texts(list, R.id.name_list_adapter_index_num).get(0));

        // Row 7 opens a dialog other than the name list, and that dialog is showing.
        rows(menu).get(7).performClick();
        assertNotSame(names, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The back arrow finishes the menu screen.
        activity.findViewById(R.id.backArrow).performClick();
        assertTrue(activity.isFinishing());
    }
}
