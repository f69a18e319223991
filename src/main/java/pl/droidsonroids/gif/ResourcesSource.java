/*
 * Opens a GIF from a raw resource by id. A bad id makes openRawResourceFd throw the unchecked
 * Resources.NotFoundException, so open declares no checked exception.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;

// GIF source read from a raw resource
public final class ResourcesSource extends InputSource {
   public final Resources resources;
   public final int resourceId;

   public ResourcesSource(Resources resources, int resourceId) {
      this.resources = resources;
      this.resourceId = resourceId;
   }

   @Override
   public final GifInfoHandle open() {
      return new GifInfoHandle(this.resources.openRawResourceFd(this.resourceId));
   }
}
