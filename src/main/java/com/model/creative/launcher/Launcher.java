package com.model.creative.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.blur.BlurWallpaperProvider;
import com.model.creative.launcher.util.LongArrayMap;
import services.ControlCenterService;
import widget.WidgetBaseView;

public class Launcher extends AppCompatActivity {
    public static BitmapDrawable sBackgroundIconBelow;

    public AppsCustomizePagedView mAppsCustomizeContent;
    public SearchDropTargetBar mSearchDropTargetBar;
    public Launcher$State mState = Launcher$State.WORKSPACE;
    public View hideAppNotice;
    private ViewGroup mHideAppNoticeParent;
    private ViewGroup mOverlayLayer;
    private ImageView mFolderIconImageView;
    private IconCache mIconCache;
    private final ItemInfo mPendingAddInfo = new ItemInfo();
    private AppWidgetProviderInfo mPendingAddWidgetInfo;
    public WidgetBaseView mPermissionReqBaseView;
    public Workspace mWorkspace;
    public DragLayer mDragLayer;
    public BlurWallpaperProvider mBlurWallpaperProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public Bitmap getDragLayerBlur(int maskColor, boolean live) {
        return null; // gap
    }

    public Bitmap getLauncherBlur(int maskColor) {
        return null; // gap
    }

    static DragLayer accessDragLayer(Launcher launcher) {
        return launcher.mDragLayer;
    }

    static ImageView accessFolderIconImageView(Launcher launcher) {
        return launcher.mFolderIconImageView;
    }

    static IconCache getIconCache(Launcher launcher) {
        return launcher.mIconCache;
    }

    static ViewGroup getOverlayLayer(Launcher launcher) {
        return launcher.mOverlayLayer;
    }

    static ViewGroup getHideAppNoticeParent(Launcher launcher) {
        return launcher.mHideAppNoticeParent;
    }

    static ItemInfo getPendingAddInfo(Launcher launcher) {
        return launcher.mPendingAddInfo;
    }

    static AppWidgetProviderInfo getPendingAddWidgetInfo(Launcher launcher) {
        return launcher.mPendingAddWidgetInfo;
    }

    static Intent getControlCenterIntent(Launcher launcher) {
        return new Intent(launcher, ControlCenterService.class);
    }

    static boolean isAppLock(Launcher launcher, ComponentName component) {
        return false; // gap
    }

    static void completeAddAppWidget(Launcher launcher, int appWidgetId, long container, long screenId,
            AppWidgetHostView hostView, AppWidgetProviderInfo appWidgetInfo) {
        // gap
    }

    public void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extendedDelay) {
        // gap
    }

    public void dispatchOnLauncherTransitionEnd(View v, boolean animated, boolean toWorkspace) {
        // gap
    }

    public void copyFolderIconToImage(FolderIcon fi) {
        // gap
    }

    public void bindFolders(LongArrayMap folders) {
        // gap
    }

    public void bindAppWidget(LauncherAppWidgetInfo item) {
        // gap
    }

    public void bindIOSCommonApps() {
        // gap
    }

    public void startVoice() {
        // gap
    }

    public void onClick(View v) {
        // gap
    }

    static final int REQUEST_TOOLBOX = 20;

    /** Opens the toolbox; the key of the tool picked there comes back in onActivityResult. */
    public void startToolbox() {
        startActivityForResult(new Intent(this, com.welrovan.toolboxlib.ToolboxActivity.class), REQUEST_TOOLBOX);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOOLBOX && resultCode == RESULT_OK && data != null) {
            openToolboxKey(data.getStringExtra("toolbox_key"));
        }
    }

    /** Opens what the launcher has for a toolbox key; for any other key the launcher stays in front. */
    void openToolboxKey(String key) {
        if ("apps_manager".equals(key)) {
            com.welrovan.theme.store.KKStoreTabHostActivity.launchTab(null, this, false, 0);
        } else if ("hide_app".equals(key)) {
            startActivity(new Intent(this, com.model.creative.launcher.hide.HideAppsShowActivity.class));
        } else if ("eye_protection".equals(key)) {
            startActivity(new Intent(this, com.welrovan.sidebar.QuaveTroActivity.class));
        } else if ("control_center".equals(key)) {
            startService(getControlCenterIntent(this));
        }
    }
}
