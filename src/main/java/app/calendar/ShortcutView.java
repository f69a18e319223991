/*
 * Collects app shortcuts in two lists of up to eight, then lays them out as rows of four
 * single-line white text buttons with the app icon above. addShortcut resolves an intent to an
 * activity, fills in its title and icon from the IconCache, and stores it. bindShortcuts rebuilds
 * every child view from both lists, primary items first. refresh starts a LoadTask on this view.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

import java.util.ArrayList;

import app.ui.LoadTask;

public class ShortcutView extends LinearLayout {
    public final Context context;
    // two pages of up to eight shortcuts each
    public final ArrayList<ShortcutItem> primaryItems = new ArrayList<>();
    public final ArrayList<ShortcutItem> secondaryItems = new ArrayList<>();

    public ShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Adds the activity the intent resolves to on the first page with room and returns count + 1;
     * an unresolved intent or full pages leave count as it was.
     */
    public static int addShortcut(ShortcutView view, IconCache iconCache, Intent intent, int count) {
        UserHandleCompat user = UserHandleCompat.myUserHandle();
        LauncherActivityInfoCompat info = LauncherAppsCompat.getInstance(view.context).resolveActivity(intent, user);
        // primaryItems fills first, so reaching 8 in secondaryItems means both pages are full; a
        // 17th shortcut is therefore dropped.
        if (info == null || view.secondaryItems.size() >= 8) {
            return count;
        }
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        iconCache.getTitleAndIcon(shortcutInfo, info.getComponentName(), info, user, false);
        // The stored intent is a fresh MAIN/LAUNCHER intent for the resolved component, not the
        // caller's intent; NEW_TASK lets it start from a non-activity context.
        shortcutInfo.intent = Intent.makeMainActivity(info.getComponentName());
        shortcutInfo.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShortcutItem item = new ShortcutItem(shortcutInfo, shortcutInfo.title, info.getComponentName().toString(),
                shortcutInfo.getIcon(iconCache));
        if (view.primaryItems.size() < 8) {
            view.primaryItems.add(item);
        } else {
            view.secondaryItems.add(item);
        }
        return count + 1;
    }

    public void bindShortcuts(int count) {
        // Clearing first makes a repeated bind replace the rows instead of stacking them.
        removeAllViews();
        setOrientation(VERTICAL);
        ArrayList<ShortcutItem> items = new ArrayList<>(primaryItems);
        items.addAll(secondaryItems);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new full-width, wrap-height row starts at every fourth item, so items 0 to 3 fill
            // row one and items 4 to 7 fill row two; at i = 0 this always creates the first row.
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                addView(row, -1, -2);
            }
            ShortcutItem item = items.get(i);
            TextView view = new TextView(context);
            view.setText(item.title);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xFFFFFFFF);
            view.setMaxLines(1);
            view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), item.icon), null, null);
            // A launch that throws is swallowed, so the tap simply does nothing.
            view.setOnClickListener(v -> {
                try {
                    context.startActivity(item.info.intent);
                } catch (Exception ignored) {
                }
            });
            // Zero width with weight 1 splits each row evenly among the buttons it holds.
            row.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }

    public void refresh() {
        new LoadTask(this).execute();
    }
}
