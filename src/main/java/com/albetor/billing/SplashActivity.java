/*
 * A startup screen that first checks for a network connection and then posts the app credentials
 * from Constants to the version-check endpoint. The reply either forwards the user to MainActivity
 * or shows an update dialog that cannot be cancelled. Push text arriving in the launch extras
 * msg_title and msg_body is kept in title and body, and passed on to MainActivity. The retry
 * button appears whenever the network is down or the reply is missing or unreadable, and it runs
 * checkInternet again.
 */
package com.albetor.billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.albetor.billing.utils.AppUtils;
import com.albetor.billing.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {


    private Button tryAgainButton;
    private ProgressBar progressBar;
    /**
     * Both are filled from the launching intent's extras, and a non-null body decides whether
     * openMainActivity forwards them.
     */
    private String title, body;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));
        }

        setContentView(R.layout.activity_splash_screen);

        // Runs before checkInternet, because the request built in checkAppVersion reads fields of
        // Constants.
        Constants.init();

        tryAgainButton = findViewById(R.id.btnTryAgain);
        tryAgainButton.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progress);
        FirebaseInstanceId.getInstance().getToken();

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryAgainButton.setVisibility(View.GONE);
                checkInternet();
            }
        });

        // The version reply arrives later through Ion's callback, not inline, so title and body
        // are already set by the code below when openMainActivity builds its intent.
        checkInternet();

        Bundle pushNotificationData = getIntent().getExtras();
        if (pushNotificationData != null) {
            if (pushNotificationData.containsKey("msg_body")) {
                body = pushNotificationData.getString("msg_body");
            }

            // If only a body arrives, the title falls back to the app name. If only a title
            // arrives, it is stored but never forwarded, because openMainActivity checks body.
            if (pushNotificationData.containsKey("msg_title")) {
                title = pushNotificationData.getString("msg_title");
            } else if (body != null) {
                title = getString(R.string.app_name);
            }
        }

        FirebaseMessaging.getInstance().subscribeToTopic("albetor_merchant");
    }


    private void checkInternet() {
        if (AppUtils.isNetworkAvailable(SplashActivity.this)) {
            checkAppVersion();
        } else {

            tryAgainButton.setVisibility(View.VISIBLE);
            AppUtils.showToast(SplashActivity.this, getString(R.string.noInternet));

        }
    }


    private void openMainActivity() {

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // If a MainActivity is already in the task, the activities above it are cleared. finish
        // then removes the splash, so pressing back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (body != null) {
            intent.putExtra("notification_title", title);
            intent.putExtra("notification_body", body);
        }

        startActivity(intent);
        finish();
    }


    // check if application update available.
    private void checkAppVersion() {
        // Built as a Gson JsonObject and posted as a JSON body to Constants.baseUrl plus the
        // version_check_api string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key", Constants.appKey);
        jsonObject.addProperty("app_secret", Constants.appSecret);
        jsonObject.addProperty("access_token", Constants.accessToken);

        String url = getString(R.string.version_check_api);

        Ion.with(SplashActivity.this)
                .load(Constants.baseUrl + url)
                .setJsonObjectBody(jsonObject)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // A null result means the request or its JSON parsing failed, so the screen shows
                // retry rather than moving on.
                if (result != null) {
                    try {
                        // Re-parsed with org.json so that a missing key throws JSONException into
                        // the catch. getString also turns a numeric value into text, so "success":
                        // 1 reads as "1".
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String success = jsonObject.getString("success");
                        Log.e("appVersion", jsonObject.toString());
                        // Any success value other than "1" still opens MainActivity, without a
                        // version check.
                        if (success.contentEquals("1")) {
                            String versionCode = jsonObject.getString("application_version");
                            String appLink = jsonObject.getString("app_link");
                            // Versions are compared part by part as numbers, so "2.10" is newer
                            // than "2.5". A server value of "2.6" shows the update dialog, while
                            // "2.5" or lower opens MainActivity.
                            String[] localV = "2.5".split("\\."), webV = versionCode.trim().split("\\.");
                            int order = 0;
                            // The loop stops at the first part that differs, and a missing part
                            // counts as 0. For example, a server value of "2.5.0" compares 2=2,
                            // 5=5 and 0=0, which gives order 0.
                            for (int i = 0; order == 0 && i < Math.max(localV.length, webV.length); i++) {
                                order = Integer.compare(i < localV.length ? Integer.parseInt(localV[i]) : 0,
                                        i < webV.length ? Integer.parseInt(webV[i]) : 0);
                            }
                            // Zero means the versions are equal, and a positive value means the
                            // local version is newer. Both continue into the app.
                            if (order >= 0) {
                                openMainActivity();
                            } else {
                                showUpdateDialog(appLink);
                            }
                        } else {
                            openMainActivity();
                        }
                    } catch (JSONException | NumberFormatException e1) {
                        e1.printStackTrace();
                        // A reply that can't be read keeps the splash open with the retry button.
                        tryAgainButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    tryAgainButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    // launch update dialog when update available
    private void showUpdateDialog(final String appLink) {

        // Hides the spinner so that only the dialog is shown.
        progressBar.setVisibility(View.GONE);

        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_dialog);
        dialog.setCancelable(false);

        final TextView descriptionTextView = dialog.findViewById(R.id.dialog_txt_online);
        descriptionTextView.setText(getString(R.string.version_msg));

        TextView dialogButton = dialog.findViewById(R.id.txt_done);
        dialogButton.setText("UPDATE");

        TextView cancelButton = dialog.findViewById(R.id.txt_cancel);
        // With the cancel button hidden and setCancelable(false), UPDATE is the only control the
        // dialog offers.
        cancelButton.setVisibility(View.GONE);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The is_admin_app resource chooses between opening the server's app_link in a
                // browser and AppUtils.openPlayStore. In either case the splash finishes
                // afterwards.
                if (getResources().getBoolean(R.bool.is_admin_app)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appLink));
                    startActivity(browserIntent);
                } else {
                    AppUtils.openPlayStore(SplashActivity.this);
                }
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();

            }
        });

        dialog.show();
    }


}
