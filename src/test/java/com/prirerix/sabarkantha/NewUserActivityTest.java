/*
 * Launches the new-user screen under Robolectric and checks that its heading reads "Welcome".
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.NewUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewUserActivityTest {

    @Test
    public void showsItsLayout() {
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        // The inflated layout is child 0 of android.R.id.content, and the heading must be that
        // layout's own first child, so moving the heading in the layout breaks this test.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Welcome", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
