/*
 * Runs one of several background jobs on an AsyncTask, selected by mode: parsing an SVG stream for
 * an image view, building up to sixteen shortcut items for a shortcut view, or decoding an image
 * file and setting it as the wallpaper through a theme view's context. doInBackground does the
 * slow work off the UI thread, and its return value reaches onPostExecute, which applies it on the
 * UI thread. onPostExecute sets the parsed SVG, schedules a delayed bind with the shortcut count,
 * or tells the theme view that the wallpaper step has finished. The mode and target fields are
 * fixed at construction and read by both methods. The params passed to execute must also match the
 * mode: a String path array for the wallpaper modes and an InputStream array for mode 0.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.caverock.androidsvg.SVGImageView;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.locker.LockerUtils;
import com.model.creative.launcher.util.AppUtil;

import app.calendar.ShortcutItem;
import app.calendar.ShortcutView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The target must match the mode. Mode 1 needs a WeakReference to a ShortcutView, mode 0 an
 * SVGImageView, mode 2 a MineThemeTabView and any other mode a MineThemeView. Otherwise the casts
 * in both methods fail.
 */
public final class LoadTask extends AsyncTask {
  // 0: parse an SVG stream, 1: load shortcut items, 2 and others: set a wallpaper from a file
  public final int mode;
  
  /**
   * Holds either the view itself or a WeakReference to a ShortcutView, and each branch casts it to
   * the type its mode expects.
   */
  public final Object target;
  
  /**
   * Stores the view strongly, unlike the ShortcutView constructor, so it is used by every mode
   * except 1.
   */
  public LoadTask(int mode, View view) {
    this.mode = mode;
    this.target = view;
  }
  
  /**
   * Held weakly so a pending task does not keep the view alive. Both methods skip their work once
   * the reference is cleared.
   */
  public LoadTask(ShortcutView shortcutView) {
    this.mode = 1;
    this.target = new WeakReference<>(shortcutView);
  }
  
  /**
   * Runs on the worker thread, and whatever it returns is handed to onPostExecute as the result.
   */
  @Override
  public final Object doInBackground(Object[] params) {
    Object object = this.target;
    switch (this.mode) {
      default: {
        // Only the first element is read, as the path of the image file to decode.
        String path = ((String[])params)[0];
        Bitmap bitmap = null;
        // Decode failures, including OutOfMemoryError, are swallowed. A null bitmap skips the
        // wallpaper change, yet onPostExecute still calls onWallpaperApplied.
        try {
          bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError|Exception exception) {
        } 
        if (bitmap != null) {
          MineThemeView mineThemeView = (MineThemeView)object;
          Resources resources = mineThemeView.context.getResources();
          Context context = mineThemeView.context;
          // The suggested wallpaper size is computed first because the crop uses it. The cropped
          // bitmap is then applied with the same size, and the suggested dimension is saved
          // afterwards.
          PointF pointF = WallpaperUtils.getWallpaperSuggest(resources, (WindowManager)context.getSystemService("window"));
          WallpaperUtils.realSetWallpaper(context, WallpaperUtils.cropWallpaperBitmap(bitmap, pointF, null), pointF);
          WallpaperUtils.saveSuggestWallpaperDimension(context);
          return null;
        } 
        return null;
      }
      case 2: {
        String path = ((String[])params)[0];
        Bitmap bitmap = null;
        try {
          bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError|Exception exception) {
        } 
        // Unlike the default branch, this one has no null check, so a failed decode passes a null
        // bitmap on to cropWallpaperBitmap.
        MineThemeTabView mineThemeTabView = (MineThemeTabView)object;
        Resources resources = mineThemeTabView.context.getResources();
        Context context = mineThemeTabView.context;
        PointF pointF = WallpaperUtils.getWallpaperSuggest(resources, (WindowManager)context.getSystemService("window"));
        WallpaperUtils.realSetWallpaper(context, WallpaperUtils.cropWallpaperBitmap(bitmap, pointF, null), pointF);
        WallpaperUtils.saveSuggestWallpaperDimension(context);
        return null;
      }
      case 1: {
        // Returns null when the view is gone, and onPostExecute then posts nothing.
        ShortcutView shortcutView = (ShortcutView)((WeakReference)object).get();
        if (shortcutView == null)
          return null; 
        Context context = shortcutView.context;
        ArrayList<ShortcutItem> primaryItems = shortcutView.primaryItems;
        // Counts the items added to either list. Later, the fixed shortcuts add to it and
        // addShortcut returns the updated total, which becomes the task's result.
        int count = 0;
        try {
          // Both lists are rebuilt from scratch on every run, so earlier entries never carry over.
          primaryItems.clear();
          ArrayList<ShortcutItem> secondaryItems = shortcutView.secondaryItems;
          secondaryItems.clear();
          // Each entry is expected to be a flattened component name string.
          ArrayList<String> list = DrawerSortByFavoriteManager.getInstance(context).getRecentsFavoriteList(-1);
          IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
          if (list.size() > 0) {
            LauncherAppsCompat launcherAppsCompat = LauncherAppsCompat.getInstance(context);
            for (int j = 0; j < list.size(); j++) {
              // A new intent is built for each entry because it is stored in that entry's
              // ShortcutInfo, and reusing one instance would make every shortcut share the last
              // component.
              Intent intent = new Intent("android.intent.action.MAIN", null);
              intent.addCategory("android.intent.category.LAUNCHER");
              // Malformed entries yield null and are skipped without being counted.
              ComponentName componentName = ComponentName.unflattenFromString(list.get(j));
              if (componentName != null) {
                ShortcutInfo shortcutInfo = new ShortcutInfo();
                intent.setComponent(componentName);
                // Resolves the activity for the current user and fills the title and icon into
                // shortcutInfo through the icon cache.
                iconCache.getTitleAndIcon(shortcutInfo, componentName, launcherAppsCompat.resolveActivity(intent, UserHandleCompat.myUserHandle()), UserHandleCompat.myUserHandle(), false);
                // The new-task flag is set after the lookup and before the intent is stored, so
                // launching the shortcut starts its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutInfo.intent = intent;
                ShortcutItem shortcutItem = new ShortcutItem(shortcutInfo, shortcutInfo.title, componentName.toString(), shortcutInfo.getIcon(iconCache));
                // Fills the primary list first, then the secondary, eight entries each. Favorites
                // beyond sixteen are dropped.
                if (primaryItems.size() < 8) {
                  primaryItems.add(shortcutItem);
                  count++;
                } else if (secondaryItems.size() < 8) {
                  secondaryItems.add(shortcutItem);
                  count++;
                } 
                // Stops early once both lists hold eight, so the remaining favorites are never
                // resolved.
                if (primaryItems.size() >= 8 && secondaryItems.size() >= 8)
                  break; 
              } 
            } 
          } 
          // The secondary list only fills after the primary is full. Here both are full, so the
          // settings, theme and system-app shortcuts are left out.
          if (secondaryItems.size() >= 8)
            return Integer.valueOf(count); 
          // At this point the secondary list holds fewer than eight items, so the settings
          // shortcut always finds a slot in one of the lists.
          ShortcutInfo shortcutInfo = new ShortcutInfo();
          shortcutInfo.title = context.getResources().getString(R.string.goto_appdrawer_settings_shortcut);
          shortcutInfo.intent = AppUtil.getIntent("com.model.creative.launcher", "launcher_setting");
          shortcutInfo.mIcon = Utilities.createIconBitmap(context, context.getResources().getDrawable(R.mipmap.app_gsetting));
          ShortcutItem shortcutItem1 = new ShortcutItem(shortcutInfo, shortcutInfo.title, "com.model.creative.launcher", shortcutInfo.getIcon(iconCache));
          if (primaryItems.size() < 8) {
            primaryItems.add(shortcutItem1);
          } else if (secondaryItems.size() < 8) {
            secondaryItems.add(shortcutItem1);
          } 
          count++;
          shortcutInfo = new ShortcutInfo();
          shortcutInfo.title = context.getResources().getString(R.string.theme);
          shortcutInfo.intent = AppUtil.getIntent("com.model.creative.launcher", "theme");
          shortcutInfo.mIcon = Utilities.createIconBitmap(context, context.getResources().getDrawable(R.mipmap.app_gtheme));
          shortcutItem1 = new ShortcutItem(shortcutInfo, shortcutInfo.title, "com.model.creative.launcher", shortcutInfo.getIcon(iconCache));
          if (primaryItems.size() < 8) {
            primaryItems.add(shortcutItem1);
          } else if (secondaryItems.size() < 8) {
            secondaryItems.add(shortcutItem1);
          } 
          count++;
          // The gallery, calendar, camera and email shortcuts are only attempted when their intent
          // is non-null. The music intent and the getGPIntent result are always passed to
          // addShortcut.
          PackageManager packageManager = shortcutView.getContext().getPackageManager();
          Intent galleryIntent = AppUtil.getGalleryIntent(packageManager);
          LockerUtils.describeIntent(galleryIntent);
          if (galleryIntent != null)
            count = ShortcutView.addShortcut(shortcutView, iconCache, galleryIntent, count); 
          Intent calenderIntent = AppUtil.getCalenderIntent(packageManager);
          LockerUtils.describeIntent(calenderIntent);
          if (calenderIntent != null)
            count = ShortcutView.addShortcut(shortcutView, iconCache, calenderIntent, count); 
          Intent intent = AppUtil.getCameraIntent(packageManager);
          LockerUtils.describeIntent(intent);
          if (intent != null)
            count = ShortcutView.addShortcut(shortcutView, iconCache, intent, count); 
          intent = AppUtil.getEmailIntent(packageManager);
          LockerUtils.describeIntent(intent);
          if (intent != null)
            count = ShortcutView.addShortcut(shortcutView, iconCache, intent, count); 
          intent = new Intent("android.intent.action.MAIN");
          intent.addCategory("android.intent.category.APP_MUSIC");
          intent.toString();
          count = ShortcutView.addShortcut(shortcutView, iconCache, intent, count);
          count = ShortcutView.addShortcut(shortcutView, iconCache, AppUtil.getGPIntent(), count);
        } catch (Exception exception) {}
        return Integer.valueOf(count);
      }
      case 0: {
        // Only the first stream is parsed, and the caller is expected to pass an InputStream
        // array.
        InputStream[] streams = (InputStream[])params;
        try {
          // A parse error yields null. Other exceptions propagate, and the stream is closed in
          // every case.
          SvgDocument svgDocument = (new SvgParser()).parse(streams[0]);
          return svgDocument;
        } catch (SvgParseException svgParseException) {
          // Logs under the SVGImageView tag and returns null, which onPostExecute treats as
          // nothing to display.
          Log.e("SVGImageView", "Parse error loading URI: " + svgParseException.getMessage());
          return null;
        } finally {
          try {
            streams[0].close();
          } catch (IOException iOException) {}
        } 
      }
    } 
  }
  
  @Override
  public final void onPostExecute(Object result) {
    // Runs on the UI thread after doInBackground, with its return value as the result.
    Object object = this.target;
    switch (this.mode) {
      default: {
        ((MineThemeView)object).onWallpaperApplied();
        super.onPostExecute(result);
        return;
      }
      case 2: {
        ((MineThemeTabView)object).onWallpaperApplied();
        super.onPostExecute(result);
        return;
      }
      case 1: {
        // The weak reference is read again because the view may have been collected after
        // doInBackground finished.
        ShortcutView shortcutView = (ShortcutView)((WeakReference)object).get();
        // A cleared weak reference never refills. So whenever the view is still present here, the
        // background step also saw it and returned a non-null count.
        Integer integer = (Integer)result;
        super.onPostExecute(integer);
        if (shortcutView != null)
          shortcutView.postDelayed(new app.calendar.ShortcutBind(1, integer, shortcutView), 1000L); 
        return;
      }
      case 0:
        break;
    } 
    // The result is null after a parse error.
    SvgDocument svgDocument = (SvgDocument)result;
    // In mode 0 the target is the SVGImageView passed to the View constructor.
    SVGImageView imageView = (SVGImageView)object;
    if (svgDocument != null)
      imageView.setSVG(svgDocument.svg);
  }
}
