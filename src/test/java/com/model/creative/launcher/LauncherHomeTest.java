package com.model.creative.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import com.model.creative.launcher.dialog.ChooseAppsLayout;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Installs a launchable app that also answers the given action and scheme. */
    void install(String pkg, String action, String scheme) throws Exception {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, main);
        IntentFilter f = new IntentFilter(action);
        if (scheme != null) f.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
    }

    Launcher start() throws Exception {
        install("a.dial", Intent.ACTION_DIAL, null);
        install("b.web", Intent.ACTION_VIEW, "http");
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return l;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String startedPackage() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName();
    }

    @Test
    public void homeScreenBindsFavoritesAndFoldersAndRebinds() throws Exception {
        ContentValues folder = new ContentValues();
        folder.put("itemType", ItemInfo.ITEM_TYPE_FOLDER);
        folder.put("title", "Tools");
        folder.put("container", ItemInfo.CONTAINER_DESKTOP);
        folder.put("screen", 0);
        folder.put("cellX", 1);
        folder.put("cellY", 1);
        long id = LauncherAppState.getInstance(app).getProvider().getWritableDatabase().insert("favorites", null, folder);
        ContentValues inFolder = new ContentValues();
        inFolder.put("intent", "intent:#Intent;action=android.intent.action.DIAL;end");
        inFolder.put("container", id);
        LauncherAppState.getInstance(app).getProvider().getWritableDatabase().insert("favorites", null, inFolder);
        Launcher l = start();
        CellLayout hotseat = l.mHotseat.getLayout();
        assertEquals(2, hotseat.getChildCount());
        assertEquals(2, ((ItemInfo) hotseat.getChildAt(1).getTag()).cellX);
        assertTrue(l.mModel.mBgAllAppsList.data.size() >= 2);
        FolderInfo tools = (FolderInfo) l.mWorkspace.getScreen(0).getChildAt(0).getTag();
        assertEquals(1, tools.contents.size());

        l.mModel.startLoader();
        idle();
        assertEquals(0, tools.contents.size());
        assertNotSame(tools, l.mWorkspace.getScreen(0).getChildAt(0).getTag());
        assertEquals(2, hotseat.getChildCount());
    }
}
