package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.BirthdayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BirthdayActivityTest extends AppTestSupport {

    private BirthdayActivity open() {
        return Robolectric.buildActivity(BirthdayActivity.class,
                new Intent(context(), BirthdayActivity.class)).setup().get();
    }

    /** The card showing that name under that title (the seed's other dates may add more cards). */
    private static View card(RecyclerView grid, String title, String name) {
        // Only child views that exist after layout are searched, which is why the test lays the
        // grid out first.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            TextView t = c.findViewById(R.id.occasion);
            if (t.getText().toString().equals(title)
                    && ((TextView) c.findViewById(R.id.occasion_message)).getText().toString().equals(name)) {
                return c;
            }
        }
        throw new AssertionError("no " + title + " card for " + name);
    }

    @Test
    public void todaysOccasionsFillGridAndOpenWhatsAppWish() {
        BirthdayActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.bday_Rview);
        waitUntil(() -> grid.getAdapter() != null);
        // Measure and layout create the child views that card searches.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView raman = card(grid, "Marriage Anniversary", "Raman Keshavbhai Patel").findViewById(R.id.occasion);
        TextView savita = card(grid, "Marriage Anniversary", "Savita Ramanbhai Patel").findViewById(R.id.occasion);
        // Two anniversary cards get different text colours, so the colour does not depend on the
        // occasion alone.
        assertNotEquals(raman.getCurrentTextColor(), savita.getCurrentTextColor());
        card(grid, "Birthday", "Kiran Ramanbhai Patel").performClick();
        Uri chat = shadowOf(activity).getNextStartedActivity().getData();
        // The phone is country code and number with no "+", as WhatsAppSender builds it.
        assertEquals("919000000103", chat.getQueryParameter("phone"));
        // The name is wrapped in ``` for WhatsApp's monospace style.
        assertEquals("Happy birthday, ```Kiran Ramanbhai Patel```! Wishing you a wonderful year ahead.",
                chat.getQueryParameter("text"));
    }

    @Test
    public void dayWithNobodySaysNoData() throws Exception {
        restartBackend(seed -> "");
        BirthdayActivity activity = open();
        waitUntil(() -> "No data for Today".equals(ShadowToast.getTextOfLatestToast()));
        // An empty day only shows a toast; the screen is not finished.
        assertFalse(activity.isFinishing());
    }
}
