package anim;

import load.Source;

/**
 * Makes the transition for a request.
 */
public interface TransitionMaker {
    Transition wrapRequest(Source key, boolean wrap);
}
