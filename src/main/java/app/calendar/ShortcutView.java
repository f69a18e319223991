package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

import java.util.ArrayList;

import app.ui2.LoadTask;

public class ShortcutView extends LinearLayout {
    public static int sState;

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
        if (info == null || view.secondaryItems.size() >= 8) {
            return count;
        }
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        iconCache.getTitleAndIcon(shortcutInfo, info.getComponentName(), info, user, false);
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

    // shows the shortcuts loaded into primaryItems and secondaryItems
    public void bindShortcuts(int count) {
        // gap
    }

    public void refresh() {
        new LoadTask(this).execute();
    }
}
