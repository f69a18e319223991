/*
 * Holds a kind code, an owner and a wrapped Transition, all fixed at construction; it is itself a
 * Transition.
 */
package relay;

import anim.Transition;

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
