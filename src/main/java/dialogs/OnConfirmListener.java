package dialogs;

/**
 * Hears the user confirm a dialog.
 */
public interface OnConfirmListener {
    void onConfirm();
}
