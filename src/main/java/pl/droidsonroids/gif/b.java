package pl.droidsonroids.gif;

import java.io.IOException;

public final class b {
   // a source of GIF data that opens into a GifInfoHandle
   public abstract static class a_2 {
      public abstract GifInfoHandle L() throws IOException;
   }
}
