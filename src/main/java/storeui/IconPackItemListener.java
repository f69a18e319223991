package storeui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.model.creative.launcher.setting.data.SettingData;
import com.welrovan.theme.store.MineIconPackView;

/**
 * The icon pack dialog's items: 0 applies the pack, 1 asks the system to uninstall it (the pack in use is reset first).
 */
public class IconPackItemListener implements DialogInterface.OnClickListener {
    public final MineIconPackView view;
    public final int position;
    public final String packageName;

    public IconPackItemListener(MineIconPackView view, int position, String packageName) {
        this.view = view;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            view.applyIconPackAt(position);
        } else if (which == 1) {
            if (TextUtils.equals(packageName, view.selectedPackage)) {
                // the pack in use is removed: the launcher goes back to the apps' own icons first
                SettingData.setThemePackageName(view.context, view.context.getPackageName());
                view.context.sendBroadcast(new Intent(view.context.getPackageName() + ".ACTION_APPLY_THEME").setPackage(view.context.getPackageName()));
            }
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}
