/*
 * Tests the gallery screen under Robolectric against the local backend. Four images are shown in a
 * three-column grid, and tapping one starts a view Intent for its URL with an image type. The
 * toggle button switches between grid and list layout managers and swaps its icon. A failed
 * request and an unusable reply each end in their own toast and state.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.prirerix.sabarkantha.Activities.ImagesActivity;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest extends AppTestSupport {

    private ImagesActivity open() {
        return Robolectric.buildActivity(ImagesActivity.class,
                new Intent(context(), ImagesActivity.class)).setup().get();
    }

    /**
     * Uses Robolectric's record of the resource a drawable was created from, which tells the two
     * toggle icons apart.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void galleryShowsImagesInGridTogglesAndOpensOne() {
        ImagesActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.images_image_list_view);
        // The adapter is set only when the reply arrives.
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.measure(0, 0);
        // Forces a layout so that the grid's child rows exist.
        grid.layout(0, 0, 1000, 2000);
        ImageView first = grid.getChildAt(0).findViewById(R.id.images_imageList_imageview);
        // Picasso hands its loaded images over in batches 200 ms apart on Robolectric's clock.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return first.getDrawable() != null;
        });
        first.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8765/occImg/gallery1.png", view.getDataString());
        assertEquals("image/*", view.getType());

        ImageView toggle = activity.findViewById(R.id.change_image_style);
        // The icon shows the layout a tap switches to: ic_list while in grid, ic_grid while in
        // list. Two taps bring the grid back.
        assertEquals(R.drawable.ic_list, icon(toggle));
        toggle.performClick();
        assertFalse(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_grid, icon(toggle));
        toggle.performClick();
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_list, icon(toggle));
    }

    @Test
    public void failedRequestHidesLoaderAndToggleShowsNoImages() {
        Backend.stop();
        ImagesActivity activity = open();
        waitUntil(() -> "API conection failed ".equals(ShadowToast.getTextOfLatestToast()));
        // The loader dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The toggle still works after a failure and leaves an adapter with no items instead of
        // throwing.
        activity.findViewById(R.id.change_image_style).performClick();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.images_image_list_view)).getAdapter().getItemCount());
    }

    @Test
    public void unusableReplyHidesToggleAndSaysNoData() throws Exception {
        HttpServer server = serveUnusableReplies();
        try {
            ImagesActivity activity = open();
            waitUntil(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
            // With no usable data the toggle is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.change_image_style).getVisibility());
        } finally {
            server.stop(0);
        }
    }
}
