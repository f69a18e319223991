package pl.droidsonroids.gif;

import android.content.res.Resources;

// GIF source read from a raw resource
public final class q_2 extends b.a_2 {
   public final Resources b;
   public final int c;

   public q_2(Resources b, int c) {
      this.b = b;
      this.c = c;
   }

   @Override
   public final GifInfoHandle L() {
      return new GifInfoHandle(this.b.openRawResourceFd(this.c));
   }
}
