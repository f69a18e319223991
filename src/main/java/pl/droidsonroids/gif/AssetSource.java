/*
 * Opens a GIF from an app asset by name and hands the asset's file descriptor to GifInfoHandle. A
 * missing asset makes open throw IOException.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetManager;

import java.io.IOException;

// GIF source read from an asset file
public final class AssetSource extends InputSource {
   public final AssetManager assetManager;
   public final String assetName;

   public AssetSource(AssetManager assetManager, String assetName) {
      this.assetManager = assetManager;
      this.assetName = assetName;
   }

   @Override
   public final GifInfoHandle open() throws IOException {
      // Each call opens a new descriptor and creates a new handle.
      return new GifInfoHandle(this.assetManager.openFd(this.assetName));
   }
}
