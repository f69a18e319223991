/*
 * One click listener serves four unrelated buttons, picked by mode. Mode 0 dismisses the
 * hidden-app notice and may turn it off. Mode 1 forwards the click to the launcher held by a
 * LauncherRef, and mode 2 removes a CenterSettingGuide from its parent. Any other value calls
 * LauncherSetting.rate and dismisses a MaterialDialog. Callers must pass objects whose types match
 * the casts of the chosen mode.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.model.creative.launcher.dialog.MaterialDialog;

import prefs.PreferenceHelper;

final class LauncherClickListener implements View.OnClickListener
{

	public final int mode;
	final Object target;
	final Object extra;

	/**
	 * Stores its first argument as extra and its second as target, the reverse of the other
	 * constructor.
	 */
	public LauncherClickListener(KeyEvent.Callback i, Object t, int m)
	{
		mode = m;
		extra = i;
		target = t;
	}
	
	public LauncherClickListener(Object i, View t, int m)
	{
		mode = m;
		target = i;
		extra = t;
	}
	
	@Override
	public void onClick(View v) {
		switch (mode) {
        case 0:
            Launcher launcher = ((Launcher)target);
            // The notice is removed only while its parent is still found; the field is cleared so
            // a later click skips this.
            if (Launcher.getHideAppNoticeParent(launcher) != null) {
                Launcher.getHideAppNoticeParent(launcher).removeView(launcher.hideAppNotice);
                launcher.hideAppNotice = null;
            }
            // The checkbox is read on every mode-0 click; only a checked box writes false to
            // is_show_hide_app_notice.
            if (((CheckBox)extra).isChecked()) {
                PreferenceHelper.getInstance(launcher).putBoolean(PreferenceHelper.getPrefsName(launcher), "is_show_hide_app_notice", false);
            }
            break;
		case 1:
			((LauncherRef)target).launcher.onClick((View)extra);
			break;
		case 2:
			((ViewGroup)extra).removeView((CenterSettingGuide)target);;
			break;
		default:
			LauncherSetting.rate((Context)extra);
			((MaterialDialog)target).dismiss();
			break;
		}
	}
}
