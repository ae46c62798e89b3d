/*
 * Drives the app's push messaging service directly and reads the results from the notification
 * manager's Robolectric shadow. deliver() builds a data map, creates the service and hands it a
 * message. Posted notifications carry collapsed and expanded custom views, which apply() inflates
 * into real views so their texts, image and tap intent can be checked. A message missing its title
 * or message posts nothing, and an image that fails to load hides the image view. A token refresh
 * is checked through the last log line it writes.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.prirerix.sabarkantha.Activities.SplashActivity;
import com.prirerix.sabarkantha.FCM.FirebaseInstance;
import com.prirerix.sabarkantha.FCM.FirebaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTestSupport {

    private NotificationManager manager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The host delivers a push message with these data pairs to the app's service. */
    private void deliver(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key and value; an odd count makes the i + 1 read run past the end
        // and throw. Example: (title, Meeting, message, Sunday at the hall) gives a two-entry map.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each delivery builds and creates a fresh service instance before passing the message in.
        Robolectric.buildService(FirebaseService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private View apply(RemoteViews views) {
        // RemoteViews need a context and a parent to inflate; the FrameLayout serves only as that
        // parent.
        return views.apply(context(), new FrameLayout(context()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Notification only() {
        // Fails unless exactly one notification is posted, so a test using this helper must
        // produce exactly one.
        List<Notification> posted = shadowOf(manager()).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void messageWithImagePostsNotificationOpeningSplash() {
        deliver("title", "Meeting", "message", "Sunday at the hall",
                "image_url", "http://127.0.0.1:8765/occImg/gallery1.png");
        Notification n = only();
        // The channel must be registered on the manager as well as named on the notification.
        assertNotNull(manager().getNotificationChannel("sabarkantha_channel"));
        assertEquals("sabarkantha_channel", n.getChannelId());
        assertEquals(R.drawable.notification_icon, n.getSmallIcon().getResId());
        View collapsed = apply(n.contentView);
        assertEquals("Meeting", text(collapsed, R.id.not_title));
        assertEquals("Sunday at the hall", text(collapsed, R.id.not_desc));
        View expanded = apply(n.bigContentView);
        assertEquals("Meeting", text(expanded, R.id.not_title));
        assertEquals("Sunday at the hall", text(expanded, R.id.not_desc));
        ImageView image = expanded.findViewById(R.id.not_image);
        // When the image from the loopback address loads, the expanded view shows it with a
        // drawable set.
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // The tap intent is a PendingIntent whose saved intent targets the splash screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachOfTwoNotificationsOpensSplashWhenTapped() throws Exception {
        deliver("title", "Meeting", "message", "Sunday at the hall");
        // The pause separates the two deliveries in time; both notifications must then remain
        // posted, so the count is 2.
        Thread.sleep(5);
        deliver("title", "Camp", "message", "Monday at the school");
        List<Notification> posted = shadowOf(manager()).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification n : posted) {
            // Sending each PendingIntent records a started activity on the application's shadow,
            // which is read and consumed once per notification.
            n.contentIntent.send();
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void imageThatDoesNotLoadLeavesNoImageView() {
        deliver("title", "Meeting", "message", "Sunday at the hall",
                "image_url", "http://127.0.0.1:8765/occImg/missing.png");
        View expanded = apply(only().bigContentView);
        assertEquals("Sunday at the hall", text(expanded, R.id.not_desc));
        // A failed image keeps the text and sets the image view to GONE instead of leaving an
        // empty slot.
        assertEquals(View.GONE, expanded.findViewById(R.id.not_image).getVisibility());
    }

    @Test
    public void messageWithoutTitleOrMessagePostsNothing() {
        // Each call lacks one of the two required keys, so neither may post.
        deliver("message", "Sunday at the hall");
        deliver("title", "Meeting");
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    @Test
    public void tokenRefreshSubscribesToAppTopic() {
        Robolectric.buildService(FirebaseInstance.class).create().get().onTokenRefresh();
        // Only the last log line under this tag is compared; an empty log list would make
        // logs.size() - 1 fail.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseMessaging");
        assertEquals("subscribeToTopic Sabarkantha", logs.get(logs.size() - 1).msg);
    }
}
