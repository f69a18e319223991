package common;

import com.liveeffectlib.LiveEffectItem;

/**
 * Hears a live effect being picked.
 */
public interface EffectListener {
    void onEffectSelected(LiveEffectItem item);
}
