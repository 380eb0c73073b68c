/*
 * Fills the two text views from the launching intent's notification_title and notification_body
 * extras; when an extra is absent, getStringExtra gives null and that view stays empty.
 */
package com.albetor.billing;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen. It shows the title and body of a tapped push notification that SplashActivity
 * passed along.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView titleTextView = findViewById(R.id.notification_title);
        titleTextView.setText(getIntent().getStringExtra("notification_title"));
        TextView bodyTextView = findViewById(R.id.notification_body);
        bodyTextView.setText(getIntent().getStringExtra("notification_body"));
    }
}
