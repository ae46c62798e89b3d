/*
 * Builds and posts one notification per show call from the "title" and "message" fields. It uses
 * custom collapsed and expanded layouts, an optional picture in the expanded view, and a tap
 * action that opens SplashActivity in a fresh task. On Android O and later the channel is created
 * before each post; earlier versions post through the system service directly. A missing "title"
 * or "message" throws JSONException, and then nothing is posted.
 */
package com.prirerix.sabarkantha.FCM;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.prirerix.sabarkantha.Activities.SplashActivity;
import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.config.NotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {

    private Context context;
    private Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    /**
     * Both layouts are built once per helper and filled by buildNotification; FirebaseService
     * makes a new helper for each message.
     */
    private RemoteViews collapsedView;
    private RemoteViews expandedView;
    private NotificationConfig notificationConfig;
    private String channelId;
    private Intent intent;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationConfig = new NotificationConfig();
        channelId = context.getResources().getString(R.string.channel_Id);
        collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_expanded_layout);
    }

    public void show(JSONObject data, Bitmap bitmap) {
        long now = System.currentTimeMillis();
        try {
            // Keeps only the low 32 bits of the time, so the id can be negative. Two posts in the
            // same millisecond share an id, and the second replaces the first.
            int notificationId = (int) now;
            NotificationCompat.Builder builder = buildNotification(data, bitmap);
            builder.setChannelId(channelId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager =
                        createChannel(buildChannel(channelId));
                notificationManager.notify(notificationId, builder.build());
            } else {
                NotificationManager notificationManager =
                        getNotificationManager();
                notificationManager.notify(notificationId, builder.build());
            }
        } catch (JSONException e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private NotificationManager createChannel(NotificationChannel channel) {
        NotificationManager notificationService =
                context.getSystemService(NotificationManager.class);
        notificationService.createNotificationChannel(channel);
        return notificationService;
    }

    private NotificationChannel buildChannel(String channelId) {
        String name = context.getString(R.string.app_name);
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        // The channel description is fixed version text.
        channel.setDescription("1.3");
        return channel;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private NotificationCompat.Builder buildNotification(JSONObject data, Bitmap bitmap) throws
            JSONException {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId);
        notification.setCustomContentView(collapsedView);
        notification.setCustomBigContentView(expandedView);

        // getString throws if the key is absent, which stops the build before anything is posted.
        collapsedView.setTextViewText(R.id.not_title, data.getString("title"));
        collapsedView.setTextViewText(R.id.not_desc, data.getString("message"));

        expandedView.setTextViewText(R.id.not_title, data.getString("title"));
        expandedView.setTextViewText(R.id.not_desc, data.getString("message"));
        // Clears the image first; the block below then shows the bitmap, or hides the view when
        // the bitmap is null.
        expandedView.setImageViewResource(R.id.not_image, 0);
        try {
            if (bitmap == null) {
                throw new Exception("NULL Image");
            }
            expandedView.setViewVisibility(R.id.not_image, View.VISIBLE);
            expandedView.setImageViewBitmap(R.id.not_image, bitmap);
        } catch (Exception e) {
            expandedView.setViewVisibility(R.id.not_image, View.GONE);
        }
        notification.setSmallIcon(R.drawable.notification_icon);
        notification.setContentTitle(data.getString("title"));
        notification.setContentText(data.getString("message"));
        // Priority applies below O; on O and later the channel's importance is used instead.
        notification.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notification.setOngoing(false);
        notification.setSound(soundUri);
        notification.setAutoCancel(true);
        notification.setContentIntent(createContentIntent(data));
        return notification;
    }

    private PendingIntent createContentIntent(JSONObject data) throws JSONException {
        intent = new Intent(context, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Starts the splash as a new task with the old task cleared, so a tap reruns the login
        // check.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The time-based request code keeps each notification's PendingIntent separate, and
        // FLAG_ONE_SHOT lets it be used only once.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
    }


}
