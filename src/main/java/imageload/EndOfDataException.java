/*
 * Unchecked exception without a message, for running out of input data.
 */
package imageload;

public class EndOfDataException extends RuntimeException {
}
