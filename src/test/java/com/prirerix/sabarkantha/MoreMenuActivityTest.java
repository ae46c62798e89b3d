package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.MoreMenuActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuActivityTest extends AppTestSupport {

    private static List<View> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row and reads the name-list sheet it opens: heading, then "number name" per row. */
    private List<String> nameList(RecyclerView menu, int row) {
        rows(menu).get(row).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<String> shown = new ArrayList<>();
        shown.add(((TextView) sheet.findViewById(R.id.name_list_bv_title)).getText().toString());
        RecyclerView names = sheet.findViewById(R.id.name_list_bv_rv);
        List<String> numbers = texts(names, R.id.name_list_adapter_index_num);
        List<String> fullNames = texts(names, R.id.name_list_adapter_fullname);
        for (int i = 0; i < numbers.size(); i++) {
            shown.add(numbers.get(i) + " " + fullNames.get(i));
        }
        return shown;
    }

    private static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void eightRowsNameListsOfficeAndBack() {
        MoreMenuActivity activity = Robolectric.buildActivity(MoreMenuActivity.class,
                new Intent(context(), MoreMenuActivity.class)).setup().get();
        RecyclerView menu = activity.findViewById(R.id.more_menu_option_rview);
        assertEquals(Arrays.asList("ગામથી સર્ચ કરો", "નામથી સર્ચ કરો", "મોબાઇલ નંબરથી સર્ચ કરો", "બ્લડગ્રુપ થી સર્ચ કરો",
                "હોદ્દેદારો", "સમાજના વડીલ સલાહકાર", "કારોબારી સભ્યો", "કાર્યાલય"), texts(menu, R.id.more_menu_op_title));

        assertEquals(Arrays.asList("હોદ્દેદારો", "1 President", "2 Vice President", "3 Secretary", "4 Joint Secretary",
                "5 Treasurer"), nameList(menu, 4));
        assertEquals(Arrays.asList("વડીલ સલાહકારો", "1 Senior Advisor 1", "2 Senior Advisor 2", "3 Senior Advisor 3"),
                nameList(menu, 5));
        assertEquals(Arrays.asList("કારોબારી સભ્યો", "1 Executive Member 1", "2 Executive Member 2",
                "3 Executive Member 3", "4 Executive Member 4"), nameList(menu, 6));

        rows(menu).get(7).performClick();
        Dialog office = ShadowDialog.getLatestDialog();
        assertTrue(office.isShowing());
        assertTrue(allTexts(office.getWindow().getDecorView()).contains("Community office"));

        activity.findViewById(R.id.backArrow).performClick();
        assertTrue(activity.isFinishing());
    }
}
