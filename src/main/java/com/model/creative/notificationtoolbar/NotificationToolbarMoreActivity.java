package com.model.creative.notificationtoolbar;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * Picks the notification toolbar's extra tabs; tabValues holds each tab key's chosen value.
 */
public class NotificationToolbarMoreActivity extends AppCompatActivity {
    public final HashMap<String, Object> tabValues = new HashMap<>();
    public Activity moreActivity;
}
