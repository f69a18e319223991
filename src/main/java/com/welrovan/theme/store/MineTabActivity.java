package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MineTabActivity extends AppCompatActivity {
    public final ArrayList<String> tabs = new ArrayList<>();
    public String currentTab;

    public void selectTab(int index) {
        // gap
    }
}
