/*
 * A search screen that lists launchable apps whose labels contain the typed text, plus a top-sites
 * list that showTopSites fills from a stored file. A settings panel holds card switches that
 * decide which of the two lists is visible; they are applied on create and whenever the panel
 * closes. Each text change rebuilds the result rows from the package manager. Tapping a row starts
 * the app, and a long press opens a menu whose choices go to a SearchMenuHandler. On create, a
 * WallpaperTask with the stored top-sites url and a Dispatcher in mode 21 also starts on its own
 * thread.
 */
package com.example.search;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.CardAdapter;
import app.search.menu.SearchMenuHandler;
import app.util.Dispatcher;

import com.model.creative.launcher.R;

import host.LauncherContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import menu.MenuActionListener;

import settings.SettingsHolder;

import shortcuts.ShortcutItem;

import wallpaper.ActivityStarter;
import wallpaper.WallpaperTask;

public class SearchActivity extends AppCompatActivity implements TextWatcher {
    public final LauncherContext launcherContext = new LauncherContext();
    public CardManager cardManager;
    public LinearLayout results;
    public LinearLayout topSites;
    public View settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // The launcher context gets the application context before any menu handler built from it
        // is used.
        launcherContext.appContext = getApplicationContext();
        cardManager = new CardManager(this);
        results = findViewById(R.id.search_results);
        topSites = findViewById(R.id.search_top_sites);
        ((EditText) findViewById(R.id.search_input)).addTextChangedListener(this);

        // The settings view is inflated with the frame's layout params and then added by hand, so
        // its card list exists before the adapter is set.
        ViewGroup frame = findViewById(R.id.search_settings_frame);
        SearchMenuHandler binding = new SearchMenuHandler(this,
                (SettingsHolder) getLayoutInflater().inflate(R.layout.search_settings, frame, false));
        settings = binding.getRoot();
        frame.addView(settings);
        RecyclerView cardList = settings.findViewById(R.id.search_cards);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardList.setAdapter(new CardAdapter(cardManager));
        findViewById(R.id.search_settings_button).setOnClickListener(v -> toggleSettings());
        // Applies the saved switches before the screen first shows.
        applyCards();

        // The url is null when none is stored, and it is passed on as is.
        String url = PreferenceManager.getDefaultSharedPreferences(this).getString("top_sites_url", null);
        // The task runs on a new thread rather than the UI thread.
        new Thread(new WallpaperTask(url, null, new Dispatcher(this, 21))).start();
    }

    /** Shows or hides the settings panel; the cards take effect when it closes. */
    public void toggleSettings() {
        // Anything other than VISIBLE counts as hidden, so the first toggle from GONE shows the
        // panel.
        boolean show = settings.getVisibility() != View.VISIBLE;
        settings.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            applyCards();
        }
    }

    private void applyCards() {
        // Card 0 controls the app results and card 1 the top sites, following the resource array
        // order.
        results.setVisibility(cardManager.isEnabled(0) ? View.VISIBLE : View.GONE);
        topSites.setVisibility(cardManager.isEnabled(1) ? View.VISIBLE : View.GONE);
    }

    public void showTopSites() {
        // Old rows are cleared first, so reloading does not duplicate them.
        topSites.removeAllViews();
        // TopSites.txt comes from app-private storage, one site per line; each line is trimmed,
        // and blank lines are skipped.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("TopSites.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    addRow(topSites, line.trim());
                }
            }
        } catch (IOException e) {
            // none stored yet
        }
    }

    private TextView addRow(LinearLayout list, CharSequence text) {
        // Inflating with the parent but without attaching gives the row the list's layout params;
        // the row is then added explicitly.
        TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
        row.setText(text);
        list.addView(row);
        return row;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Results are cleared on every change, so an empty or blank query leaves the list empty.
        results.removeAllViews();
        // The query and the labels are both lowercased with the root locale, so matching is
        // case-insensitive; for example, CAM finds Camera.
        String text = s.toString().trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return;
        }
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Every change queries all launcher activities again; nothing is cached.
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            CharSequence label = info.loadLabel(pm);
            if (!label.toString().toLowerCase(Locale.ROOT).contains(text)) {
                continue;
            }
            ShortcutItem item = new ShortcutItem();
            item.packageName = info.activityInfo.packageName;
            // The launch intent copies the MAIN action and LAUNCHER category and names the exact
            // activity that was found.
            item.intent = new Intent(main).setComponent(new ComponentName(item.packageName, info.activityInfo.name));
            TextView row = addRow(results, label);
            // Each row captures its own item, so a tap starts that row's app.
            row.setOnClickListener(v -> ActivityStarter.start(this, item.intent));
            row.setOnLongClickListener(v -> showMenu(v, item));
        }
    }

    /** The app's menu: add to desktop, app info, uninstall, locate. */
    private boolean showMenu(View anchor, ShortcutItem item) {
        PopupMenu menu = new PopupMenu(this, anchor);
        String[] labels = getResources().getStringArray(R.array.search_app_menu);
        for (int i = 0; i < labels.length; i++) {
            // Item ids start at 100, so the handler receives 100 plus the label's index; the
            // second label gives 101.
            menu.getMenu().add(0, 100 + i, i, labels[i]);
        }
        MenuActionListener listener = new SearchMenuHandler(launcherContext, item, this);
        menu.setOnMenuItemClickListener(menuItem -> {
            listener.onAction(menuItem.getItemId());
            // Every menu click counts as handled.
            return true;
        });
        menu.show();
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
