package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welrovan.theme.store.databinding.ActivityThemeDetailBinding;

import bean.ThemeBean;

/**
 * Detail screen of a store theme: applies it when installed, else downloads it.
 */
public class ThemeDetailActivity extends AppCompatActivity {
    public ActivityThemeDetailBinding binding;
    public ThemeBean themeBean;
    public boolean isInstalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_detail);
        // gap
    }

    public void startDownload() {
        // gap
    }
}
