/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications that reopen
 * SplashActivity, with the message text passed as extras. Messages whose data carry an image URL
 * first download the picture on a background thread, then post a big-picture notification. New
 * registration tokens are saved in Prefs under FIREBASE_TOKEN, where AddFirebaseTokenReq reads
 * them, and are broadcast within the app package. Both notification paths use channel "0" and
 * notification id 0, so each new notification replaces the one before it.
 */
package com.albetor.billing.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.albetor.billing.R;
import com.albetor.billing.SplashActivity;
import com.albetor.billing.utils.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // With an "image" entry, the picture is downloaded first. In every branch, a notification
        // appears only when remoteMessage.getNotification() is non-null.
        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().get("image") != null) {
                // doInBackground runs the download off the main thread, where Android would reject
                // network access. onPostExecute returns to the main thread to post the
                // notification.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        return getBitmapFromURL(remoteMessage.getData().get("image"));
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        if (remoteMessage.getNotification() != null) {
                            // Only the body is passed on. sendNotificationWithImage uses the app
                            // name as the title and sends no msg_title extra.
                            sendNotificationWithImage(remoteMessage.getNotification().getBody(), bitmap);
                        }
                    }
                }.execute();
            } else if (remoteMessage.getNotification() != null) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }

        } else {
            if (remoteMessage.getNotification() != null) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }
    }

    @Override
    public void onNewToken(String token) {

        sendRegistrationToServer(token);
    }


    private void sendNotification(String title, String messageBody) {

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These keys match the ones SplashActivity.onCreate reads.
        intent.putExtra("msg_title", title).putExtra("msg_body", messageBody);
        // Both notification paths use request code 0, and extras do not count when matching
        // PendingIntents, so FLAG_UPDATE_CURRENT puts the newest text into the one left in the tray.
        // The intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = "0";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel that already exists leaves its
        // settings unchanged apart from its name, so repeating this for each message has no
        // further effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 replaces any earlier notification from this service instead of adding a
        // new one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendNotificationWithImage(String messageBody, Bitmap bitmap) {

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Without msg_title, SplashActivity substitutes the app name as the title, because a body
        // is present.
        intent.putExtra("msg_body", messageBody);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = "0";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendRegistrationToServer(final String token) {
        // Saved before the broadcast, so a receiver that reads Prefs when it hears "msg" already
        // finds the new token.
        Prefs.INSTANCE.setValue("FIREBASE_TOKEN", token);

        Intent intent = new Intent("msg");
        // setPackage limits delivery to receivers for action "msg" inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("message", token);
        getApplicationContext().sendBroadcast(intent);
    }


    /**
     * Returns null on any IOException, including a malformed URL. It also returns whatever
     * BitmapFactory produces, which is null if the stream cannot be decoded.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
