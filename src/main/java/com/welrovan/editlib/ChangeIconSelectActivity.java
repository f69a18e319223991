/*
 * Shows the launcher activities of the package named in the "package_name" extra as icons in a
 * four-column grid, titled with "app_name". Tapping one returns RESULT_OK with the component in
 * "component". Leaving without a tap returns the default RESULT_CANCELED.
 */
package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The icon picker: the icons that the app's package shows; the picked one's component goes back
 * to the launcher.
 */
public class ChangeIconSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("package_name");
        setTitle(getIntent().getStringExtra("app_name"));
        PackageManager pm = getPackageManager();
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(4);
        // setPackage limits the query to that package; with a null extra no package is set and
        // every launcher activity is listed.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            ImageView icon = new ImageView(this);
            icon.setImageDrawable(info.loadIcon(pm));
            icon.setOnClickListener(v -> {
                // flattenToString gives the "package/class" form that
                // ComponentName.unflattenFromString reads back.
                setResult(RESULT_OK, new Intent().putExtra("component", component.flattenToString()));
                finish();
            });
            grid.addView(icon);
        }
        setContentView(grid);
    }
}
