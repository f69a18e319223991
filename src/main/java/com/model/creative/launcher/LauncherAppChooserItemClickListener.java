/*
 * Handles a tap on an entry in an app-chooser list. When the chooser is in set-default mode, it
 * first rewrites the anchor shortcut on the workspace to point at the chosen app, keeping its
 * cell, screen, container and id. It then launches the chosen app's package. The chooser is
 * removed from the overlay layer last, whether or not a launch intent was found.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.dialog.ChooseAppsLayout;

import java.util.ArrayList;

final class LauncherAppChooserItemClickListener implements AdapterView.OnItemClickListener {
	final Launcher owner;
	final ArrayList subList;
	final ChooseAppsLayout dialog;
	final View anchor;
	
	
	public LauncherAppChooserItemClickListener(Launcher launcher,
			ArrayList subList, ChooseAppsLayout dialog, View anchor)
	{
		owner = launcher;
		this.subList = subList;
		this.dialog = dialog;
		this.anchor = anchor;
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes subList directly, so subList must be the same list, in the same order,
		// that backs the adapter.
		AppInfo appInfo = (AppInfo) subList.get(position);
		if (dialog.isSetDefault()) {

			// The anchor's tag must be a ShortcutInfo and the anchor itself a BubbleTextView, or
			// the casts here and below throw.
			ShortcutInfo info = (ShortcutInfo) anchor.getTag();

			ShortcutInfo i = new ShortcutInfo(appInfo);
			i.cellX = info.cellX;
			i.cellY = info.cellY;
			i.screenId = info.screenId;
			// Copying the id and placement makes the new info stand in for the old item in the
			// same cell when it is written back.
			i.id = info.id;
			i.container = info.container;
			BubbleTextView shortcut = (BubbleTextView) anchor;

			// Drops any cached icon for the chosen component for the current user before the view
			// is rebound from the cache.
			Launcher.getIconCache(owner).remove(i.intent.getComponent(),
					UserHandleCompat.myUserHandle());

			shortcut.applyFromShortcutInfo(i,
					Launcher.getIconCache(owner));
			LauncherModel.updateItemInDatabase(owner, i);
		}
		Context context = LauncherApplication.getContext();
		// getLaunchIntentForPackage returns null when the package has no launchable activity, and
		// then nothing starts.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appInfo.componentName.getPackageName());
		if (launchIntent != null) {
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK is needed because the start goes through the application context, not an
			// Activity.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(launchIntent);
		}
		Launcher.getOverlayLayer(owner).removeView(dialog);
	}
}
