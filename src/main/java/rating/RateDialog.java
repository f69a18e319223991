/*
 * A dialog with no title bar, built from the rate layout. Its two buttons pass clicks on to
 * listener fields that the caller sets, with the dialog itself as the DialogInterface and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE as the button.
 */
package rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.model.creative.launcher.R;

public class RateDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public RateDialog(Activity activity) {
        super(activity);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prime_rate_dialog);
        titleView = findViewById(R.id.rate_dialog_title);
        messageView = findViewById(R.id.rate_dialog_message);
        // the listeners are read at click time, so they may be set after show()
        findViewById(R.id.rate_dialog_positive).setOnClickListener(v -> {
            // A button whose listener is null does nothing, and nothing here dismisses the dialog.
            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        findViewById(R.id.rate_dialog_negative).setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }
}
