/*
 * Builds AppItem rows from every launcher activity and keeps each row's selected flag and the
 * picked list in step with the list's checked state. countListener is called after every change
 * and once at the start. The static appItems holds the rows of the latest onCreate.
 */
package com.welrovan.select.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import java.util.ArrayList;

import app.effects.MultiListener;
import select.AppItem;

/**
 * Lets the user tick apps; the header shows title with the count of ticked apps. The ticked
 * components go back as "extra_selected" in the order they were ticked; the same extra on the
 * starting intent ticks apps at the start, and "extra_title" replaces the title.
 */
public class SelectAppsActivity extends AppCompatActivity {
    /**
     * Replaced by the rows of each onCreate.
     */
    public static ArrayList appItems;
    public String title;
    public TextView titleView;
    public final ArrayList<ComponentName> picked = new ArrayList<>();
    public final MultiListener countListener = new MultiListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apps);
        titleView = findViewById(R.id.select_apps_title);
        title = getIntent().getStringExtra("extra_title");
        if (title == null) {
            title = getString(R.string.select_apps_title);
        }
        ArrayList<ComponentName> selected = getIntent().getParcelableArrayListExtra("extra_selected");
        if (selected != null) {
            // Components from the extra that match no installed launcher activity stay in picked
            // and are returned unchanged.
            picked.addAll(selected);
        }
        ArrayList<AppItem> items = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(main, 0)) {
            AppItem item = new AppItem(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                    String.valueOf(info.loadLabel(getPackageManager())));
            // An app starts ticked when its component was in the starting list.
            item.selected = picked.contains(item.component);
            items.add(item);
        }
        appItems = items;
        ListView list = findViewById(R.id.select_apps_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, items));
        // Checked states are set after the adapter, one per row in list order.
        for (int i = 0; i < items.size(); i++) {
            list.setItemChecked(i, items.get(i).selected);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            AppItem item = items.get(position);
            // The row's checked state as the list holds it at the click decides whether the
            // component is added or removed.
            item.selected = list.isItemChecked(position);
            if (item.selected) {
                // Appending keeps the tick order; remove drops the first equal component.
                picked.add(item.component);
            } else {
                picked.remove(item.component);
            }
            countListener.updateSelectedCount();
        });
        findViewById(R.id.select_apps_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_selected", picked));
            finish();
        });
        // The first call, so the header count covers the preselected apps.
        countListener.updateSelectedCount();
    }
}
