package primestate;

import com.model.creative.launcher.LauncherModel;

/**
 * Brings the launcher's items in line with the prime state: the model loads and binds them again.
 */
public final class PrimeStateHelper {
    public static void refresh(LauncherModel model) {
        model.startLoader();
    }
}
