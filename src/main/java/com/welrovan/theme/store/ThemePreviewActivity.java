package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welrovan.theme.store.databinding.ActivityThemePreviewBinding;

import app.ui.PreviewFragment;
import bean.ThemeBean;

/**
 * Shows a store theme; its preview fragment opens over the screen in binding.container.
 */
public class ThemePreviewActivity extends AppCompatActivity {
    public ActivityThemePreviewBinding binding;
    public PreviewFragment previewFragment;
    public ThemeBean previewTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_preview);
        // gap
    }
}
