/*
 * Subtype of OkHttp's Call that adds no members of its own.
 */
package http;

public interface Call extends okhttp3.Call {
}
