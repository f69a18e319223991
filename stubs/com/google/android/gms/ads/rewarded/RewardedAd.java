// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads SDK, not served here): no ad loads or
// shows; show keeps the listener that a shown ad calls when the user earns its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public OnUserEarnedRewardListener rewardListener;

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        this.rewardListener = listener;
    }
}
