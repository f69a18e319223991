/*
 * Runs one of several screen-specific actions on a click, chosen by an integer type that is fixed
 * when the listener is built. The target is cast to whatever class that type expects, so a wrong
 * target and type pair only fails, with a ClassCastException, when the view is clicked. The
 * actions include going back, saving an edited frame through a background task, storing clock
 * widget settings and broadcasting an update, applying or downloading a theme, switching tabs,
 * showing a preview fragment and storing the notification toolbar tab order. All state lives in
 * the host objects and in preferences, not in the listener.
 */
package app.ui

import adapter.ActivityHolder
import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.ThemeTabActivity
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.model.creative.launcher.hide.HideAppsShowActivity
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity
import com.model.creative.widget.ParallaxWallpaperDisplayWidgetView
import com.model.creative.widget.clock.ClockSettingActivity
import com.videoclip.VideoClipActivity
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.AddImageView
import com.widgetbox.lib.framewidget.FrameEditActivity
import frame.FrameView
import prefs.PreferenceHelper
import task.SaveTask
import util.TaskRunner
import util.ThemeUtils

class ActionClickListener : View.OnClickListener {

    /**
     * Types 0 to 9 have their own branches, and any other value, including a negative one, falls
     * through to the notification toolbar branch.
     */
    private val type: Int
    /**
     * The target is stored untyped and cast only inside onClick, so the constructor accepts a
     * mismatched pair without complaint.
     */
    private val target: Any

    constructor(target: Any, type: Int) {
        this.target = target
        this.type = type
    }

    /**
     * The clicked view is ignored, so the result depends only on type and target.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                var host = target as PreviewFragment
                host.requireActivity().onBackPressed()
            }
            1 -> {
                var host = target as VideoClipActivity
                host.onBackPressed()
            }
            2 -> {
                HideAppsShowActivity.handleClick(target as HideAppsShowActivity)
            }
            3->{
                var host = target as FrameEditActivity
                val savePath = host.frameView.savePath
                // With no save path, nothing happens: no progress is shown and no task is started.
                if (savePath != null) {
                    host.binding.progress.visibility = View.VISIBLE
                    host.binding.progressText.text = "Saving"
                    val frame = host.frameView
                    // The callback carries the host and the save path, and it is handed to
                    // SaveTask together with the frame.
                    val callback = ActionTask(2, host, savePath)
                    val imageViews = ArrayList<AddImageView>()
                    // Fills the list with the AddImageView instances found under the frame, so the
                    // loop below can reach every image.
                    FrameView.collectImageViews(imageViews, frame)
                    // Leave edit mode on every image before the frame is saved
                    for (i in 0 until imageViews.size) {
                        imageViews[i].editMode = false
                    }
                    val saveArea = frame.findViewById<View>(2131363468)
                    // SaveTask receives the frame, a child view looked up by resource id, the
                    // callback and the collected images, and TaskRunner runs it.
                    TaskRunner.execute(SaveTask(frame, saveArea, callback, imageViews))
                }
            }
            4 ->{
                var view = target as ToolboxWeatherView
                // prepare uses the view's context and must run before start, which receives the
                // view itself.
                WidgetWeatherActivity.prepare(view.context)
                WidgetWeatherActivity.start(view)
            }
            5 ->{
                // No action is taken for this view
                (target as ParallaxWallpaperDisplayWidgetView).context
            }
            6 ->{
                var host = target as ClockSettingActivity
                val adaptToWallpaper = host.colorAdaptWallpaper
                // commit writes synchronously, so the setting is stored before the broadcast and
                // before finish.
                PreferenceManager.getDefaultSharedPreferences(host).edit()
                    .putBoolean("clock_color_adapter_wallpaper", adaptToWallpaper).commit()
                // When requestType is 101, the theme is saved and broadcast only if widgetId is
                // not -1, and this broadcast also carries extra_is_drop_widget; with widgetId -1,
                // nothing is saved.
                if (host.requestType == 101) {
                    if (host.widgetId != -1) {
                        val themeKey = host.themeKey
                        PreferenceHelper.getInstance(host)
                            .putString(PreferenceHelper.getPrefName(host), "pref_widget_clock_theme_key", themeKey)
                        host.themeSaved = true
                        val intent = Intent("action_clock_view_update")
                        intent.putExtra("extra_is_drop_widget", host.isDropWidget)
                        intent.setPackage("com.model.creative.launcher")
                        host.sendBroadcast(intent)
                    }
                } else {
                    val themeKey = host.themeKey
                    PreferenceHelper.getInstance(host)
                        .putString(PreferenceHelper.getPrefName(host), "pref_widget_clock_theme_key", themeKey)
                    host.themeSaved = true
                    val intent = Intent("action_clock_view_update").setPackage("com.model.creative.launcher")
                    host.sendBroadcast(intent)
                }
                // finish runs on every path, including the one where nothing was saved.
                host.finish()
            }
            7 ->{
                var host = target as ThemeDetailActivity
                // The checks run in order: an installed theme is applied; otherwise a prime theme
                // for a user without prime status opens the prime screen; otherwise a download
                // starts only when the action button state is 0.
                if (host.isInstalled) {
                    ThemeUtils.applyTheme(host, host.themeBean)
                } else if (host.themeBean.isPrimeTheme && !KKStoreTabHostActivity.isPrime(host)) {
                    val intent = Intent("com.welrovan.PrimeActivity")
                    intent.setPackage(host.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        host.startActivity(intent)
                    } catch (e: Exception) {
                        host.startDownload()
                        e.printStackTrace()
                    }
                } else if (host.binding.actionButton.state == 0) {
                    host.startDownload()
                }
            }
            8 ->{
                var host = target as ActivityHolder
                var activity = host.activity
                // Only a ThemeTabActivity switches to tab 1, and any other activity leaves the
                // click without effect.
                if(activity is ThemeTabActivity){
                    activity.selectTab(1)
                }
            }
            9 ->{
                var host = target as ThemePreviewActivity
                host.binding.container.visibility = View.VISIBLE
                val fragment = PreviewFragment()
                host.previewFragment = fragment
                fragment.theme = host.previewTheme
                val transaction = host.supportFragmentManager.beginTransaction()
                // The non-null assertion holds because previewFragment was assigned just above,
                // and replace swaps whatever fragment the container held.
                transaction.replace(2131362208, host.previewFragment!!).commit()
            }
            else -> {
                val buffer = StringBuffer()
                var host = target as NotificationToolbarMoreActivity
                // Each of the five values is followed by a semicolon, so values a to e give
                // "a;b;c;d;e;", and a missing key appends the text "null" in its place.
                val tabs = buffer.append(host.tabValues["TAB_ALL_APPS"] as String?).append(";")
                    .append(host.tabValues["TAB_WIFI"] as String?).append(";")
                    .append(host.tabValues["TAB_DATA"] as String?).append(";")
                    .append(host.tabValues["TAB_BATTERY"] as String?).append(";")
                    .append(host.tabValues["TAB_BOOST"] as String?).append(";")
                val moreActivity = host.moreActivity
                val value = tabs.toString()
                // The joined string is stored as pref_notification_toolbar_more in the preference
                // file named by getPrefName.
                PreferenceHelper.getInstance(moreActivity)
                    .putString(PreferenceHelper.getPrefName(moreActivity), "pref_notification_toolbar_more", value)
                android.preference.PreferenceManager.getDefaultSharedPreferences(host.moreActivity)
                    .getBoolean("pref_enable_notification_toolbar", false)
                host.moreActivity.finish()
            }
        }
    }
}
