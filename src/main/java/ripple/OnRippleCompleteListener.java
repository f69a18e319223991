/*
 * A callback that receives a RippleView through onComplete.
 */
package ripple;

import com.example.search.view.RippleView;

public interface OnRippleCompleteListener {
    void onComplete(RippleView rippleView);
}
