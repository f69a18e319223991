/*
 * Listens for two broadcasts whose actions are prefixed with the app's own package name. One moves
 * the workspace to the page holding a given component's icon and selects that icon. The other adds
 * a new icon for a component to the current page and to the database. The constructor registers
 * the receiver as not exported and adds it as a lifecycle observer, so that ON_DESTROY unregisters
 * it. onReceive drops both actions while the workspace is missing or has no pages.
 */
package com.model.creative.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.UserHandleCompat;


public final class LauncherSearchReceiver extends BroadcastReceiver implements LifecycleEventObserver {
    private final Launcher mLauncher;

    public LauncherSearchReceiver(Launcher launcher) {
        mLauncher = launcher;
        // Both actions share the package prefix, and onReceive tells them apart only by their
        // suffix.
        IntentFilter filter = new IntentFilter(launcher.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
        filter.addAction(launcher.getPackageName() + ".ACTION_PISITIONING");
        // Each construction registers again, so one receiver should be built per launcher,
        // matching the single unregister on destroy.
        ContextCompat.registerReceiver(launcher, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        launcher.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            mLauncher.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Workspace workspace = mLauncher.mWorkspace;
        // With no pages there is nothing to search or add to, so the broadcast is ignored.
        if (workspace == null || workspace.getChildCount() == 0) {
            return;
        }
        if (intent.getAction().endsWith(".ACTION_PISITIONING")) {
            // This action carries a ComponentName parcelable under componentName, while the other
            // action carries a string under the same key.
            locate(workspace, (ComponentName) intent.getParcelableExtra("componentName"));
        } else {
            // sent as ComponentName.toString(): ComponentInfo{package/class}
            String name = intent.getStringExtra("componentName");
            // For ComponentInfo{com.a/com.a.Main} the substring is com.a/com.a.Main, which
            // unflattenFromString splits at the slash into package and class.
            addToDesktop(workspace, ComponentName.unflattenFromString(
                    name.substring(name.indexOf('{') + 1, name.lastIndexOf('}'))));
        }
    }

    private void locate(Workspace workspace, ComponentName component) {
        workspace.mapOverItems(false, (info, view) -> {
            // Only shortcuts whose intent names exactly this component match. Folders, widgets and
            // other items return false.
            if (!(info instanceof ShortcutInfo) || ((ShortcutInfo) info).intent == null
                    || !component.equals(((ShortcutInfo) info).intent.getComponent())) {
                return false;
            }
            View page = view;
            // Climbs from the icon to the workspace's direct child, which is its page. The view
            // must lie inside the workspace for this loop to end.
            while (page.getParent() != workspace) {
                page = (View) page.getParent();
            }
            workspace.snapToPageImmediately(workspace.indexOfChild(page));
            view.setSelected(true);
            return true;
        });
    }

    /** Puts the app's icon in the first free cell of the current page, reading row by row, and keeps it; a full page takes none. */
    private void addToDesktop(Workspace workspace, ComponentName component) {
        PackageManager pm = mLauncher.getPackageManager();
        AppInfo app = new AppInfo();
        app.componentName = component;
        ShortcutInfo info = new ShortcutInfo(app);
        // A component that no installed activity resolves to is dropped before any icon or row is
        // made.
        ResolveInfo resolved = pm.resolveActivity(info.intent, 0);
        if (resolved == null) {
            return;
        }
        IconCache iconCache = LauncherAppState.getInstance(mLauncher).getIconCache();
        // Fills the shortcut's title and icon from the resolved activity for the current user.
        iconCache.getTitleAndIcon(info, component, new LauncherActivityInfoCompat(pm, resolved),
                UserHandleCompat.myUserHandle(), false);
        // Clamps a current page beyond the last one. For example, current page 5 with 3 pages uses
        // page 2.
        int page = Math.min(workspace.mCurrentPage, workspace.getChildCount() - 1);
        CellLayout layout = (CellLayout) workspace.getPageAt(page);
        // Null means no free 1x1 cell on that page.
        int[] cell = layout.findVacantCell(1, 1);
        if (cell == null) {
            return;
        }
        info.container = ItemInfo.CONTAINER_DESKTOP;
        // The page index is what gets stored as the screen.
        info.screenId = page;
        info.cellX = cell[0];
        info.cellY = cell[1];
        // The position is written to the database before the icon view is created and placed on
        // screen.
        LauncherModel.addItemToDatabase(mLauncher, info);
        BubbleTextView icon = mLauncher.createIcon();
        icon.applyFromShortcutInfo(info, iconCache);
        mLauncher.addInScreen(icon, info);
    }
}
