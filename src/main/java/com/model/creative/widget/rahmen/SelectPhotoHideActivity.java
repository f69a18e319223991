/*
 * Asks the user for an image, then hands it to CropPhotoActivity together with the widget id from
 * the intent. onCreate opens the picker at once, and onActivityResult ends the activity on every
 * return, after starting the crop screen for a successful pick.
 */
package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class SelectPhotoHideActivity extends Activity {
    /**
     * Request code for the image picker, always 1.
     */
    public final int requestCode;
    /**
     * Read from "widget_id" in onCreate, 0 when absent, and passed on to the crop screen.
     */
    public int widgetId;
    public SelectPhotoHideActivity() {
        this.requestCode = 1;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Several images picked come as clip data, and the first is cropped. A result with
            // no image ends the flow without cropping.
            Uri uri = data == null ? null : data.getData();
            if (uri == null && data != null && data.getClipData() != null) {
                uri = data.getClipData().getItemAt(0).getUri();
            }
            if (uri == null) {
                finish();
                return;
            }

            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName(this, CropPhotoActivity.class));
            intent2.setData(uri);
            intent2.putExtra("widget_id", widgetId);
            startActivity(intent2);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Reached after every result, handled or not, so this activity closes once the picker
        // returns.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();

        this.widgetId = intent.getIntExtra("widget_id", 0);
        Intent intent2;
        // From API 19 the document picker, limited to openable items, is used; older versions use
        // GET_CONTENT.
        if (Build.VERSION.SDK_INT >= 19) {
            intent2 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent2.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent2 = new Intent(Intent.ACTION_GET_CONTENT);
        }

        intent2.setType("image/*");
        intent2.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        this.startActivityForResult(intent2, this.requestCode);
    }
}
