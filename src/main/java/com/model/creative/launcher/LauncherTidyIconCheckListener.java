/*
 * Checkbox listener that saves the tidy_icon_with_rarely preference on every change and mirrors
 * the new state onto a second checkbox it was given.
 */
package com.model.creative.launcher;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import prefs.PreferenceHelper;

final class LauncherTidyIconCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final Launcher owner;
	final CheckBox tidyIconWithRarely;

	public LauncherTidyIconCheckListener(Launcher launcher, CheckBox checkBox)
	{
		owner = launcher;
		tidyIconWithRarely = checkBox;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceHelper.getInstance(owner).putBoolean(PreferenceHelper.getPrefsName(owner),
				"tidy_icon_with_rarely", isChecked);
		// CompoundButton only notifies when the state actually changes, so mirroring onto the
		// checkbox that fired does not loop.
		tidyIconWithRarely.setChecked(isChecked);
	}
};
