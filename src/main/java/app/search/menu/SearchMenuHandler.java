/*
 * Serves three roles through one class, chosen by the constructor used: a view binding whose
 * getRoot casts root to RelativeLayout, a date filter that rejects timestamps falling on excluded
 * weekdays, and a handler for shortcut menu actions. The three fields are plain Objects and each
 * method casts them to the types its role expects, so a method only works on an instance built
 * with the matching constructor; otherwise the casts throw ClassCastException.
 */
package app.search.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.example.search.SearchActivity;

import calendar.DayMapper;

import validators.TimestampFilter;

import config.ConfigBundle;
import config.PreferenceSet;

import dates.DateUtils;

import host.LauncherContext;

import java.util.EnumSet;
import java.util.Set;

import wallpaper.ActivityStarter;
import wallpaper.IntentHelper;

import menu.MenuActionListener;

import settings.SettingsHolder;

import shortcuts.ShortcutItem;

import imageconfig.ConfigSource;
import imageconfig.SizeConfig;

import weekdays.DayOfWeek;

public final class SearchMenuHandler implements ViewBinding, TimestampFilter, MenuActionListener {

    public final Object root;
    public final Object context;
    public final Object data;

    public SearchMenuHandler(Context context, SettingsHolder root) {
        this.context = context;
        this.root = root;
        this.data = (new SizeConfig()).withSize(360, 640);
    }

    public SearchMenuHandler(ConfigBundle configBundle, ConfigSource configSource, PreferenceSet preferenceSet) {
        this.data = configBundle;
        this.context = configSource;
        this.root = preferenceSet;
    }

    public SearchMenuHandler(LauncherContext launcherContext, ShortcutItem shortcutItem, Context context) {
        this.data = launcherContext;
        this.root = shortcutItem;
        this.context = context;
    }

    /**
     * Stores every DayOfWeek value as data so isValid can turn the mapper's day index into a
     * constant; eventSet holds the days to reject.
     */
    public SearchMenuHandler(DayMapper dayMapper, EnumSet eventSet) {
        this.data = DayOfWeek.values();
        this.root = dayMapper;
        this.context = eventSet;
    }

    public SearchMenuHandler(Object root, Object context, Object data) {
        this.root = root;
        this.context = context;
        this.data = data;
    }

    @Override
    public boolean isValid(long utcTimeMs) {
        int safeYear = DateUtils.year(utcTimeMs);
        int safeMonth = DateUtils.month(utcTimeMs);
        int safeDay = DateUtils.dayOfMonth(utcTimeMs);

        int diff = ((DayMapper) this.root).dayOfWeek(safeYear, safeMonth, safeDay);
        DayOfWeek currentDay = ((DayOfWeek[]) this.data)[diff];

        return !((Set) this.context).contains(currentDay);
    }

    @Override
    public void onAction(int itemType) {
        final ShortcutItem item = (ShortcutItem) this.root;
        final String pkgName = item.packageName;
        final LauncherContext ctx = (LauncherContext) this.data;
        final Context rawContext = (Context) this.context;

        switch (itemType) {
            case 100: // Add to Desktop
                // Cases 100 and 103 need item.intent to be non-null.
                ComponentName component = item.intent.getComponent();
                if (component != null) {
                    Intent intent = new Intent();
                    // The action is prefixed with this app's package and the broadcast is limited
                    // to the launcher's application package; the component travels as its toString
                    // text, unlike case 103, which sends the ComponentName itself.
                    intent.setAction(rawContext.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
                    intent.putExtra("componentName", component.toString()).setPackage(ctx.appContext.getPackageName());
                    rawContext.sendBroadcast(intent);
                    Toast.makeText(ctx.appContext, 2131953351, Toast.LENGTH_SHORT).show();
                }
                break;

            case 101:
                // Prefers the item's packageName and falls back to the package of the intent's
                // component; if neither exists nothing happens.
                if (pkgName != null) {
                    IntentHelper.openPackage(rawContext, pkgName);
                } else if (item.intent != null && item.intent.getComponent() != null && item.intent.getComponent().getPackageName() != null) {
                    IntentHelper.openPackage(rawContext, item.intent.getComponent().getPackageName());
                }
                break;

            case 102: // Uninstall
                if (pkgName != null) {
                    // An ACTION_DELETE intent with a package: URI asks the system to uninstall
                    // that package.
                    Uri uri = Uri.parse("package:" + pkgName);
                    ActivityStarter.start(rawContext, new Intent("android.intent.action.DELETE", uri));
                } else if (item.intent != null && item.intent.getComponent() != null && item.intent.getComponent().getPackageName() != null) {
                    ActivityStarter.start(rawContext, new Intent("android.intent.action.DELETE", Uri.parse("package:" + item.intent.getComponent().getPackageName())));
                }
                break;

            case 103: // Locate App
                ComponentName locComponent = item.intent.getComponent();
                // Only works when the menu was opened from SearchActivity: after broadcasting it
                // finishes that activity; any other context or a missing component shows an error
                // toast.
                if (locComponent != null && rawContext instanceof SearchActivity) {
                    Intent intent = new Intent();
                    intent.setAction(rawContext.getPackageName() + ".ACTION_PISITIONING");
                    intent.putExtra("componentName", locComponent).setPackage(ctx.appContext.getPackageName());
                    rawContext.sendBroadcast(intent);
                    ((SearchActivity) rawContext).finish();
                } else {
                    Toast.makeText(rawContext, "Error", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public View getRoot() {
        return (RelativeLayout) this.root;
    }
}
