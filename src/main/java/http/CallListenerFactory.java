package http;

/**
 * Creates a CallListener for the Call it is given.
 */
public interface CallListenerFactory {
    CallListener create(Call call);
}
