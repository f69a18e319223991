package v4;

import com.welrovan.theme.store.RippleView;

/**
 * Hears a ripple finish playing.
 */
public interface RippleListener {
    void onComplete(RippleView rippleView);
}
