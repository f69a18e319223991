/*
 * Builds and shows a platform AlertDialog through chained setters that each return this. show
 * creates the dialog, which the positive button's callback and dismiss then use.
 */
package com.model.creative.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class MaterialDialog {
    private final AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;

    public MaterialDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public MaterialDialog setTitle(int titleId) {
        mBuilder.setTitle(titleId);
        return this;
    }

    public MaterialDialog setMessage(int messageId) {
        mBuilder.setMessage(messageId);
        return this;
    }

    public MaterialDialog setPositiveButton(int textId, final View.OnClickListener listener) {
        // The platform button callback is adapted to a View listener by passing the dialog's own
        // button for which. mDialog is set by show before any click can happen.
        mBuilder.setPositiveButton(textId, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(mDialog.getButton(which));
            }
        });
        return this;
    }

    public void show() {
        mDialog = mBuilder.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
