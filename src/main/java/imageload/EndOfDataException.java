package imageload;

/**
 * Thrown when a header read runs past the end of the data.
 */
public class EndOfDataException extends RuntimeException {
}
