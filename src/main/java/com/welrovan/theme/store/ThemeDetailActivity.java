/*
 * Shows one store theme's title, preview and an action button whose label depends on whether the
 * theme is already present. A theme counts as installed when its zip exists under the theme
 * directory or a package with its name is installed. startDownload fetches the zip to that same
 * file; on success the button switches to apply, and on failure it goes back to download. Tapping
 * the preview opens ThemePreviewActivity with the same theme.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lib.request.Request;
import com.welrovan.theme.store.databinding.ActivityThemeDetailBinding;

import java.io.File;

import app.ui.ActionClickListener;
import bean.ThemeBean;
import common.DateUtils;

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
        // The storage root must be set before getThemeFile builds a path from it.
        if (TextUtils.isEmpty(DateUtils.themeDir)) {
            KKStoreTabHostActivity.initStoragePath(this);
        }
        themeBean = (ThemeBean) getIntent().getSerializableExtra("theme");
        // The zip check comes first; the package lookup below can only turn this true, never back
        // to false.
        isInstalled = getThemeFile().exists();
        try {
            // Throws NameNotFoundException when no such package is installed, which leaves the zip
            // result in place.
            getPackageManager().getPackageInfo(themeBean.packageName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.store_feed_title)).setText(themeBean.title);
        ImageView preview = findViewById(R.id.store_feed_preview);
        Request.Companion.setPreview(this, preview, "preview", String.valueOf(themeBean.preview), 0);
        preview.setOnClickListener(v -> startActivity(new Intent(this, ThemePreviewActivity.class).putExtra("theme", themeBean)));
        binding.actionButton.setText(isInstalled ? R.string.theme_apply : R.string.theme_download);
        binding.actionButton.setOnClickListener(new ActionClickListener(this, 7));
    }

    public File getThemeFile() {
        // themeDir is joined without a separator, so it must end in one. With folder "neon" the
        // path is themeDir + "neon" + "/neon.zip".
        return new File(DateUtils.themeDir + themeBean.getFolderName(), themeBean.getFolderName() + ".zip");
    }

    public void startDownload() {
        // State 1 marks the button busy during the download; both callbacks set it back to 0.
        binding.actionButton.state = 1;
        binding.actionButton.setText(R.string.theme_downloading);
        Request.Companion.downloadResource(this, themeBean.url, getThemeFile(), new Request.DownloadCallback() {
            @Override
            public void onSuc() {
                // The callback may run off the main thread, so the button is changed through
                // runOnUiThread.
                runOnUiThread(() -> {
                    isInstalled = true;
                    binding.actionButton.state = 0;
                    binding.actionButton.setText(R.string.theme_apply);
                });
            }

            @Override
            public void onFail() {
                runOnUiThread(() -> {
                    binding.actionButton.state = 0;
                    binding.actionButton.setText(R.string.theme_download);
                });
            }
        });
    }
}
