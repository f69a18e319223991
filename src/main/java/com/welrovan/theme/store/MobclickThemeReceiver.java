/*
 * Passes a named analytics event straight to MobclickAgent with the given context.
 */
package com.welrovan.theme.store;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class MobclickThemeReceiver {
    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
