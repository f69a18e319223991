package v4;

import com.welrovan.theme.store.RippleView;

import themestore.RippleCompleteListener;

public interface RippleListener extends RippleCompleteListener {
    void onComplete(RippleView rippleView);
}
