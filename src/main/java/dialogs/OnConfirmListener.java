/*
 * Callback run when a dialog is confirmed, as ConfirmClickListener does in mode 0.
 */
package dialogs;

public interface OnConfirmListener {
    void onConfirm();
}
