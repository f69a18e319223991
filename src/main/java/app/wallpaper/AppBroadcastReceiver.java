/*
 * Serves seven different screens with one `BroadcastReceiver`, choosing the behavior by the `kind`
 * given at construction. Kind 0 updates the selected effect in the edit activity, 1 reschedules a
 * clock tick and 2 refreshes a cached entry. Kind 3 mirrors the Wi-Fi state into a toggle, 4
 * handles theme uninstall and apply broadcasts, 5 and 6 reload local wallpapers, and any other
 * kind updates the live wallpaper renderer. `target` holds the object each branch casts to, so
 * `kind` and `target` must be paired; a mismatch throws `ClassCastException` in `onReceive`. Most
 * branches also check the intent action, so a receiver registered for several actions ignores the
 * ones it does not handle.
 */
package app.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperLocalView;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.edit.LiveEffectContainerView;
import com.model.creative.widget.clock.ClockView;

import app.dialog.LocalWallpapers;
import app.dialog.ThemeState;

import toggle.WifiSwitch;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import livewallpaper.LayerDrawer;

import util.DateUtils;

import picker.RequestCodes;

import cache.CacheEntry;

import clock.ClockTick;

import livewallpaper.LiveWallpaperHost;

import parallax.ParallaxDrawer;

import theme.ThemeItem;

import wallpaper.IntentHelper;

import wallpaper.WallpaperUtils;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch; values 0 to 6 have their own cases and anything else falls to
     * the live wallpaper branch.
     */
    public final int kind;
    /**
     * Cast per branch to the screen or helper it drives; for kind 3 it is a WeakReference to the
     * switch.
     */
    public final Object target;

    public AppBroadcastReceiver(WifiSwitch wifiSwitch) {
        this.kind = 3;
        // Held weakly so this receiver does not keep the switch reachable; once the switch is
        // collected, Wi-Fi broadcasts are ignored.
        this.target = new WeakReference<>(wifiSwitch);
    }

    public AppBroadcastReceiver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ParallaxDrawer parallaxDrawer;
        ParallaxDrawer parallaxDrawer2;
        ClockTick clockTick;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Only this action is handled; the new item arrives as a parcelable extra, and a
                // missing extra means nothing changes.
                if (TextUtils.equals(intent.getAction(), "action_change_live_effect_item")) {
                    LiveEffectItem liveEffectItem = (LiveEffectItem) intent.getParcelableExtra("extra_rgb_light_item");
                    if (liveEffectItem != null) {
                        EffectContainerView effectContainerView = ((EditActivity) obj).effectContainer;
                        // The effect is applied to the currently selected slot before the page
                        // showing that slot is looked up.
                        effectContainerView.setEffect(liveEffectItem, effectContainerView.selectedIndex);
                        LiveEffectContainerView found = null;
                        Iterator it = effectContainerView.containerViews.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            LiveEffectContainerView liveEffectContainerView = (LiveEffectContainerView) it.next();
                            // Each page's tag holds its slot index as an Integer, so the first
                            // page whose tag equals selectedIndex is the one to update.
                            if (((Integer) liveEffectContainerView.getTag()).intValue() == effectContainerView.selectedIndex) {
                                found = liveEffectContainerView;
                                break;
                            }
                        }
                        if (found != null) {
                            String name = liveEffectItem.getName();
                            EffectListAdapter adapter = found.adapter;
                            // The adapter is notified only when the selected name differs, so an
                            // unchanged selection does not rebind the list.
                            if (!TextUtils.equals(adapter.selectedName, name)) {
                                adapter.selectedName = name;
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ClockView clockView = (ClockView) obj;
                Handler handler = clockView.handler;
                // If either the handler or the tick runnable is null there is nothing to
                // reschedule.
                if (handler == null || (clockTick = clockView.tickRunnable) == null) {
                    return;
                }
                // Removing before posting leaves a single pending tick, so each broadcast makes
                // the clock run its tick right away without stacking duplicates.
                handler.removeCallbacks(clockTick);
                handler.post(clockTick);
                return;
            case 2:
                if (intent != null) {
                    String action = intent.getAction();
                    if (TextUtils.equals(action, "com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")) {
                        RequestCodes requestCodes = (RequestCodes) obj;
                        // The entry is read fresh from the cache by the stored key; when it is
                        // absent, onEntryUpdated is not called.
                        CacheEntry entry = requestCodes.cache.getEntry(requestCodes.key);
                        if (entry != null) {
                            requestCodes.onEntryUpdated(entry);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (intent != null) {
                    WifiSwitch wifiSwitch = (WifiSwitch) ((WeakReference) obj).get();
                    if (wifiSwitch != null && TextUtils.equals(intent.getAction(), "android.net.wifi.WIFI_STATE_CHANGED")) {
                        // Only WIFI_STATE_ENABLED maps to 1; disabled, enabling, disabling and
                        // unknown all map to 0, so the switch shows off while Wi-Fi is changing
                        // state.
                        int state = wifiSwitch.wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED ? 0 : 1;
                        if (state != 0) {
                            if (state == 1) {
                                wifiSwitch.setState(1);
                                return;
                            }
                        } else {
                            wifiSwitch.setState(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                String action2 = intent.getAction();
                boolean equals = TextUtils.equals(action2, "uninstall_theme");
                MineThemeTabView mineThemeTabView = (MineThemeTabView) obj;
                if (equals) {
                    // The position defaults to 0 when the extra is missing and is used to index
                    // the themes list below.
                    int intExtra = intent.getIntExtra("uninstall_position", 0);
                    String stringExtra = intent.getStringExtra("uninstall_pkg");
                    intent.getStringExtra("uninstall_name");
                    // Uninstalling the theme currently in use resets the view's theme first.
                    if (TextUtils.equals(mineThemeTabView.currentTheme, stringExtra)) {
                        mineThemeTabView.resetTheme(1);
                    }
                    Context context2 = mineThemeTabView.context;
                    boolean initialized = ThemeState.initialized;
                    boolean installed;
                    try {
                        // getPackageInfo throws for a package that is not installed; that tells an
                        // installed app theme apart from one stored as files.
                        context2.getPackageManager().getPackageInfo(stringExtra, 1);
                        installed = true;
                    } catch (Exception unused) {
                        installed = false;
                    }
                    if (!installed) {
                        // the theme is not an installed app, so its unpacked files are removed instead
                        String str = ((ThemeItem) mineThemeTabView.themes.get(intExtra)).packageName;
                        // Built-in theme names and names of 22 characters or fewer are skipped.
                        // The rest lose their first 19 characters, e.g. "com.model.creative.abcd"
                        // (23 characters) gives "abcd", so path+"abcd" and path+"abcd.zip" are
                        // checked.
                        if (!TextUtils.equals("native", str) && !TextUtils.equals("com.model.creative.launcher.androidL", str) && !TextUtils.equals("com.model.creative.launcher.s8", str) && !TextUtils.equals("com.model.creative.launcher.s8.unity", str) && !TextUtils.equals("com.model.creative.launcher.cube_3d", str) && !TextUtils.equals("com.model.creative.launcher.colortheme", str) && str.length() > 22) {
                            String substring = str.substring(19);
                            File file = new File(((ThemeItem) mineThemeTabView.themes.get(intExtra)).path + substring);
                            File file2 = new File(((ThemeItem) mineThemeTabView.themes.get(intExtra)).path + substring + ".zip");
                            // Deleting, reloading and the broadcast only happen when the folder or
                            // the archive exists; setPackage limits the broadcast to the launcher
                            // package.
                            if (file.exists() || file2.exists()) {
                                DateUtils.deleteDirectory(file.getPath());
                                DateUtils.deleteFile(file2.getPath());
                                mineThemeTabView.reloadThemes();
                                Intent intent2 = new Intent();
                                intent2.setAction("com.welrovan.themeaction_uninstalled_theme");
                                intent2.setPackage("com.model.creative.launcher");
                                context2.sendBroadcast(intent2);
                            }
                        }
                    } else {
                        try {
                            // Installed themes go to the system uninstall screen; if it cannot be
                            // started, the exception is swallowed.
                            context2.startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:" + stringExtra)));
                        } catch (Exception unused2) {
                        }
                    }
                    // The uninstall event is logged for both kinds of theme, whether or not
                    // anything was removed.
                    MobclickThemeReceiver.onEvent(context2, "uninstall");
                    return;
                } else if (TextUtils.equals(action2, mineThemeTabView.getContext().getPackageName() + ".ACTION_APPLY_THEME")) {
                    String stringExtra2 = intent.getStringExtra("EXTRA_THEME_FILE_NAME");
                    // A file name takes precedence and the package extra is the fallback; with
                    // neither, the current theme is kept.
                    if (TextUtils.isEmpty(stringExtra2)) {
                        stringExtra2 = intent.getStringExtra("EXTRA_THEME_PKG");
                    }
                    if (!TextUtils.isEmpty(stringExtra2)) {
                        mineThemeTabView.setCurrentTheme(stringExtra2);
                    }
                    ArrayList arrayList2 = mineThemeTabView.themes;
                    if (arrayList2 != null) {
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            ThemeItem themeItem = (ThemeItem) it2.next();
                            // Each theme is marked applied when its file name or package name
                            // equals the current theme, which also clears the flag on every other
                            // item.
                            themeItem.applied = TextUtils.equals(themeItem.fileName, mineThemeTabView.currentTheme) || TextUtils.equals(themeItem.packageName, mineThemeTabView.currentTheme);
                        }
                    }
                    BaseAdapter baseAdapter = mineThemeTabView.adapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 5:
                // Both wallpaper cases reload the full local list on any broadcast they receive,
                // without checking the action.
                ArrayList wallpaperList = LocalWallpapers.load();
                MineWallpaperView mineWallpaperView = (MineWallpaperView) obj;
                mineWallpaperView.wallpapers = wallpaperList;
                // The groups are rebuilt from the new list so they match what the adapter shows.
                mineWallpaperView.wallpaperGroups = MineWallpaperView.groupWallpapers(wallpaperList);
                mineWallpaperView.adapter.notifyDataSetChanged();
                return;
            case 6:
                ArrayList localList = LocalWallpapers.load();
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) obj;
                wallpaperLocalView.wallpapers = localList;
                wallpaperLocalView.adapter.notifyDataSetChanged();
                // The receiver unregisters itself after its first reload, so it acts once;
                // clearing the field records that it is no longer registered.
                wallpaperLocalView.context.unregisterReceiver(wallpaperLocalView.receiver);
                wallpaperLocalView.receiver = null;
                return;
            default:
                String action3 = intent.getAction();
                boolean equals2 = TextUtils.equals(action3, "action_changed_live_wallpaper_items");
                LiveWallpaperHost host = (LiveWallpaperHost) obj;
                // When items change, the wallpaper name, the type (default 0) and both
                // sensitivities (default 0.5) are re-read and pushed to the renderer. Nothing
                // happens without a renderer.
                if (equals2) {
                    if (host.renderer != null) {
                        String wallpaperName = IntentHelper.getWallpaperName(host.context);
                        int type = IntentHelper.getPrefs(host.context).getInt("pref_live_wallpaper_type", 0);
                        ArrayList items = WallpaperUtils.loadItems(host.context, type, wallpaperName);
                        float sensitivityX = IntentHelper.getPrefs(host.context).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
                        float sensitivityY = IntentHelper.getPrefs(host.context).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
                        livewallpaper.WallpaperRenderer renderer = host.renderer;
                        // Each sensitivity is set on the renderer and on the first layer whose
                        // drawer is a ParallaxDrawer; no drawer is touched if the layer list is
                        // null or has none.
                        renderer.sensitivityX = sensitivityX;
                        ArrayList arrayList3 = renderer.layers;
                        ParallaxDrawer parallaxDrawer3 = null;
                        if (arrayList3 != null) {
                            Iterator it3 = arrayList3.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                LayerDrawer drawer = ((livewallpaper.RenderLayer) it3.next()).drawer;
                                if (drawer instanceof ParallaxDrawer) {
                                    parallaxDrawer3 = (ParallaxDrawer) drawer;
                                }
                                if (parallaxDrawer3 != null) {
                                    break;
                                }
                            }
                        }
                        if (parallaxDrawer3 != null) {
                            parallaxDrawer3.sensitivityX = sensitivityX;
                        }
                        livewallpaper.WallpaperRenderer renderer2 = host.renderer;
                        renderer2.sensitivityY = sensitivityY;
                        ArrayList arrayList4 = renderer2.layers;
                        if (arrayList4 != null) {
                            Iterator it4 = arrayList4.iterator();
                            while (true) {
                                if (!it4.hasNext()) {
                                    parallaxDrawer = null;
                                    break;
                                }
                                LayerDrawer drawer2 = ((livewallpaper.RenderLayer) it4.next()).drawer;
                                parallaxDrawer = drawer2 instanceof ParallaxDrawer ? (ParallaxDrawer) drawer2 : null;
                                if (parallaxDrawer != null) {
                                    break;
                                }
                            }
                        } else {
                            parallaxDrawer = null;
                        }
                        if (parallaxDrawer != null) {
                            parallaxDrawer.sensitivityY = sensitivityY;
                        }
                        livewallpaper.WallpaperRenderer renderer3 = host.renderer;
                        // The new items are stored and reload runs last, after both sensitivities
                        // have been applied.
                        renderer3.items = items;
                        renderer3.reload();
                        return;
                    }
                    return;
                } else if (TextUtils.equals(action3, "action_parallax_sensitivity_change")) {
                    if (host.renderer != null) {
                        float sensitivityX = IntentHelper.getPrefs(host.context).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
                        float sensitivityY = IntentHelper.getPrefs(host.context).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
                        livewallpaper.WallpaperRenderer renderer4 = host.renderer;
                        renderer4.sensitivityX = sensitivityX;
                        ArrayList arrayList5 = renderer4.layers;
                        ParallaxDrawer parallaxDrawer4 = null;
                        if (arrayList5 != null) {
                            Iterator it5 = arrayList5.iterator();
                            while (true) {
                                if (!it5.hasNext()) {
                                    break;
                                }
                                LayerDrawer drawer3 = ((livewallpaper.RenderLayer) it5.next()).drawer;
                                if (drawer3 instanceof ParallaxDrawer) {
                                    parallaxDrawer4 = (ParallaxDrawer) drawer3;
                                }
                                if (parallaxDrawer4 != null) {
                                    break;
                                }
                            }
                        }
                        if (parallaxDrawer4 != null) {
                            parallaxDrawer4.sensitivityX = sensitivityX;
                        }
                        livewallpaper.WallpaperRenderer renderer5 = host.renderer;
                        renderer5.sensitivityY = sensitivityY;
                        ArrayList arrayList6 = renderer5.layers;
                        if (arrayList6 != null) {
                            Iterator it6 = arrayList6.iterator();
                            while (true) {
                                if (!it6.hasNext()) {
                                    parallaxDrawer2 = null;
                                    break;
                                }
                                LayerDrawer drawer4 = ((livewallpaper.RenderLayer) it6.next()).drawer;
                                parallaxDrawer2 = drawer4 instanceof ParallaxDrawer ? (ParallaxDrawer) drawer4 : null;
                                if (parallaxDrawer2 != null) {
                                    break;
                                }
                            }
                        } else {
                            parallaxDrawer2 = null;
                        }
                        if (parallaxDrawer2 != null) {
                            parallaxDrawer2.sensitivityY = sensitivityY;
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
