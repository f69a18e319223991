/*
 * A click listener whose mode picks what a click does and whose owner is the object it acts on.
 * Only mode 10 is handled; any other mode ignores the click. In mode 10, on the free-style widget
 * settings screen, a save tap writes the layout to shared preferences under the widget id and
 * returns RESULT_OK. Every tap in that mode ends the screen.
 */
package com.material.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.model.creative.launcher.R;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;

public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public ClickHandler(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 10:
                // free-style settings: save stores the preview's values under the widget id,
                // cancel leaves them
                FreeStyleSettingActivity activity = (FreeStyleSettingActivity) owner;
                if (v.getId() == R.id.tv_save) {
                    // Every key below is prefixed with this id, so each widget keeps its own
                    // values. For example, id 12 gives "12free_style_apps_count".
                    int id = activity.appWidgetId;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.gridView.getLayoutParams();
                    // The layout size is the bar's progress plus 30, so progress 20 stores 50.
                    // Columns count quarters of maxWidth: with maxWidth 1080 and a width of 540,
                    // 540 / 270 = 2. Rows count fifths of maxHeight: with maxHeight 1500 and a
                    // height of 900, 900 / 300 = 3. commit writes synchronously, so the values are
                    // stored before finish.
                    activity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(id + "free_style_apps_count", activity.style.getItemCount())
                            .putInt(id + "free_style_layout_size", activity.layoutSizeBar.getProgress() + 30)
                            .putInt(id + "free_style_grid_column_size", lp.width / (activity.maxWidth / 4))
                            .putInt(id + "free_style_grid_row_size", lp.height / (activity.maxHeight / 5))
                            .putBoolean(id + "free_style_enable_app_title", activity.appTitleEnabled)
                            .commit();
                    // The result carries the widget id back to the caller.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("appWidgetId", id));
                }
                activity.finish();
                break;
        }
    }
}
