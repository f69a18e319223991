/*
 * Handles several unrelated broadcasts in one receiver class, choosing the behaviour by eventType
 * and casting target to the object that behaviour updates. Type 0 finishes an activity on the
 * launcher's exit action, 1 refreshes a clock's weather after unlock, 2 and 3 update Bluetooth and
 * network toggle icons, 4 marks a prime user, 5 reloads wallpaper lists, and any other type hides
 * overlay panels when system dialogs close. Each type needs a target of the matching class.
 */
package app.sidebar.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.slidingmenu.BaseActivity;
import com.weather.widget.LiuDigtalClock;

import dates.DateUtils;

import network.NetworkStatusHolder;

import toggles.BluetoothToggleHolder;

import java.lang.ref.WeakReference;

public final class SidebarStatusReceiver extends BroadcastReceiver {

    public final Object target;
    public final int eventType;

    /**
     * Only this constructor wraps the holder in a WeakReference, which case 3 unwraps, so the
     * receiver does not keep the holder reachable; a type 3 receiver must be built this way.
     */
    public SidebarStatusReceiver(NetworkStatusHolder networkStatusHolder) {
		this.eventType = 3;
		this.target = new WeakReference<>(networkStatusHolder);
    }

    public SidebarStatusReceiver(Object eventTarget, int type) {
		this.eventType = type;
		this.target = eventTarget;
    }

    public final void onReceive(Context context, Intent intent) {
        switch (eventType) {
            case 0: {
                if (intent != null && TextUtils.equals(intent.getAction(), "com.model.creative.launcher.broadcast.action_exit_launcher")) {
                    ((BaseActivity)this.target).finish();
                    return;
                }
                break;
            }
            case 1: {
                LiuDigtalClock clock = (LiuDigtalClock) this.target;
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                String action = intent.getAction();
                // Runs only when a network is available and the device has just been unlocked.
                if (info != null && info.isAvailable() && "android.intent.action.USER_PRESENT".equals(action)) {
                    // With the stamp five hours old, 18,000,000 ms exceeds 14,400,000 and the
                    // update runs; a stamp of 0 never triggers it.
                    long now = DateUtils.now();
                    long lastTimeStamp = 0L;
                    // A stored value that cannot be read as a long makes getLong throw; the entry
                    // is then removed and the stamp stays 0, so no refresh happens this time.
                    try {
                        lastTimeStamp = LiuDigtalClock.getPrefs(clock).getLong("time_stamp", 0L);
                    } catch (Exception e) {
                        LiuDigtalClock.getPrefs(clock).edit().remove("time_stamp").commit();
                    }
                    // refresh the weather when the last update is more than four hours old
                    if (lastTimeStamp != 0L && now - lastTimeStamp > 4L * 3600000L) {
                        LiuDigtalClock.automaticUpdateWeather(context, clock);
                    }
                    return;
                }
                break;
            }
            case 2: {
                BluetoothToggleHolder holder = (BluetoothToggleHolder) this.target;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // No Bluetooth adapter counts as off; iconRes index 1 is the enabled image and 0
                // the disabled one.
                int imageState = (adapter == null) ? 0 : (adapter.isEnabled() ? 1 : 0);
                holder.icon.setImageResource(holder.iconRes[imageState]);
                return;
            }
            case 3: {
                // If the holder has been garbage collected, the broadcast is ignored.
                NetworkStatusHolder holder = (NetworkStatusHolder) ((WeakReference) this.target).get();
                if (holder != null) {
                    boolean connected = false;
                    try {
                        // 0 is ConnectivityManager.TYPE_MOBILE; any exception, such as missing
                        // network info, leaves the icon in its disconnected state.
                        connected = holder.connectivityManager.getNetworkInfo(0).isConnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.icon.setImageResource(holder.iconRes[connected ? 1 : 0]);
                    return;
                }
                break;
            }
            case 4: {
                ThemeDownloadActivity activity = (ThemeDownloadActivity)this.target;
                // Accepts only the unlock action prefixed with the activity's own package name.
                if (TextUtils.equals(intent.getAction(), activity.getPackageName() + ".PRIME_THEME_UNLOCK_ACTION")) {
                    KKStoreTabHostActivity.setPrimeUser(context);
                }
                return;
            }
            case 5: {
                String action = intent.getAction();
                WallpaperTabActivity tabActivity = (WallpaperTabActivity)this.target;
                if (TextUtils.equals(action, "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    // refreshing is true only while the two views refresh.
                    tabActivity.refreshing = true;
                    if (tabActivity.categoryView != null) {
                        tabActivity.categoryView.refresh();
                    }
                    if (tabActivity.latestView != null) {
                        tabActivity.latestView.refresh();
                    }
                    tabActivity.refreshing = false;
                }
                return;
            }
            default: {
                String action = intent.getAction();
                String reason = intent.getStringExtra("reason");
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
                    // Only the home and recent-apps reasons hide the control center and
                    // notification center panels.
                    if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                        OverlayService service = (OverlayService)this.target;
                        if (service.controlCenterPanel != null) {
                            service.controlCenterPanel.setShowing(false);
                        }
                        if (service.notificationCenterView != null) {
                            service.notificationCenterView.setShowing(false);
                        }
                    }
                }
                break;
            }
        }
    }
}
