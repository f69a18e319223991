/*
 * Finds the current default home app and offers a dialog that lists every installed home app.
 * Picking one that isn't the default opens the system home settings. getDefaultPackage resolves
 * the HOME intent. showChooseDialog builds the list, shows the dialog and stores it in the static
 * dialog field, and release dismisses that dialog and clears the field.
 */
package defaults;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.model.creative.launcher.R;

import java.util.ArrayList;

import app.ui.choice.ChoiceListAdapter;
import apps.AppItem;

public class DefaultLauncherHelper {
    /** The prompt shown last, until the screen that shows it closes. */
    public static AlertDialog dialog;

    public static String getDefaultPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // When no activity resolves, or the result has no activity info, null is returned.
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    /**
     * Lists the home apps, the default one checked; a picked app other than the default opens the
     * system's home settings, where the user makes it the default.
     */
    public static AlertDialog showChooseDialog(Context context, boolean lightText) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppItem> items = new ArrayList<>();
        // Flags 0 lists every activity that handles the HOME intent, not only the default one.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)) {
            AppItem item = new AppItem();
            item.icon = info.loadIcon(pm);
            item.label = info.loadLabel(pm);
            item.packageName = info.activityInfo.packageName;
            items.add(item);
        }
        ChoiceListAdapter adapter = new ChoiceListAdapter(context, items, lightText);
        // Storing the dialog in the field is what lets release dismiss it later.
        return dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.choose_default_launcher)
                .setAdapter(adapter, (dialog, which) -> {
                    // The default is looked up again when the user taps, so a change made since
                    // the dialog opened still counts. Picking the current default only closes the
                    // dialog.
                    if (!items.get(which).packageName.equals(getDefaultPackage(context))) {
                        // NEW_TASK lets the settings screen start even when context is not an
                        // Activity.
                        context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    dialog.dismiss();
                })
                .show();
    }

    public static void release(Context context) {
        // The null check makes repeated calls harmless, and clearing the field drops the reference
        // to the dialog and its context.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
