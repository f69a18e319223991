/*
 * Wraps a single `delegate` behind many callback interfaces, with each method casting `delegate`
 * to the type it needs. These are a `ByteBuffer` for the big-endian byte reader, a
 * `BitmapRegionDecoder` for region decoding and an `ArrayList` of component entries for lookup. An
 * `AudienceNetworkActivity` receives forwarded lifecycle calls, and several activities and pickers
 * receive UI callbacks. The constructor used decides which methods are valid; the others throw
 * `ClassCastException`. The int constructor creates empty containers, and the `ByteBuffer`
 * constructor sets big-endian order on the buffer it wraps.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.l0_2;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;

import component.Component;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import imageload.ByteReader;
import imageload.EndOfDataException;

import registry.ComponentEntry;

import wallpaperconfig.WallpaperSetCallback;

import themestore.RippleCompleteListener;
import themestore.ThemeApplyCallback;

public final class WallpaperCallbacks implements AudienceNetworkActivityApi, gallery.MediaLoadCallback, com.liveeffectlib.colorpicker.ColorListener, ByteReader, decoder.RegionDecoder, OnApplyWindowInsetsListener, RippleCompleteListener, WallpaperSetCallback, ThemeApplyCallback {
    /**
     * Set once by a constructor; methods only cast and use it.
     */
    public final Object delegate;

    public WallpaperCallbacks(int i) {
        // Selector 7 makes a HashMap, 15 the ArrayList scanned by getComponent, and any other
        // value an empty AtomicReference that clear resets.
        switch (i) {
            case 7:
                this.delegate = new HashMap();
                return;
            case 15:
                this.delegate = new ArrayList();
                return;
            default:
                this.delegate = new AtomicReference(null);
                return;
        }
    }

    @Override
    public short readUnsignedByte() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
        if (byteBuffer.remaining() >= 1) {
            // Masking with 255 turns the signed byte into 0 to 255, e.g. byte -1 becomes 255; an
            // exhausted buffer throws instead of returning a sentinel.
            return (short) (byteBuffer.get() & 255);
        }
        throw new EndOfDataException();
    }

    @Override
    public int readUnsignedShort() throws EndOfDataException {
        // Java evaluates the left operand first, so the first byte becomes the high byte: 0x12
        // then 0x34 give 0x1234 (4660). With one byte left, the first read consumes it and the
        // second throws.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public WallpaperCallbacks(ByteBuffer byteBuffer) {
        this.delegate = byteBuffer;
        // Big-endian order applies to the buffer's own multi-byte getters; the unsigned readers
        // here assemble bytes by hand in the same order.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public long skip(long j) {
        ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
        // The skip is clamped to what remains, e.g. with 3 bytes left, skip(10) advances 3 and
        // returns 3.
        int min = (int) Math.min(byteBuffer.remaining(), j);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    public WallpaperCallbacks(Object obj) {
        this.delegate = obj;
    }

    public WallpaperCallbacks(Context context) {
        this.delegate = new l0_2(context);
    }

    @Override
    public void applyColor(int i) {
        colorpick.BreathColorTarget target = (colorpick.BreathColorTarget) this.delegate;
        target.colorView.setImageDrawable(new ColorDrawable(i));
        int index = target.index;
        // Only the chosen slot changes, and the preview is updated only when it currently has a
        // breath light.
        target.colors[index] = i;
        BreathLightSettingActivity breathLightSettingActivity = target.activity;
        if (breathLightSettingActivity.previewView.getBreathLight() != null) {
            breathLightSettingActivity.previewView.getBreathLight().setBreathColors(target.colors);
        }
    }

    @Override
    public void markReady() {
        ((WallpaperSetActivity) this.delegate).ready = true;
    }

    @Override
    public void back(String str) {
        ((ThemeApplyActivity) this.delegate).runOnUiThread(new com.model.creative.draggablegridviewpager.UiRunnable(this, 17));
    }

    @Override
    public Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
        return ((BitmapRegionDecoder) this.delegate).decodeRegion(rect, options);
    }

    @Override
    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        // Each of these activity methods forwards its arguments unchanged to the matching static
        // access helper on the wrapped AudienceNetworkActivity; onTouchEvent returns that helper's
        // result.
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) this.delegate, str, fileDescriptor, printWriter, strArr);
    }

    @Override
    public void onVideosSelected(ArrayList arrayList) {
        VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) this.delegate;
        // The list is stored before the runnable is posted, so it is already present when that
        // runnable runs on the main thread.
        videoSelectorActivity.videos = arrayList;
        videoSelectorActivity.runOnUiThread(new com.model.creative.draggablegridviewpager.UiRunnable(this, 9));
    }

    /**
     * The method is locked on this instance while the list is scanned.
     */
    public synchronized Component getComponent(Class cls) {
        ArrayList arrayList = (ArrayList) this.delegate;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ComponentEntry entry = (ComponentEntry) arrayList.get(i);
            // Matches when the registered type is cls itself or a supertype or interface of it.
            // The first match in list order wins, and no match returns null.
            if (entry.type.isAssignableFrom(cls)) {
                return entry.component;
            }
        }
        return null;
    }

    @Override
    public void finish(int i) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) this.delegate);
    }

    /**
     * Drops the held reference so its object is no longer reachable through this holder.
     */
    public void clear() {
        ((AtomicReference) this.delegate).set(null);
    }

    @Override
    public int getHeight() {
        return ((BitmapRegionDecoder) this.delegate).getHeight();
    }

    @Override
    public int getWidth() {
        return ((BitmapRegionDecoder) this.delegate).getWidth();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) this.delegate, i, i2, intent);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        DisplayCutoutCompat displayCutout = windowInsetsCompat.getDisplayCutout();
        // Without a cutout the margins stay as they are; with one, the top bar and back button
        // both move down by the safe top inset.
        if (displayCutout != null) {
            int safeInsetTop = displayCutout.getSafeInsetTop();
            WallpaperWallPreviewActivity wallpaperWallPreviewActivity = (WallpaperWallPreviewActivity) this.delegate;
            ((ViewGroup.MarginLayoutParams) wallpaperWallPreviewActivity.binding.topBar.getLayoutParams()).topMargin = safeInsetTop;
            ((ViewGroup.MarginLayoutParams) wallpaperWallPreviewActivity.binding.backButton.getLayoutParams()).topMargin = safeInsetTop;
        }
        // The insets are returned without being consumed, so they still reach child views.
        return windowInsetsCompat;
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        MineTabActivity mineTabActivity = (MineTabActivity) this.delegate;
        // Reselects the tab that is already current; indexOf gives -1 if that tab is not in the
        // list.
        mineTabActivity.selectTab(mineTabActivity.tabs.indexOf(mineTabActivity.currentTab));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) this.delegate, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) this.delegate, bundle);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) this.delegate, bundle);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) this.delegate, motionEvent);
    }
}
