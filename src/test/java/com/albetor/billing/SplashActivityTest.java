/*
 * Runs SplashActivity under Robolectric against a local HTTP server on base_url's port, covering
 * each outcome of its version check: no network, main screen, forced update, unreachable server,
 * incomplete reply, and push text passed on. Every test binds its own server and the @After hook
 * stops it, freeing the port for the next test. Replies are waited out with await(), which
 * alternates short sleeps with running the main looper's queued tasks.
 */
package com.albetor.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.VersionServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String LINK = "https://example.com/billing.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stopServer() {
        // Null when no server was started, or when a test already stopped it and cleared the
        // field, as the server-down case does.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Serves the version check at base_url plus version_check_api with the resource secret and
     * token; passing any key other than app_key makes every reply success "0".
     */
    private void serve(String version, String appKey) throws IOException {
        server = VersionServer.start(app.getString(R.string.base_url) + app.getString(R.string.version_check_api),
                version, LINK, appKey, app.getString(R.string.app_secret), app.getString(R.string.access_token));
    }

    private static SplashActivity launch(Intent intent) {
        // setup() runs create, start and resume, so whatever SplashActivity begins in those
        // callbacks is already under way when this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Lets the main thread run until the condition holds or five seconds pass. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms give the five seconds; on timeout it returns quietly, so callers
        // still assert the outcome themselves.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling runs the tasks the network reply posted to the main thread; without it those
            // results would never be handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent awaitStarted(SplashActivity splash) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one found is kept in the
        // array the lambda writes; it stays null if nothing starts within five seconds.
        await(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void withoutNetworkShowsTryAgainAndRetriesOnTap() throws Exception {
        serve("2.5", app.getString(R.string.app_key));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so connectivity can be restored later; setting null makes any getActiveNetworkInfo
        // check see no network.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch(new Intent());
        View tryAgain = splash.findViewById(R.id.btnTryAgain);

        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        assertEquals(app.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        // Null only after the full five-second wait, showing that without network nothing led on
        // to MainActivity.
        assertNull("no request is sent", awaitStarted(splash));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tryAgain.performClick();
        // The tap hides Try again at once, before the retried request has answered.
        assertEquals(View.GONE, tryAgain.getVisibility());
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void versionCheckOpensMainUnlessServerIsDown() throws Exception {
        serve("2.5", app.getString(R.string.app_key));
        SplashActivity splash = launch(new Intent());
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        server.stop(0);

        // Keys the server does not take: success "0" still lets the user in.
        serve("9.0", "another-app");
        splash = launch(new Intent());
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        server.stop(0);
        // Cleared so @After doesn't stop it twice; with nothing listening, the request fails, Try
        // again returns and the splash stays open.
        server = null;

        splash = launch(new Intent());
        View tryAgain = splash.findViewById(R.id.btnTryAgain);
        await(() -> tryAgain.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void replyWithoutVersionShowsTryAgain() throws Exception {
        // Bound at base_url's port with a root context, so any request path gets a success reply
        // that lacks application_version.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(app.getString(R.string.base_url)).getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] reply = "{\"success\":\"1\"}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        SplashActivity splash = launch(new Intent());
        View tryAgain = splash.findViewById(R.id.btnTryAgain);
        await(() -> tryAgain.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
    }

    @Test
    public void newerVersionForcesUpdateThroughStorePage() throws Exception {
        // 2.6 is taken as newer than the installed app, whereas 2.5 in the other tests is not.
        serve("2.6", app.getString(R.string.app_key));
        SplashActivity splash = launch(new Intent());
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Not cancelable and with Cancel hidden, so back cannot dismiss it and Update is the only
        // button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(app.getString(R.string.version_msg),
                ((TextView) dialog.findViewById(R.id.dialog_txt_online)).getText().toString());
        TextView update = dialog.findViewById(R.id.txt_done);
        assertEquals("UPDATE", update.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_cancel).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());

        update.performClick();
        // The tap opens the store-page URL AppUtils.openPlayStore builds for this package and
        // finishes the splash.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("?id=" + app.getPackageName()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushTextIsHandedToMainActivity() throws Exception {
        serve("2.5", app.getString(R.string.app_key));
        // The tapped push's msg_title and msg_body reach MainActivity renamed to
        // notification_title and notification_body.
        Intent main = awaitStarted(launch(new Intent().putExtra("msg_title", "Paid").putExtra("msg_body", "Bill 7 paid")));
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Paid", ((TextView) mainActivity.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Bill 7 paid", ((TextView) mainActivity.findViewById(R.id.notification_body)).getText().toString());

        main = awaitStarted(launch(new Intent().putExtra("msg_body", "Bill 8 paid")));
        // A body without a title gets the app name as its title.
        assertEquals(app.getString(R.string.app_name), main.getStringExtra("notification_title"));

        main = awaitStarted(launch(new Intent().putExtra("msg_title", "Paid")));
        assertNotNull(main);
        // A title without a body passes no text at all, yet MainActivity is still started.
        assertFalse(main.hasExtra("notification_title") || main.hasExtra("notification_body"));
    }
}
