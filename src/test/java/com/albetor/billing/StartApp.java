/*
 * Launches SplashActivity from a launcher intent without starting any server, so one must already
 * listen at base_url. It then waits up to five seconds for MainActivity to start, the update
 * dialog to open, or Try again to show. It prints the first outcome it finds, checked in that
 * order.
 */
package com.albetor.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android would start its launcher, lets the version check
 * answer, and prints what the screen then shows. Not part of the plain test run: start the version
 * server first (README), then run `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Button tryAgain = splash.findViewById(R.id.btnTryAgain);
        Intent[] started = new Intent[1];
        // The || stops at the first true term, so each round polls for a started activity first,
        // and the intent it removes is kept in the array.
        SplashActivityTest.await(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != null || tryAgain.isShown());
        Intent next = started[0];
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (next != null) {
            // Building MainActivity from the captured intent shows the text it would display.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("MainActivity: title \"" + text(main.findViewById(R.id.notification_title))
                    + "\", body \"" + text(main.findViewById(R.id.notification_body)) + "\"");
        } else if (dialog != null) {
            System.out.println("Update dialog: \"" + text(dialog.findViewById(R.id.dialog_txt_online))
                    + "\" [" + text(dialog.findViewById(R.id.txt_done)) + "]");
        } else {
            // Also reached when the wait times out with nothing shown, which the printed flag then
            // reveals as false.
            System.out.println("Splash: no answer from the version server; Try again shown: " + tryAgain.isShown());
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
