/*
 * Checks under Robolectric that the scheme list shows the backend's three schemes with title,
 * description and date. Tapping a row's link starts a view Intent for that site, and the link is
 * hidden for a scheme that has none. The list is filled asynchronously, so the test waits for the
 * adapter before it forces a layout and reads the child rows.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.GovtSchemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GovtSchemesActivityTest extends AppTestSupport {

    /**
     * Casts the found view to TextView, so an id naming another view type fails with
     * ClassCastException rather than a wrong value.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSchemesWithLinkToRefSiteOrNone() {
        Intent fromHome = new Intent(context(), GovtSchemesActivity.class).putExtra("MODE", "edit");
        GovtSchemesActivity activity = Robolectric.buildActivity(GovtSchemesActivity.class, fromHome).setup().get();
        RecyclerView list = activity.findViewById(R.id.govt_rView);
        // The adapter is only set once the reply arrives, so reading it any earlier would give
        // null.
        waitUntil(() -> list.getAdapter() != null);
        // Robolectric lays out nothing by itself; measuring and laying out at 1000x2000 creates
        // the three row views that getChildAt reads below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Farm Equipment Subsidy", text(first, R.id.govt_schemes_title));
        assertEquals("Subsidy on farm equipment for small farmers.", text(first, R.id.govt_schemes_desc));
        assertEquals("2024-01-10", text(first, R.id.govt_schemes_date));
        first.findViewById(R.id.govt_url).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://schemes.example/farm", site.getDataString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.govt_url).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.govt_url).getVisibility());
        // Rebinding the third row's holder with position 0 must make the link visible again, which
        // shows that visibility is set on every bind and not left over from the previous one.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(2)), 0);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.govt_url).getVisibility());
    }
}
