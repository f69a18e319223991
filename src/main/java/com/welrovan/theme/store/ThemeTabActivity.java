package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

public class ThemeTabActivity extends AppCompatActivity {
    public void selectTab(int index) {
        // gap
    }
}
