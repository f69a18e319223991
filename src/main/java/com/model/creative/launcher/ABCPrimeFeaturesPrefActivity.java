package com.model.creative.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the prime features and offers to buy them.
 */
public class ABCPrimeFeaturesPrefActivity extends AppCompatActivity {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class));
    }
    // gap: the prime features screen
}
