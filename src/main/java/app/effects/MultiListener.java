/*
 * Adapts many unrelated callback interfaces onto one stored object, `wrapped`. Each callback casts
 * `wrapped` to the type it expects, so an instance only works for the callbacks that match what it
 * was built with; any other call throws `ClassCastException`. The int constructor makes bare
 * holders. The InputStream constructor wraps a pooled buffered stream and marks it so `rewind` can
 * return to the start. The Object constructor takes any target, such as an activity, view or ad
 * bean. The `ArrayDeque` holder backs `obtainBuffer` and `recycleBuffer`, a small bounded pool
 * guarded by locking the deque itself.
 */
package app.effects;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.model.creative.slidingmenu.lib.CustomViewAbove;
import com.model.creative.slidingmenu.lib.CustomViewBehind;

import java.io.InputStream;
import java.util.ArrayDeque;

import pool.BytePool;

import imageload.PooledBufferedInputStream;

import http.CallListener;
import http.CallListenerFactory;

import themestore.RippleCompleteListener;

public final class MultiListener implements com.model.creative.widget.flip.FlipReadyListener, rewind.Rewinder, pager.PageSelectedListener, OnUserEarnedRewardListener, com.liveeffectlib.colorpicker.ColorListener, CallListenerFactory, RippleCompleteListener, com.liveeffectlib.ValueListener, com.liveeffectlib.EffectItemListener, loader.WallpaperListListener {
    /**
     * The single target of every callback; its runtime type decides which methods can be called on
     * this instance.
     */
    public Object wrapped;

    public MultiListener(int i) {
        // Selector 1 leaves wrapped null, 6 creates the deque used by obtainBuffer and
        // recycleBuffer, and every other value stores a two-element int array.
        switch (i) {
            case 1:
                this.wrapped = null;
                return;
            case 6:
                this.wrapped = new ArrayDeque();
                return;
            default:
                this.wrapped = new int[]{360, 640};
                return;
        }
    }

    @Override
    public void applyColor(int i) {
        colorpick.RgbColorTarget target = (colorpick.RgbColorTarget) this.wrapped;
        target.colorView.setImageDrawable(new ColorDrawable(i));
        RGBLightSettingActivity rGBLightSettingActivity = target.activity;
        int[] colors = rGBLightSettingActivity.colors;
        int index = target.index;
        colors[index] = i;
        // Writing slot 0 also writes the last slot, so the first and last colors stay equal; with
        // four colors, picking red at index 0 sets colors[0] and colors[3].
        if (index == 0) {
            colors[colors.length - 1] = i;
        }
        // The whole array is pushed to the preview after the change so the light redraws with the
        // updated set.
        rGBLightSettingActivity.previewView.getRgbLight().setLightColors(rGBLightSettingActivity.colors);
    }

    public void updateSelectedCount() {
        // The item list is static and shared; until it is loaded, and also when the title is
        // blank, the title is left untouched.
        if (SelectAppsActivity.appItems == null) {
            return;
        }
        SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.wrapped;
        if (TextUtils.isEmpty(selectAppsActivity.title)) {
            return;
        }
        int i = 0;
        for (int i2 = 0; i2 < SelectAppsActivity.appItems.size(); i2++) {
            if (((select.AppItem) SelectAppsActivity.appItems.get(i2)).selected) {
                i++;
            }
        }
        // With 3 of 12 items selected and the title "Apps", the header reads "Apps (3/12)".
        selectAppsActivity.titleView.setText(selectAppsActivity.title + " (" + i + "/" + SelectAppsActivity.appItems.size() + ")");
    }

    @Override
    public void applyEffectItem(LiveEffectItem liveEffectItem) {
        LiveEffectSettingActivity liveEffectSettingActivity = (LiveEffectSettingActivity) this.wrapped;
        liveEffectSettingActivity.currentItem = liveEffectItem;
        liveEffectSettingActivity.currentName = liveEffectItem.getName();
        // refreshViews runs after currentItem and currentName are stored, so it sees the new item;
        // only breath light items then copy their colors into the activity and its preview.
        liveEffectSettingActivity.refreshViews();
        LiveEffectItem liveEffectItem2 = liveEffectSettingActivity.currentItem;
        if (liveEffectItem2 instanceof BreathLightItem) {
            liveEffectSettingActivity.colors = ((BreathLightItem) liveEffectItem2).colors;
            liveEffectSettingActivity.previewView.getBreathLight().setBreathColors(liveEffectSettingActivity.colors);
            liveEffectSettingActivity.showColors(liveEffectSettingActivity.colors);
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        ((ThemeTabActivity) this.wrapped).selectTab(0);
    }

    @Override
    public void onPageSelected(int i) {
        CustomViewBehind customViewBehind = ((CustomViewAbove) this.wrapped).viewBehind;
        if (customViewBehind == null) {
            return;
        }
        // Pages 0 and 2 enable the behind view and page 1 disables it; any other index leaves the
        // flag as it was.
        if (i == 0 || i == 2) {
            customViewBehind.behindEnabled = true;
        } else if (i != 1) {
        } else {
            customViewBehind.behindEnabled = false;
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ads.AdRewardListener rewardListener = ((AdMobBean) this.wrapped).rewardListener;
        // The reward listener is optional, so without one the earned reward does nothing.
        if (rewardListener != null) {
            rewardListener.onAdReward();
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public CallListener create(http.Call call) {
        // The call argument is ignored; every call gets the same stored listener.
        return (CallListener) this.wrapped;
    }

    @Override
    public void release() {
        ((PooledBufferedInputStream) this.wrapped).release();
    }

    @Override
    public Object rewind() {
        PooledBufferedInputStream stream = (PooledBufferedInputStream) this.wrapped;
        // Returns to the mark placed in the constructor, so the caller reads the stream again from
        // where it was wrapped.
        stream.reset();
        return stream;
    }

    public recycle.RecycledEntry obtainBuffer() {
        recycle.RecycledEntry entry;
        // Poll and offer both lock the same deque, so obtaining and recycling stay consistent when
        // called concurrently.
        synchronized (((ArrayDeque) this.wrapped)) {
            entry = (recycle.RecycledEntry) ((ArrayDeque) this.wrapped).poll();
        }
        // An empty pool yields a fresh entry, so the result is never null.
        return entry == null ? new recycle.RecycledEntry() : entry;
    }

    public MultiListener(InputStream inputStream, BytePool bytePool) {
        this.wrapped = new PooledBufferedInputStream(inputStream, bytePool);
        // keep up to 5 MB readable so the stream can be reset later
        ((PooledBufferedInputStream) this.wrapped).mark(5242880);
    }

    public void recycleBuffer(recycle.RecycledEntry entry) {
        synchronized (((ArrayDeque) this.wrapped)) {
            // At most 10 entries are kept; an entry returned while the pool is full is dropped.
            if (((ArrayDeque) this.wrapped).size() < 10) {
                ((ArrayDeque) this.wrapped).offer(entry);
            }
        }
    }

    public MultiListener(Object obj) {
        this.wrapped = obj;
    }

    /** The live wallpaper store shows the list in the order the live_wallpaper_order setting asks. */
    @Override
    public void onWallpapersLoaded(java.util.ArrayList list) {
        com.welrovan.theme.store.LiveWallpaperActivity activity = (com.welrovan.theme.store.LiveWallpaperActivity) this.wrapped;
        // The list is sorted before setCategories so the view receives it already ordered; an
        // unset preference reads as 0.
        com.welrovan.theme.store.LiveWallpaperActivity.sortWallpapers(activity, list, wallpaper.IntentHelper.getPrefs(activity).getInt("live_wallpaper_order", 0));
        activity.categoryView.setCategories(list);
    }

    @Override
    public boolean pickImage(String str) {
        // The string must hold an integer, surrounding spaces allowed; anything else throws
        // NumberFormatException before the picker opens.
        int parseInt = Integer.parseInt(str.trim());
        PictureEffectSettingActivity pictureEffectSettingActivity = (PictureEffectSettingActivity) this.wrapped;
        // The slot index is stored before launching, so it is already in place when the image
        // picker returns.
        pictureEffectSettingActivity.selectedIndex = parseInt;
        pictureEffectSettingActivity.imagePickerLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        return false;
    }
}
