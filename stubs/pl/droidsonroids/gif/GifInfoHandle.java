// Stand-in for pl.droidsonroids.gif.GifInfoHandle (android-gif-drawable), whose native decoder cannot load on the JVM.
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads the GIF's logical screen size, frame count, loop count and total duration from its blocks.
 * Data that is not a well-formed GIF throws.
 */
public final class GifInfoHandle {
   /**
    * In this stub these are public fields read once from the bytes, whereas the library's
    * GifInfoHandle reports them through getters such as getWidth and getDuration, backed by a
    * native decoder that also decodes frame pixels.
    */
   public final int width;
   public final int height;
   public final int numberOfFrames;
   // 0 loops forever; a GIF without the NETSCAPE2.0 extension plays once
   public final int loopCount;
   // sum of the frame delays in ms
   public final int duration;

   private final byte[] data;
   private int pos;
   private int frames;
   private int loops = 1;
   private int delays;

   /**
    * A failed read or malformed data throws UncheckedIOException in this stub, unlike the
    * library's constructor, which declares IOException.
    */
   public GifInfoHandle(AssetFileDescriptor afd) {
      try {
         try (InputStream in = afd.createInputStream()) {
            data = readAll(in, afd.getLength());
         }
         afd.close();
         parse();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      width = (data[6] & 0xff) | (data[7] & 0xff) << 8;
      height = (data[8] & 0xff) | (data[9] & 0xff) << 8;
      numberOfFrames = frames;
      loopCount = loops;
      duration = delays;
   }

   private static byte[] readAll(InputStream in, long length) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      long left = length < 0 ? Long.MAX_VALUE : length;
      int n;
      while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
         out.write(buffer, 0, n);
         left -= n;
      }
      return out.toByteArray();
   }

   private int next() throws IOException {
      if (pos >= data.length) {
         throw new IOException("GIF data ends too early");
      }
      return data[pos++] & 0xff;
   }

   private void skip(int count) throws IOException {
      if (pos + count > data.length) {
         throw new IOException("GIF data ends too early");
      }
      pos += count;
   }

   // skips data sub-blocks up to and including the zero-length terminator
   private void skipSubBlocks() throws IOException {
      int size;
      while ((size = next()) != 0) {
         skip(size);
      }
   }

   private void parse() throws IOException {
      if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F'
            || data[3] != '8' || (data[4] != '7' && data[4] != '9') || data[5] != 'a') {
         throw new IOException("Not a GIF");
      }
      pos = 10;
      int flags = next();
      skip(2);
      if ((flags & 0x80) != 0) {
         skip(3 << ((flags & 7) + 1));
      }
      while (true) {
         int block = next();
         if (block == 0x3b) {
            break;
         } else if (block == 0x2c) {
            skip(8);
            int imageFlags = next();
            if ((imageFlags & 0x80) != 0) {
               skip(3 << ((imageFlags & 7) + 1));
            }
            next();
            skipSubBlocks();
            frames++;
         } else if (block == 0x21) {
            int label = next();
            if (label == 0xf9) {
               int size = next();
               int start = pos;
               if (size >= 4) {
                  skip(1);
                  delays += (next() | next() << 8) * 10;
               }
               pos = start;
               skip(size);
               skipSubBlocks();
            } else if (label == 0xff) {
               int size = next();
               int start = pos;
               skip(size);
               boolean netscape = size == 11 && new String(data, start, 11, "US-ASCII").equals("NETSCAPE2.0");
               int subSize;
               while ((subSize = next()) != 0) {
                  int subStart = pos;
                  skip(subSize);
                  if (netscape && subSize >= 3 && data[subStart] == 1) {
                     loops = (data[subStart + 1] & 0xff) | (data[subStart + 2] & 0xff) << 8;
                  }
               }
            } else {
               skipSubBlocks();
            }
         } else {
            throw new IOException("Unknown GIF block 0x" + Integer.toHexString(block));
         }
      }
      if (frames == 0) {
         throw new IOException("GIF has no frames");
      }
   }
}
