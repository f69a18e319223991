package load;

import java.io.File;

/**
 * Writes the given data to a file with options and reports whether it succeeded.
 */
public interface DataEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
