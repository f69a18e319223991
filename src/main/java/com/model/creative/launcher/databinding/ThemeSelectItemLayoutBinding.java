/*
 * Holds the views of one theme selection list item, looked up by id from the item's root view.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public class ThemeSelectItemLayoutBinding extends ViewDataBinding {
    public final CheckBox themeCheckIv;
    public final TextView themeCheckTv;
    public final ImageView themeIv;
    public final RecyclerView themePreviewRv;
    public final View themeSelectBg;

    protected ThemeSelectItemLayoutBinding(View root, CheckBox themeCheckIv, TextView themeCheckTv,
            ImageView themeIv, RecyclerView themePreviewRv, View themeSelectBg) {
        super(root);
        this.themeCheckIv = themeCheckIv;
        this.themeCheckTv = themeCheckTv;
        this.themeIv = themeIv;
        this.themePreviewRv = themePreviewRv;
        this.themeSelectBg = themeSelectBg;
    }

    public static ThemeSelectItemLayoutBinding bind(View root) {
        // findViewById results are passed in the constructor's order. An id missing from the
        // layout leaves that field null.
        return new ThemeSelectItemLayoutBinding(root, root.findViewById(R.id.theme_check_iv),
                root.findViewById(R.id.theme_check_tv), root.findViewById(R.id.theme_iv),
                root.findViewById(R.id.theme_preview_rv), root.findViewById(R.id.theme_select_bg));
    }
}
