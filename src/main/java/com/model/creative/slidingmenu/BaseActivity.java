package com.model.creative.slidingmenu;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    // gap
}
