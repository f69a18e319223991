/*
 * Lists installed icon packs in a grid and lets the user apply or remove one. loadIconPacks
 * queries the package manager for several theme and icon-pack intents, and collectIconPacks turns
 * each match into an IconPackInfo, filling packList and positionMap and keeping the first match
 * for each package. init builds the adapter from that list or shows a no-data layout, refresh
 * reloads the list in place, and a tap on the grid opens an apply/remove menu whose
 * IconPackItemListener gets the position and package. setPackage must run before loading for the
 * current pack to be marked selected.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import common.DateUtils;

import applytask.ApplyIconPackTask;

import storeui.IconPackAdapter;
import storeui.IconPackItemListener;

import iconpack.IconPackInfo;

public class MineIconPackView extends TabView implements AdapterView.OnItemClickListener {
    public final static int DEFAULT_POSITION = 0;
    public final Context context;
    public GridView gridView;
    public IconPackAdapter iconPackAdapter;
    /**
     * Null until init or refresh runs loadIconPacks; clearItems needs it set.
     */
    public ArrayList<IconPackInfo> packList;
    public HashMap<String, Integer> positionMap;
    /**
     * Package whose entry is marked selected; setPackage replaces a null argument with this app's
     * own package.
     */
    public String selectedPackage;
    public ProgressDialog progressDialog;

    public MineIconPackView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mine_icon_pack_view, this, true);
    }

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mine_icon_pack_view, this, true);
    }

    public MineIconPackView(Context context, AttributeSet attrs, int themeRes) {
        super(context, attrs, themeRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mine_icon_pack_view, this, true);
    }

    @Override
    public final void init(final Bundle savedInstanceState) {
        this.gridView = findViewById(R.id.icon_pack_grid_view);
        this.gridView.setOnItemClickListener(this);
        this.positionMap = new HashMap<>();
        // The list is loaded before any old adapter is recycled and replaced.
        this.loadIconPacks();
        if (this.iconPackAdapter != null) {
            this.iconPackAdapter.recycle();
        }
        // With no packs, the no-data layout is inflated into this view and the grid gets no
        // adapter.
        if (this.packList.size() == 0) {
            LayoutInflater.from(this.context).inflate(R.layout.no_data_layout, this, true);
        } else {
            this.iconPackAdapter = new IconPackAdapter(this.context, this.packList);
            this.gridView.setAdapter(this.iconPackAdapter);
        }
    }

    @Override
    public final void clearItems() {
        if (this.iconPackAdapter != null) {
            this.iconPackAdapter.recycle();
        }
        this.packList.clear();
        this.positionMap.clear();
    }

    @Override
    public final void setPackage(String packageName) {
        this.selectedPackage = packageName;
        if (this.selectedPackage == null) {
            this.selectedPackage = this.context.getPackageName();
        }
    }

    @Override
    public final void refresh() {
        // Once the list exists, loadIconPacks clears and refills that same object rather than
        // replacing it, so the adapter built in init is notified about the list it was given.
        this.loadIconPacks();
        if (this.iconPackAdapter != null) {
            this.iconPackAdapter.notifyDataSetChanged();
        }
    }

    public final void collectIconPacks(final PackageManager pm,
                                       final List<ResolveInfo> list) {
        // Positions continue from the list size at the start of this call: with 2 packs already
        // listed, the first match gets 2 and the second gets 3.
        final int size = this.packList.size();
        for (int i = 0; i < list.size(); ++i) {
            final IconPackInfo iconInfo = new IconPackInfo();
            final ResolveInfo resolveInfo = list.get(i);
            iconInfo.packageName = resolveInfo.activityInfo.packageName;
            iconInfo.label = resolveInfo.activityInfo.loadLabel(pm).toString();
            iconInfo.selected =
                    TextUtils.equals(iconInfo.packageName, this.selectedPackage);
            iconInfo.position = size + i;
            // Skip packages that are already listed
            boolean listed = false;
            final Iterator iterator = packList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                final IconPackInfo info = (IconPackInfo) iterator.next();
                if (TextUtils.equals(info.packageName, iconInfo.packageName)) {
                    listed = true;
                    break;
                }
            }
            // Matching is by package name against everything gathered so far, including earlier
            // queries in the same load, so the first match for a package wins.
            if (!listed) {
                this.packList.add(iconInfo);
                this.positionMap.put(iconInfo.packageName, iconInfo.position);
            }
        }
    }

    public final void applyIconPackAt(final int position) {
        // A position past the end of the list, or the pack that is already selected, returns
        // without doing anything.
        if (this.packList.size() <= position) {
            return;
        }
        if (this.packList.get(position).selected) {
            return;
        }
        (this.progressDialog = new ProgressDialog(this.context))
                .setMessage(context.getString(R.string.applying_icon_pack));
        this.progressDialog.show();
        // Posting with a 100 ms delay lets the progress dialog show before the task runs from the
        // view's message queue.
        this.postDelayed(new ApplyIconPackTask(position, 1, this), 100L);
    }

    public final void loadIconPacks() {
        final Context context = this.context;
        // Reuses the existing list and map when present, so references held elsewhere keep
        // pointing at the refilled data.
        if (this.packList != null) {
            this.packList.clear();
        } else {
            this.packList = new ArrayList<>();
        }
        if (this.positionMap == null) {
            this.positionMap = new HashMap<>();
        } else {
            this.positionMap.clear();
        }
        // The tag names the kind of failure: it stays oom_initThemeData for an OutOfMemoryError
        // and becomes ex_initThemeData for any Exception.
        String tag = "oom_initThemeData";
        try {
            final PackageManager packageManager = context.getPackageManager();
            // Each query adds its matches in turn; a failure in any one of them stops the
            // remaining queries but keeps what was already collected.
            this.collectIconPacks(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
            this.collectIconPacks(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
            this.collectIconPacks(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
            {
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                this.collectIconPacks(packageManager, packageManager.queryIntentActivities(intent, 0));
            }
            {
                final Intent intent2 = new Intent("android.intent.action.MAIN");
                intent2.addCategory("com.anddoes.launcher.THEME");
                this.collectIconPacks(packageManager, packageManager.queryIntentActivities(intent2, 0));
            }
            // A full pass returns here, so only failures reach the log call.
            return;
        } catch (Exception e) {
            tag = "ex_initThemeData";
        } catch (java.lang.OutOfMemoryError e) {
        }
        DateUtils.logError(context, "ThemeStore", tag);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes packList directly; menu item 0 is apply and 1 is remove, and
        // the listener gets both the position and the package name.
        final String packageName = this.packList.get(position).packageName;
        final ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.apply));
        list.add(context.getString(R.string.remove));
        new MaterialAlertDialogBuilder(context, R.style.dialog_delete_theme)
                .setItems(list.toArray(new String[0]),
                        new IconPackItemListener(this, position, packageName)).show();

    }
}
