/*
 * Receives an event as an untyped Object, so receivers must check its type.
 */
package event;

public interface EventListener {
    void event(Object object);
}
