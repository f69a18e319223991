/*
 * Dismisses the dialog on any button click without running its cancel callback.
 */
package dialogs;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
