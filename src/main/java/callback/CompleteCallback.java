/*
 * Callback that runs once some work has finished.
 */
package callback;

public interface CompleteCallback {
    void onComplete();
}
