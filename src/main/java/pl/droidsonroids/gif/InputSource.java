package pl.droidsonroids.gif;

import java.io.IOException;

// a source of GIF data that opens into a GifInfoHandle
public abstract class InputSource {
   public abstract GifInfoHandle open() throws IOException;
}
