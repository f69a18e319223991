/*
 * Handles a click by running one of five actions chosen by an integer type: broadcasting an open
 * request for 3D wallpaper, opening wallpaper details, returning a chosen theme item as the
 * activity result, passing data on through an ad unit, or opening theme details. Host and data are
 * stored untyped and cast per type when clicked. In both detail branches the prime-rate dialog
 * gets the first chance to consume the click.
 */
package app.ui

import adapter.ActivityHolder
import adapter.PrimeRateHost
import android.app.Activity
import android.content.Intent
import android.view.View
import bean.ThemeBean
import bean.WallpaperBean
import com.ironsource.x6_2
import com.welrovan.theme.store.view.WallpaperFeedView
import com.welrovan.toolboxlib.views.ToolboxThemeView
import com.model.creative.launcher.LauncherApplication
import com.welrovan.toolboxlib.views.ThemeItem
import util.DetailUtils

class ClickListener : View.OnClickListener {

    private val type: Int
    private val mHost: Any
    private val data: Any

    /**
     * This constructor always selects type 2, keeping the theme view as host and the item as data.
     */
    constructor(cartView: ToolboxThemeView, position: Int, theme3dBean: ThemeItem) {
        mHost = cartView
        data = theme3dBean
        type = 2
    }
    /**
     * Callers must pair type with matching host and data; type 0, for example, expects a package
     * name string as host and a Wallpaper3dFragment as data.
     */
    constructor(type: Int, host: Any, data: Any) {
        this.type = type
        this.mHost = host
        this.data = data
    }


    override fun onClick(v: View?) {
       when(type){
           0 ->{
               var fragment = data as Wallpaper3dFragment
               fragment?.apply {
                   val broadcastIntent =
                       Intent("open_wallpaper3d").setPackage(this@ClickListener.mHost as String)
                   context?.sendBroadcast(broadcastIntent)
               }
           }
           1 ->{
               var feedView = mHost as WallpaperFeedView
               var wallpaper = data as WallpaperBean
               val application = feedView?.context?.applicationContext
               // When the application implements PrimeRateHost and showPrimeRateDialog returns
               // true, the click ends there and the detail screen does not open.
               if (application is PrimeRateHost && feedView?.context is Activity && (application as LauncherApplication).showPrimeRateDialog(feedView?.context as Activity)) {
                   return
               }
               DetailUtils.startWallpaperDetail(feedView.context, wallpaper)
           }
           2 ->{
               var view = mHost as ToolboxThemeView
               var data = data as ThemeItem
               view.apply {
                   val resultIntent = Intent()
                   // The chosen theme goes back under theme_item with RESULT_OK, and finishing
                   // returns control to the caller.
                   resultIntent.putExtra("theme_item", data.theme)
                   (context as Activity).setResult(Activity.RESULT_OK, resultIntent)
                   (context as Activity).finish()
               }
           }
           3 ->{
               var adUnit = mHost as x6_2
               var data = data as x6_2.b_2
               adUnit?.apply {
                   i?.a(data)
               }
           }
           else ->{
               // Any type other than 0 to 3 expects an ActivityHolder host and ThemeBean data.
               var host = mHost as ActivityHolder
               val application = host.activity.application
               if (application is PrimeRateHost && (application as LauncherApplication).showPrimeRateDialog(host.activity)) {
                   return
               }
               DetailUtils.startThemeDetail(host.activity, data as ThemeBean)
           }
       }
    }

}
