package http;

import okhttp3.EventListener;

/**
 * Abstract OkHttp EventListener that adds no members; CallListenerFactory creates these.
 */
public abstract class CallListener extends EventListener {
}
