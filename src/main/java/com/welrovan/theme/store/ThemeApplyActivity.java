package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Applies a theme while showing progress.
 */
public class ThemeApplyActivity extends AppCompatActivity {
}
