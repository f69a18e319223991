/*
 * Drives the live effect settings screens in Robolectric and checks the data each screen changes.
 * The screens cover RGB light colours, breath light colours and effect, picture patterns and
 * images, the effect editor, and the app picker. Every test enters through liveEffects and open,
 * which click rows and return the activity each click started. Colour picks go through pick, which
 * answers the newest AlertDialog with an item index.
 */
package com.liveeffectlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.widget.ListView;
import com.liveeffectlib.colorpicker.ColorListView;
import com.liveeffectlib.edit.*;
import com.liveeffectlib.rgbLight.*;
import com.model.creative.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectsTest {
    /**
     * Opaque red and blue in ARGB, used to check which colour each slot holds.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;

    /**
     * Chooses "pref_live_effect" on the launcher settings screen using testing.Jobs helpers, then
     * returns the LiveEffectSettingActivity that started. Every test except the app picker begins
     * here.
     */
    static LiveEffectSettingActivity liveEffects() throws Exception {
        testing.Jobs.pick(settings(), "pref_live_effect");
        return started(LiveEffectSettingActivity.class);
    }

    /**
     * The position selects the screen. In these tests 0 is RGB light, 1 is breath light, 4 is
     * picture and 5 is the editor.
     */
    static <T extends Activity> T open(LiveEffectSettingActivity a, int position, Class<T> type) {
        ((ListView) a.findViewById(R.id.effect_list)).performItemClick(null, position, position);
        return started(type);
    }

    @Test
    public void rgbColourGoesToItsSlotAndSlotZeroAlsoToTheLast() throws Exception {
        RGBLightSettingActivity a = open(liveEffects(), 0, RGBLightSettingActivity.class);
        ColorListView list = a.findViewById(R.id.color_list);
        // Slot 0 takes dialog item 5 and slot 1 takes item 0. The expected array shows that these
        // give BLUE and RED, and that slot 0's colour is also written into slot 3, the last one.
        pick(list, 0, 5);
        pick(list, 1, 0);
        assertArrayEquals(new int[]{BLUE, RED, BLUE, BLUE}, a.previewView.getRgbLight().colors);
    }

    @Test
    public void breathLightIsShownWithItsColoursThenTakesColoursAndTheChosenEffect() throws Exception {
        LiveEffectSettingActivity live = liveEffects();
        BreathLightSettingActivity a = open(live, 1, BreathLightSettingActivity.class);
        // assertSame requires the preview to share the very array the current item holds, not a
        // copy of it.
        assertSame(((BreathLightItem) live.currentItem).colors, live.previewView.getBreathLight().colors);
        ((ListView) a.findViewById(R.id.effect_list)).performItemClick(null, 1, 1);
        pick(a.colorList, 1, 0);
        assertEquals("breath_light", a.effectKey);
        assertEquals(RED, a.previewView.getBreathLight().colors[1]);
    }

    /**
     * Picks pattern row 2 and image slot 1, which starts a picker for a result. The reply code -1
     * is Activity.RESULT_OK. The empty registered stream lets the content resolver open the
     * returned URI.
     */
    @Test
    public void picturePatternAndSlotPickAnImageAndACancelledPickKeepsTheSlot() throws Exception {
        PictureEffectSettingActivity a = open(liveEffects(), 4, PictureEffectSettingActivity.class);
        ((ListView) a.findViewById(R.id.pattern_list)).performItemClick(null, 2, 2);
        ((ListView) a.findViewById(R.id.image_list)).performItemClick(null, 1, 1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://pics/7");
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[0]));
        shadowOf(a).receiveResult(picker, -1, new Intent().setData(image));
        assertTrue(a.imageAdapter.getItem(1).endsWith("content://pics/7"));
        ((ListView) a.findViewById(R.id.image_list)).performItemClick(null, 0, 0);
        // Code 0 is RESULT_CANCELED with no data, and slot 0 must stay null afterwards.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 0, null);
        assertNull(a.images.get(0));
    }

    @Test
    public void editorPutsABroadcastEffectIntoTheSelectedSlot() throws Exception {
        EditActivity a = open(liveEffects(), 5, EditActivity.class);
        ((ListView) a.effectContainer.containerViews.get(1).getChildAt(0)).performItemClick(null, 3, 3);
        idle();
        a.sendBroadcast(new Intent("action_change_live_effect_item").setPackage(a.getPackageName()));
        idle();
        assertEquals("star", a.effectContainer.effects[1].getName());
    }

    @Test
    public void selectedAppsAreCountedAndReturnedInPickOrder() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers two launcher activities so the picker has rows to show.
        for (String app : new String[]{"a.one", "b.two"}) {
            ComponentName component = new ComponentName(app, app + ".Main");
            pm.addActivityIfNotPresent(component);
            pm.addIntentFilterForActivity(component, filter);
        }
        SelectAppsActivity a = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.select_apps_list);
        // Rows are clicked in the order 2, 1, 0, 1. The second click on row 1 deselects it, so the
        // expected result holds row 2 then row 0, in the order they were picked.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        a.findViewById(R.id.select_apps_done).performClick();
        assertEquals(Arrays.asList(((select.AppItem) SelectAppsActivity.appItems.get(2)).component, ((select.AppItem) SelectAppsActivity.appItems.get(0)).component),
                shadowOf(a).getResultIntent().getParcelableArrayListExtra("extra_selected"));
    }

    /**
     * color is the index of the row clicked in the dialog, not an ARGB value. The slot's child
     * view opens the dialog, and the newest AlertDialog answers it.
     */
    static void pick(ColorListView list, int slot, int color) {
        list.getChildAt(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(color);
    }
}
