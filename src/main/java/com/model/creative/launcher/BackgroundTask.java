package com.model.creative.launcher;

final class BackgroundTask implements Runnable {
    public final int mode;
    final Object this$0;

    public BackgroundTask(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0:
            // gap: work after the terms are accepted
            break;
        }
    }
}
