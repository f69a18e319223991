/*
 * Source of unsigned 16-bit values and single bytes, with skipping; any read may throw
 * IOException.
 */
package header;

import java.io.IOException;

public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    long skip(long count) throws IOException;
}
