/*
 * Passes a dialog button click to an OnConfirmListener when mode is 0. Any other mode, or a null
 * listener, makes the click do nothing, and the dialog itself is left untouched here.
 */
package dialogs;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final OnConfirmListener listener;
    public final int mode;

    public ConfirmClickListener(OnConfirmListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
