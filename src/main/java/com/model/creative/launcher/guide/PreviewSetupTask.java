/*
 * Runnable that fills the fragment's two preview adapters with the favourite-app lists once they
 * are loaded, posted to the theme list's view so it runs on that view's thread.
 */
package com.model.creative.launcher.guide;

import java.util.ArrayList;
import java.util.List;

public final class PreviewSetupTask implements Runnable {
    private final ThemeSelectFragment fragment;
    private final List wallpaperApps;
    private final List internalApps;

    public PreviewSetupTask(ThemeSelectFragment themeSelectFragment, ArrayList internalAppList, ArrayList wallpaperAppList) {
        fragment = themeSelectFragment;
        internalApps = internalAppList;
        wallpaperApps = wallpaperAppList;
    }

    @Override
    public final void run() {
        // A detached fragment is skipped, because the rebind that setupInfos triggers calls
        // getResources, which a fragment cannot do without a host.
        if (fragment.getActivity() != null) {
            fragment.internalPreviewAdapter.setupInfos(internalApps);
            fragment.wallpaperPreviewAdapter.setupInfos(wallpaperApps);
        }
    }
}
