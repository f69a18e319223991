/*
 * A callback that is told which LiveEffectItem was selected.
 */
package common;

import com.liveeffectlib.LiveEffectItem;

public interface EffectListener {
    void onEffectSelected(LiveEffectItem item);
}
