/*
 * Binding for the theme preview layout that exposes only its container view. bind finds it by id
 * under the root, and the field is null when the root lacks it.
 */
package com.welrovan.theme.store.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.store.R;

public class ActivityThemePreviewBinding extends ViewDataBinding {
    public final View container;

    protected ActivityThemePreviewBinding(View root, View container) {
        super(root);
        this.container = container;
    }

    public static ActivityThemePreviewBinding bind(View root) {
        return new ActivityThemePreviewBinding(root, root.findViewById(R.id.container));
    }
}
