/*
 * Two-tab screen with a list of online themes and a 3D page, shown one at a time by selectTab;
 * buttons and pages are matched by index. The list's adapter is an ActivityHolder that loads
 * "themes" entries as ThemeBean, with a header row above them. The online tab starts visible.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adapter.ActivityHolder;
import app.effects.MultiListener;
import app.ui.ActionClickListener;
import app.ui.Wallpaper3dFragment;
import app.util.Dispatcher;
import bean.ThemeBean;

/**
 * The store's THEME tab: the online themes and the 3D page, a ripple button each. The list's
 * first row leads to the 3D page too.
 */
public class ThemeTabActivity extends AppCompatActivity {
    public View[] tabButtons;
    public View[] pages;
    public ActivityHolder themeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        tabButtons = new View[]{findViewById(R.id.theme_tab_online), findViewById(R.id.theme_tab_3d)};
        pages = new View[]{findViewById(R.id.theme_list), findViewById(R.id.theme_3d_page)};
        ((RippleView) tabButtons[0]).setOnRippleCompleteListener(new MultiListener(this));
        ((RippleView) tabButtons[1]).setOnRippleCompleteListener(new Dispatcher(this, 14));
        themeList = new ActivityHolder(this);
        ListView list = (ListView) pages[0];
        TextView header = new TextView(this);
        header.setText(R.string.theme_3d);
        header.setOnClickListener(new ActionClickListener(themeList, 8));
        // The header is added before setAdapter, which older ListView versions require.
        list.addHeaderView(header);
        list.setAdapter(themeList);
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the fragment
            // already in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.theme_3d_page, new Wallpaper3dFragment()).commit();
        }
        themeList.load("themes", ThemeBean.class);
        selectTab(0);
    }

    /**
     * There is no range check: an index outside 0..1 deselects both buttons and hides both pages.
     */
    public void selectTab(int index) {
        for (int i = 0; i < pages.length; i++) {
            tabButtons[i].setSelected(i == index);
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
