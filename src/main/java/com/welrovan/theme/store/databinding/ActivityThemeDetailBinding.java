/*
 * Binding for the theme detail layout that exposes only its download/apply button. bind finds the
 * button by id under the root, and the field stays null if the root has no such view.
 */
package com.welrovan.theme.store.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.store.R;
import com.welrovan.theme.store.view.DownloadProgressButton;

public class ActivityThemeDetailBinding extends ViewDataBinding {
    public final DownloadProgressButton actionButton;

    protected ActivityThemeDetailBinding(View root, DownloadProgressButton actionButton) {
        super(root);
        this.actionButton = actionButton;
    }

    public static ActivityThemeDetailBinding bind(View root) {
        return new ActivityThemeDetailBinding(root, root.findViewById(R.id.action_button));
    }
}
