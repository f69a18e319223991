/*
 * A callback that receives the theme store's RippleView through onComplete.
 */
package themestore;

import com.welrovan.theme.store.RippleView;

public interface RippleCompleteListener {
    void onComplete(RippleView rippleView);
}
