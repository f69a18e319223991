/*
 * Routes callbacks from many unrelated interfaces to a single target object, casting it in each
 * method to whatever type that callback expects. The methods fall into groups: view-parent calls
 * forwarded to an ad frame layout, byte reading and skipping over an InputStream, copying a stream
 * to a file with a pooled buffer, cache entries kept in SharedPreferences, and UI reactions for
 * preview, effect-setting, search, sliding-menu, tab, video-clip, notification-centre and billing
 * screens. Each constructor sets target and kind, so the creator must pass a target of the type
 * its methods will cast to, or a ClassCastException follows. Only onComplete reads kind, to pick
 * between two tab screens.
 */
package app.util;

import clip.ErrorCallback;
import clip.LoadCallback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.ResultReceiver;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.s_2;
import com.example.search.SearchActivity;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.slidingmenu.lib.SlidingMenu;
import com.videoclip.VideoClipActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import header.ByteReader;

import download.DownloadListener;

    public final class Dispatcher implements ActivityResultCallback, AdComponentViewParentApi, remote.ResultCallback, load.DataEncoder, settings.ChangeListener, com.model.creative.slidingmenu.lib.MenuListener,
        ByteReader, common.EffectListener, DownloadListener,
        themestore.RippleCompleteListener, anim.TransitionMaker {

   /** Object the callbacks act on. */
   public Object target;

    /** Selects which behaviour applies where several callbacks share a method. */
    public int kind;

    /** Fills a queue with the given number of fresh instances. */
    public Dispatcher(int count) {
        // Kind 5 marks a pool: the deque holds count plain objects, and a count of 0 leaves it
        // empty.
        this.kind = 5;
        target = new ArrayDeque<>(count);
        for (int i = 0; i < count; i++) {
            ((ArrayDeque) target).offer(new Object());
        }
    }

    public Dispatcher(int kind, byte marker) {
        this.kind = kind;
        // Only kind 24 gets an animator; any other kind gets a one-element int array as its
        // target.
        switch (kind) {
            case 24:
                this.kind = 24;
                this.target = new ValueAnimator();
                return;
            default:
                this.target = new int[1];
                return;
        }
    }

    public Dispatcher(int kind, char marker) {
        // Target stays null here, which pushIfAbsent treats as an empty list.
        this.kind=kind;
    }

    public Dispatcher(Object object, int kind) {
        // The caller chooses both values, so the object's type must match the callbacks this
        // instance will receive.
        this.target=object;
        this.kind=kind;
    }

    @Override
    public void onDownloadFailed() {
        // Together with onProgressChanged and applyWallpaperItem, this reacts to the preview
        // screen's download; on failure the button returns to a state the user can press again.
        PreviewActivity activity = (PreviewActivity) target;
        activity.downloadButton.setClickable(true);
        // State 0 and a clickable button let the user retry.
        activity.downloadButton.setState(0) ;
        Toast.makeText(activity, "error",Toast.LENGTH_LONG).show();
    }

    @Override
    public void addView(View child) {
        // Each view-parent method here passes its arguments unchanged to the matching static
        // helper on AdComponentFrameLayout, with the target layout as the first argument.
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) target,child);
    }

    @Override
    public void addView(View child, int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) target, child,index);

    }

    @Override
    public void addView(View child, int index, int length) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) target, child, index, length);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) target, child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) target, child, params);
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, load.EncodeOptions options) {
        // The caller must pass an InputStream, and the target must be a byte pool that supplies
        // and takes back the copy buffer.
        InputStream is = (InputStream) data;
        pool.BytePool byteArrayPool = (pool.BytePool) target;
        // A 64 KB (65536-byte) buffer is borrowed from the pool rather than allocated for each
        // copy.
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            // Opening a FileOutputStream creates the file or truncates an existing one, so a
            // failed copy can leave a partial file behind.
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Success is set only after every byte is written and the stream is closed, so any
            // IOException returns false.
            os.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            // The buffer goes back to the pool on both the success and failure paths.
            byteArrayPool.put(buffer);
        }
        return success;
    }

    @Override
    public void back(String str) {
        Activity activity = (SearchActivity) target;
        // Null or empty results are not written, so the existing TopSites.txt content is kept in
        // that case.
        if (str != null && !str.equals("")) {
            wallpaper.IntentHelper.writeText(activity, str, "TopSites.txt");
        }
        // The UI task is posted whether or not anything was written.
        activity.runOnUiThread(new tasks.TaskRunnable(this, 21));
    }

    @Override
    public void bringChildToFront(View child) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) target, child);
    }

    @Override
    public void scheduleRun() {
        SlidingMenu slidingMenu = (SlidingMenu) target;
        // The handler is created lazily on first use, so it is bound to the looper of the thread
        // that first calls this method.
        if (slidingMenu.handler == null) {
            slidingMenu.handler = new Handler();
        }
        // Removing the pending run before posting it again debounces calls: a burst of calls less
        // than 200 ms apart yields one run, 200 ms after the last call.
        slidingMenu.handler.removeCallbacks(slidingMenu.pendingRunnable);
        slidingMenu.handler.postDelayed(slidingMenu.pendingRunnable, 200L);
    }

    @Override
    public int readUnsignedShort() throws IOException {
        int ch1 = readByte();
        int ch2 = readByte();
        // Big-endian order: bytes 0x12 then 0x34 give 0x1234 (4660), always in the range 0 to
        // 65535.
        return (ch1 << 8) | ch2;
    }

    @Override
    public anim.Transition wrapRequest(load.Source key, boolean wrap) {
        anim.TransitionMaker resourceManager = (anim.TransitionMaker) target;
        // The request is delegated to the target, and its result is wrapped in a Relay of kind 8
        // that also holds this dispatcher.
        anim.Transition res = resourceManager.wrapRequest(key, wrap);
        return new relay.Relay(8, this, res);
    }

    @Override
    public void applyWallpaperItem(ArrayList arrayList) {
        // Runs once the download succeeds, then reloads the item's files from storage.
        PreviewActivity activity = (PreviewActivity) target;
        activity.downloadButton.setClickable(true);
        // The button is hidden once the download completes.
        activity.downloadButton.setState(3);
        activity.downloadButton.setVisibility(View.GONE);

        WallpaperItem wallpaperItem = activity.wallpaperItem;
        ArrayList arrayList2 = wallpaper.WallpaperUtils.loadFiles(activity,wallpaperItem.source, wallpaperItem.name);
        // The loaded list goes to only one adapter: the image adapter if it holds images,
        // otherwise the list adapter, and the other adapter receives null.
        boolean b = wallpaper.WallpaperUtils.isImageList(arrayList2);
        activity.imageAdapter.setImages(b ? arrayList2 : null);
        activity.listAdapter.setItems(b ? null : arrayList2);

        // The item is marked downloaded and saved with its path before the apply check, so the
        // apply step sees the saved state.
        activity.wallpaperItem.downloaded = true;
        activity.wallpaperItem.path = wallpaper.WallpaperUtils.getPath(activity,activity.wallpaperItem.name);
        wallpaper.WallpaperUtils.save(activity, activity.wallpaperItem);
        // The wallpaper is applied right away only when this item is the current one.
        if (wallpaper.IntentHelper.isCurrent(activity, activity.wallpaperItem.name)) {
            wallpaper.WallpaperUtils.apply(activity, activity.wallpaperItem);
        }
    }

    @Override
    public boolean onIntSelected(String newValue) {
        // A value that is not a decimal integer throws NumberFormatException before the activity
        // changes.
        int id = Integer.parseInt(newValue);
        PictureEffectSettingActivity activity = (PictureEffectSettingActivity) target;
        activity.patternId = id;
        activity.refreshList();
        activity.updatePreview();
        return true;
    }

    @Override
    public short readByte() throws IOException {
        InputStream superObj = (InputStream) target;
        int ch = superObj.read();
        // The stream's -1 end marker becomes an exception, so callers get 0 to 255 or an exception
        // and never -1.
        if (ch == -1) {
            throw new header.EndOfStreamException();
        }
        return (short) ch;
    }

    @Override
    public void onEffectSelected(LiveEffectItem liveEffectItem) {
        BreathLightSettingActivity activity = (BreathLightSettingActivity) target;
        activity.effectItem = liveEffectItem;
        activity.effectKey = liveEffectItem.getKey();
        activity.previewView.setEffect(activity.effectItem);
        LiveEffectItem activityLiveEffectItem = activity.effectItem;
        // Only breath-light items carry colours, speed and size; for other items only the key and
        // the preview change.
        if (activityLiveEffectItem instanceof BreathLightItem) {
            BreathLightItem breathLightItem = (BreathLightItem) activityLiveEffectItem;
            activity.colors = breathLightItem.colors;
            activity.speed = breathLightItem.speed;
            activity.size = breathLightItem.size;
            // The preview may have no breath light yet, so colours are pushed to it only when one
            // exists.
            if (activity.previewView.getBreathLight() != null) {
                activity.previewView.getBreathLight().setBreathColors(activity.colors);
            }
            activity.applyColors(activity.colors);
        }
    }

    @Override
    public void onProgressChanged(int seekValue) {
        PreviewActivity activity = (PreviewActivity) target;
        // The progress is shown with empty text next to it.
        activity.downloadButton.setProgress("",seekValue);
    }

    public void removeEntry(Context context, int cacheId) {
        // The entry must be read before its key is removed, or its file paths could not be found
        // for deletion.
        cache.CacheEntry entry = loadEntry(cacheId);
        SharedPreferences sp = (SharedPreferences) target;
        sp.edit().remove("" + cacheId).commit();
        if (entry == null) {
            return;
        }
        List paths = (List) entry.paths;
        if (paths == null) {
            return;
        }
        // Each file listed in the entry is deleted from the app's private files; entries saved
        // with no paths come back with null paths and are skipped above.
        for (int i = 0; i < paths.size(); i++) {
            context.deleteFile((String) paths.get(i));
        }
    }

    /** Reads an entry stored as "|path|path|name"; the first split part is empty and skipped. */
    public cache.CacheEntry loadEntry(int cacheId) {
        String key = "" + cacheId;
        SharedPreferences sp = (SharedPreferences) target;
        String entryStr = sp.getString(key, "");
        // A missing key reads as the empty default and gives null.
        if (!entryStr.equals("")) {
            cache.CacheEntry entry = new cache.CacheEntry();
            entry.id = cacheId;
            // For "|a.png|b.png|frame" the last bar sits before "frame", which becomes the name;
            // "|a.png|b.png" splits into "", "a.png", "b.png", and skipping index 0 leaves the two
            // paths.
            int separator = entryStr.lastIndexOf("|");
            String name;
            if (separator > 0) {
                name = entryStr.substring(separator + 1);
                String paths = entryStr.substring(0, separator);
                String[] pathsArr = paths.split("\\|");
                List pathsList = new ArrayList();
                for (int i = 1; i < pathsArr.length; i++) {
                    pathsList.add(pathsArr[i]);
                }
                entry.paths = pathsList;
            } else {
                // With no bar the whole string is the name; with the bar at index 0 (as in
                // "|frame") the name follows it and paths stay null.
                name = entryStr.substring(separator + 1);
            }
            entry.name = name;
            return entry;
        }
        return null;
    }

    public Dispatcher(Context context) {
        this.kind = 17;
        String str = "rahmen_share_pre";
        // These preferences back loadEntry, saveEntry and removeEntry, keyed by the entry id as a
        // string.
        this.target = context.getSharedPreferences(str, Context.MODE_MULTI_PROCESS);
    }

    public void cancelNotification(StatusBarNotification statusBarNotification) {
        boolean atLeastKitKat;
        try {
            // If the version flag can't be read, nothing is sent or cancelled.
            atLeastKitKat = Utilities.ATLEAST_KITKAT;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        NotificationCenterView notificationCenterView = (NotificationCenterView) target;
        try {
            // The notification's content intent is sent only on KitKat or later and only if it has
            // one; the options come from the BackgroundStart helpers.
            if (atLeastKitKat && statusBarNotification.getNotification().contentIntent != null) {
                ActivityOptions options = BackgroundStart.allowCreator(BackgroundStart.allow(ActivityOptions.makeBasic()));
                common.PendingIntents.send(statusBarNotification.getNotification().contentIntent, notificationCenterView.getContext(), options.toBundle());
            }
            notificationCenterView.setShowing(false);
            // The notification is cancelled through the badge listener service: by key on Lollipop
            // and later, by package, tag and id on KitKat; below KitKat nothing is cancelled.
            // Exceptions are printed and not thrown.
            if (Utilities.ATLEAST_LOLLIPOP) {
                ShowBadgeListenerService.myService.cancelNotification(statusBarNotification.getKey());
            } else if (atLeastKitKat) {
                ShowBadgeListenerService.myService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postToUi() {
        VideoClipActivity videoClipActivity = (VideoClipActivity) target;
        videoClipActivity.runOnUiThread(new LoadCallback(videoClipActivity, 0));
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;

        Intent intent = activityResult.getData();
        // The response code is read from the result intent, which may be null.
        int responseCode = zzb.zze(intent, "ProxyBillingActivityV2").a;

        ResultReceiver resultReceiver = activity.c;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        // The result is logged unless the result code is -1 (Activity.RESULT_OK) and the response
        // code is 0.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The proxy activity finishes whatever the result, after any receiver has been notified.
        activity.finish();
    }


    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) target);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (kind){
            // Kind 19 selects the tab the mine screen already shows; if the current tab is not in
            // the list, indexOf passes -1.
            case 19:
                MineTabActivity mineTabActivity = (MineTabActivity) target;
                mineTabActivity.selectTab(mineTabActivity.tabs.indexOf(mineTabActivity.currentTab)) ;
                break;
            default:
                // Any other kind assumes a theme tab screen and always selects tab 1.
                ThemeTabActivity themeTabActivity = (ThemeTabActivity) target;
                themeTabActivity.selectTab(1) ;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) target);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) target,widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public void onPageSelected(int previousState) {
        SlidingMenu slidingMenu = (SlidingMenu) target;
        // Only a previous state of 0 notifies the open listener, and only if one is set.
        if (previousState == 0) {
            com.model.creative.slidingmenu.OpenListener openListener = slidingMenu.openListener;
            if (openListener != null) {
                openListener.onOpened();
                return;
            }
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) target, changedView,visibility);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) target,hasWindowFocus);
    }

    public void reportError(Exception exception) {
        VideoClipActivity videoClipActivity = (VideoClipActivity) target;
        videoClipActivity.runOnUiThread(new ErrorCallback(videoClipActivity,0));
    }

    public void reportProgress(double d) {
        VideoClipActivity videoClipActivity = (VideoClipActivity) target;
        videoClipActivity.runOnUiThread(new clip.ProgressCallback(videoClipActivity,d));
    }

    public boolean pushIfAbsent(node.ListNode listNode) {
        // The target is the head of a singly linked list; a node already present is not added
        // again and gives false.
        for (node.ListNode listNode2 = (node.ListNode) target; listNode2 != null; listNode2 = listNode2.next) {
            if (listNode2 == listNode) {
                return false;
            }
        }

        // A new node goes in at the head, but the method returns true only if the list was empty
        // before; a second distinct node is added and still gives false.
        boolean z = target==null;
        listNode.next = (node.ListNode) target;
        target = listNode;
        return z;
    }

    public int readFully(byte[] bArr, int i) throws IOException {
        int total = 0;
        int count = 0;
        // The read loop continues until the requested count is reached, because one read may
        // return fewer bytes than asked for.
        while (total < i) {
            count = ((InputStream) target).read(bArr, total, i - total);
            if (count == -1) {
                break;
            }
            total += count;
        }
        // The method throws only when end of stream comes before any byte is read; for example, a
        // request for 10 with 4 bytes left returns 4, and a count of 0 returns 0 without reading.
        if (total == 0 && count == -1) {
            throw new header.EndOfStreamException();
        }
        return total;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) target, params);
    }

    @Override
    public void setMeasuredDimension(int width, int height) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) target, width, height);
    }

    @Override
    public long skip(long j) throws IOException {
        // A negative count skips nothing.
        if (j < 0) {
            return 0;
        }
        long remaining = j;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) target;
            // InputStream.skip may return 0 before the end, so one byte is read to tell a stall
            // from the end.
            long skipThis = inputStream.skip(remaining);
            if (skipThis > 0) {
                remaining -= skipThis;
            } else if (inputStream.read() == -1) {
                break;
            } else {
                remaining--;
            }
        }

        return j - remaining;
    }

    /** Stores the entry as "|path|path|name" under its id. */
    public void saveEntry(cache.CacheEntry entry) {
        List path = (List) entry.paths;
        String name = ((String) entry.name);
        int id = entry.id;
        String extra = "|";
        // The path list must not be null; starting from "|", paths a and b build "|a|b|".
        for(int i = 0;i<path.size();i++){
            extra = StringAppend.append(text.Strings.builder(extra),(String)path.get(i), "|");
        }
        // Adding the name gives "|a|b|frame", the form loadEntry parses; an empty path list gives
        // "|frame", which loads with null paths.
        String all = text.Strings.concat(extra,name);
        SharedPreferences sp =(SharedPreferences) target;
        sp.edit().putString("" + id, all).commit();
    }

    public void setProducts(ArrayList products) {
        // An empty list is rejected before the target is replaced.
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            s_2 skuDetailsParams = (s_2) it.next();
            // Each item's b value goes into a set, except the value "play_pass_subs".
            if (!"play_pass_subs".equals(skuDetailsParams.b)) {
                hashSet.add(skuDetailsParams.b);
            }
        }
        // More than one distinct value throws; for example, two items with the same value plus one
        // "play_pass_subs" item leave a set of size 1 and pass.
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The target is replaced only after both checks pass.
        target = zzai.zzj(products);
    }
}
