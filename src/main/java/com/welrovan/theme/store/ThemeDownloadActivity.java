package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

public class ThemeDownloadActivity extends AppCompatActivity {
    // gap
}
