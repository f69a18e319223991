package com.liveeffectlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.liveeffectlib.colorpicker.ColorListView;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.edit.LiveEffectContainerView;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.model.creative.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectsTest {
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;

    @Test
    public void rgbColourGoesToItsSlotAndSlotZeroAlsoToTheLast() {
        RGBLightSettingActivity a = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        ColorListView list = a.findViewById(R.id.color_list);
        pick(list, 0, 5);
        pick(list, 1, 0);
        assertArrayEquals(new int[]{BLUE, RED, BLUE, BLUE}, a.colors);
        assertSame(a.colors, a.previewView.getRgbLight().colors);
    }

    @Test
    public void breathLightTakesColoursAndTheChosenEffect() {
        BreathLightSettingActivity a = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        ListView effects = a.findViewById(R.id.effect_list);
        effects.performItemClick(null, 1, 1);
        pick(a.colorList, 1, 0);
        assertEquals("breath_light", a.effectKey);
        assertEquals(RED, a.colors[1]);
        assertSame(a.colors, a.previewView.getBreathLight().colors);
    }

    @Test
    public void effectItemIsShownWithTheBreathLightsColours() {
        LiveEffectSettingActivity a = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        ListView effects = a.findViewById(R.id.effect_list);
        effects.performItemClick(null, 1, 1);
        assertEquals("breath_light", a.currentName);
        assertSame(((BreathLightItem) a.currentItem).colors, a.colors);
        assertSame(a.colors, a.previewView.getBreathLight().colors);
    }

    @Test
    public void picturePatternAndSlotPickAnImage() {
        PictureEffectSettingActivity a = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        ((ListView) a.findViewById(R.id.pattern_list)).performItemClick(null, 2, 2);
        assertEquals(3, a.imageAdapter.getCount());
        ((ListView) a.findViewById(R.id.image_list)).performItemClick(null, 1, 1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        Uri image = Uri.parse("content://pics/7");
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[0]));
        shadowOf(a).receiveResult(picker, -1, new Intent().setData(image));
        assertTrue(a.imageAdapter.getItem(1).endsWith("content://pics/7"));
    }

    @Test
    public void editorPutsABroadcastEffectIntoTheSelectedSlot() {
        EditActivity a = Robolectric.buildActivity(EditActivity.class).setup().get();
        EffectContainerView container = a.effectContainer;
        LiveEffectContainerView slot = container.containerViews.get(1);
        ((ListView) slot.getChildAt(0)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.selectedIndex);
        a.sendBroadcast(new Intent("action_change_live_effect_item").setPackage(a.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("star", container.effects[1].getName());
    }

    @Test
    public void selectedAppsAreCountedAndReturnedInPickOrder() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String app : new String[]{"a.one", "b.two"}) {
            ComponentName component = new ComponentName(app, app + ".Main");
            pm.addActivityIfNotPresent(component);
            pm.addIntentFilterForActivity(component, filter);
        }
        SelectAppsActivity a = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.select_apps_list);
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        a.findViewById(R.id.select_apps_done).performClick();
        ArrayList<ComponentName> result = shadowOf(a).getResultIntent().getParcelableArrayListExtra("extra_selected");
        assertEquals(Arrays.asList(component(2), component(0)), result);
    }

    static ComponentName component(int i) {
        return ((select.AppItem) SelectAppsActivity.appItems.get(i)).component;
    }

    static void pick(ColorListView list, int slot, int color) {
        list.getChildAt(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(color);
    }
}
