/*
 * Runs the home screen: the model's callbacks fill the workspace and hotseat cell layouts with
 * shortcuts, folders and widgets, and mState tracks whether the workspace, all apps or the widget
 * list is up. Adding a widget spreads over several calls that share one set of pending fields
 * (mPendingAddInfo, mPendingAddWidgetInfo, mPendingAppWidgetId): addAppWidgetFromDrop fills them,
 * and the bind, set-up or configure screen's return in onActivityResult reads them to finish or
 * cancel the add. A tap grows a launch circle over the drag layer before the app starts, and a
 * long press starts a drag and remembers the icon for a later icon edit. Notices and guides open
 * as panels in an overlay above a blurred wallpaper, and a layout listener on that overlay fades
 * the blur once the panel has gone.
 */
package com.model.creative.launcher;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextClock;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import androidx.preference.PreferenceManager;

import app.calendar.CalendarWidgetView;
import app.weather.WeatherHostView;
import app.weather.WeatherWidgetView;
import com.example.search.view.RippleView;
import com.model.creative.launcher.blur.BlurWallpaperProvider;
import com.model.creative.launcher.blur.LauncherRootBlurView;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.dialog.ChooseAppsLayout;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.LongArrayMap;
import prefs.PreferenceHelper;
import com.model.creative.launcher.widget.WidgetsContainerView;
import com.model.creative.widget.ParallaxWallpaperDisplayWidgetView;
import com.model.creative.widget.clock.ClockSettingActivity;
import com.model.creative.widget.clock.ClockView;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.freestyle.util.ShapeView;
import com.model.creative.widget.rahmen.SelectRahmenActivity;
import com.weather.widget.LiuDigtalClock;
import picker.RequestCodes;
import styles.DateHelper;
import toggle.WifiSwitch;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.toolboxlib.ToolboxActivity;
import common.DateUtils;
import com.welrovan.toolboxlib.views.ThemeItem;
import com.welrovan.toolboxlib.views.WallpaperItem;
import services.ControlCenterService;
import widget.WidgetBaseView;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

public class Launcher extends AppCompatActivity implements LauncherModel$Callbacks, View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Identifies this launcher's AppWidgetHost; every widget id allocated or deleted below belongs
     * to this host.
     */
    static final int APPWIDGET_HOST_ID = 1024;
    /**
     * Milliseconds the launch circle takes to cover the drag layer before the app is started.
     */
    static final int LAUNCH_DURATION = 250;
    /**
     * Milliseconds of the all-apps fade-in; showAllAppsView uses 0 when it is not animated.
     */
    static final int ALL_APPS_DURATION = 300;

    public AppsCustomizePagedView mAppsCustomizeContent;
    public SearchDropTargetBar mSearchDropTargetBar;
    /**
     * showAllAppsView, showWidgetsView, addAppWidgetFromDrop and showWorkspace set it;
     * onBackPressed and exitSpringLoadedDragModeDelayed read it.
     */
    public Launcher$State mState = Launcher$State.WORKSPACE;
    /**
     * Non-null once the hide-app notice is inflated; showHideAppNotice returns early while it is
     * set.
     */
    public View hideAppNotice;
    private ViewGroup mHideAppNoticeParent;
    private ViewGroup mOverlayLayer;
    /**
     * Created lazily in openFolder; copyFolderIconToImage draws into it, so openFolder has to have
     * run first.
     */
    private ImageView mFolderIconImageView;
    private IconCache mIconCache;
    /**
     * Target of the widget being added: addAppWidgetFromDrop overwrites its fields on each add and
     * completeAddAppWidget copies the cell and spans from it.
     */
    private final ItemInfo mPendingAddInfo = new ItemInfo();
    /**
     * Provider of the widget being added; addAppWidgetImpl and onActivityResult read it when a
     * bind, set-up or configure screen returns.
     */
    private AppWidgetProviderInfo mPendingAddWidgetInfo;
    /**
     * The widget waiting on a permission answer; onRequestPermissionsResult reloads it and clears
     * this field.
     */
    public WidgetBaseView mPermissionReqBaseView;
    public Workspace mWorkspace;
    public DragLayer mDragLayer;
    public BlurWallpaperProvider mBlurWallpaperProvider;
    public Hotseat mHotseat;
    public AppsCustomizeTabHost mAppsCustomizeTabHost;
    public LauncherModel mModel;
    private AppWidgetHost mAppWidgetHost;
    /**
     * Built while the activity is constructed, so it posts to that thread's looper; posted work
     * runs after the current call returns.
     */
    private final Handler mHandler = new Handler();
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_BIND_APPWIDGET = 11;
    public WidgetsContainerView mWidgetsView;
    WidgetPreviewLoader mWidgetPreviewLoader;
    final LauncherStateTransitionAnimation mStateTransitionAnimation = new LauncherStateTransitionAnimation(this);
    /**
     * Allocated in addAppWidgetFromDrop and deleted again when the bind, set-up or configure
     * screen does not return RESULT_OK.
     */
    private int mPendingAppWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mIconCache = app.getIconCache();
        // mDragLayer has to be found before setupSidebar, which moves it out of the content root.
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mSearchDropTargetBar = findViewById(R.id.search_drop_target_bar);
        mAppsCustomizeTabHost = findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = findViewById(R.id.apps_customize_pane_content);
        mOverlayLayer = findViewById(R.id.overlay_layer);
        findViewById(R.id.all_apps_button).setOnClickListener(v -> showAllAppsView(true));
        findViewById(R.id.toolbox_button).setOnClickListener(v -> startToolbox());
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        mWorkspace.getViewTreeObserver().addOnDrawListener(new BadgeDrawListener(this));
        // A long press on the workspace itself opens the widget list; returning true consumes the
        // press.
        mWorkspace.setOnLongClickListener(v -> {
            showWidgetsView();
            return true;
        });
        // The model is given this activity, which implements its callbacks, before its loader is
        // started.
        mModel.initialize(this);
        mModel.startLoader();
        new LauncherSearchReceiver(this);
        mBlurWallpaperProvider = new BlurWallpaperProvider(this);
        // Notices go into the same overlay that holds the blur panels.
        mHideAppNoticeParent = mOverlayLayer;
        // Every layout pass of the overlay lets checkBlurPanel notice that a tracked panel has
        // been removed.
        mOverlayLayer.getViewTreeObserver().addOnGlobalLayoutListener(this::checkBlurPanel);
        addCalendarRipple();
        setupSidebar();
        // One action is built from this app's package name and the other is fixed; onDestroy
        // unregisters the receiver.
        IntentFilter themeFilter = new IntentFilter(getPackageName() + ".ACTION_APPLY_THEME");
        themeFilter.addAction("com.welrovan.themeaction_uninstalled_theme");
        ContextCompat.registerReceiver(this, mThemeReceiver, themeFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // On a first run the terms view is laid over everything built above.
        if (SettingData.getIsFirstRunWelcome(this)) {
            showLoadingTermsView();
        }
    }

    void showLoadingTermsView() {
        // addContentView puts the view on top of the content root, which by now holds the sliding
        // menu.
        addContentView(getLayoutInflater().inflate(R.layout.launcher_loading_terms_view, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public com.model.creative.slidingmenu.lib.SlidingMenu mSlidingMenu;
    public app.sidebar.broadcast.SidebarFragment mSidebarFragment;

    /** Puts the launcher in a sliding menu whose menu layer hosts the sidebar. */
    void setupSidebar() {
        // A view can have only one parent, so the drag layer leaves the content root before the
        // sliding menu takes it as its content.
        ViewGroup root = findViewById(android.R.id.content);
        root.removeView(mDragLayer);
        mSlidingMenu = new com.model.creative.slidingmenu.lib.SlidingMenu(this, null);
        mSlidingMenu.setContent(mDragLayer);
        FrameLayout menu = new FrameLayout(this);
        // The id lets the fragment transaction below find this frame as its container.
        menu.setId(R.id.sidebar_frame);
        mSlidingMenu.setMenu(menu);
        root.addView(mSlidingMenu);
        mSidebarFragment = new app.sidebar.broadcast.SidebarFragment();
        // commitNow attaches the fragment synchronously, so mSidebarFragment is ready before the
        // menu's listeners can call into it.
        getSupportFragmentManager().beginTransaction().replace(R.id.sidebar_frame, mSidebarFragment).commitNow();
        mSlidingMenu.openListener = mSidebarFragment::refreshSidebar;
        mSlidingMenu.offsetListener = mSidebarFragment::updateSidebarOffset;
    }

    /** A theme applied or removed in the store: the icons are loaded again from the stored theme. */
    private final BroadcastReceiver mThemeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The cache's theme is reset before the reload, so the icons that bindWorkspace places
            // are built with the new theme package.
            mIconCache.setThemePackage(SettingData.getThemePackageName(context));
            mModel.startLoader();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(mThemeReceiver);
        // The broadcast is limited to this app's package, so only this app's own receivers hear
        // that the launcher exits.
        sendBroadcast(new Intent(com.model.creative.slidingmenu.BaseActivity.ACTION_EXIT_LAUNCHER).setPackage(getPackageName()));
        super.onDestroy();
    }

    /** The widget that asked for a permission loads again once it is granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial leaves the view set, waiting for a later
        // result.
        if (mPermissionReqBaseView != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPermissionReqBaseView.loadToday();
            mPermissionReqBaseView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the launch circle that startActivitySafely grew over the drag layer, so the home
        // screen is uncovered on return.
        mDragLayer.setCircleRadius(0);
        // Binds the control center again on each resume while its switch is on.
        bindControlCenter();
    }

    @Override
    public void onBackPressed() {
        // Back from any other screen returns to the workspace; on the workspace it empties the
        // overlay, closing a chooser, notice or panel.
        if (mState != Launcher$State.WORKSPACE) {
            showWorkspace(null);
        } else {
            mOverlayLayer.removeAllViews();
        }
    }

    @Override
    public void bindWorkspace(ArrayList<ItemInfo> items, LongArrayMap<FolderInfo> folders) {
        // Each load starts from empty pages, so a reload (a theme change, bindIOSCommonApps) does
        // not add the items twice.
        mWorkspace.removeAllViews();
        mWorkspace.getScreen(0); // a home screen keeps a page even when none of its apps is installed
        mHotseat.getLayout().removeAllViews();
        // Posted, so the folders are bound after this loop has placed every shortcut.
        mHandler.post(new LauncherRunnable(3, this, folders));
        ArrayList<Runnable> otherWidgets = new ArrayList<>();
        for (ItemInfo item : items) {
            // Shortcuts are placed at once; every other item is bound later through a posted
            // runnable.
            if (item instanceof ShortcutInfo) {
                BubbleTextView shortcut = createIcon();
                shortcut.applyFromShortcutInfo((ShortcutInfo) item, mIconCache);
                addInScreen(shortcut, item);
            } else if (item.screenId == mWorkspace.mCurrentPage) {
                // widgets of the page in view are bound first, the others after them
                mHandler.post(new LauncherPostRunnable(0, this, item));
            } else {
                // Collected rather than posted here, so every current-page post from this loop
                // lands ahead of them in the handler queue.
                otherWidgets.add(new LauncherUnbindAndBitmapTask(0, this, item));
            }
        }
        for (Runnable widget : otherWidgets) {
            mHandler.post(widget);
        }
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mAppsCustomizeContent.setApps(apps);
    }

    @Override
    public void bindBadges(Set packages) {
        // Posted, so the badges are handled on the main thread after the caller returns.
        mHandler.post(new LauncherRunnable(0, this, packages));
    }

    BubbleTextView createIcon() {
        BubbleTextView icon = new BubbleTextView(this, null);
        icon.setGravity(Gravity.CENTER_HORIZONTAL);
        icon.setTextColor(0xffffffff);
        icon.setMaxLines(1);
        // Taps and long presses on any icon come back to this activity's onClick and onLongClick.
        icon.setOnClickListener(this);
        icon.setOnLongClickListener(this);
        return icon;
    }

    void addInScreen(View child, ItemInfo item) {
        // A hotseat item goes into the hotseat whatever its screenId; any other item goes into the
        // workspace page with that screenId.
        CellLayout layout = item.container == ItemInfo.CONTAINER_HOTSEAT
                ? mHotseat.getLayout() : mWorkspace.getScreen(item.screenId);
        // The tag carries the ItemInfo that onClick, tidyIcons, startEditIcon and openFolder read
        // back.
        child.setTag(item);
        layout.addViewToCellLayout(child, item);
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    /** A live wallpaper cannot be read, so the drag layer as drawn is blurred instead. */
    public Bitmap getDragLayerBlur(int maskColor, boolean live) {
        return live ? mBlurWallpaperProvider.getViewBlur(mDragLayer, maskColor) : getLauncherBlur(maskColor);
    }

    /** The drag layer's background is the wallpaper the launcher shows. */
    public Bitmap getLauncherBlur(int maskColor) {
        return mBlurWallpaperProvider.getWallpaperBlur(mDragLayer.getBackground(), maskColor);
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

    /**
     * Each call builds a new intent for the control center service.
     */
    static Intent getControlCenterIntent(Launcher launcher) {
        return new Intent(launcher, ControlCenterService.class);
    }

    /** Whether the app is locked; the locked apps are kept as component names in the preferences. */
    static boolean isAppLock(Launcher launcher, ComponentName component) {
        // A null component counts as unlocked, and a missing set reads as empty.
        return component != null && PreferenceManager.getDefaultSharedPreferences(launcher)
                .getStringSet("pref_locked_apps", Collections.emptySet()).contains(component.flattenToString());
    }

    /**
     * Builds the widget's row from the given container and screen plus the cell and spans in
     * mPendingAddInfo, stores it and shows it.
     */
    static void completeAddAppWidget(Launcher launcher, int appWidgetId, long container, long screenId,
            AppWidgetHostView hostView, AppWidgetProviderInfo appWidgetInfo) {
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo();
        item.appWidgetId = appWidgetId;
        item.container = container;
        item.screenId = screenId;
        item.cellX = launcher.mPendingAddInfo.cellX;
        item.cellY = launcher.mPendingAddInfo.cellY;
        item.spanX = launcher.mPendingAddInfo.spanX;
        item.spanY = launcher.mPendingAddInfo.spanY;
        // An own widget keeps its index in mOwnWidgets as its kind, e.g. index 3 stores kind 3,
        // and bindAppWidget builds its view from that kind with no host view.
        if (launcher.mOwnWidgets.contains(appWidgetInfo)) {
            item.itemType = ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET;
            item.kind = launcher.mOwnWidgets.indexOf(appWidgetInfo);
            LauncherModel.addItemToDatabase(launcher, item);
            launcher.bindAppWidget(item);
            return;
        }
        // A host view made after the configure screen is reused; otherwise a new one is created
        // for the id.
        item.hostView = hostView != null ? hostView
                : launcher.mAppWidgetHost.createView(launcher, appWidgetId, appWidgetInfo);
        LauncherModel.addItemToDatabase(launcher, item);
        launcher.addInScreen(item.hostView, item);
    }

    public void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extendedDelay) {
        // Acts only while an add is in the spring-loaded state; the delay is 600 ms with
        // extendedDelay, 300 ms for a plain successful drop and 0 after a failed one.
        if (mState == Launcher$State.WIDGETS_SPRING_LOADED) {
            mHandler.postDelayed(() -> showWorkspace(null), successfulDrop ? (extendedDelay ? 600 : 300) : 0);
        }
    }

    /** The spans of the launcher's own widgets by kind, columns * 10 + rows. */
    static final int[] OWN_WIDGET_SPANS = {42, 22, 41, 22, 11, 22, 44, 22, 44};
    /**
     * The photo frame's set-up screen returns under this code, and onActivityResult then finishes
     * the add.
     */
    static final int REQUEST_SETUP_WIDGET = 4002;
    /** The launcher's own widgets, offered after the installed ones, each at the index of its kind. */
    final ArrayList<AppWidgetProviderInfo> mOwnWidgets = new ArrayList<>();

    /** Opens the widget list over the workspace; a tapped widget is added to the page in view. */
    public void showWidgetsView() {
        // The view and the own-widget list are built once, so later openings reuse them and
        // mOwnWidgets is not filled twice.
        if (mWidgetsView == null) {
            mWidgetsView = new WidgetsContainerView(this, null);
            mWidgetPreviewLoader = new WidgetPreviewLoader(this);
            mDragLayer.addView(mWidgetsView);
            String[] labels = getResources().getStringArray(R.array.launcher_widgets);
            for (int kind = 0; kind < labels.length; kind++) {
                AppWidgetProviderInfo info = new AppWidgetProviderInfo();
                // The class name is the kind index as text, e.g. "3"; because these infos are
                // found in mOwnWidgets, addAppWidgetFromDrop hands them to setUpOwnWidget instead
                // of the system bind.
                info.provider = new ComponentName(this, String.valueOf(kind));
                info.providerInfo = new ActivityInfo();
                info.providerInfo.applicationInfo = getApplicationInfo();
                info.providerInfo.nonLocalizedLabel = labels[kind];
                // Splits the packed span, e.g. 42 gives 4 cells wide and 2 tall and 11 gives 1 by
                // 1; the label array must not be longer than the nine entries of OWN_WIDGET_SPANS.
                info.targetCellWidth = OWN_WIDGET_SPANS[kind] / 10;
                info.targetCellHeight = OWN_WIDGET_SPANS[kind] % 10;
                mOwnWidgets.add(info);
            }
        }
        // Installed providers are fetched on every opening, so providers installed since the last
        // opening are listed.
        ArrayList<AppWidgetProviderInfo> widgets = new ArrayList<>(AppWidgetManager.getInstance(this).getInstalledProviders());
        widgets.addAll(mOwnWidgets);
        mWidgetsView.setWidgets(widgets, mWidgetPreviewLoader,
                v -> addAppWidgetFromDrop((AppWidgetProviderInfo) v.getTag()));
        mState = Launcher$State.WIDGETS;
        mWidgetsView.setVisibility(View.VISIBLE);
        mStateTransitionAnimation.startAnimationToWidgets(mWidgetsView);
    }

    /** Takes the widget to the first free cells of the page in view (none: the list stays), asking leave to bind it. */
    void addAppWidgetFromDrop(AppWidgetProviderInfo info) {
        // A provider that declares no target size (0) gets one cell in that direction.
        int spanX = Math.max(1, info.targetCellWidth);
        int spanY = Math.max(1, info.targetCellHeight);
        // Looks for room on the page in view; null means the page has no free block of that size.
        int[] cell = mWorkspace.getScreen(mWorkspace.mCurrentPage).findVacantCell(spanX, spanY);
        if (cell == null) {
            return;
        }
        // From here on an add is under way: the list hides, and the spring-loaded state lets
        // exitSpringLoadedDragModeDelayed return to the workspace.
        mState = Launcher$State.WIDGETS_SPRING_LOADED;
        mWidgetsView.setVisibility(View.INVISIBLE);
        mPendingAddWidgetInfo = info;
        mPendingAddInfo.container = ItemInfo.CONTAINER_DESKTOP;
        mPendingAddInfo.screenId = mWorkspace.mCurrentPage;
        mPendingAddInfo.cellX = cell[0];
        mPendingAddInfo.cellY = cell[1];
        mPendingAddInfo.spanX = spanX;
        mPendingAddInfo.spanY = spanY;
        // An id is allocated for own widgets as well; it keys the settings their set-up screens
        // store (see createOwnWidget).
        mPendingAppWidgetId = mAppWidgetHost.allocateAppWidgetId();
        if (mOwnWidgets.contains(info)) {
            setUpOwnWidget(mOwnWidgets.indexOf(info));
        } else if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(mPendingAppWidgetId, info.provider)) {
            addAppWidgetImpl();
        } else {
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAppWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider), REQUEST_BIND_APPWIDGET);
        }
    }

    /** The photo frame and the free-style grid are added when their set-up screen returns, the others at once. */
    void setUpOwnWidget(int kind) {
        if (kind == 5) {
            startActivityForResult(new Intent(this, SelectRahmenActivity.class).putExtra("widget_id", mPendingAppWidgetId),
                    REQUEST_SETUP_WIDGET);
        } else if (kind == 6) {
            // the app grid, style 0 of the free-style widget
            getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS).edit()
                    .putInt(mPendingAppWidgetId + "free_style_switch_pattern", 101).commit();
            FreeStyleSettingActivity.startForWidget(this, mPendingAppWidgetId);
        } else {
            // The infos built in showWidgetsView have no configure component, so addAppWidgetImpl
            // completes these kinds straight away.
            addAppWidgetImpl();
        }
    }

    /** A widget with a configuration screen is added when that screen returns, any other at once. */
    void addAppWidgetImpl() {
        if (mPendingAddWidgetInfo.configure != null) {
            // The configure screen's result comes back as REQUEST_CREATE_APPWIDGET.
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(mPendingAddWidgetInfo.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAppWidgetId), REQUEST_CREATE_APPWIDGET);
        } else {
            completeAddAppWidget(this, mPendingAppWidgetId, mPendingAddInfo.container, mPendingAddInfo.screenId,
                    null, mPendingAddWidgetInfo);
            // A completed add returns to the workspace after 300 ms (successful drop, no extended
            // delay).
            exitSpringLoadedDragModeDelayed(true, false);
        }
    }

    /** At the end of a transition the view left behind hides and the one shown takes focus. */
    public void dispatchOnLauncherTransitionEnd(View v, boolean animated, boolean toWorkspace) {
        // A view shows when it is the workspace and the transition goes to the workspace, or when
        // it is another view and the transition leaves it; e.g. the all-apps pane with toWorkspace
        // true gives true == false, so it hides.
        boolean shown = toWorkspace == (v == mWorkspace);
        v.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (shown) {
            v.requestFocus();
        }
    }

    /** Opens all apps over the workspace after the next frame; LauncherAnimListener ends the transition. */
    public void showAllAppsView(boolean animated) {
        // A second call while all apps is already up does nothing.
        if (mState == Launcher$State.APPS_CUSTOMIZE) {
            return;
        }
        mState = Launcher$State.APPS_CUSTOMIZE;
        // The hotseat hides at once; showWorkspace brings it back.
        mHotseat.setVisibility(View.INVISIBLE);
        ValueAnimator anim = ObjectAnimator.ofFloat(mAppsCustomizeTabHost, "alpha", 0f, 1f)
                .setDuration(animated ? ALL_APPS_DURATION : 0);
        anim.addListener(new LauncherAnimListener(this, mAppsCustomizeTabHost, mWorkspace, animated));
        new FirstFrameAnimatorHelper(anim, mAppsCustomizeTabHost);
        LauncherAnimUtils.startAnimationAfterNextDraw(anim, mWorkspace);
    }

    /** Back from all apps or the widget list (an empty page in view goes); the hotseat shows before onComplete runs. */
    public void showWorkspace(Runnable onComplete) {
        // The state is read before it is overwritten below; only the way back from the widget list
        // drops an empty page.
        if (mState == Launcher$State.WIDGETS) {
            mWorkspace.removeEmptyScreen();
        }
        mState = Launcher$State.WORKSPACE;
        if (mWidgetsView != null) {
            mWidgetsView.setVisibility(View.GONE);
        }
        // By the rule in dispatchOnLauncherTransitionEnd the workspace shows and the all-apps pane
        // hides.
        dispatchOnLauncherTransitionEnd(mWorkspace, false, true);
        dispatchOnLauncherTransitionEnd(mAppsCustomizeTabHost, false, true);
        mSearchDropTargetBar.showSearchBar();
        mHandler.post(new LauncherPostRunnable(mHotseat, onComplete));
    }

    public void copyFolderIconToImage(FolderIcon fi) {
        // At least 1 by 1, because Bitmap.createBitmap throws for a zero width or height, as an
        // icon has before it is laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, fi.getWidth()), Math.max(1, fi.getHeight()), Bitmap.Config.ARGB_8888);
        fi.draw(new Canvas(b));
        mFolderIconImageView.setImageBitmap(b);
        moveOver(mFolderIconImageView, fi);
        // The copy is attached once; later calls only repaint and move it.
        if (mFolderIconImageView.getParent() == null) {
            mDragLayer.addView(mFolderIconImageView, new FrameLayout.LayoutParams(b.getWidth(), b.getHeight()));
        }
        // The real icon hides while its copy stands in its place.
        fi.setVisibility(View.INVISIBLE);
    }

    /**
     * Places copy over v by translation: the offset is v's window position minus the drag layer's,
     * e.g. v at (300, 500) and the layer at (0, 60) give (300, 440); copy is laid out at the
     * layer's top left.
     */
    private void moveOver(View copy, View v) {
        int[] pos = new int[2];
        int[] origin = new int[2];
        v.getLocationInWindow(pos);
        mDragLayer.getLocationInWindow(origin);
        copy.setTranslationX(pos[0] - origin[0]);
        copy.setTranslationY(pos[1] - origin[1]);
    }

    /** The folder opens while a picture of its icon grows and fades where the icon stood. */
    public void openFolder(FolderIcon folderIcon) {
        // A folder that is already attached is open, so a second tap does nothing.
        if (folderIcon.mFolder.getParent() != null) {
            return;
        }
        ItemInfo info = (ItemInfo) folderIcon.getTag();
        ((CellLayout) folderIcon.getParent()).setFolderLeaveBehindCell(info.cellX, info.cellY);
        if (mFolderIconImageView == null) {
            mFolderIconImageView = new ImageView(this);
        }
        // For 200 ms the copy fades from 1 to 0 while growing to 1.5 times its size.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(mFolderIconImageView,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f), PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f));
        anim.addListener(new FolderOpenAnimListener(this, folderIcon, (ViewGroup) folderIcon.getParent()));
        anim.setDuration(200);
        anim.start();
        folderIcon.mFolder.animateOpen();
    }

    public void closeFolder() {
        // With no open folder this does nothing.
        Folder folder = mDragLayer.getOpenFolder();
        if (folder != null) {
            folder.animateClosed();
        }
    }

    /** An item dragged out of its folder takes the first free cell of the page in view. */
    void dropOnWorkspace(Object dragInfo) {
        // Only shortcuts with a non-negative container, that is inside a folder, move; desktop
        // (-100) and hotseat (-101) items are left alone.
        if (!(dragInfo instanceof ShortcutInfo) || ((ShortcutInfo) dragInfo).container < 0) {
            return;
        }
        CellLayout layout = mWorkspace.getScreen(mWorkspace.mCurrentPage);
        // A full page leaves the item where it was.
        int[] cell = layout.findVacantCell(1, 1);
        if (cell == null) {
            return;
        }
        ShortcutInfo item = (ShortcutInfo) dragInfo;
        item.container = ItemInfo.CONTAINER_DESKTOP;
        item.screenId = mWorkspace.mCurrentPage;
        item.cellX = cell[0];
        item.cellY = cell[1];
        // The new position is stored before the icon is shown on the page.
        LauncherModel.updateItemInDatabase(this, item);
        BubbleTextView shortcut = createIcon();
        shortcut.applyFromShortcutInfo(item, mIconCache);
        addInScreen(shortcut, item);
    }

    public void bindFolders(LongArrayMap folders) {
        for (int i = 0; i < folders.size(); i++) {
            FolderInfo info = (FolderInfo) folders.valueAt(i);
            FolderIcon folderIcon = new FolderIcon(this, null);
            BubbleTextView label = createIcon();
            // The label is only a face for the folder, a translucent white square with the
            // folder's title.
            label.setClickable(false);
            label.applyCompoundDrawables(new ColorDrawable(0x99ffffff));
            label.setText(info.title);
            folderIcon.addView(label);
            folderIcon.setOnClickListener(this);
            // The folder's panel is built now and kept on the icon; openFolder attaches it when
            // the icon is tapped.
            folderIcon.mFolder = Folder.fromXml(this, info, folderIcon);
            addInScreen(folderIcon, info);
        }
    }

    public void bindAppWidget(LauncherAppWidgetInfo item) {
        // Own widgets bypass the AppWidgetManager; their view is rebuilt from the stored kind and
        // id.
        if (item.itemType == ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET) {
            addInScreen(createOwnWidget(item.kind, item.appWidgetId), item);
            return;
        }
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
        // An id the manager no longer knows is skipped, and its row stays as it was.
        if (info == null) {
            return;
        }
        item.hostView = mAppWidgetHost.createView(this, item.appWidgetId, info);
        addInScreen(item.hostView, item);
    }

    /** The view of our own widget of the kind; its id keys what its set-up screen stored. */
    View createOwnWidget(int kind, int id) {
        // Kinds 0 and 8 share the base-view setup; kind 7 and any unknown kind fall through to the
        // parallax wallpaper view.
        switch (kind) {
            case 0:
            case 8:
                WidgetBaseView widget = kind == 0 ? new WeatherWidgetView(this) : new CalendarWidgetView(this);
                widget.setupViews();
                return widget;
            case 1:
                return new WeatherHostView(this);
            case 2:
                LiuDigtalClock weatherClock = new LiuDigtalClock(this, null);
                weatherClock.addView(new TextClock(this));
                return weatherClock;
            case 3:
                ClockView clock = new ClockView(this, null);
                // Tapping the clock opens its setting screen with this widget's id.
                clock.setOnClickListener(v -> startActivity(new Intent(this, ClockSettingActivity.class)
                        .putExtra("extra_request_type", 101).putExtra("extra_widget_id", id)));
                return clock;
            case 4:
                return new WifiSwitch(this, null);
            case 5:
                return new RequestCodes(this, id);
            case 6:
                SharedPreferences prefs = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS);
                ShapeView grid = new ShapeView(this, null);
                // The stored pattern minus 101 is the style index; a missing value reads as 101,
                // which gives style 0.
                grid.style = DateHelper.createStyle(this, prefs.getInt(id + "free_style_switch_pattern", 101) - 101);
                grid.style.setApps(storage.DateUtils.loadApps(this, id));
                // Defaults when nothing is stored: 6 apps, titles off and size 100, which makes
                // the scale 1.0; a stored 80 gives 0.8.
                grid.style.setAppCount(prefs.getInt(id + "free_style_apps_count", 6));
                grid.style.setTitleEnabled(prefs.getBoolean(id + "free_style_enable_app_title", false));
                grid.scale = prefs.getInt(id + "free_style_layout_size", 100) / 100f;
                grid.refresh();
                return grid;
            default:
                return new ParallaxWallpaperDisplayWidgetView(this, null);
        }
    }

    public void bindIOSCommonApps() {
        // Reloads everything; bindWorkspace clears the pages before the items come back.
        mModel.startLoader();
    }

    public void startVoice() {
        try {
            // When no activity handles voice search, a toast is shown instead of the exception
            // propagating.
            startActivity(new Intent(RecognizerIntent.ACTION_WEB_SEARCH).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** An icon's tap: its app starts, or the chooser opens when several apps answer its intent. */
    @Override
    public void onClick(View v) {
        // The control-center guide's enable button: the switch is stored on, the service is bound,
        // and the guide is closed through its close button's own listener.
        if (v.getId() == R.id.center_setting_enable) {
            PreferenceHelper.getInstance(this).putBoolean(PreferenceHelper.getPrefsName(this), PREF_CONTROL_CENTER, true);
            bindControlCenter();
            ((View) v.getParent()).findViewById(R.id.center_setting_close).performClick();
            return;
        }
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            // Only an intent with no explicit component can match several apps; with one match or
            // none it is started as it is.
            if (info.intent.getComponent() == null) {
                ArrayList<AppInfo> apps = getAppsFor(info.intent);
                if (apps.size() > 1) {
                    showAppChooser(v, apps);
                    return;
                }
            }
            startActivitySafely(v, info.intent, info.user);
        } else if (tag instanceof AppInfo) {
            // An all-apps entry is turned into a shortcut intent and started as the current user.
            startActivitySafely(v, new ShortcutInfo((AppInfo) tag).intent, UserHandleCompat.myUserHandle());
        } else if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        }
    }

    /** Grows the launch circle from the icon; LauncherAnimListener starts the intent when it ends. */
    void startActivitySafely(View v, Intent intent, UserHandleCompat user) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Counting launches is on unless the user has turned it off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_RECORD_USAGE, true)) {
            com.model.creative.launcher.data.DrawerSortByFavoriteManager.getInstance(this).addLaunch(intent.getComponent());
        }
        int[] pos = new int[2];
        v.getLocationInWindow(pos);
        // The icon's rectangle in window coordinates, e.g. an 80 by 90 icon at (100, 200) gives
        // (100, 200, 180, 290).
        intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight()));
        // The circle is centred on the icon, (140, 245) in that example.
        mDragLayer.setCircleCenter(pos[0] + v.getWidth() / 2, pos[1] + v.getHeight() / 2);
        // True when no user is given or the user is this process's own; the listener gets the user
        // either way.
        boolean normalStart = user == null || user.user.equals(Process.myUserHandle());
        // The radius grows to the drag layer's longer side, e.g. 2340 for a 1080 by 2340 layer,
        // over LAUNCH_DURATION.
        ValueAnimator anim = ObjectAnimator.ofInt(mDragLayer, "circleRadius", 0,
                Math.max(mDragLayer.getWidth(), mDragLayer.getHeight())).setDuration(LAUNCH_DURATION);
        anim.addListener(new LauncherAnimListener(this, normalStart, intent, user));
        new FirstFrameAnimatorHelper(anim, mDragLayer);
        anim.start();
    }

    ArrayList<AppInfo> getAppsFor(Intent intent) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // Each activity that answers the intent becomes an AppInfo, its icon taken through the
        // icon cache.
        for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            apps.add(new AppInfo(new LauncherActivityInfoCompat(pm, ri), mIconCache));
        }
        return apps;
    }

    void showAppChooser(View anchor, ArrayList<AppInfo> apps) {
        ChooseAppsLayout chooser = (ChooseAppsLayout) getLayoutInflater()
                .inflate(R.layout.choose_apps_layout, mOverlayLayer, false);
        // Titles keep the order of apps, so a list position indexes apps directly in the click
        // listener.
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (AppInfo app : apps) {
            titles.add(app.title);
        }
        ListView list = chooser.findViewById(R.id.choose_apps_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new LauncherAppChooserItemClickListener(this, apps, chooser, anchor));
        mOverlayLayer.addView(chooser);
    }

    /** Lifts the icon as a drag view, shown from the next frame until the touch ends. */
    @Override
    public boolean onLongClick(View v) {
        // With the desktop lock on, a long press is consumed and nothing is dragged.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_DESKTOP_LOCK, false)) {
            return true;
        }
        // Remembered for startEditIcon and changeEditIcon after the drag.
        mEditIcon = v;
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        DragView dragView = new DragView(this, b);
        moveOver(dragView, v);
        dragView.setVisibility(View.INVISIBLE);
        mDragLayer.addView(dragView, new FrameLayout.LayoutParams(b.getWidth(), b.getHeight()));
        // The dragged view's tag travels with the drag as its info.
        mDragLayer.startDrag(dragView, v.getTag());
        mHandler.post(new LauncherRunnable(dragView));
        return true;
    }

    /**
     * The view last long pressed; it stays set after the drag for the icon edit that follows.
     */
    private View mEditIcon;

    /** Opens the icon edit of the workspace or hotseat app last long pressed. */
    void startEditIcon() {
        // Needs a long press first, since mEditIcon starts out null.
        ShortcutInfo info = mEditIcon.getTag() instanceof ShortcutInfo ? (ShortcutInfo) mEditIcon.getTag() : null;
        // Only desktop or hotseat shortcuts (negative container) with an explicit component can
        // have their icon edited.
        if (info != null && info.container < 0 && info.intent.getComponent() != null) {
            new EditItemInfo(this).changeIcon(info.intent.getComponent().getPackageName(), String.valueOf(info.title));
        }
    }

    /** Request 16 (an activity's icon) or 17 (an image): shown on the edited icon and kept in its row. */
    void changeEditIcon(int requestCode, Intent data) {
        // Assumes the last long-pressed view is a shortcut's BubbleTextView.
        ShortcutInfo info = (ShortcutInfo) mEditIcon.getTag();
        // Any failure while reading the new icon, e.g. an unknown component or an unreadable
        // stream, is logged and leaves both the icon and its row unchanged.
        try {
            Drawable icon = requestCode == 16
                    ? getPackageManager().getActivityIcon(ComponentName.unflattenFromString(data.getStringExtra("component")))
                    : Drawable.createFromStream(getContentResolver().openInputStream(data.getData()), null);
            info.mIcon = Utilities.createIconBitmap(this, icon);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ((BubbleTextView) mEditIcon).applyFromShortcutInfo(info, mIconCache);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on the stored bytes.
        info.mIcon.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put("icon", png.toByteArray());
        // The icon is written straight into the favorites row with this item's _id.
        mModel.mApp.getProvider().getWritableDatabase().update(LauncherProvider.TABLE_FAVORITES, values, "_id=?",
                new String[] {String.valueOf(info.id)});
    }

    static final int REQUEST_TOOLBOX = 20;

    /** Fills the toolbox's sections from the store: the installed themes and the local wallpapers. */
    void updateToolboxItems() {
        // The storage path is prepared while it is still empty, before the installed themes are
        // listed.
        if (TextUtils.isEmpty(DateUtils.themeDir)) {
            KKStoreTabHostActivity.initStoragePath(this);
        }
        // The lists are static and shared with the toolbox screen, so they are cleared before each
        // refill to avoid duplicate entries.
        ToolboxActivity.themeItems.clear();
        for (Object installed : new MineThemeTabView(this, null).themes) {
            ThemeItem item = new ThemeItem();
            item.theme = ((theme.ThemeItem) installed).packageName;
            item.name = ((theme.ThemeItem) installed).label;
            ToolboxActivity.themeItems.add(item);
        }
        ToolboxActivity.wallpaperItems.clear();
        for (Object path : app.dialog.LocalWallpapers.load()) {
            WallpaperItem item = new WallpaperItem();
            item.preview = (String) path;
            ToolboxActivity.wallpaperItems.add(item);
        }
        // Limited to this app's package, the broadcast tells its listeners that both lists have
        // changed.
        sendBroadcast(new Intent("theme_wallpaper_items_change").setPackage(getPackageName()));
    }

    /** Opens the toolbox; the key of the tool or the theme picked there comes back in onActivityResult. */
    public void startToolbox() {
        updateToolboxItems();
        startActivityForResult(new Intent(this, ToolboxActivity.class), REQUEST_TOOLBOX);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A toolbox result may carry a tool key, a theme or both, and each is handled on its own.
        if (requestCode == REQUEST_TOOLBOX && resultCode == RESULT_OK && data != null) {
            openToolboxKey(data.getStringExtra("toolbox_key"));
            String theme = data.getStringExtra("theme_item");
            if (theme != null) {
                startActivity(new Intent(this, com.welrovan.theme.store.ThemeApplyActivity.class).putExtra("EXTRA_THEME_PKG", theme));
            }
        } else if ((requestCode == 16 || requestCode == 17) && resultCode == RESULT_OK && data != null) {
            changeEditIcon(requestCode, data);
        } else if (requestCode == REQUEST_HIDE_APP && resultCode == RESULT_OK) {
            showHideAppNotice();
        } else if ((requestCode == REQUEST_BIND_APPWIDGET || requestCode == REQUEST_SETUP_WIDGET) && resultCode == RESULT_OK) {
            addAppWidgetImpl();
        } else if (requestCode == REQUEST_CREATE_APPWIDGET && resultCode == RESULT_OK) {
            AppWidgetHostView hostView = mAppWidgetHost.createView(this, mPendingAppWidgetId, mPendingAddWidgetInfo);
            // The host view is created now and the rest of the add is posted.
            mHandler.post(new LauncherAppWidgetRunnable(mPendingAppWidgetId, resultCode, hostView, this));
        } else if (requestCode == REQUEST_BIND_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET
                || requestCode == REQUEST_SETUP_WIDGET) {
            mAppWidgetHost.deleteAppWidgetId(mPendingAppWidgetId);
            exitSpringLoadedDragModeDelayed(false, false);
        }
    }

    void openToolboxKey(String key) {
        // The literal's equals handles a null key, so a missing or unknown key does nothing.
        if ("apps_manager".equals(key)) {
            com.welrovan.theme.store.KKStoreTabHostActivity.launchTab(null, this, false, 0);
        } else if ("hide_app".equals(key)) {
            startActivityForResult(new Intent(this, com.model.creative.launcher.hide.HideAppsShowActivity.class), REQUEST_HIDE_APP);
        } else if ("eye_protection".equals(key)) {
            startActivity(new Intent(this, com.welrovan.sidebar.QuaveTroActivity.class));
        } else if ("control_center".equals(key)) {
            // The service is started first; when its switch is off, the guide offers to turn it
            // on.
            startService(getControlCenterIntent(this));
            if (!isControlCenterEnable()) {
                showCenterSettingGuide();
            }
        } else if ("tidy_icons".equals(key)) {
            showTidyIconsDialog();
        } else if ("launcher_edit_mode".equals(key)) {
            showWidgetsView();
        } else if ("t9_search".equals(key)) {
            startActivity(new Intent(this, com.example.search.SearchActivity.class));
        } else if ("usage_data".equals(key)) {
            toggleSwitch(PREF_RECORD_USAGE, true, R.string.record_home_usage);
        } else if ("desktop_lock_switch".equals(key)) {
            toggleSwitch(PREF_DESKTOP_LOCK, false, R.string.desktop_lock_switch);
        }
    }

    static final String PREF_RECORD_USAGE = "pref_record_home_usage";
    static final String PREF_DESKTOP_LOCK = "pref_desktop_lock";

    /** Turns the stored switch over and says its new state. */
    void toggleSwitch(String key, boolean byDefault, int label) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Flips the stored value, e.g. usage data defaults to true, so the first toggle stores
        // false and reports off.
        boolean on = !prefs.getBoolean(key, byDefault);
        prefs.edit().putBoolean(key, on).apply();
        Toast.makeText(this, getString(on ? R.string.switch_on : R.string.switch_off, getString(label)), Toast.LENGTH_SHORT).show();
    }

    /**
     * The hide-apps screen returns under this code, and an OK result shows the hide-app notice.
     */
    static final int REQUEST_HIDE_APP = 21;
    public static final String PREF_CONTROL_CENTER = "pref_enable_control_center";
    private LauncherRootBlurView mRootBlurView;
    /**
     * Set by showBlurPanel and cleared by checkBlurPanel; one panel is tracked at a time, and a
     * newer panel replaces these references.
     */
    private View mBlurPanel;
    private boolean mBlurPanelAlt;

    /** Opens a panel over the workspace, the blurred wallpaper (or a dim colour) behind it. */
    void showBlurPanel(View panel, boolean alt) {
        LauncherRootBlurView blurView = (LauncherRootBlurView) getLayoutInflater()
                .inflate(R.layout.launcher_root_blur_view, mOverlayLayer, false);
        Bitmap blur = getLauncherBlur(0x22000000);
        // getLauncherBlur can return null, in which case a plain dim colour is used instead.
        blurView.setBackgroundDrawableNoAnimator(blur != null ? new BitmapDrawable(getResources(), blur)
                : new ColorDrawable(0xA0000000));
        blurView.mDragViewWeak = new WeakReference<>(panel);
        // The blur view is added before the panel, so it lies underneath it.
        mOverlayLayer.addView(blurView);
        mOverlayLayer.addView(panel);
        mRootBlurView = blurView;
        mBlurPanel = panel;
        mBlurPanelAlt = alt;
    }

    /** Once its panel has left the overlay the blur fades out, and its remove listener takes it away. */
    void checkBlurPanel() {
        // Runs on every overlay layout and acts only once the tracked panel has been detached.
        if (mBlurPanel == null || mBlurPanel.getParent() != null) {
            return;
        }
        ObjectAnimator fade = ObjectAnimator.ofFloat(mRootBlurView, "alpha", 0f).setDuration(200);
        fade.addListener(mBlurPanelAlt ? new LauncherBlurRemoveAltListener(this, mRootBlurView)
                : new LauncherBlurRemoveListener(this, mRootBlurView));
        // Cleared before the fade starts, so layout passes during the fade do not start it again.
        mBlurPanel = null;
        mRootBlurView = null;
        fade.start();
    }

    /** After a hide, unless the user asked not to see it again. */
    void showHideAppNotice() {
        // Also skipped while a notice is already inflated.
        if (hideAppNotice != null || !PreferenceHelper.getInstance(this).getBoolean(
                PreferenceHelper.getPrefsName(this), "is_show_hide_app_notice", true)) {
            return;
        }
        hideAppNotice = getLayoutInflater().inflate(R.layout.hide_app_notice_i9, mHideAppNoticeParent, false);
        hideAppNotice.findViewById(R.id.hide_app_notice_close).setOnClickListener(new LauncherClickListener(
                (Object) this, hideAppNotice.findViewById(R.id.hide_app_notice_check), 0));
        showBlurPanel(hideAppNotice, false);
    }

    boolean isControlCenterEnable() {
        // The control center is off unless turned on.
        return PreferenceHelper.getInstance(this).getBoolean(PreferenceHelper.getPrefsName(this), PREF_CONTROL_CENTER, false);
    }

    /** When enabled, the control center is started and refreshed through a one-shot binding. */
    void bindControlCenter() {
        if (isControlCenterEnable()) {
            bindService(getControlCenterIntent(this), new LauncherControlServiceConnection(this), BIND_AUTO_CREATE);
        }
    }

    void showCenterSettingGuide() {
        CenterSettingGuide guide = (CenterSettingGuide) getLayoutInflater()
                .inflate(R.layout.center_setting_guide_i9, mOverlayLayer, false);
        guide.findViewById(R.id.center_setting_close).setOnClickListener(new LauncherClickListener((Object) guide, mOverlayLayer, 2));
        View enable = guide.findViewById(R.id.center_setting_enable);
        enable.setOnClickListener(new LauncherClickListener(new LauncherRef(this), enable, 1));
        // true selects the alternate remove listener once the guide closes.
        showBlurPanel(guide, true);
    }

    void showTidyIconsDialog() {
        CheckBox withRarely = new CheckBox(this);
        withRarely.setText(R.string.tidy_icon_with_rarely_i9);
        // The check box starts from the stored preference, off by default.
        withRarely.setChecked(PreferenceHelper.getInstance(this).getBoolean(PreferenceHelper.getPrefsName(this),
                "tidy_icon_with_rarely", false));
        withRarely.setOnCheckedChangeListener(new LauncherTidyIconCheckListener(this, withRarely));
        // The positive button tidies the page; the check box's own listener handles its
        // preference.
        new AlertDialog.Builder(this).setTitle(R.string.tidy_icons_i9).setView(withRarely)
                .setPositiveButton(R.string.tidy_icons_i9, (dialog, which) -> tidyIcons())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Moves the icons of the page in view into its first free cells, keeping their order. */
    void tidyIcons() {
        CellLayout layout = mWorkspace.getScreen(mWorkspace.mCurrentPage);
        // One flag per cell in row-major order: cell (x, y) is index y * mCountX + x.
        boolean[] taken = new boolean[layout.mCountX * layout.mCountY];
        ArrayList<View> icons = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            // 1 by 1 items move; larger ones stay put, and every cell they cover is marked taken.
            if (info.spanX == 1 && info.spanY == 1) {
                icons.add(child);
                continue;
            }
            for (int x = info.cellX; x < info.cellX + info.spanX; x++) {
                for (int y = info.cellY; y < info.cellY + info.spanY; y++) {
                    taken[y * layout.mCountX + x] = true;
                }
            }
        }
        // Sorting by row-major index keeps reading order, e.g. with 4 columns (1, 1) is 5 and
        // comes before (2, 1), which is 6.
        icons.sort(Comparator.comparingInt(v -> ((ItemInfo) v.getTag()).cellY * layout.mCountX + ((ItemInfo) v.getTag()).cellX));
        int cell = 0;
        for (View icon : icons) {
            // Taken cells are skipped; the index stays in range as long as the page's items did
            // not overlap before.
            while (taken[cell]) {
                cell++;
            }
            ItemInfo info = (ItemInfo) icon.getTag();
            // Turns the index back into a cell, e.g. 6 with 4 columns gives (2, 1).
            info.cellX = cell % layout.mCountX;
            info.cellY = cell++ / layout.mCountX;
            // The layout places children from their params, so these change too; the requestLayout
            // below applies all moves at once.
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
            lp.cellX = info.cellX;
            lp.cellY = info.cellY;
            LauncherModel.updateItemInDatabase(this, info);
        }
        layout.requestLayout();
    }

    /** The day of the month on the search bar; its ripple opens the calendar. */
    void addCalendarRipple() {
        RippleView ripple = new RippleView(this, null);
        TextView day = new TextView(this);
        // The "d" pattern formats the day of the month without a leading zero.
        day.setText(DateFormat.format("d", System.currentTimeMillis()));
        day.setTextColor(0xFF1E3A5F);
        day.setGravity(Gravity.CENTER);
        ripple.addView(day, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ripple.setOnRippleCompleteListener(new SharedCallback(this, 3));
        // The width equals the bar's height, so the ripple is square; -1 is MATCH_PARENT, and the
        // bar's layout params have to exist already.
        mSearchDropTargetBar.addView(ripple, new FrameLayout.LayoutParams(
                mSearchDropTargetBar.getLayoutParams().height, -1, Gravity.END));
    }
}
