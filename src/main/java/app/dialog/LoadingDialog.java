/*
 * A progress dialog in the app's custom style that shows either a caller-given layout or a default
 * loading layout, with its window wrapping the content.
 */
package app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.model.creative.launcher.R;

public final class LoadingDialog extends ProgressDialog {
    /**
     * -1 means no layout was given, so onCreate falls back to the default loading layout.
     */
    public final int layoutResId;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.CustomProgessDialogStyle);
        this.layoutResId = -1;
    }

    public LoadingDialog(Context context, int resId) {
        super(context, R.style.CustomProgessDialogStyle);
        this.layoutResId = resId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = this.layoutResId;
        if (i != -1) {
            setContentView(i);
        } else {
            setContentView(R.layout.fragment_video_loading);
        }
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        // The window sizes to the inflated layout.
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(mLayoutParams);
    }

    @Override
    public final void show() {
        // Adds nothing to ProgressDialog.show; the content is set up in onCreate.
        super.show();
    }
}
