package com.model.creative.launcher;

import com.umeng.analytics.MobclickAgent;

final class TermsAcceptEvent implements Runnable {
    public final int mode;
    final Object this$0;

    public TermsAcceptEvent(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 6:
            MobclickAgent.onEvent(((LauncherLoadingTermsView) ((SharedCallback) this$0).this$0).getContext(),
                    "terms_accept");
            break;
        }
    }
}
