/*
 * Declares two calls: rewind, which returns an object, and release.
 */
package rewind;

public interface Rewinder {
    Object rewind();

    void release();
}
