/*
 * Binding for the frame edit screen that exposes its progress view and progress text. bind finds
 * both by id under the root, and a field is null if its view is absent.
 */
package com.widgetbox.lib.framewidget.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

public class ActivityFrameEditBinding extends ViewDataBinding {
    public final View progress;
    public final TextView progressText;

    protected ActivityFrameEditBinding(View root, View progress, TextView progressText) {
        super(root);
        this.progress = progress;
        this.progressText = progressText;
    }

    public static ActivityFrameEditBinding bind(View root) {
        // The TextView parameter type makes bind throw if progress_text is some other kind of
        // view.
        return new ActivityFrameEditBinding(root, root.findViewById(R.id.progress),
                root.findViewById(R.id.progress_text));
    }
}
