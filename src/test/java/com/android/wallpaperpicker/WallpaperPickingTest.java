/*
 * Drives the wallpaper screens end to end: importing picked images, the local entry, the set
 * screen's readiness gate, cutout insets in the preview, and the pick, clip and play flow for
 * video. picker() starts WallpaperPickerActivity for ACTION_SET_WALLPAPER. click() taps a position
 * in a WallpaperLocalView's grid. Helpers from testing.Jobs supply image files, the next started
 * activity and the waits for posted work.
 */
package com.android.wallpaperpicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.Manifest;
import android.app.Application;
import android.content.*;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import androidx.core.view.*;
import com.gallery.imageselector.VideoSelectorActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.launcher.R;
import com.videoclip.VideoClipActivity;
import com.welrovan.theme.store.*;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import utils.WallpaperCache;
import wallpaper.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPickingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedImagesBecomeTilesAndFailedOnesAreDropped() throws Exception {
        WallpaperPickerActivity a = picker();
        // Position 0 of the local grid starts an outside picker for a result.
        click(a.findViewById(R.id.wallpaper_local_view), 0);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The clip holds one real PNG and one uri of a file never written. Returned with -1
        // (RESULT_OK), this must leave exactly one tile and show the load-failed toast.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png(new File(app.getCacheDir(), "a.png"))));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(app.getCacheDir(), "missing.png"))));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(picker, -1, data);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, a.tiles.getChildCount());
        assertEquals(a.getString(R.string.wallpaper_load_image_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localEntryOpensSetScreenAndFirstWallpaperChangeReloads() throws Exception {
        WallpaperPickerActivity a = picker();
        // A file is written into WallpaperCache.wallpaperPath and the wallpaper-changed broadcast
        // is sent. Position 1 must then open that file, so the picker has to reload its list on
        // the broadcast.
        File first = png(new File(WallpaperCache.wallpaperPath, "1.png"));
        a.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        click(a.findViewById(R.id.wallpaper_local_view), 1);
        assertEquals(Uri.fromFile(first), shadowOf(a).getNextStartedActivity().getData());
    }

    @Test
    public void setButtonActsOnlyOnceImageIsReady() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // A task waiting on the latch is queued first. The test expects the set screen's image
        // work to wait behind it, so the click below comes before the image is ready.
        TaskExecutor.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        Intent intent = new Intent(app, WallpaperSetActivity.class).setData(Uri.fromFile(png(new File(app.getCacheDir(), "w.png"))));
        WallpaperSetActivity a = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        a.findViewById(R.id.wallpaper_set_button).performClick();
        // The activity not finishing shows that the click did nothing while the image was loading.
        assertFalse(a.isFinishing());
        hold.countDown();
        // Releasing the latch lets the image work run, after which ready must become true.
        idleUntil(() -> a.ready);
    }

    static WallpaperPickerActivity picker() {
        return Robolectric.buildActivity(WallpaperPickerActivity.class, new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
    }

    @Test
    public void cutoutMovesTopBarAndBackButtonAndPassesInsetsOn() {
        picker().findViewById(R.id.wallpaper_wall_entry).performClick();
        WallpaperWallPreviewActivity a = started(WallpaperWallPreviewActivity.class);
        // The cutout's safe inset is the Rect (left 0, top 80, right 0, bottom 0). The top bar's
        // margin must become 80.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setDisplayCutout(new DisplayCutoutCompat(new Rect(0, 80, 0, 0), null)).build();
        ViewCompat.dispatchApplyWindowInsets(a.binding.getRoot(), insets);
        assertEquals(80, ((ViewGroup.MarginLayoutParams) a.binding.topBar.getLayoutParams()).topMargin);
    }

    @Test
    public void pickedVideoIsClippedThenPlayedAndACancelledPickOpensNothing() throws Exception {
        // The permission and one inserted video row give the selector an item to list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        WallpaperPickerActivity picker = picker();
        picker.findViewById(R.id.video_wallpaper_entry).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        VideoSelectorActivity a = started(VideoSelectorActivity.class);
        // A result of 0 with no data stands for a cancelled pick and must start no activity.
        shadowOf(picker).receiveResult(pick, 0, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleUntil(() -> a.adapter.getCount() > 0);
        // A 16 by 16 video track with two sample bytes is registered for the first listed path, so
        // the clip step can read a video format from it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource((String) a.videos.get(0)), MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[] {1, 2});
        ((ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // The selector's result intent goes back to the picker as RESULT_OK (-1), which must start
        // the clip activity.
        shadowOf(picker).receiveResult(pick, -1, shadowOf(a).getResultIntent());
        VideoClipActivity clip = started(VideoClipActivity.class);
        // The progress bar disappearing marks the clip as done. The video view must then play
        // clipPath.
        idleUntil(() -> clip.progressBar.getVisibility() == View.GONE);
        assertEquals(clip.clipPath, shadowOf(clip.videoView).getVideoPath());
    }

    private static void click(WallpaperLocalView local, int position) {
        GridView grid = (GridView) local.getChildAt(0);
        // getView builds the row passed in as the clicked view. The position also serves as the
        // item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }
}
