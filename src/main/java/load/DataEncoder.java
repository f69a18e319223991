package load;

import java.io.File;

/**
 * Writes data to a file, as Glide's Encoder does.
 */
public interface DataEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
