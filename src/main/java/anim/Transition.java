/*
 * A marker type with no methods, returned by TransitionMaker.wrapRequest.
 */
package anim;

public interface Transition {
}
