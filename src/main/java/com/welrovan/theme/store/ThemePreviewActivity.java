/*
 * Shows a store theme's title and a preview button. While a preview fragment is open, back closes
 * the fragment and hides its container instead of leaving the screen.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welrovan.theme.store.databinding.ActivityThemePreviewBinding;

import app.ui.ActionClickListener;
import app.ui.PreviewFragment;
import bean.ThemeBean;

public class ThemePreviewActivity extends AppCompatActivity {
    public ActivityThemePreviewBinding binding;
    /**
     * Null means no preview is open, and onBackPressed uses that to choose between closing the
     * preview and leaving.
     */
    public PreviewFragment previewFragment;
    public ThemeBean previewTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_preview);
        previewTheme = (ThemeBean) getIntent().getSerializableExtra("theme");
        ((TextView) findViewById(R.id.store_feed_title)).setText(previewTheme.title);
        findViewById(R.id.preview_button).setOnClickListener(new ActionClickListener(this, 9));
    }

    // back from the open preview returns to this screen
    @Override
    public void onBackPressed() {
        if (previewFragment == null) {
            super.onBackPressed();
            return;
        }
        // The field is cleared and the container hidden after removal, so the next back press
        // leaves the screen.
        getSupportFragmentManager().beginTransaction().remove(previewFragment).commit();
        previewFragment = null;
        binding.container.setVisibility(View.GONE);
    }
}
