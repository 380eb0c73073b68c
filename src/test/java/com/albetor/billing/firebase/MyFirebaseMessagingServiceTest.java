/*
 * Calls MyFirebaseMessagingService's callbacks directly on a Robolectric-built instance, since
 * nothing delivers Firebase messages here. It checks the notifications the service posts, the
 * intent a tap would send, and where a new token goes. A tap is read back by unwrapping the
 * notification's PendingIntent to the Intent saved in it.
 */
package com.albetor.billing.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.albetor.billing.R;
import com.albetor.billing.SplashActivity;
import com.albetor.billing.SplashActivityTest;
import com.albetor.billing.utils.Constants;
import com.albetor.billing.utils.Prefs;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setupService creates the service and runs its onCreate before any test calls it.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * A null title builds a message with no notification part, the case in which nothing is
     * posted.
     */
    private static RemoteMessage message(Map<String, String> data, String title, String body) {
        return new RemoteMessage(data, title == null ? null : new RemoteMessage.Notification(title, body));
    }

    private Intent tapped() {
        // Looks up the notification posted with id 0 and returns the Intent its contentIntent
        // wraps.
        return shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
    }

    @Test
    public void notificationOpensSplashWithNewestText() {
        service.onMessageReceived(message(Map.of(), "Paid", "Bill 7 paid"));
        Notification posted = shadowOf(notifications).getNotification(0);
        assertEquals("0", posted.getChannelId());
        assertEquals("Paid", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bill 7 paid", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, posted.getSmallIcon().getResId());
        // A tap opens SplashActivity rather than MainActivity, and the splash passes the text on
        // after its version check.
        assertEquals(SplashActivity.class.getName(), tapped().getComponent().getClassName());

        service.onMessageReceived(message(Map.of("order", "8"), "Due", "Bill 8 due"));
        // Still read at id 0, so the second message replaced the first notification, and its text,
        // not the first's, rides on the tap intent.
        assertEquals("Due", tapped().getStringExtra("msg_title"));
        assertEquals("Bill 8 due", tapped().getStringExtra("msg_body"));
    }

    @Test
    public void imageIsDownloadedIntoTheNotification() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/bill.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        String url = "http://127.0.0.1:" + images.getAddress().getPort() + "/";
        try {
            service.onMessageReceived(message(Map.of("image", url + "bill.png"), "Paid", "Bill 7 paid"));
            // With an image URL the notification is posted only after the download, not within the
            // call, hence the wait.
            SplashActivityTest.await(() -> shadowOf(notifications).size() > 0);
            Notification posted = shadowOf(notifications).getNotification(0);
            assertNotNull(posted.extras.getParcelable(Notification.EXTRA_PICTURE));
            // With a picture, the title shown is the app name rather than the push title, while
            // the tap still carries the push body.
            assertEquals(app.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Bill 7 paid", tapped().getStringExtra("msg_body"));

            // Cleared so the wait below sees the next post instead of the notification already
            // there.
            notifications.cancelAll();
            // No context matches /missing.png, so the server replies 404 and the notification goes
            // out without a picture.
            service.onMessageReceived(message(Map.of("image", url + "missing.png"), "Paid", "Bill 9 paid"));
            SplashActivityTest.await(() -> shadowOf(notifications).size() > 0);
            posted = shadowOf(notifications).getNotification(0);
            assertNull(posted.extras.getParcelable(Notification.EXTRA_PICTURE));
            assertEquals("Bill 9 paid", posted.extras.getString(Notification.EXTRA_TEXT));
        } finally {
            images.stop(0);
        }
    }

    @Test
    public void messageWithoutNotificationPartPostsNothing() {
        service.onMessageReceived(message(Map.of(), null, null));
        service.onMessageReceived(message(Map.of("order", "8"), null, null));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newTokenIsStoredBroadcastAndRegistered() {
        // The token is both broadcast inside this package and saved where AddFirebaseTokenReq
        // later reads it.
        service.onNewToken("token-1");
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("msg", broadcast.getAction());
        assertEquals("token-1", broadcast.getStringExtra("message"));
        assertEquals(app.getPackageName(), broadcast.getPackage());

        Prefs.INSTANCE.setValue("USER_ID", "17");
        Prefs.INSTANCE.setValue("REST_ID", "4");
        // The request reads USER_ID, REST_ID and the Firebase keys when built, so the prefs are
        // set and Constants filled first; before init() those keys would be null.
        Constants.init();
        AddFirebaseTokenReq request = new AddFirebaseTokenReq();
        assertEquals("token-1", request.getFirebaseToken());
        assertEquals("17", request.getUserId());
        assertEquals("4", request.getRestId());
        assertEquals(app.getString(R.string.firebase_app_key), request.getAppKey());
        assertEquals(app.getString(R.string.firebase_app_secret), request.getAppSecret());
        assertEquals(app.getString(R.string.firebase_access_token), request.getAccessToken());
        assertEquals(app.getString(R.string.identifier), request.getIdentifier());
    }
}
