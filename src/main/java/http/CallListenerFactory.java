package http;

/**
 * Hands out the listener for each call.
 */
public interface CallListenerFactory {
    CallListener create(Call call);
}
