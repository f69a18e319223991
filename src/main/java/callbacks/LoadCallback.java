/*
 * Runnable that, in mode 5, reads a SidebarLayoutCustom's card list from the default preferences
 * and posts it back so the layout adds the cards on its UI thread. Any other mode does nothing.
 */
package callbacks;

import android.preference.PreferenceManager;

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
                // reads the sidebar's cards, which the main thread then adds before the bar goes
                layout.loading = true;
                // The cards are stored as one string split by semicolons, with the layout's
                // default used when nothing is stored; for example "a;b" yields two cards.
                String[] cards = PreferenceManager.getDefaultSharedPreferences(layout.getContext())
                        .getString(SidebarLayoutCustom.PREF_CARDS, SidebarLayoutCustom.DEFAULT_CARDS).split(";");
                layout.post(() -> layout.addCards(cards));
                break;
            }
        }
    }
}
