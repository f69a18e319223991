package com.welrovan.theme.store;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports theme store events to analytics.
 */
public class MobclickThemeReceiver {
    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void trackEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
