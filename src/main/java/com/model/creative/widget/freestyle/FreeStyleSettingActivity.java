/*
 * Lets the user set up a free-style launcher widget. onCreate reads the widget id from the intent
 * and picks a WidgetStyle from a stored pattern or from the "widget_style" extra. It then restores
 * the app list, app count, layout size, grid columns and rows, and title display from the
 * "free_style_share_pre" preferences, keyed by widget id. A ShapeView previews the style, and its
 * scale and the grid view's size follow those values. Tapping a style item opens
 * SelectAppsActivity through pickApps, and onActivityResult stores the picked apps and rebuilds
 * the preview.
 */
package com.model.creative.widget.freestyle;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.grid.AppGridAdapter;
import app.grid.WidgetStyle;

import callbacks.OnCheckedChangeHandler;

import com.material.widget.ClickHandler;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;
import com.model.creative.widget.freestyle.util.ShapeView;
import com.umeng.analytics.MobclickAgent;
import com.welrovan.select.activities.SelectAppsActivity;

import handlers.SeekBarHandler;

import ui.WindowHelper;

import wallpaper.ActivityStarter;

import styles.DateHelper;

import storage.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeStyleSettingActivity extends AppCompatActivity {

    /**
     * Built in onCreate; when neither the stored pattern nor the intent extra yields a style,
     * onCreate stops before wiring any view.
     */
    public WidgetStyle style;

    public ShapeView shapeView;

    public SeekBar layoutSizeBar;

    public View gridView;

    /**
     * Holds FreeStyleAppInfo entries, first from DateUtils.loadApps and later from the picker
     * result; pickApps casts each element to that type.
     */
    public ArrayList apps;

    public boolean appTitleEnabled;

    /**
     * Preview scale: the stored layout size divided by 100, so sizes 30 to 100 map to 0.3 to 1.0.
     */
    public float scale;

    /**
     * 65% of the screen width in pixels; applyColumnWidth splits it into four column widths.
     */
    public int maxWidth;

    /**
     * 65% of the screen height in pixels; applyRowHeight splits it into five row heights.
     */
    public int maxHeight;

    /**
     * -1 when the intent lacks the extra; also the prefix of every preference key read here.
     */
    public int appWidgetId;

    /**
     * startForWidget always passes false. When this is true, an AppGridAdapter style whose stored
     * app count is out of range starts at its maximum count.
     */
    public boolean isCreateSetting;

    public final static int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Opens the settings for an existing widget; the launcher gets the result under request code
     * 4002.
     */
    public static void startForWidget(Launcher context, int appWidgetId) {
        Intent intent = new Intent(context, FreeStyleSettingActivity.class);
        intent.putExtra("appWidgetId", appWidgetId);
        intent.putExtra("extra_is_create_setting", false);
        context.startActivityForResult(intent, 4002);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the onResume call, so the analytics library sees each visible session of
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker that pickApps started under 4001 is handled.
        if (resultCode != RESULT_OK || requestCode != 4001) {
            return;
        }
        List selections = data.getParcelableArrayListExtra("extra_selected");
        ArrayList<FreeStyleAppInfo> infos = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            // Each picked app is paired with its index in the returned list.
            infos.add(new FreeStyleAppInfo((ComponentName) selections.get(i), i));
        }

        // The apps are saved before the in-memory copies change. style.setApps must run before
        // shapeView.refresh, which rebuilds the preview children from the style's items.
        DateUtils.saveApps(this, appWidgetId, infos);
        apps = infos;
        style.setApps(infos);
        shapeView.refresh();
        shapeView.invalidate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_style_setting);

        Window window = this.getWindow();
        int sdk = android.os.Build.VERSION.SDK_INT;
        // Only API 19 and 20 get the manual layout; from 21 the window draws a transparent status
        // bar itself.
        if (sdk >= 19 && sdk < 21) {
            // translucent status bar: push the content below it and reserve a transparent strip
            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = ActivityStarter.getStatusBarHeight(this);
            View action = mContentView.getChildAt(0);
            if (action != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) action.getLayoutParams();
                // Shifts the first content child down by the bar height, unless it already sits
                // that low or is itself a strip of that height, so a repeat of this step doesn't
                // push the spacer.
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    action.setFitsSystemWindows(false);
                    lp.topMargin += statusBarHeight;
                    action.setLayoutParams(lp);
                }
            }

            // If the first child is already a bar-height strip, it is only made transparent;
            // otherwise a new transparent strip of that height is inserted at index 0.
            View statusBarView = mContentView.getChildAt(0);
            if (statusBarView != null && statusBarView.getLayoutParams() != null
                    && statusBarView.getLayoutParams().height == statusBarHeight) {
                statusBarView.setBackgroundColor(0);
            } else {
                statusBarView = new View(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setBackgroundColor(0);
                mContentView.addView(statusBarView, 0, lp);
            }
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowHelper.setTransparentStatusBar(window);
        }

        appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        // Without a widget id nothing else is set up: the fields keep their defaults and no
        // listener is attached.
        if (appWidgetId < 0) {
            return;
        }

        isCreateSetting = getIntent().getBooleanExtra("extra_is_create_setting", false);
        // The default 100 matches neither case, so the style then comes from the "widget_style" extra.
        int styleModel = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS)
                .getInt(appWidgetId + "free_style_switch_pattern", 100);

        switch (styleModel) {
            case 101:
                style = DateHelper.createStyle(this, 0);
                break;
            case 102:
                style = DateHelper.createStyle(this, 1);
                break;
        }

        // Also reached when createStyle returns null for a stored pattern; the intent extra, -1 if
        // absent, is then tried.
        if (style == null) {
            int style = getIntent().getIntExtra("widget_style", -1);
            this.style = DateHelper.createStyle(this, style);
        }

        if (this.style == null) {
            return;
        }

        apps = DateUtils.loadApps(this, appWidgetId);

        shapeView = findViewById(R.id.shape_view);
        Switch appTitleSwitch = findViewById(R.id.switch_title_display);
        SeekBar appCountBar   = findViewById(R.id.bar_app_count);
        layoutSizeBar = findViewById(R.id.bar_layout_size);
        SeekBar columnBar     = findViewById(R.id.bar_column);
        SeekBar rowBar        = findViewById(R.id.bar_row);
        gridView = findViewById(R.id.view_grid);
        TextView setView   = findViewById(R.id.tv_save);
        TextView cancelView   = findViewById(R.id.tv_cancel);
        setView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        // The app-count bar counts steps, not apps. Columns and rows each have three positions, 2
        // to 4, and the size bar spans 70 so that sizes 30 to 100 fit.
        appCountBar.setMax(style.getStepCount());
        layoutSizeBar.setMax(70);
        columnBar.setMax(2);
        rowBar.setMax(2);
        TextView tvAppCountLow   = findViewById(R.id.tv_app_count_low);
        TextView tvAppCountHigh  = findViewById(R.id.tv_app_count_high);
        tvAppCountLow.setText(style.getMinCount() + "");
        tvAppCountHigh.setText(style.getMaxCount() + "");
        // restore the saved app count, falling back to a bound of the style
        int appCount = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS)
                .getInt(appWidgetId + "free_style_apps_count", 6);
        if (style.getMinCount() <= appCount && appCount <= style.getMaxCount()) {
            // Progress is the number of steps above the minimum. For a style with minimum 3,
            // maximum 9 and 3 steps, step is 2, and a stored count of 6 gives progress (6 - 3) / 2
            // = 1.
            int step = (style.getMaxCount() - style.getMinCount()) / style.getStepCount();
            appCountBar.setProgress((appCount - style.getMinCount()) / step);
            style.setAppCount(appCount);
        } else if (isCreateSetting && style instanceof AppGridAdapter) {
            appCountBar.setProgress(1);
            style.setAppCount(style.getMaxCount());
        } else {
            appCountBar.setProgress(0);
            style.setAppCount(style.getMinCount());
        }

        int layoutSize = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS)
                .getInt(appWidgetId + "free_style_layout_size", 100);
        // The default size 100 gives progress 70 and scale 1.0; a stored 65 gives progress 35 and
        // scale 0.65.
        layoutSizeBar.setProgress(layoutSize - 30);
        scale = layoutSize / 100f;
        // These must be set before applyColumnWidth and applyRowHeight below, which divide them.
        maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.65);
        maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);

        int columns = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS)
                .getInt(appWidgetId + "free_style_grid_column_size", 4);
        int rows = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS)
                .getInt(appWidgetId + "free_style_grid_row_size", 4);
        // Columns and rows default to 4 and map to progress by subtracting 2, so a value of 4 puts
        // each bar at its end.
        applyColumnWidth(columns);
        applyRowHeight(rows);
        columnBar.setProgress(columns - 2);
        rowBar.setProgress(rows - 2);
        appTitleEnabled = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS)
                .getBoolean(appWidgetId + "free_style_enable_app_title", false);
        appTitleSwitch.setChecked(appTitleEnabled);
        style.setTitleEnabled(appTitleEnabled);
        style.setApps(this.apps);
        // A tap reported by the style opens the app picker.
        style.setCallback(position -> pickApps());

        // Listeners are attached only after the restored values are set, so those setProgress and
        // setChecked calls don't reach the handlers.
        appTitleSwitch.setOnCheckedChangeListener(titleSwitchListener);
        appCountBar.setOnSeekBarChangeListener(seekBarListener);
        layoutSizeBar.setOnSeekBarChangeListener(seekBarListener);
        columnBar.setOnSeekBarChangeListener(seekBarListener);
        rowBar.setOnSeekBarChangeListener(seekBarListener);
        // The preview needs the style before refresh, which builds its children from the style's
        // items.
        shapeView.style = style;
        shapeView.refresh();

    }

    /** Opens the app picker with the widget's apps ticked; its result comes back under 4001. */
    public final void pickApps() {
        ArrayList<ComponentName> selected = new ArrayList<>();
        // The current apps are passed as the picker's preselection.
        for (Object app : apps) {
            selected.add(((FreeStyleAppInfo) app).app_component);
        }
        Intent intent = new Intent(this, SelectAppsActivity.class);
        intent.putParcelableArrayListExtra("extra_selected", selected);
        intent.putExtra("extra_title", getString(R.string.free_style_pick_apps));
        startActivityForResult(intent, 4001);
    }

    /**
     * Width is a quarter of maxWidth per column, with the quarter rounded down first: a maxWidth
     * of 702 gives 175 per column and 700 for four columns.
     */
    public final void applyColumnWidth(final int column) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        lp.width = maxWidth / 4 * column;
        gridView.setLayoutParams(lp);

        applyScale();
        gridView.invalidate();
    }

    /**
     * Height is a fifth of maxHeight per row, rounded down first: a maxHeight of 1248 gives 249
     * per row and 996 for four rows.
     */
    public final void applyRowHeight(final int row) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        lp.height = maxHeight / 5 * row;
        gridView.setLayoutParams(lp);

        applyScale();
        gridView.invalidate();
    }

    /**
     * Copies the current scale into the preview. Setting its unchanged layout params again
     * requests a new layout, so onLayout places the items with the new scale.
     */
    public final void applyScale() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shapeView.getLayoutParams();
        shapeView.scale = scale;
        shapeView.setLayoutParams(lp);
    }

    /**
     * Each handler is built with this activity and an int; the title switch, the save and cancel
     * labels and all four bars use these three objects.
     */
    public final OnCheckedChangeHandler titleSwitchListener = new OnCheckedChangeHandler(this, 1);

    public final ClickHandler clickListener = new ClickHandler(this, 10);

    public final SeekBarHandler seekBarListener = new SeekBarHandler(this, 3);
}
