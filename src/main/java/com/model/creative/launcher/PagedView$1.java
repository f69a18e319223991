package com.model.creative.launcher;

final class PagedView$1 implements Runnable {
    public final int mode;
    final Object this$0;

    public PagedView$1(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 6:
            // gap: report the accepted terms
            break;
        }
    }
}
