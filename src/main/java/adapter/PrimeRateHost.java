package adapter;

import android.app.Activity;

/**
 * An application that may ask for a rating before a store item opens.
 */
public interface PrimeRateHost {
    /** True when the dialog was shown, and the click that asked is consumed. */
    boolean showPrimeRateDialog(Activity activity);
}
