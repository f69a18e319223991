/*
 * Keeps activities that extend it listening for the exit-launcher broadcast while they live:
 * onCreate registers a SidebarStatusReceiver for ACTION_EXIT_LAUNCHER, and onDestroy removes that
 * same receiver.
 */
package com.model.creative.slidingmenu;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.sidebar.broadcast.SidebarStatusReceiver;

public class BaseActivity extends AppCompatActivity {
    public static final String ACTION_EXIT_LAUNCHER = "com.model.creative.launcher.broadcast.action_exit_launcher";

    private SidebarStatusReceiver exitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitReceiver = new SidebarStatusReceiver(this, 0);
        ContextCompat.registerReceiver(this, exitReceiver, new IntentFilter(ACTION_EXIT_LAUNCHER),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration made in onCreate, and the exitReceiver field is what lets
        // it remove that same object.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
