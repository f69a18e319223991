package header;

import java.io.IOException;

/**
 * Reads the bytes of an image header.
 */
public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    long skip(long count) throws IOException;
}
