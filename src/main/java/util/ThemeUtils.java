/*
 * Starts the theme apply screen for a theme, passing its package name and folder name under the
 * EXTRA_THEME_PKG and EXTRA_THEME_FILE_NAME keys.
 */
package util;

import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.ThemeApplyActivity;

import bean.ThemeBean;

public final class ThemeUtils {
    public static void applyTheme(Context context, ThemeBean theme) {
        Intent intent = new Intent(context, ThemeApplyActivity.class);
        intent.putExtra("EXTRA_THEME_PKG", theme.packageName);
        intent.putExtra("EXTRA_THEME_FILE_NAME", theme.getFolderName());
        context.startActivity(intent);
    }
}
