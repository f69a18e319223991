package callbacks;

import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;

public final class LoadCallback implements Runnable {
    public final Object target;
    public final int mode;

    public LoadCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 5: {
                SidebarLayoutCustom layout = (SidebarLayoutCustom) this.target;
                // gap: loads the sidebar's content in the background
                break;
            }
        }
    }
}
