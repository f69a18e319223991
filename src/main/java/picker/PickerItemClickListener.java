/*
 * Handles a tap in one of two pickers, chosen by type. Type 0 stores the tapped rahmen name for
 * the widget that launched the activity, broadcasts the choice to the launcher package and closes.
 * Any other type opens either the system image picker or the tapped local wallpaper in
 * WallpaperSetActivity.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.model.creative.widget.rahmen.SelectRahmenActivity;

import java.io.File;

import app.util.Dispatcher;
import cache.CacheEntry;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
   /**
    * Typed as KeyEvent.Callback, which both Activity and View implement, so one field can hold
    * either host. onItemClick casts it according to type, and a host of the wrong class throws
    * ClassCastException.
    */
   public final KeyEvent.Callback host;
   public final int type;

   public PickerItemClickListener(KeyEvent.Callback host, int type) {
      this.type = type;
      this.host = host;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      switch (this.type) {
         case 0: {
            SelectRahmenActivity activity = (SelectRahmenActivity) host;
            activity.selected = true;
            String rahmen = ((RahmenItem) view.getTag()).name;
            // A missing widget_id extra yields 0.
            int widgetId = activity.getIntent().getIntExtra("widget_id", 0);
            boolean dropWidget = activity.getIntent().getBooleanExtra("is_drop_widget", false);
            Dispatcher dispatcher = new Dispatcher(activity);
            CacheEntry entry = new CacheEntry();
            entry.id = widgetId;
            entry.name = rahmen;
            // The entry is saved before the broadcast is sent and before the activity finishes.
            dispatcher.saveEntry(entry);

            Intent intent = new Intent("com.model.creative..rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO");
            intent.putExtra("widget_id", widgetId);
            intent.putExtra("is_drop_widget", dropWidget);
            // Setting the package limits delivery to receivers in that package.
            intent.setPackage("com.model.creative.launcher");
            activity.sendBroadcast(intent);
            activity.finish();
            return;
         }
         default: {
            WallpaperLocalView localView = (WallpaperLocalView) host;
            if (id == 0L) {
               // The first entry opens the system image picker
               Activity activity = localView.activity;
               Intent intent;
               // OPEN_DOCUMENT is used on API 19 and up, except on devices whose Build.BRAND
               // equals the literal checked. Those devices, like older releases, fall back to
               // GET_CONTENT.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.equals("Xiaomi", Build.BRAND)) {
                  intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                  intent.addCategory("android.intent.category.OPENABLE");
               } else {
                  intent = new Intent("android.intent.action.GET_CONTENT");
               }
               intent.setType("image/*");
               // Multiple selection is requested. The result comes back to the activity with
               // request code 1, the same code used for a single wallpaper below.
               intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
               activity.startActivityForResult(intent, 1);
            } else {
               Intent intent = new Intent(localView.getContext(), WallpaperSetActivity.class);
               // The wallpaper paths are offset by one because entry 0 is the picker, so position
               // 1 maps to index 0. The branch is chosen by id, but the path is taken by position.
               File file = new File((String) localView.wallpapers.get(position - 1));
               intent.setData(Uri.fromFile(file));
               localView.activity.startActivityForResult(intent, 1);
            }
            return;
         }
      }
   }
}
