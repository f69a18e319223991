package header;

import java.io.IOException;

/**
 * IOException with a fixed message, thrown when data ends before a read completes.
 */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
