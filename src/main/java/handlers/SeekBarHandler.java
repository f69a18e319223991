/*
 * Routes seek bar moves to the screen that owns them, chosen by mode. Only mode 3 acts, and then
 * owner must be a FreeStyleSettingActivity. The bar's id picks the setting, and the progress is
 * mapped into that setting's own range while the bar moves. Touch start and stop are ignored.
 */
package handlers;

import android.widget.SeekBar;

import com.model.creative.launcher.R;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;

import app.grid.WidgetStyle;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final int mode;

    public SeekBarHandler(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 3:
                // free-style settings: each bar updates the preview at once
                FreeStyleSettingActivity activity = (FreeStyleSettingActivity) owner;
                int id = seekBar.getId();
                if (id == R.id.bar_app_count) {
                    WidgetStyle style = activity.style;
                    // Each progress step adds an equal share of the count range. With min 4, max
                    // 12 and 4 steps, step is 2, so progress 3 gives 4 + 6 = 10 apps. Integer
                    // division drops any remainder, and a step count of 0 throws
                    // ArithmeticException.
                    int step = (style.getMaxCount() - style.getMinCount()) / style.getStepCount();
                    style.setAppCount(style.getMinCount() + progress * step);
                    activity.shapeView.refresh();
                } else if (id == R.id.bar_layout_size) {
                    // Progress 0 gives a scale of 0.3 and progress 70 gives 1.0.
                    activity.scale = (progress + 30) / 100f;
                    activity.applyScale();
                } else if (id == R.id.bar_column) {
                    // Columns and rows start at 2, so progress 0 means 2 and progress 3 means 5.
                    activity.applyColumnWidth(progress + 2);
                } else if (id == R.id.bar_row) {
                    activity.applyRowHeight(progress + 2);
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
