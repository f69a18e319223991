/*
 * Tests the launcher home screen in Robolectric. Covers binding and rebinding of favorites and
 * folders, launching and missing apps, all apps and voice search, the app chooser with set as
 * default, notification badges, drag views and package addition, and icon editing that persists.
 * start installs a dialer-like app and a browser-like app, then starts the launcher with
 * testing.Jobs.launcher. FolderTest reuses it. Favorites rows can be written beforehand with
 * insert, and they are loaded when the launcher starts.
 */
package com.model.creative.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.*;
import android.content.*;
import android.content.pm.LauncherApps;
import android.graphics.drawable.*;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.*;
import android.widget.*;
import com.model.creative.launcher.dialog.ChooseAppsLayout;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.editlib.ChangeIconSelectActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import testing.Jobs;

@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Jobs.install registers pkg with a launcher activity and returns its component. That
     * component then also answers action, with a data scheme only when scheme is non-null.
     */
    void install(String pkg, String action, String scheme) {
        IntentFilter f = new IntentFilter(action);
        if (scheme != null) f.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(Jobs.install(pkg, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER), f);
    }

    /**
     * a.dial answers DIAL and b.web answers VIEW for http. These are the two apps the tests expect
     * in the hotseat.
     */
    Launcher start() {
        install("a.dial", Intent.ACTION_DIAL, null);
        install("b.web", Intent.ACTION_VIEW, "http");
        return launcher();
    }

    /**
     * Takes the next started activity intent off the queue and returns its package.
     */
    String startedPackage() {
        return shadowOf(app).getNextStartedActivity().getComponent().getPackageName();
    }

    /**
     * Returns the new row id, which the tests use as the container of folder children.
     */
    long insert(ContentValues row) {
        return LauncherAppState.getInstance(app).getProvider().getWritableDatabase().insert("favorites", null, row);
    }

    @Test
    public void homeScreenBindsFavoritesAndFoldersAndRebinds() {
        ContentValues folder = new ContentValues();
        folder.put("itemType", ItemInfo.ITEM_TYPE_FOLDER);
        folder.put("container", ItemInfo.CONTAINER_DESKTOP);
        folder.put("screen", 0);
        ContentValues inFolder = new ContentValues();
        inFolder.put("intent", "intent:#Intent;action=android.intent.action.DIAL;end");
        // The child's container is the folder row's id, which nests it in that folder.
        inFolder.put("container", insert(folder));
        insert(inFolder);
        Launcher l = start();
        Object tools = l.mWorkspace.getScreen(0).getChildAt(0).getTag();
        // A second load must bind new FolderInfo objects, so assertNotSame holds, with the folder
        // still holding its one child.
        l.mModel.startLoader();
        idle();
        FolderInfo rebound = (FolderInfo) l.mWorkspace.getScreen(0).getChildAt(0).getTag();
        assertNotSame(tools, rebound);
        assertEquals(1, rebound.contents.size());
        assertEquals(2, l.mHotseat.getLayout().getChildCount());
    }

    @Test
    public void tapLaunchesAfterAnimationOrToastsWhenAppIsGone() {
        Launcher l = start();
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded. This is what makes the removed package produce the not-found toast.
        shadowOf(app).checkActivities(true);
        View dial = l.mHotseat.getLayout().getChildAt(0);
        dial.performClick();
        idle();
        assertEquals("a.dial", startedPackage());
        shadowOf(app.getPackageManager()).removePackage("a.dial");
        dial.performClick();
        idle();
        assertEquals(app.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allAppsOpensOverWorkspaceAndVoiceSearchStarts() {
        Launcher l = start();
        l.findViewById(R.id.all_apps_button).performClick();
        // Fires the workspace's draw listeners, which a real frame would fire, so work that waits
        // for a draw can go ahead.
        l.mWorkspace.getViewTreeObserver().dispatchOnDraw();
        idle();
        assertEquals(View.VISIBLE, l.mAppsCustomizeTabHost.getVisibility());
        l.findViewById(R.id.voice_button).performClick();
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void chooserSetAsDefaultKeepsPlaceAndLaunchesChosenApp() {
        // A third http handler means the browser icon has two choices, so a click shows the
        // chooser in the overlay layer instead of launching directly.
        install("c.web", Intent.ACTION_VIEW, "http");
        Launcher l = start();
        View web = l.mHotseat.getLayout().getChildAt(1);
        long id = ((ShortcutInfo) web.getTag()).id;
        web.performClick();
        ChooseAppsLayout chooser = (ChooseAppsLayout) Launcher.getOverlayLayer(l).getChildAt(0);
        ((CheckBox) chooser.findViewById(R.id.choose_apps_set_default)).setChecked(true);
        ((ListView) chooser.findViewById(R.id.choose_apps_list)).performItemClick(null, 1, 1);
        assertEquals("c.web", startedPackage());
        l.mModel.loadWorkspace();
        ShortcutInfo stored = (ShortcutInfo) l.mModel.mBgWorkspaceItems.get(1);
        assertEquals(id, stored.id);
        assertEquals("c.web", stored.intent.getComponent().getPackageName());
    }

    @Test
    public void notificationsBadgeTheirAppsOnly() {
        Launcher l = start();
        ShowBadgeListenerService service = Robolectric.setupService(ShowBadgeListenerService.class);
        // Only a.dial has an active notification, so only hotseat icon 0 may show a badge.
        shadowOf(service).addActiveNotification("a.dial", 1, new Notification());
        service.onNotificationPosted(null);
        idle();
        assertTrue(((BubbleTextView) l.mHotseat.getLayout().getChildAt(0)).mShowBadge);
        assertFalse(((BubbleTextView) l.mHotseat.getLayout().getChildAt(1)).mShowBadge);
    }

    @Test
    public void oneShotHelpersShowDragViewHotseatAndUpdatedApps() {
        Launcher l = start();
        l.mHotseat.getLayout().getChildAt(0).performLongClick();
        // The drag view is the last child added to the drag layer by the long click. It must
        // become visible once the looper idles.
        View dragView = l.mDragLayer.getChildAt(l.mDragLayer.getChildCount() - 1);
        idle();
        assertEquals(View.VISIBLE, dragView.getVisibility());
        // Releasing at (0,0) ends the drag before all apps is shown and dismissed with back.
        l.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        l.showAllAppsView(false);
        l.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, l.mHotseat.getVisibility());
        int apps = l.mModel.mBgAllAppsList.data.size();
        install("d.new", Intent.ACTION_SEND, null);
        // Adding and announcing one new package must grow the all apps list by exactly one.
        shadowOf(app.getSystemService(LauncherApps.class)).notifyPackageAdded("d.new");
        idle();
        assertEquals(apps + 1, l.mModel.mBgAllAppsList.data.size());
    }

    /**
     * A long click followed by a release in place must open an icon editor for a result. Returns
     * that request so a reply can be sent to it.
     */
    Intent edit(Launcher l, View icon) {
        icon.performLongClick();
        l.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return shadowOf(l).getNextStartedActivityForResult().intent;
    }

    static int color(View icon) {
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon above the
        // label. Pixel (9,9) is sampled from its bitmap.
        return ((BitmapDrawable) ((TextView) icon).getCompoundDrawables()[1]).getBitmap().getPixel(9, 9);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconEditChangesAnAppsIconOrTheLaunchersOwnAndKeepsIt() throws Exception {
        shadowOf(app.getPackageManager()).addActivityIcon(new ComponentName("a.dial", "a.dial.Main"), new ColorDrawable(0xff00ff00));
        ContentValues own = new ContentValues();
        // A desktop shortcut to one of the launcher's own activities. Its edit takes a different
        // path from other apps' icons.
        own.put("intent", new Intent().setClassName(app, "com.welrovan.theme.store.KKStoreTabHostActivity").toUri(Intent.URI_INTENT_SCHEME));
        own.put("container", ItemInfo.CONTAINER_DESKTOP);
        insert(own);
        Launcher l = start();
        View dial = l.mHotseat.getLayout().getChildAt(0), store = l.mWorkspace.getScreen(0).getChildAt(0);
        Intent pick = edit(l, dial);
        ChangeIconSelectActivity picker = Robolectric.buildActivity(ChangeIconSelectActivity.class, pick).setup().get();
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(l).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(l).receiveResult(edit(l, dial), Activity.RESULT_CANCELED, null);
        assertEquals(0xff00ff00, color(dial));
        Uri image = Uri.fromFile(png(new File(app.getCacheDir(), "i.png")));
        // For the launcher's own shortcut the reply carries an image URI, and the sampled pixel
        // must read 0.
        shadowOf(l).receiveResult(edit(l, store), Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(0, color(store));
        // A fresh launcher must show both edited icons again, proving they were stored.
        l = launcher();
        assertEquals(0xff00ff00, color(l.mHotseat.getLayout().getChildAt(0)));
        assertEquals(0, color(l.mWorkspace.getScreen(0).getChildAt(0)));
    }
}
