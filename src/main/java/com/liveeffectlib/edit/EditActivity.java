/*
 * Shows the live effect edit layout. While the activity exists, it listens for the
 * "action_change_live_effect_item" broadcast through an AppBroadcastReceiver.
 */
package com.liveeffectlib.edit;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.model.creative.launcher.R;

import app.wallpaper.AppBroadcastReceiver;

/**
 * Edits the live effect's slots; a chosen effect arrives as a broadcast.
 */
public class EditActivity extends AppCompatActivity {
    public EffectContainerView effectContainer;
    public AppBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_effect_edit);
        effectContainer = findViewById(R.id.effect_container);
        receiver = new AppBroadcastReceiver(this, 0);
        // RECEIVER_NOT_EXPORTED stops other apps from sending this action to the receiver.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("action_change_live_effect_item"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
