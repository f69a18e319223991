/*
 * Tells the user the theme needs prime and, while the screen exists, listens for the app's
 * PRIME_THEME_UNLOCK_ACTION broadcast.
 */
package com.welrovan.theme.store;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.sidebar.broadcast.SidebarStatusReceiver;

public class ThemeDownloadActivity extends AppCompatActivity {
    public SidebarStatusReceiver unlockReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.theme_needs_prime);
        setContentView(message);
        // a prime purchase made while this screen is open marks the user prime here too
        unlockReceiver = new SidebarStatusReceiver(this, 4);
        // Not exported, so only this app's "<package>.PRIME_THEME_UNLOCK_ACTION" broadcasts
        // arrive. It is registered in onCreate and unregistered in onDestroy, and those two calls
        // must stay paired.
        ContextCompat.registerReceiver(this, unlockReceiver,
                new IntentFilter(getPackageName() + ".PRIME_THEME_UNLOCK_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(unlockReceiver);
    }
}
