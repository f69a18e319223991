package v4;

import com.liveeffectlib.LiveEffectItem;

public interface EffectItemListener {
    void applyEffectItem(LiveEffectItem item);
}
