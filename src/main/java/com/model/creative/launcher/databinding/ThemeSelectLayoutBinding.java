/*
 * Wraps an inflated theme selection layout. bind finds the list, the theme view and the go view by
 * id under the given root and keeps them as final fields for callers.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public class ThemeSelectLayoutBinding extends ViewDataBinding {
    public final RecyclerView selectRv;
    public final View selectTheme;
    public final View themeSelectGoto;

    protected ThemeSelectLayoutBinding(View root, RecyclerView selectRv, View selectTheme, View themeSelectGoto) {
        super(root);
        this.selectRv = selectRv;
        this.selectTheme = selectTheme;
        this.themeSelectGoto = themeSelectGoto;
    }

    /**
     * A missing id leaves its field null, and a select_rv view that is not a RecyclerView fails
     * the cast.
     */
    public static ThemeSelectLayoutBinding bind(View root) {
        return new ThemeSelectLayoutBinding(root, root.findViewById(R.id.select_rv),
                root.findViewById(R.id.select_theme), root.findViewById(R.id.theme_select_goto));
    }
}
