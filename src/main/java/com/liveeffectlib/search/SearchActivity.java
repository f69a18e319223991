package com.liveeffectlib.search;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Searches the live wallpapers. Its results outlive it until the store screen closes.
 */
public class SearchActivity extends AppCompatActivity {
    public static final ArrayList<Object> cachedResults = new ArrayList<>();
}
