package adapter;

import android.app.Activity;

public interface PrimeRateHost {
    /** True when the dialog was shown, and the click that asked is consumed. */
    boolean showPrimeRateDialog(Activity activity);
}
