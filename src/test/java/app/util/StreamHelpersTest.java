/*
 * Checks the byte readers, the rewindable stream, the buffer pool, a list and a component
 * registry, and opening a GIF from a raw resource. Several classes serve under more than one
 * constructor. Dispatcher reads an InputStream and also acts as a list. WallpaperCallbacks reads a
 * ByteBuffer and also acts as a registry. MultiListener wraps a rewindable stream and also pools
 * recycled entries.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.res.*;
import android.os.ParcelFileDescriptor;
import app.effects.MultiListener;
import app.wallpaper.WallpaperCallbacks;
import header.EndOfStreamException;
import imageload.EndOfDataException;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import pool.BytePool;
import recycle.RecycledEntry;
import registry.ComponentEntry;

@RunWith(RobolectricTestRunner.class)
public class StreamHelpersTest {
    @Test
    public void streamReaderIsBigEndianAndEndsWithEndOfStream() throws Exception {
        Dispatcher reader = new Dispatcher(new ByteArrayInputStream(new byte[]{0x12, 0x34, 1}), 0);
        // 0x12 then 0x34 read as 0x1234, so the high byte comes first.
        assertEquals(0x1234, reader.readUnsignedShort());
        // Asking for 4 bytes with one left returns 1, the count read, instead of throwing. Only
        // the next single-byte read hits the end.
        assertEquals(1, reader.readFully(new byte[4], 4));
        assertThrows(EndOfStreamException.class, reader::readByte);
    }

    @Test
    public void bufferReaderClampsSkipAndEndsWithEndOfData() {
        WallpaperCallbacks reader = new WallpaperCallbacks(ByteBuffer.wrap(new byte[]{0x12, 0x34, 9}));
        assertEquals(0x1234, reader.readUnsignedShort());
        // Skipping 10 with one byte left is clamped to 1, leaving the buffer empty for the read
        // below.
        assertEquals(1, reader.skip(10));
        assertThrows(EndOfDataException.class, reader::readUnsignedByte);
    }

    @Test
    public void pooledStreamRewindsAndPoolsKeepAtMostTen() throws Exception {
        // The pool is given 1 << 16, which is 65536 bytes.
        MultiListener rewinder = new MultiListener(new ByteArrayInputStream("abc".getBytes()), new BytePool(1 << 16));
        ((InputStream) rewinder.rewind()).skip(2);
        // After skipping 2 through one rewind, another rewind must start again at 'a'.
        assertEquals('a', ((InputStream) rewinder.rewind()).read());
        // 11 entries are recycled and 10 are taken back out. The eleventh take must be a new
        // entry, so the pool keeps at most 10.
        MultiListener pool = new MultiListener(6);
        ArrayList<RecycledEntry> recycled = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            recycled.add(new RecycledEntry());
            pool.recycleBuffer(recycled.get(i));
        }
        for (int i = 0; i < 10; i++) pool.obtainBuffer();
        assertFalse(recycled.contains(pool.obtainBuffer()));
    }

    @Test
    public void listAndRegistryPickTheFirstMatch() {
        Dispatcher list = new Dispatcher(null, 0);
        node.ListNode node = new node.ListNode();
        // pushIfAbsent adds the node once and returns false when the same node is pushed again.
        assertTrue(list.pushIfAbsent(node));
        assertFalse(list.pushIfAbsent(node));
        // Entries go straight into the delegate list. Looking up Integer must return the first
        // entry whose class it fits, Number, even though Object also fits.
        WallpaperCallbacks registry = new WallpaperCallbacks(15);
        component.Component numbers = new component.Component() {};
        ((ArrayList) registry.delegate).add(new ComponentEntry(Number.class, numbers));
        ((ArrayList) registry.delegate).add(new ComponentEntry(Object.class, new component.Component() {}));
        assertSame(numbers, registry.getComponent(Integer.class));
    }

    @Test
    public void gifOfARawResourceOpensWithItsSizeAndFrames() throws Exception {
        // a 3x2 GIF of one frame: header, screen, image descriptor, one LZW block, trailer
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 3, 0, 2, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 3, 0, 2, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
        // The GIF is written to a cache file and wrapped in a descriptor over its full length.
        // Overriding openRawResourceFd makes any resource id, here 1, open that file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.gif");
        java.nio.file.Files.write(file.toPath(), gif);
        AssetFileDescriptor fd = new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, gif.length);
        Resources app = RuntimeEnvironment.getApplication().getResources();
        Resources res = new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
            @Override
            public AssetFileDescriptor openRawResourceFd(int id) {
                return fd;
            }
        };
        pl.droidsonroids.gif.GifInfoHandle handle = new pl.droidsonroids.gif.ResourcesSource(res, 1).open();
        assertEquals(3, handle.width);
        assertEquals(2, handle.height);
        assertEquals(1, handle.numberOfFrames);
    }
}
