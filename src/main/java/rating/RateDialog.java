package rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Asks the user to rate the app.
 */
public class RateDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public RateDialog(Activity activity) {
        super(activity);
        // gap: the dialog's layout and its two buttons
    }
}
