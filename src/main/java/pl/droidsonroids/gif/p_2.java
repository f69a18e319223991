package pl.droidsonroids.gif;

import android.content.res.AssetManager;

import java.io.IOException;

// GIF source read from an asset file
public final class p_2 extends b.a_2 {
   public final AssetManager b;
   public final String c;

   public p_2(AssetManager b, String c) {
      this.b = b;
      this.c = c;
   }

   @Override
   public final GifInfoHandle L() throws IOException {
      return new GifInfoHandle(this.b.openFd(this.c));
   }
}
