/*
 * Runs one of two jobs, picked by the constructor used. The first makes a blocking request through
 * WallpaperUtils and hands its string result to a callback. The second applies a picked image
 * tile's load result to the picker activity. The three Object fields hold different types for each
 * kind and are cast back in run.
 */
package wallpaper;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.model.creative.launcher.R;

import java.io.IOException;

import loading.LoadResult;
import tiles.PickedImageTile;

public final class WallpaperTask implements Runnable {
   /**
    * 0 for the request constructor and 1 for the tile constructor; any value other than 0 runs the
    * tile branch.
    */
   public final int kind;
   public final Object first;
   public Object second;
   public final Object third;

   public WallpaperTask(String first, Bundle second, ResultCallback callback) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.third = callback;
   }

   public WallpaperTask(PickedImageTile tile, LoadResult result, WallpaperPickerActivity activity) {
      this.kind = 1;
      this.third = tile;
      this.first = result;
      this.second = activity;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0: {
            String result;
            try {
               // A null Bundle is replaced by an empty one before the request, and the replacement
               // is kept for any later run.
               if(this.second == null) {
                  this.second = new Bundle();
               }
               result = WallpaperUtils.request((Bundle) this.second, (String) this.first);
            } catch(IOException e) {
               e.printStackTrace();
               // An IOException is printed and the callback receives null, so a null result must
               // be handled.
               result = null;
            }

            ResultCallback callback = (ResultCallback) this.third;
            if(callback != null) {
               // The callback runs on whatever thread runs this task.
               callback.back(result);
            }
            return;
         }
         default: {
            int state = ((LoadResult) this.first).state;
            PickedImageTile tile = (PickedImageTile) this.third;
            WallpaperPickerActivity activity = (WallpaperPickerActivity) this.second;
            // A state of 2 selects the tile and enables the wallpaper button; any other state goes
            // to the removal branch.
            if(state == 2) {
               // This branch changes views, so the task must run on the thread that owns them.
               activity.selectTile(tile.view);
               activity.setWallpaperButtonEnabled(true);
            } else {
               // Loading failed: drop the tile from the picker
               ViewGroup parent = (ViewGroup) tile.view.getParent();
               // A tile whose view is already detached is skipped, and then no toast is shown.
               if(parent != null) {
                  parent.removeView(tile.view);
                  Toast.makeText(activity, R.string.wallpaper_load_image_failed, Toast.LENGTH_SHORT).show();
               }
            }
            return;
         }
      }
   }
}
