/*
 * For each message, wraps the data map in a JSONObject, tries to download the bitmap at
 * "image_url", and passes both to a new NotificationHelper.
 */
package com.prirerix.sabarkantha.FCM;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public class FirebaseService extends FirebaseMessagingService {

    NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        JSONObject dataJSON = new JSONObject(remoteMessage.getData());
        notificationHelper = new NotificationHelper(getApplicationContext());
        Bitmap bitmap = null;
        try {
            // A malformed address or a failed download throws an IOException, so the notification
            // is shown without an image.
            URL url = new URL(remoteMessage.getData().get("image_url"));
            try (InputStream stream = url.openConnection().getInputStream()) {
                // decodeStream gives null for data it cannot decode, and NotificationHelper then
                // hides the image.
                bitmap = BitmapFactory.decodeStream(stream);
            }
            notificationHelper.show(dataJSON, bitmap);
        } catch (IOException e) {
            notificationHelper.show(dataJSON, null);
        }
    }
}
