/*
 * Builds a toolbox screen with two fixed four-column grids of ToolboxItem entries, followed by
 * optional theme and wallpaper sections. The grid lists are filled by the open init methods, so a
 * subclass can change them, and each list is handed to a ToolboxItemAdapter. The theme and
 * wallpaper sections are fed from static companion lists, which any code can fill before or while
 * the screen is open. When the broadcast "theme_wallpaper_items_change" arrives, the activity
 * re-runs initThemeWallpaperData. When the activity is destroyed, it empties the static lists and
 * unregisters its receiver.
 */
package com.welrovan.toolboxlib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.welrovan.toolboxlib.views.ToolboxThemeView
import com.welrovan.toolboxlib.views.ToolboxWallpaperView

import com.welrovan.toolboxlib.databinding.ActivityToolboxBinding

import com.welrovan.toolboxlib.views.ThemeItem
import com.welrovan.toolboxlib.views.WallpaperItem

import wallpaper.ActivityStarter
import wallpaper.IntentHelper

open class ToolboxActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val themeItems = ArrayList<ThemeItem>()

        @JvmField
        val wallpaperItems = ArrayList<WallpaperItem>()
    }

    /**
     * This is assigned in onCreate before anything else reads it. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityToolboxBinding

    /**
     * The adapter keeps this list, so items should be added before the adapter is built in
     * onCreate. Later additions would need a notify on the adapter.
     */
    val appManagerItems = ArrayList<ToolboxItem>()

    val phoneManagerItems = ArrayList<ToolboxItem>()

    private var themeView: ToolboxThemeView? = null
    private var wallpaperView: ToolboxWallpaperView? = null
    private var receiver: BroadcastReceiver? = null

    /**
     * Order matters here: the binding must exist before the toolbar and grids are touched, and
     * each grid's items are added before its adapter receives the list. The theme and wallpaper
     * data are loaded once before the receiver is registered, so the first render does not wait
     * for a broadcast.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStarter.setupWindow(window)
        IntentHelper.reportEvent(this, "202302_toolbox_click_ad_popup")
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_toolbox)
        this.binding.toolbar.setTitle(getResources().getString(R.string.toolbox_name))
        initAppManagerItems()

        // Four columns, vertical, not reversed.
        this.binding.appManagerList.setLayoutManager(GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false))
        this.binding.appManagerList.setAdapter(ToolboxItemAdapter(this, appManagerItems))
        initPhoneManagerItems()
        this.binding.phoneManagerList.setLayoutManager(GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false))
        this.binding.phoneManagerList.setAdapter(ToolboxItemAdapter(this, phoneManagerItems))

        initThemeWallpaperData()
        // Refreshes the theme and wallpaper sections when their items change
        this.receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                initThemeWallpaperData()
            }
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
                this,
                this.receiver, IntentFilter(
                "theme_wallpaper_items_change"
        ), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Each entry is an icon drawable, a string key and a localized label. The order of adds is the
     * order of the grid cells.
     */
    open fun initAppManagerItems() {
        this.appManagerItems.add(ToolboxItem(R.drawable.icon_theme, "apps_manager", getResources().getString(R.string.theme_center)))
        this.appManagerItems.add(ToolboxItem(R.drawable.icon_grid, "launcher_edit_mode", getResources().getString(R.string.edit_mode)))
        this.appManagerItems.add(ToolboxItem(R.drawable.icon_icons, "tidy_icons", getResources().getString(R.string.all_app_icon)))
        this.appManagerItems.add(ToolboxItem(R.drawable.icon_t9, "t9_search", getResources().getString(R.string.t9_search)))
        this.appManagerItems.add(ToolboxItem(R.drawable.content_ic_hide_48_blue, "hide_app", getResources().getString(R.string.hide_app)))
        this.appManagerItems.add(ToolboxItem(R.drawable.record_home_usage, "usage_data", getResources().getString(R.string.record_home_usage)))
    }

    open fun initPhoneManagerItems() {
        this.phoneManagerItems.add(ToolboxItem(R.drawable.eye_protection, "eye_protection", getResources().getString(R.string.eye_protection)))
        this.phoneManagerItems.add(ToolboxItem(R.drawable.control_center, "control_center", getResources().getString(R.string.control_center)))
        this.phoneManagerItems.add(ToolboxItem(R.drawable.desktop_lock_switch, "desktop_lock_switch", getResources().getString(R.string.desktop_lock_switch)))
    }

    public final override fun onBackPressed() {
        if (getApplication() is ToolboxWrapCallback) {
            for (item in this.appManagerItems) {
                item.javaClass
            }
        }

        super.onBackPressed()
    }

    /**
     * Each static list is copied first, so the section renders from a fixed snapshot. A section
     * view is created and appended to contentLayout only the first time its list is non-empty.
     * Later calls reuse it, replace its contents and notify its adapter. If a list is empty on a
     * later call, an existing view keeps its previous items.
     */
    fun initThemeWallpaperData() {
        val themeData = ArrayList<ThemeItem>(themeItems)
        if (!themeData.isEmpty()) {
            if (this.themeView == null) {
                this.themeView = ToolboxThemeView(this, null)
                this.binding.contentLayout.addView(this.themeView)
            }
            val themeView = this.themeView!!
            val themeList = themeView.themeList
            themeList.clear()
            themeList.addAll(themeData)
            themeView.themeAdapter.notifyDataSetChanged()
        }
        val wallpaperData = ArrayList(wallpaperItems)
        if (!wallpaperData.isEmpty()) {
            if (this.wallpaperView == null) {
                this.wallpaperView = ToolboxWallpaperView(this, null)
                this.binding.contentLayout.addView(this.wallpaperView)
            }
            val wallpaperView = this.wallpaperView!!
            val wallpaperList = wallpaperView.wallpaperList
            wallpaperList.clear()
            wallpaperList.addAll(wallpaperData)
            wallpaperView.wallpaperAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clearing the static lists means the next instance shows no theme or wallpaper section until
     * they are filled again. runCatching absorbs the exception unregisterReceiver throws if the
     * receiver is not registered.
     */
    public final override fun onDestroy() {
        super.onDestroy()
        themeItems.clear()
        wallpaperItems.clear()
        runCatching {
            unregisterReceiver(this.receiver)
        }

        for (f in this.appManagerItems) {
            f.javaClass
        }
        for (f in this.phoneManagerItems) {
            f.javaClass
        }
    }
}
