/*
 * Holds a rewarded ad and its listener. showRewardedAd shows the ad with a MultiListener for this
 * bean, and does nothing while rewardedAd is null.
 */
package com.da.config;

import android.app.Activity;

import ads.AdRewardListener;

import app.effects.MultiListener;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdMobBean {
    public AdRewardListener rewardListener;
    public RewardedAd rewardedAd;

    public void showRewardedAd(Activity activity) {
        if (rewardedAd != null) {
            rewardedAd.show(activity, new MultiListener(this));
        }
    }
}
