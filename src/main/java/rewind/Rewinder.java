package rewind;

/**
 * Moves a data source back to its start so it can be read again, and frees it when done.
 */
public interface Rewinder {
    Object rewind();

    void release2();
}
