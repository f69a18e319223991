/*
 * Produces a Transition for a Source key and a wrap flag.
 */
package anim;

import load.Source;

public interface TransitionMaker {
    Transition wrapRequest(Source key, boolean wrap);
}
