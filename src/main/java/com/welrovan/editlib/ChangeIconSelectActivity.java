package com.welrovan.editlib;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeIconSelectActivity extends AppCompatActivity {
    // gap: the icon picker screen
}
