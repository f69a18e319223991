package com.model.creative.launcher.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.idle;
import static testing.Jobs.idleUntil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {
    final Application app = RuntimeEnvironment.getApplication();

    static ThemeSelectFragment guide() {
        QuickSettingActivity a = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        idle();
        return (ThemeSelectFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static int cardWidth(ThemeSelectFragment f) {
        return f.binding.selectRv.getChildAt(0).getLayoutParams().width;
    }

    @Test
    public void acceptedTermsOpenTheQuickSettingOnlyOnTheFirstRun() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        l.findViewById(R.id.terms_accept).performClick();
        idle();
        assertNull(l.findViewById(R.id.loading_terms_view));
        assertEquals(QuickSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(Robolectric.buildActivity(Launcher.class).setup().get().findViewById(R.id.loading_terms_view));
    }

    @Test
    public void themeCardsPreviewTheFavoritesAndGoAppliesTheCheckedOne() throws Exception {
        ComponentName dial = new ComponentName("a.dial", "a.dial.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dial);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dial, new IntentFilter(Intent.ACTION_DIAL));
        ThemeSelectFragment f = guide();
        idleUntil(() -> f.internalPreviewAdapter.getItemCount() == 5);
        assertEquals(5, f.wallpaperPreviewAdapter.getItemCount());
        assertEquals(4, f.wallpaperPreviewDockDrawables.size());
        RecyclerView cards = f.binding.selectRv;
        cards.getChildAt(1).performClick();
        idle();
        for (int i = 0; i < cards.getChildCount(); i++) {
            boolean checked = ((CheckBox) cards.getChildAt(i).findViewById(R.id.theme_check_iv)).isChecked();
            assertEquals(cards.getChildAdapterPosition(cards.getChildAt(i)) == 1, checked);
        }
        f.binding.themeSelectGoto.performClick();
        assertEquals("com.model.creative.launcher.androidL", SettingData.getThemePackageName(app));
        assertTrue(f.getActivity().isFinishing());
    }

    @Test
    public void cardSizesFollowTheScreen() {
        assertEquals((320 - 3 * 12) / 2, cardWidth(guide()));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals((int) (0.3f * 320), cardWidth(guide()));
        RuntimeEnvironment.setQualifiers("sw600dp-w600dp-h960dp-port");
        assertEquals((int) (0.55f * 600 * 1.777f + 64), guide().binding.selectRv.getChildAt(0).getLayoutParams().height);
    }
}
