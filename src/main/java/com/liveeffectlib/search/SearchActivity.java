/*
 * Filters the wallpaper list, passed as JSON in the "wallpapers" extra, by name as the user types,
 * with the layout built in code. Each edit refills the static cachedResults and hands it to the
 * result list. Because the list is static, a new instance starts by showing the last search's
 * matches.
 */
package com.liveeffectlib.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;

/**
 * Searches the live wallpapers. Its results outlive it until the store screen closes.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher {
    public static final ArrayList<Object> cachedResults = new ArrayList<>();
    public ArrayList<WallpaperItem> wallpapers;
    public EditText searchText;
    public WallpaperRecyclerView resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TypeToken makes Gson build WallpaperItem elements rather than generic maps.
        wallpapers = new Gson().fromJson(getIntent().getStringExtra("wallpapers"), new TypeToken<ArrayList<WallpaperItem>>() {
        }.getType());
        searchText = new EditText(this);
        searchText.addTextChangedListener(this);
        resultList = new WallpaperRecyclerView(this, null);
        // setWallpapers copies the elements into the view's own list, so later changes to
        // cachedResults only show after the next call.
        resultList.setWallpapers(cachedResults);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchText);
        layout.addView(resultList);
        setContentView(layout);
    }

    @Override
    public void afterTextChanged(Editable text) {
        cachedResults.clear();
        // Matching is a case-insensitive substring test, so "sea" finds "Deep Sea". An empty query
        // matches every item that has a name, since any string contains "".
        String typed = text.toString().toLowerCase();
        for (WallpaperItem item : wallpapers) {
            // Items with no name are never matched.
            if (item.name != null && item.name.toLowerCase().contains(typed)) {
                cachedResults.add(item);
            }
        }
        resultList.setWallpapers(cachedResults);
    }

    /**
     * Only afterTextChanged acts; TextWatcher requires these other two methods.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
