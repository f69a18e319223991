/*
 * Hands a refresh request straight to the launcher model by starting its loader.
 */
package primestate;

import com.model.creative.launcher.LauncherModel;

public final class PrimeStateHelper {
    public static void refresh(LauncherModel model) {
        model.startLoader();
    }
}
