package com.da.config;

import ads.AdRewardListener;

/**
 * One configured AdMob ad.
 */
public class AdMobBean {
    public AdRewardListener rewardListener;
}
