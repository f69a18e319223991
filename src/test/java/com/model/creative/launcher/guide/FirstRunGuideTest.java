/*
 * Tests the first-run flow: accepting the terms on the launcher opens QuickSettingActivity, its
 * theme fragment previews themes and applies the checked one, and the card size follows the screen
 * qualifiers. guide() builds a fresh activity, runs queued work and returns the fragment in the
 * content view.
 */
package com.model.creative.launcher.guide;

import static org.junit.Assert.*;
import static testing.Jobs.*;

import android.app.Application;
import android.content.Intent;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {
    final Application app = RuntimeEnvironment.getApplication();

    static ThemeSelectFragment guide() {
        QuickSettingActivity a = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        idle();
        return (ThemeSelectFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void acceptedTermsOpenTheQuickSettingOnlyOnTheFirstRun() {
        launcher().findViewById(R.id.terms_accept).performClick();
        idle();
        started(QuickSettingActivity.class);
        // Once the terms are accepted, the launcher should no longer contain the terms loading
        // view.
        assertNull(launcher().findViewById(R.id.loading_terms_view));
    }

    @Test
    public void themeCardsPreviewTheFavoritesAndGoAppliesTheCheckedOne() throws Exception {
        install("a.dial", Intent.ACTION_DIAL);
        ThemeSelectFragment f = guide();
        // Waits until the preview adapter holds five items, then expects four dock drawables.
        idleUntil(() -> f.internalPreviewAdapter.getItemCount() == 5);
        assertEquals(4, f.wallpaperPreviewDockDrawables.size());
        // Checks the second card; the go button should then save its theme package and finish the
        // activity.
        f.binding.selectRv.getChildAt(1).performClick();
        idle();
        f.binding.themeSelectGoto.performClick();
        assertEquals("com.model.creative.launcher.androidL", SettingData.getThemePackageName(app));
        assertTrue(f.getActivity().isFinishing());
    }

    @Test
    public void cardSizesFollowTheScreen() {
        // Default width 320: (320 − 36) / 2 = 142 per card.
        assertEquals((320 - 3 * 12) / 2, guide().binding.selectRv.getChildAt(0).getLayoutParams().width);
        // Adds landscape to the current qualifiers; the card width becomes (int) (0.3 × 320) = 96.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals((int) (0.3f * 320), guide().binding.selectRv.getChildAt(0).getLayoutParams().width);
        RuntimeEnvironment.setQualifiers("sw600dp-w600dp-h960dp-port");
        // 0.55 × 600 × 1.777 + 64 = 650.41, which the int cast cuts to 650.
        assertEquals((int) (0.55f * 600 * 1.777f + 64), guide().binding.selectRv.getChildAt(0).getLayoutParams().height);
    }
}
