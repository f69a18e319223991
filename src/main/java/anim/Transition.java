package anim;

/**
 * What a transition maker hands back for a request.
 */
public interface Transition {
}
