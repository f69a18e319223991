package relay;

import anim.Transition;

/**
 * Hands a transition on, tied to the owner that made it.
 */
public final class Relay implements Transition {
    public final int kind;
    public final Object owner;
    public final Transition transition;

    public Relay(int kind, Object owner, Transition transition) {
        this.kind = kind;
        this.owner = owner;
        this.transition = transition;
    }
}
