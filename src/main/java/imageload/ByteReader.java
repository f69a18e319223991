package imageload;

/**
 * Reads an image header byte by byte, big-endian.
 */
public interface ByteReader {
    short readUnsignedByte() throws EndOfDataException;

    int readUnsignedShort() throws EndOfDataException;

    long skip(long count);
}
