/*
 * Supplies titles and icon bitmaps for activities, caching bitmaps by component and user and
 * taking icons from a theme package's appfilter when one is mapped. setThemePackage, also called
 * by the constructor, loads the pack's resources and its component to drawable map and empties the
 * cache. getTitleAndIcon resolves the activity if needed, then builds a bitmap from the pack icon,
 * the activity icon or the default icon. With the wallpaper adapter theme and mHadChangeTheme set,
 * icons are recolored with the colors that updateColorAdapterPreview takes from the wallpaper;
 * changing the theme or the colors clears the cache so that icons are rebuilt.
 */
package com.model.creative.launcher;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import com.model.creative.launcher.guide.PreviewMode;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.setting.data.SettingData;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

import app.prime.IconShapeType;

public class IconCache {
    private final Context mContext;
    /**
     * Keyed by the flattened component, then "#", then the user's string form; remove builds the
     * same key.
     */
    private final HashMap<String, Bitmap> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
        setThemePackage(SettingData.getThemePackageName(context));
    }

    /**
     * Synchronized with getTitleAndIcon, which reads and fills the same map.
     */
    public synchronized void remove(ComponentName componentName, UserHandleCompat user) {
        mCache.remove(componentName.flattenToString() + "#" + user);
    }

    public synchronized void getTitleAndIcon(ShortcutInfo shortcutInfo, ComponentName component,
            LauncherActivityInfoCompat info, UserHandleCompat user, boolean usePkgIcon) {
        // A null info is looked up; if that fails as well, the title is empty and the default
        // activity icon is used.
        if (info == null) {
            info = LauncherAppsCompat.getInstance(mContext).resolveActivity(new Intent().setComponent(component), user);
        }
        shortcutInfo.title = info != null ? info.getLabel() : "";
        String key = component.flattenToString() + "#" + user;
        Bitmap icon = mCache.get(key);
        if (icon == null) {
            // The pack icon comes first, then the activity's own, then the platform default.
            Drawable packIcon = getPackIcon(component);
            icon = Utilities.createIconBitmap(mContext, packIcon != null ? packIcon
                    : info != null ? info.getIcon() : mContext.getPackageManager().getDefaultActivityIcon());
            // Recoloring happens before caching, so cached entries already carry the colors; new
            // colors need the cache cleared, as updateColorAdapterPreview does.
            if (mHadChangeTheme && WALLPAPER_ADAPTER_THEME.equals(mThemePackage)) {
                icon = Utilities.createWallpaperAdapterBitmap(null, icon, false, mContext, null, mColorBg, mColorFg,
                        IconShapeType.PREVIEW_SHAPE);
            }
            // Only resolved activities are cached, so an unresolved component is built again on
            // each call.
            if (info != null) {
                mCache.put(key, icon);
            }
        }
        shortcutInfo.mIcon = icon;
    }

    static final String WALLPAPER_ADAPTER_THEME = "com.model.creative.launcher.wallpaper_adapter";
    /**
     * Recoloring in getTitleAndIcon applies only while this is true and the theme is
     * WALLPAPER_ADAPTER_THEME.
     */
    public boolean mHadChangeTheme;
    private String mThemePackage;
    /**
     * The filter is filled only after these resources load, so getPackIcon reads them only when a
     * load succeeded.
     */
    private Resources mPackResources;
    /** The theme package's appfilter: "ComponentInfo{pkg/cls}" to its drawable's name. */
    private final HashMap<String, String> mPackFilter = new HashMap<>();
    private int mColorBg;
    private int mColorFg;

    /**
     * Can run again after construction; each call starts the pack lookup over.
     */
    public void setThemePackage(String themePackage) {
        mThemePackage = themePackage;
        // Both maps are cleared before loading, so a failed load leaves no icons or mappings from
        // the old pack.
        mCache.clear();
        mPackFilter.clear();
        try {
            mPackResources = mContext.getPackageManager().getResourcesForApplication(themePackage);
            // try-with-resources closes the parser even when parsing throws.
            try (XmlResourceParser parser = mPackResources.getXml(mPackResources.getIdentifier("appfilter", "xml", themePackage))) {
                for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    // Only start tags with a component attribute count; a missing drawable
                    // attribute stores null, which getPackIcon treats as unmapped.
                    if (type == XmlPullParser.START_TAG && parser.getAttributeValue(null, "component") != null) {
                        mPackFilter.put(parser.getAttributeValue(null, "component"), parser.getAttributeValue(null, "drawable"));
                    }
                }
            }
        } catch (Exception e) {
            // not an installed package, or one without an appfilter
        }
    }

    /** The drawable that the theme package's appfilter gives the component, or null (no pack, or not mapped). */
    Drawable getPackIcon(ComponentName component) {
        String drawable = mPackFilter.get("ComponentInfo{" + component.flattenToString() + "}");
        try {
            // A name that resolves to no drawable gives identifier 0, and getDrawable then throws
            // NotFoundException, which yields null.
            return drawable == null ? null
                    : mPackResources.getDrawable(mPackResources.getIdentifier(drawable, "drawable", mThemePackage), null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Keeps this cache's icons apart from the launcher's own, for a preview. */
    public void setTempIconCache() {
        // Only empties the cache; icons are rebuilt on the next request.
        mCache.clear();
    }

    /** Picks the background and foreground icon colors that suit the wallpaper. */
    public void updateColorAdapterPreview() {
        // Preview mode 14 reads a bundled sample image in place of the real wallpaper.
        Drawable wallpaper = PreviewMode.current != null && PreviewMode.current.mode == 14
                ? mContext.getResources().getDrawable(R.drawable.preview_wallpaper_adapter_sample)
                : WallpaperManager.getInstance(mContext).getDrawable();
        // The canvas scales the whole drawable down into this one pixel; with no wallpaper the
        // pixel stays transparent black.
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        if (wallpaper != null) {
            wallpaper.setBounds(0, 0, 1, 1);
            wallpaper.draw(new Canvas(one));
        }
        // the wallpaper's mean color, the icon drawn in black or white over it
        mColorBg = one.getPixel(0, 0) | 0xff000000;
        // A luminance above 0.5 picks black, otherwise white: mid gray 0xff808080 has a luminance
        // of about 0.22 and gets white.
        mColorFg = ColorUtils.calculateLuminance(mColorBg) > 0.5 ? 0xff000000 : 0xffffffff;
        // Clears cached icons so that the next requests are recolored with the new pair.
        mCache.clear();
    }

    public int getColorBg() {
        return mColorBg;
    }

    public int getColorFg() {
        return mColorFg;
    }
}
