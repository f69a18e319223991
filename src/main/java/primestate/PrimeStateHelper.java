package primestate;

import com.model.creative.launcher.LauncherModel;

/**
 * Brings the launcher's items in line with the prime state.
 */
public final class PrimeStateHelper {
    public static void refresh(LauncherModel model) {
        // gap: update the items that prime unlocks
    }
}
